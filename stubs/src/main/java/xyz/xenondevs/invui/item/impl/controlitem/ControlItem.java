// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.impl.controlitem.ControlItem): an item that knows the Gui it is placed in.
package xyz.xenondevs.invui.item.impl.controlitem;

import xyz.xenondevs.invui.gui.Gui;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public abstract class ControlItem<G extends Gui> extends AbstractItem {
    private G gui;

    public abstract ItemProvider getItemProvider(G gui);

    @Override
    public ItemProvider getItemProvider() {
        return getItemProvider(gui);
    }

    public G getGui() {
        return gui;
    }

    /** Called by the Gui when this item is placed into it. */
    public void setGui(G gui) {
        this.gui = gui;
    }
}
