/*
 * Bukkit listener that loads and saves per-player RPlayer records on join, quit and kick, passes
 * clicks to PlayerHandler, and applies passives: three mending variants, a lure-time cut when
 * fishing, and cancelled item damage for Soul Speed gear. Records move between the settings'
 * players map, keyed by UUID, and its temp-players map, keyed by the UUID string. Leaving saves a
 * record and moves it into temp; joining moves it back or builds a new one. The mending and
 * fishing passives need the passive toggled in the record plus permission, vault and custom
 * balance and an elapsed cooldown; costs are then taken and statistics are raised asynchronously
 * on a chain named after the player's UUID. The static damaged map and isTicksAway pause the
 * walker passive for a while after a stored timestamp.
 */
package com.garnorel.rdq.Events;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Handlers.PlayerHandler;
import com.garnorel.rdq.Information.PlayerBook;
import com.garnorel.rdq.Passives.Captis;
import com.garnorel.rdq.Passives.ExoticMending;
import com.garnorel.rdq.Passives.GreaterMending;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Passives.SplitMending;
import com.garnorel.rdq.Passives.Walker;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.BoundingBox;
import org.jetbrains.annotations.NotNull;

public class PlayerEvents implements Listener {

    /**
     * One PlayerHandler per listener receives every click passed on from onPlayerInteract.
     */
    private final PlayerHandler playerHandler = new PlayerHandler();
    /**
     * Player UUID to a millisecond timestamp; onItemDamaged skips the walker passive until
     * walker.getPlayerDamaged ticks have passed since this value. It is public and static, so it
     * is shared across listener instances.
     */
    public static final Map<UUID, Long> damaged = new HashMap<>();

    /* Event to handle player login and initialization in the plugin. */
    @EventHandler
    public void onPlayerJoin(final @NotNull PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        // playerLogin returns early once a record is in the players map, so the delayed second
        // call only acts if the first left no record in place.
        playerLogin(player);
        // Run the login again after 2400 ticks.
        Bukkit.getScheduler().runTaskLater(RDQ.getInstance(), () -> playerLogin(player), 2400L);
    }

    @EventHandler
    public void onPlayerQuit(final @NotNull PlayerQuitEvent event) {
        playerLeft(event.getPlayer());
    }

    @EventHandler
    public void onPlayerKick(final @NotNull PlayerKickEvent event) {
        playerLeft(event.getPlayer());
    }

    @EventHandler
    public void isFishing(final @NotNull PlayerFishEvent event) {
        // Only the FISHING state, when the line is cast, triggers onFish; bites, catches and
        // reel-ins are ignored.
        if (event.getState().equals(PlayerFishEvent.State.FISHING))
            onFish(event.getPlayer());
    }

    @EventHandler
    public void onPlayerInteract(final @NotNull PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        //Start Skills
        if (event.getAction().equals(Action.LEFT_CLICK_AIR) && !player.isSneaking()) {
            // Both handlers get the same event on a plain left click into the air; sneaking
            // suppresses them.
            playerHandler.onSkillClick(event, player);
            playerHandler.onJobsClick(event, player);
        }

        // Runs for every action and before the block null check, so it also sees clicks into the
        // air.
        playerHandler.onMelonWand(event, player);

        // Air actions stop here, so the block checks below never see a null block.
        if (event.getClickedBlock() == null) return;
        Block clickedBlock = event.getClickedBlock();

        // Hopper Click override
        if (event.getAction().equals(Action.LEFT_CLICK_BLOCK) && !player.isSneaking() && clickedBlock.getType().equals(Material.HOPPER)) {
            // Hoppers are passed on only for a left click without sneaking.
            playerHandler.onPlayerBlockClick(event, player, clickedBlock);
        }

        // Chests go to the same handler for any action and either sneak state, right clicks
        // included.
        if (clickedBlock.getType().equals(Material.CHEST)) {
            playerHandler.onPlayerBlockClick(event, player, clickedBlock);
        }
    }

