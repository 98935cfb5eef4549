// Stand-in for the Bukkit API (org.bukkit.Particle): the particle kinds the plugin spawns.
package org.bukkit;

public enum Particle {
    REDSTONE(DustOptions.class);

    private final Class<?> dataType;

    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    public Class<?> getDataType() {
        return dataType;
    }

    /** Colour and size of a dust particle. */
    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        public Color getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}
