// Stand-in for the Vault plugin: an in-memory economy (balances per player) and chat (prefix/suffix per player), registered in the services manager.
package host.plugins;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import host.HostServer;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** Vault with its own economy and chat; state lives in the enabled instance. */
public class VaultPlugin extends JavaPlugin {
    private static volatile VaultPlugin instance;
    private final Map<UUID, Double> balances = new ConcurrentHashMap<>();
    private final Map<UUID, String> prefixes = new ConcurrentHashMap<>();
    private final Map<UUID, String> suffixes = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        instance = this;
        // Real Vault registers no economy or chat of its own and only bridges to other plugins;
        // this stub serves both itself, at Normal priority, from the maps above.
        Bukkit.getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
        Bukkit.getServicesManager().register(Chat.class, new Meta(), this, ServicePriority.Normal);
        // The economy command servers add with Essentials (`eco give <player> <amount>`), which quest rewards run.
        ((HostServer) getServer()).getCommandMap().register("essentials", new Command("eco") {
            public boolean execute(CommandSender sender, String label, String[] args) {
                // This command comes from Essentials in real servers, not Vault, and this stub
                // keeps only the give form: any other form, or an offline player, just prints
                // usage, and a non-numeric amount makes Double.parseDouble throw.
                OfflinePlayer target = args.length == 3 && args[0].equals("give") ? Bukkit.getPlayer(args[1]) : null;
                if (target != null) new Bank().depositPlayer(target, Double.parseDouble(args[2]));
                else sender.sendMessage("Usage: /eco give <online player> <amount>");
                return true;
            }
        });
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    static VaultPlugin get() {
        VaultPlugin v = instance;
        if (v == null) {
            throw new IllegalStateException("Vault is not enabled");
        }
        return v;
    }

    /** Sets a player's balance (tests, host verbs). */
    public static void setBalance(UUID player, double amount) {
        get().balances.put(player, amount);
    }

    /** A player's balance, 0 when none. */
    public static double balance(UUID player) {
        return get().balances.getOrDefault(player, 0.0);
    }

    /** The in-memory economy. */
    final class Bank implements Economy {
        public boolean isEnabled() {
            return instance == VaultPlugin.this;
        }

        public String getName() {
            return "HostEconomy";
        }

        public String format(double amount) {
            return String.format("$%,.2f", amount);
        }

        public double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getUniqueId(), 0.0);
        }

        public boolean has(OfflinePlayer player, double amount) {
            return getBalance(player) >= amount;
        }

        public synchronized EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            double bal = getBalance(player);
            if (amount < 0) {
                return new EconomyResponse(0, bal, ResponseType.FAILURE, "Cannot withdraw negative funds");
            }
            if (bal < amount) {
                return new EconomyResponse(0, bal, ResponseType.FAILURE, "Insufficient funds");
            }
            balances.put(player.getUniqueId(), bal - amount);
            return new EconomyResponse(amount, bal - amount, ResponseType.SUCCESS, null);
        }

        public synchronized EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            double bal = getBalance(player);
            if (amount < 0) {
                return new EconomyResponse(0, bal, ResponseType.FAILURE, "Cannot deposit negative funds");
            }
            balances.put(player.getUniqueId(), bal + amount);
            return new EconomyResponse(amount, bal + amount, ResponseType.SUCCESS, null);
        }
    }

    /** The in-memory chat meta (one prefix/suffix per player, all worlds). */
    final class Meta extends Chat {
        public String getName() {
            return "HostChat";
        }

        public boolean isEnabled() {
            return instance == VaultPlugin.this;
        }

        public String getPlayerPrefix(String world, OfflinePlayer player) {
            return prefixes.getOrDefault(player.getUniqueId(), "");
        }

        public void setPlayerPrefix(String world, OfflinePlayer player, String prefix) {
            prefixes.put(player.getUniqueId(), prefix);
        }

        public String getPlayerSuffix(String world, OfflinePlayer player) {
            return suffixes.getOrDefault(player.getUniqueId(), "");
        }

        public void setPlayerSuffix(String world, OfflinePlayer player, String suffix) {
            suffixes.put(player.getUniqueId(), suffix);
        }
    }
}
