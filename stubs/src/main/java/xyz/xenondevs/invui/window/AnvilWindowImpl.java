// Stand-in for InvUI 1.30 (the AnvilWindow implementation): the host's `type` verb reaches it through host.TextInput.
package xyz.xenondevs.invui.window;

import java.util.List;

import host.TextInput;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import xyz.xenondevs.invui.gui.Gui;

public class AnvilWindowImpl extends WindowImpl implements AnvilWindow, TextInput {
    private volatile String renameText;

    AnvilWindowImpl(Player viewer, String title, Gui gui, List<Runnable> closeHandlers) {
        super(viewer, title, gui, closeHandlers, InventoryType.ANVIL);
    }

    @Override
    public String getRenameText() {
        return renameText;
    }

    /** The text typed into the anvil's name field. */
    @Override
    public void type(String text) {
        renameText = text;
    }
}
