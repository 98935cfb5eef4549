// Stand-in for InvUI 1.30 (xyz.xenondevs.invui.item.builder.SkullBuilder): a player head; no Mojang lookup, the owner is recorded in the item's data.
package xyz.xenondevs.invui.item.builder;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import xyz.xenondevs.invui.util.MojangApiUtils;

/** The real builder fetches the skin from Mojang; this one stores the owner UUID under invui:skull_owner instead. */
public class SkullBuilder extends ItemBuilder {
    public static final NamespacedKey OWNER_KEY = new NamespacedKey("invui", "skull_owner");
    private final UUID owner;

    public SkullBuilder(UUID owner) throws MojangApiUtils.MojangApiException, IOException {
        super(Material.PLAYER_HEAD);
        if (owner == null) {
            throw new MojangApiUtils.MojangApiException("No player UUID given");
        }
        this.owner = owner;
    }

    @Override
    public ItemStack get() {
        ItemStack stack = super.get();
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.getPersistentDataContainer().set(OWNER_KEY, PersistentDataType.STRING, owner.toString());
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
