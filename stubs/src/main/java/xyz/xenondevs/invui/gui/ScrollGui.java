// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.ScrollGui): a Gui whose content slots show a scrollable list.
package xyz.xenondevs.invui.gui;

import java.util.ArrayList;
import java.util.List;

import xyz.xenondevs.invui.item.Item;

public interface ScrollGui<C> extends Gui {
    static ScrollGui.Builder<Item> items() {
        return new ScrollGui.Builder<>();
    }

    /** Whether moving by that many lines stays within the content. */
    boolean canScroll(int lines);

    /** Moves by that many lines when it can. */
    void scroll(int lines);

    int getCurrentLine();

    final class Builder<C> extends Gui.Builder<ScrollGui<C>, ScrollGui.Builder<C>> {
        private List<C> content = new ArrayList<>();

        public ScrollGui.Builder<C> setContent(List<C> content) {
            this.content = content;
            return this;
        }

        @Override
        public ScrollGui<C> build() {
            ScrollGuiImpl<C> gui = fill(new ScrollGuiImpl<>(width, height));
            gui.setContent(content);
            return gui;
        }
    }
}