    @EventHandler
    public void onMend(final @NotNull PlayerItemMendEvent event) {
        final Player player = event.getPlayer();
        // Holds the repair amount before any passive changes it; greater mending scales this
        // value, not the event's current one.
        final int repair = event.getRepairAmount();
        // Without a loaded record the method stops; the later branches fetch the same record again
        // and rely on this guard.
        if (RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId()) == null) return;
        if (RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId()).getPassivesToggled().contains("smending")) {
            final SplitMending sMending = (SplitMending) RDQ.getInstance().getSettings().getPassivesMap().get("smending");
            // The checks short-circuit, so the chance roll happens only after permission, balances
            // and cooldown have passed.
            if (player.hasPermission("RaindropQuests.passives.smending.use") && Utils.checkVaultBalance(player, sMending.getUseVaultCost()) && Utils.checkCustomBalance("smending", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.checkTimerPassive("smending", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.runChance(sMending.getPercent())) {

                // Picks the first inventory item, other than the one being mended, that has
                // Mending and damage above zero; inventory order decides which item wins.
                Optional<ItemStack> option = Arrays.stream(event.getPlayer().getInventory().getContents())
                        .filter(Objects::nonNull)
                        .filter(itemStack -> itemStack.getItemMeta() != null)
                        .filter(itemStack -> {
                            // ItemStack.equals compares the stack's contents, so a stack equal to
                            // the mended one elsewhere in the inventory is also skipped.
                            if (event.getItem().equals(itemStack)) return false;
                            if (itemStack.getItemMeta().getEnchants().get(Enchantment.MENDING) != null) {
                                ItemMeta candidateMeta = itemStack.getItemMeta();
                                if (candidateMeta instanceof Damageable damageableCandidate)
                                    return damageableCandidate.getDamage() > 0;
                            }
                            return false;
                        })
                        .findFirst();

                if (option.isPresent() && option.get().getItemMeta() instanceof Damageable damageable) {

                    // The bonus is repair times the configured amount, truncated. Example: damage
                    // 100, repair 10, amount 1.5 gives 100 - 15 = 85.
                    int damage = damageable.getDamage() - (int) (event.getRepairAmount() * sMending.getAmount());
                    // Clamps at zero. Example: damage 5, repair 10, amount 1.5 gives -10, stored
                    // as 0.
                    int amount = Math.max(damage, 0);
                    damageable.setDamage(amount);

                    // getItemMeta hands back a copy, so the changed meta must be written back for
                    // the repair to take effect.
                    option.get().setItemMeta(damageable);
                    RDQ.getInstance().sendLoggerFinest("Split Mending Triggered [" + option.get() + damageable + "] repaired for " + Utils.getName(player));

                    // Costs are taken only when a damaged candidate was found; with none, nothing
                    // is charged, recorded or put on cooldown.
                    removeBalance(player, sMending.getUseVaultCost(), sMending.getUseRaindropsCost());
                    PluginManager.newSharedChain(player.getUniqueId().toString())
                            .async(() -> {
                                // The USED counter rises by one and GAINED by the configured
                                // amount, not by the durability actually restored.
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SMENDING_USED.name(), RStat.SMENDING_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(sMending.getId().toLowerCase()).getMaterial(), 1);
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.SMENDING_GAINED.name(), RStat.SMENDING_GAINED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(sMending.getId().toLowerCase()).getMaterial(), sMending.getAmount());
                            })
                            .execute();
                    // A cooldown of zero or less never starts a timer, so checkTimerPassive is not
                    // held back later.
                    if (sMending.getCoolDown() > 0)
                        Utils.setPassiveTimerForPlayer(player.getUniqueId(), sMending.getId(), System.currentTimeMillis());
                }
            }
        }
        // Checked on its own, so greater mending can fire in the same event as split mending.
        if (RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId()).getPassivesToggled().contains("gmending")) {
            final GreaterMending gMending = (GreaterMending) RDQ.getInstance().getSettings().getPassivesMap().get("gmending");
            if (player.hasPermission("RaindropQuests.passives.gmending.use") && Utils.checkVaultBalance(player, gMending.getUseVaultCost()) && Utils.checkCustomBalance("gmending", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.checkTimerPassive("gmending", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.runChance(gMending.getPercent())) {

                // Example: repair 10, amount 0.5 gives 10 + 5 = 15, truncated to int; the change
                // lands on the event, so the mended item itself gains more.
                event.setRepairAmount((int) (repair + (repair * gMending.getAmount())));
                removeBalance(player, gMending.getUseVaultCost(), gMending.getUseRaindropsCost());
                // The logged value is recomputed from the original repair and is not truncated.
                RDQ.getInstance().sendLoggerFinest("Greater Mending Triggered [" + (repair + (repair * gMending.getAmount())) + "] repaired for " + Utils.getName(player));
                PluginManager.newSharedChain(player.getUniqueId().toString())
                        .async(() -> {
                            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.GMENDING_USED.name(), RStat.GMENDING_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(gMending.getId().toLowerCase()).getMaterial(), 1);
                            RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.GMENDING_GAINED.name(), RStat.GMENDING_GAINED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(gMending.getId().toLowerCase()).getMaterial(), gMending.getAmount());
                        })
                        .execute();
                if (gMending.getCoolDown() > 0)
                    Utils.setPassiveTimerForPlayer(player.getUniqueId(), gMending.getId(), System.currentTimeMillis());

            }
        }

        // Runs after greater mending, so the repair amount it reads below may already be raised.
        if (RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId()).getPassivesToggled().contains("emending")) {
            final ExoticMending eMending = (ExoticMending) RDQ.getInstance().getSettings().getPassivesMap().get("emending");
            if (player.hasPermission("RaindropQuests.passives.emending.use") && Utils.checkVaultBalance(player, eMending.getUseVaultCost()) && Utils.checkCustomBalance("emending", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.checkTimerPassive("emending", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.runChance(eMending.getPercent())) {

                // Unlike split mending, this picks the first damaged item that has no Mending
                // enchantment, again skipping the mended item.
                Optional<ItemStack> option = Arrays.stream(event.getPlayer().getInventory().getContents())
                        .filter(Objects::nonNull)
                        .filter(itemStack -> itemStack.getItemMeta() != null)
                        .filter(itemStack -> {
                            if (event.getItem().equals(itemStack)) return false;
                            if (itemStack.getItemMeta().getEnchants().get(Enchantment.MENDING) == null) {
                                ItemMeta candidateMeta = itemStack.getItemMeta();
                                if (candidateMeta instanceof Damageable damageableCandidate)
                                    return damageableCandidate.getDamage() > 0;
                            }
                            return false;
                        })
                        .findFirst();

                if (option.isPresent() && option.get().getItemMeta() instanceof Damageable damageable) {

                    // Reads the event's current repair amount. Example: repair 10 raised to 15 by
                    // greater mending, amount 2, removes 30 damage.
                    int damage = damageable.getDamage() - (int) (event.getRepairAmount() * eMending.getAmount());
                    int amount = Math.max(damage, 0);
                    damageable.setDamage(amount);

                    option.get().setItemMeta(damageable);
                    RDQ.getInstance().sendLoggerFinest("Exotic Mending Triggered [" + option.get() + damageable + "] repaired for " + Utils.getName(player));

                    removeBalance(player, eMending.getUseVaultCost(), eMending.getUseRaindropsCost());
                    PluginManager.newSharedChain(player.getUniqueId().toString())
                            .async(() -> {
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.EMENDING_USED.name(), RStat.EMENDING_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(eMending.getId().toLowerCase()).getMaterial(), 1);
                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.EMENDING_GAINED.name(), RStat.EMENDING_GAINED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(eMending.getId().toLowerCase()).getMaterial(), eMending.getAmount());
                            })
                            .execute();
                    if (eMending.getCoolDown() > 0)
                        Utils.setPassiveTimerForPlayer(player.getUniqueId(), eMending.getId(), System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Builds or restores the RPlayer record for a joining player; called twice per join, once at
     * once and once after 2400 ticks.
     */
    private void playerLogin(final Player player) {
        // A null player is only logged, and no record is made.
        if (player == null) {
            RDQ.getInstance().sendLoggerFinest("Null player - possible authentication hold");
            return;
        }
        RDQ.getInstance().sendLoggerFinest("Retrieving RDQ RPlayer for " + player.getName() + " with UUID " + player.getUniqueId());
        // An existing record is kept, which makes repeat calls do nothing.
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) return;
        // No cached record: a fresh RPlayer is stored, and the guide book is given if the setting
        // is on.
        if (RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()) == null) {
            RPlayer rPlayer = new RPlayer(player.getUniqueId().toString(), player.getName());
            RDQ.getInstance().sendLoggerFinest("Creating new RPlayer object for " + player.getName());
            RDQ.getInstance().getSettings().getPlayers().put(player.getUniqueId(), rPlayer);
            if (RDQ.getInstance().getSettings().isGuideBook())
                player.getInventory().addItem(PlayerBook.getPlayerBook());
        } else {
            // With neither master nor node mode, and with master mode, the cached record moves
            // into the players map; node mode passes it to evictAndReload instead.
            if (!RDQ.getInstance().getSettings().isMasterServerEnabled() && !RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                RDQ.getInstance().getSettings().getPlayers().put(player.getUniqueId(), RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()));
                RDQ.getInstance().getSettings().getTempPlayers().remove(player.getUniqueId().toString());
            } else if (RDQ.getInstance().getSettings().isMasterServerEnabled()) {
                RDQ.getInstance().getSettings().getPlayers().put(player.getUniqueId(), RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()));
                RDQ.getInstance().getSettings().getTempPlayers().remove(player.getUniqueId().toString());
            } else {Utils.evictAndReload(RDQ.getInstance().getSettings().getTempPlayers().get(player.getUniqueId().toString()), player, false);}
        }
    }

    public void onFish(final @NotNull Player player) {
        // The passive check and lure change run on the main thread through a chain named after the
        // player's UUID.
        PluginManager.newSharedChain(player.getUniqueId().toString())
                .sync(() -> {
                    // Without a skills interface the captis passive never runs.
                    if (RDQ.getInstance().getSettings().getSkillsInterface() != null) {
                        final Captis captis = (Captis) RDQ.getInstance().getSettings().getPassivesMap().get("captis");
                        // The record null check comes first, so the toggled lookup never runs on a
                        // missing record.
                        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null && RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getPassivesToggled().contains(captis.getId()))
                            if (player.hasPermission("RaindropQuests.passives.captis.use") && Utils.checkVaultBalance(player, (int) captis.getUseVaultCost()) && Utils.checkCustomBalance("captis", 1, RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId())) && Utils.checkTimerPassive("captis", RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()))) {
                                // Funds are taken and lure times changed only when a hook exists
                                // at this point.
                                if (player.getFishHook() != null) {
                                    // Charges through Utils.removeFunds with the passive id rather
                                    // than through removeBalance.
                                    Utils.removeFunds(player, captis.getId());
                                    // Both lure times are scaled by the rate and truncated. A max of 600
                                    // ticks at rate 0.5 becomes 300.
                                    player.getFishHook().setMaxLureTime((int) (player.getFishHook().getMaxLureTime() * captis.getRate()));
                                    player.getFishHook().setMinLureTime((int) (player.getFishHook().getMinLureTime() * captis.getRate()));
                                    // Statistics go onto another chain of the same name, out of
                                    // the main-thread block.
                                    PluginManager.newSharedChain(player.getUniqueId().toString())
                                            .async(() -> RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), RStat.CAPTIS_USED.name(), RStat.CAPTIS_USED.getType(), RDQ.getInstance().getSettings().getPassivesMap().get(captis.getId().toLowerCase()).getMaterial(), 1))
                                            .execute();
                                    // As with mending, a non-positive cooldown sets no timer.
                                    if (captis.getCoolDown() > 0)
                                        Utils.setPassiveTimerForPlayer(player.getUniqueId(), captis.getId(), System.currentTimeMillis());
                                }
                            }
                    }
                })
                .execute();
    }

    /**
     * Saves the record and caches it in temp-players for the next playerLogin.
     */
    private void playerLeft(final @NotNull Player player) {
        RDQ.getInstance().sendLoggerFinest("Saving RDQ RPlayer for " + Utils.getName(player) + " with UUID " + player.getUniqueId());
        // A kick followed by a quit calls this twice; the second call finds no record, because it
        // was removed below, and does nothing.
        if (RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()) != null) {
            Utils.savePlayerData(RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()));
            // Stored under the UUID string, the key playerLogin uses to find it.
            RDQ.getInstance().getSettings().getTempPlayers().put(player.getUniqueId().toString(), RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()));
            RDQ.getInstance().getSettings().getPlayers().remove(player.getUniqueId());
        }
    }

    /**
     * Subtracts raindrops straight from the record and withdraws vault money only when Vault is
     * present; callers check both balances first, and the record must exist.
     */
    private void removeBalance(final @NotNull Player player, final double vault, final double raindrops) {
        double drops = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).getRaindrops();
        RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId()).setRaindrops(drops - raindrops);
        if (Depends.isVault())
            RDQ.getInstance().getSettings().getEconomy().withdrawPlayer(player, vault);
    }

    /**
     * Event to negate item damage for the Walker passive.
     */
    @EventHandler
    public void onItemDamaged(PlayerItemDamageEvent event) {
        /*
         * Event Checks will return / cancel the event if any of the below checks return true.
         */
        if (event == null) return; //Null Events
        // Permission is checked before any record or config lookup.
        if (!event.getPlayer().hasPermission("RaindropQuests.passives.walker.use")) return; //Permissions
        ItemMeta meta = event.getItem().getItemMeta();
        if (meta == null) return; //Null ItemMeta
        // The walker config is fetched before the record check; it is used for the town, damage
        // pause and item checks.
        Walker walker = (Walker) RDQ.getInstance().getSettings().getPassivesMap().get("walker");
        RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId());
        // Players without a loaded record are ignored.
        if (rPlayer == null) return; //Null events and Player check.
        if (!RDQ.getInstance().getSettings().getPlayers().get(event.getPlayer().getUniqueId()).getPassivesToggled().contains("walker"))
            return; //Check if they have the passive toggled through rPlayer.
        // The town check runs only when the claims dependency is present and the passive requires
        // it.
        if (Depends.isClaims() && walker.isInTownRequired()) {
            if (!RDQ.getInstance().getSettings().getClaimInterface().checkIfPlayerIsInTown(event.getPlayer())) return;
        }//Town Check required in config if true then check.
        // Taking damage pauses the passive until getPlayerDamaged ticks have passed.
        if (damaged.containsKey(event.getPlayer().getUniqueId()))
            if (!isTicksAway(damaged.get(event.getPlayer().getUniqueId()), walker.getPlayerDamaged())) return;
        // The item's Material name must appear in the walker's configured item list.
        if (!walker.getItems().contains(event.getItem().getType().toString())) return;

        // Damage is cancelled only for Soul Speed items while standing on soul sand or soul soil.
        if (meta.getEnchants().containsKey(Enchantment.SOUL_SPEED) && isStandingOnBlock(event.getPlayer(), Material.SOUL_SAND, Material.SOUL_SOIL)) {
            event.setCancelled(true);
        }
    }

    /*
     * Tools for @Walker
     */
    public static boolean isStandingOnBlock(@NotNull Entity e, final @NotNull List<Material> materials) {
        // Samples the blocks under the four bottom corners of the entity's bounding box.
        BoundingBox bb = e.getBoundingBox();
        // Drops 0.01 below the feet so the block underneath is sampled, not the one the entity
        // stands in.
        Location min = new Location(e.getWorld(), bb.getMinX(), bb.getMinY() - 0.01, bb.getMinZ());
        // add changes min in place, so the checks walk the corners in turn. Example: box x 0.2 to
        // 0.8, z 0.2 to 0.8 gives (0.2,0.2), (0.8,0.2), (0.8,0.8), (0.2,0.8); any corner over a
        // match counts.
        return materials.contains(min.getBlock().getType()) ||
                materials.contains(min.add(bb.getWidthX(), 0, 0).getBlock().getType()) ||
                materials.contains(min.add(0, 0, bb.getWidthZ()).getBlock().getType()) ||
                materials.contains(min.add(-bb.getWidthX(), 0, 0).getBlock().getType());
    }

    public static boolean isStandingOnBlock(final Entity e, final Material... materials) {
        // Varargs form that wraps the materials into a list.
        return isStandingOnBlock(e, Arrays.asList(materials));
    }

    /*
     * Checks whether at least ticksAway ticks, measured by the average tick time, have passed since storedTimeMillis.
     */
    public static boolean isTicksAway(final long storedTimeMillis, final long ticksAway) {
        long currentTimeMillis = System.currentTimeMillis();
        // Average tick time in milliseconds, rounded and raised to at least 1 so the divisions
        // below never divide by zero.
        long currentTicksInMillis = Math.max(1L, Math.round(Bukkit.getAverageTickTime()));
        // Both times become tick counts on their own, so truncation can shorten the gap. Example:
        // 50 ms ticks, stored 1,000, now 1,999 gives 20 and 39, 19 ticks.
        long storedTimeTicks = storedTimeMillis / currentTicksInMillis;
        long currentTicks = currentTimeMillis / currentTicksInMillis;
        long difference = currentTicks - storedTimeTicks;
        // Exactly ticksAway ticks counts as enough; a ticksAway of zero or less is always met.
        return difference >= ticksAway;
    }
}
