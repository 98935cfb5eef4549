// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.inventory.event.UpdateReason): why a virtual inventory slot changes.
package xyz.xenondevs.invui.inventory.event;

public interface UpdateReason {
    /** A change that no update handler should hear about. */
    UpdateReason SUPPRESSED = new UpdateReason() {
    };
}
