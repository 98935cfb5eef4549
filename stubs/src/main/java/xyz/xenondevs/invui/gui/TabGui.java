// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.gui.TabGui): a Gui whose content slots show one of several Guis.
package xyz.xenondevs.invui.gui;

import java.util.ArrayList;
import java.util.List;

public interface TabGui extends Gui {
    static TabGui.Builder normal() {
        return new TabGui.Builder();
    }

    int getCurrentTab();

    /** Shows that tab when it exists. */
    void setTab(int tab);

    final class Builder extends Gui.Builder<TabGui, TabGui.Builder> {
        private List<Gui> tabs = new ArrayList<>();

        public TabGui.Builder setTabs(List<Gui> tabs) {
            this.tabs = tabs;
            return this;
        }

        @Override
        public TabGui build() {
            return fill(new TabGuiImpl(width, height, tabs));
        }
    }
}
