// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.util.MojangApiUtils): only its exception type; nothing here reaches Mojang (no network).
package xyz.xenondevs.invui.util;

public class MojangApiUtils {
    private MojangApiUtils() {
    }

    /** Thrown when a player profile cannot be had; the stand-in never asks a remote service. */
    public static class MojangApiException extends Exception {
        public MojangApiException(String message) {
            super(message);
        }
    }
}
