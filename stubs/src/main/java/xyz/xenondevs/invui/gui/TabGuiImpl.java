// Stand-in for InvUI 1.30 (the TabGui implementation): the k-th content slot shows slot k of the current tab's Gui.
package xyz.xenondevs.invui.gui;

import java.util.ArrayList;
import java.util.List;

public class TabGuiImpl extends GuiImpl implements TabGui {
    private final List<Gui> tabs;
    private int currentTab;

    public TabGuiImpl(int width, int height, List<Gui> tabs) {
        super(width, height);
        this.tabs = tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void setTab(int tab) {
        if (tab >= 0 && tab < tabs.size() && tabs.get(tab) != null) {
            currentTab = tab;
        }
    }

    @Override
    protected SlotElement getContentElement(int k) {
        Gui tab = currentTab < tabs.size() ? tabs.get(currentTab) : null;
        return tab != null && k < tab.getSize() ? tab.getSlotElement(k) : null;
    }
}
