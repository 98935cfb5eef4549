// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.structure.Marker): a structure ingredient that marks a content slot.
package xyz.xenondevs.invui.gui.structure;

public class Marker {
    private final boolean horizontal;

    public Marker(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /** Whether content fills these slots row by row (else column by column). */
    public boolean isHorizontal() {
        return horizontal;
    }
}
