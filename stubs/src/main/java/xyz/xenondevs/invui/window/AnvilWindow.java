// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.window.AnvilWindow): a window in an anvil inventory that takes typed text.
package xyz.xenondevs.invui.window;

public interface AnvilWindow extends Window {
    static AnvilWindow.Builder single() {
        return new AnvilWindow.Builder();
    }

    /** The text typed into the anvil, or null while none was typed. */
    String getRenameText();

    final class Builder extends Window.Builder<AnvilWindow, AnvilWindow.Builder> {
        @Override
        public AnvilWindow build() {
            return new AnvilWindowImpl(viewer, title, gui(), closeHandlers);
        }
    }
}
