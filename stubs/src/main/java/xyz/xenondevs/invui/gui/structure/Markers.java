// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.structure.Markers): the content-list slot markers.
package xyz.xenondevs.invui.gui.structure;

public final class Markers {
    public static final Marker CONTENT_LIST_SLOT_HORIZONTAL = new Marker(true);
    public static final Marker CONTENT_LIST_SLOT_VERTICAL = new Marker(false);

    private Markers() {
    }
}
