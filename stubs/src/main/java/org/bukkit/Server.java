// Stand-in for the Bukkit/Paper API (org.bukkit.Server): the running server.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.help.HelpMap;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Unlike Bukkit's Server, which extends PluginMessageRecipient (and, in Paper,
 * ForwardingAudience), this stub extends no interface, so a Server here cannot be used where those
 * types are expected.
 */
public interface Server {
    String getName();

    String getVersion();

    String getMinecraftVersion();

    Collection<? extends Player> getOnlinePlayers();

    boolean getOnlineMode();

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    UUID getPlayerUniqueId(String playerName);

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    OfflinePlayer[] getOfflinePlayers();

    List<World> getWorlds();

    World getWorld(String name);

    World getWorld(UUID uid);

    World getWorld(NamespacedKey worldKey);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    HelpMap getHelpMap();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException;

    Inventory createInventory(InventoryHolder owner, InventoryType type);

    Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

    Inventory createInventory(InventoryHolder owner, int size) throws IllegalArgumentException;

    Inventory createInventory(InventoryHolder owner, int size, String title) throws IllegalArgumentException;

    boolean addRecipe(Recipe recipe);

    Recipe getRecipe(NamespacedKey recipeKey);

    Recipe getCraftingRecipe(ItemStack[] craftingMatrix, World world);

    boolean removeRecipe(NamespacedKey key);

    int broadcastMessage(String message);

    int broadcast(String message, String permission);

    int broadcast(Component message);

    boolean isPrimaryThread();

    boolean isStopping();

    double getAverageTickTime();

    Logger getLogger();
}
