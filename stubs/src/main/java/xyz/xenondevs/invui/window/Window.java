// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.window.Window): shows a Gui to one player in a Bukkit inventory.
package xyz.xenondevs.invui.window;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.gui.Gui;

public interface Window {
    static Builder.Normal single() {
        return new Builder.Normal();
    }

    /** Renders the Gui into the window's inventory and opens it for the viewer. */
    void open();

    /** Closes the viewer's inventory if it shows this window; close handlers run once. */
    void close();

    boolean isOpen();

    Player getViewer();

    UUID getViewerUUID();

    void setCloseable(boolean closeable);

    void addCloseHandler(Runnable closeHandler);

    abstract class Builder<W extends Window, S extends Builder<W, S>> {
        protected Player viewer;
        protected String title = "";
        protected Gui gui;
        protected Gui.Builder<?, ?> guiBuilder;
        protected final List<Runnable> closeHandlers = new ArrayList<>();

        @SuppressWarnings("unchecked")
        protected S self() {
            return (S) this;
        }

        public S setViewer(Player viewer) {
            this.viewer = viewer;
            return self();
        }

        /** Legacy (section sign) text. */
        public S setTitle(String title) {
            this.title = title == null ? "" : title;
            return self();
        }

        public S setTitle(ComponentWrapper title) {
            return setTitle(title == null ? "" : title.toLegacyText());
        }

        public S setGui(Gui gui) {
            this.gui = gui;
            this.guiBuilder = null;
            return self();
        }

        /** The Gui is built when the window is built. */
        public S setGui(Gui.Builder<?, ?> guiBuilder) {
            this.guiBuilder = guiBuilder;
            this.gui = null;
            return self();
        }

        public S addCloseHandler(Runnable closeHandler) {
            closeHandlers.add(closeHandler);
            return self();
        }

        protected Gui gui() {
            Gui built = gui != null ? gui : guiBuilder != null ? guiBuilder.build() : null;
            if (built == null) {
                throw new IllegalStateException("Window has no Gui");
            }
            return built;
        }

        public abstract W build();

        public static final class Normal extends Builder<Window, Normal> {
            @Override
            public Window build() {
                return new WindowImpl(viewer, title, gui(), closeHandlers, null);
            }
        }
    }
}
