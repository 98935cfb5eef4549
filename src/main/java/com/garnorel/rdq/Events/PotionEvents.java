/*
 * Gives potion drinkers three optional passive bonuses: getting a potion back, a longer effect, or
 * a stronger effect. When a player drinks a potion, onConsume starts a task chain whose async
 * stage runs each passive through the same gates: the player's toggles, the cooldown map via
 * checkTimer, the economy and raindrop balances, the passive's potion list and a random roll. For
 * each passive that fires it stamps a cooldown, charges funds, bumps a statistic and stores the
 * stack under that passive's own task-data key. The sync stage then reads those keys and changes
 * the player's inventory or effects, using getPotionDuration for effect lengths in seconds.
 */
package com.garnorel.rdq.Events;

import co.aikar.taskchain.TaskChain;

import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Core.RPlayer;
import com.garnorel.rdq.Enums.PotionID;
import com.garnorel.rdq.Passives.Amplification;
import com.garnorel.rdq.Passives.Externelixiris;
import com.garnorel.rdq.Passives.RPassive;
import com.garnorel.rdq.Passives.Twinbrew;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no state of its own: players, passive settings and cooldowns are looked up from the plugin
 * settings on every event.
 */
public class PotionEvents implements Listener {

    /**
     * This handler never cancels or edits the event itself; the passives only add extra results
     * after the drink.
     */
    @EventHandler
    public void onConsume(@NotNull PlayerItemConsumeEvent event) {
        ItemStack consumed = event.getItem();
        Player player = event.getPlayer();

        // Only drinkable potions pass this check; food and other consumed items never start a
        // chain.
        if ((consumed.getType().equals(Material.POTION))) {
            // The chain name is the player's UUID plus a fixed suffix, so each player has their
            // own chain name.
            TaskChain<?> chain = PluginManager.newSharedChain(player.getUniqueId() + "_Potion");

            // The async stage only reads settings, compares balances and decides which passives
            // fire; it hands each chosen stack to the sync stage through task data rather than
            // touching the inventory or effects.
            chain.asyncFirst(() -> {

                // Base data
                RPlayer rPlayer = RDQ.getInstance().getSettings().getPlayers().get(player.getUniqueId());
                // The three passives are fetched by fixed keys and cast to their own classes,
                // which give each one's potion list, chance, amount and title.
                Twinbrew twinbrew = (Twinbrew) RDQ.getInstance().getSettings().getPassivesMap().get("twinbrew");
                Externelixiris externelixiris = (Externelixiris) RDQ.getInstance().getSettings().getPassivesMap().get("eternelixiris");
                Amplification amplification = (Amplification) RDQ.getInstance().getSettings().getPassivesMap().get("amplification");

                // type is the first part of the potion id built below.
                String type = "Potion";
                if (consumed.getType().equals(Material.SPLASH_POTION)) {
                    type = "Splash";
                }

                // Twinbrew
                if (rPlayer != null) {
                    // A passive must pass every gate in order: toggled on, cooldown elapsed,
                    // enough money, enough raindrops. A player who hasn't switched it on is
                    // skipped before any balance lookup.
                    if (rPlayer.getPassivesToggled().contains(twinbrew.getId())) {
                        if (checkTimer(twinbrew.getId(), rPlayer)) {
                            // Balances are only compared here; Utils.removeFunds takes payment
                            // only after the chance roll below succeeds.
                            if (checkVaultBalance(twinbrew.getId(), player)) {
                                if (checkCustomBalance(twinbrew.getId(), rPlayer)) {
                                    // The item is a potion, so its meta is cast to PotionMeta to
                                    // reach the base potion data.
                                    PotionMeta meta = (PotionMeta) consumed.getItemMeta();
                                    if (meta != null) {
                                        // The id combines the type, the lowercased base potion
                                        // type name and the upgraded and extended flags, so the
                                        // same base potion in its plain, upgraded and extended
                                        // forms gives different ids.
                                        String id = PotionID.getPotionID(type, String.valueOf(meta.getBasePotionData().getType()).toLowerCase(), meta.getBasePotionData().isUpgraded(), meta.getBasePotionData().isExtended());
                                        // The id is matched case-insensitively, and only whether
                                        // some configured entry matches matters; the matched
                                        // string itself is not used.
                                        Optional<String> options = twinbrew.getPotions().stream().filter(s -> s.equalsIgnoreCase(id)).findFirst();
                                        if (options.isPresent()) {
                                            Random random = new Random();
                                            // r lies in [0, 1), so the passive fires with
                                            // probability equal to its percent: 0.25 fires on
                                            // about a quarter of drinks, 1.0 or more on every
                                            // drink, 0 or less on none.
                                            double r = random.nextDouble(0.0, 1.0);
                                            if (r < twinbrew.getPercent()) {
                                                // The current time in milliseconds becomes this
                                                // passive's cooldown start, which checkTimer
                                                // compares against on later drinks.
                                                RDQ.getInstance().getSettings().getPlayers().get(UUID.fromString(rPlayer.getUuid())).getPassivesCoolDowns().put(twinbrew.getId(), System.currentTimeMillis());
                                                Utils.removeFunds(player, twinbrew.getId());
                                                // The stack's amount becomes the passive's amount
                                                // truncated to int, and the sync stage gives back
                                                // that many. For example, an amount of 1.0 returns
                                                // one potion.
                                                consumed.setAmount((int) twinbrew.getAmount());
                                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), twinbrew.getId() + "_used", "PASSIVE", twinbrew.getMaterial(), 1.0);
                                                // The sync stage reads this key and treats any
                                                // ItemStack found there as the potion to give back.
                                                chain.setTaskData("return", consumed);
                                                RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " used " + Utils.stripColors(twinbrew.getTitle()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Eternelixiris
                if (rPlayer != null) {
                    // Checked independently of Twinbrew, so one drink can trigger any combination
                    // of the three passives, each with its own roll. These balance checks run
                    // after Twinbrew's removeFunds call.
                    if (rPlayer.getPassivesToggled().contains(externelixiris.getId())) {
                        if (checkTimer(externelixiris.getId(), rPlayer)) {
                            if (checkVaultBalance(externelixiris.getId(), player)) {
                                if (checkCustomBalance(externelixiris.getId(), rPlayer)) {
                                    PotionMeta meta = (PotionMeta) consumed.getItemMeta();
                                    if (meta != null) {
                                        String id = PotionID.getPotionID(type, String.valueOf(meta.getBasePotionData().getType()).toLowerCase(), meta.getBasePotionData().isUpgraded(), meta.getBasePotionData().isExtended());
                                        Optional<String> options = externelixiris.getPotions().stream().filter(s -> s.equalsIgnoreCase(id)).findFirst();
                                        if (options.isPresent()) {
                                            Random random = new Random();
                                            double r = random.nextDouble(0.0, 1.0);

                                            if (r < externelixiris.getPercent()) {
                                                RDQ.getInstance().getSettings().getPlayers().get(UUID.fromString(rPlayer.getUuid())).getPassivesCoolDowns().put(externelixiris.getId(), System.currentTimeMillis());
                                                Utils.removeFunds(player, externelixiris.getId());
                                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), externelixiris.getId() + "_used", "PASSIVE", externelixiris.getMaterial(), 1.0);
                                                // Stored under its own key; this can be the same
                                                // stack object Twinbrew stored under its key, amount
                                                // possibly already changed, but the sync stage reads
                                                // only its meta.
                                                chain.setTaskData("extend", consumed);
                                                RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " used " + Utils.stripColors(externelixiris.getTitle()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Amplification

                if (rPlayer != null) {
                    // Same gate sequence as the two passives above, with its own roll.
                    if (rPlayer.getPassivesToggled().contains(amplification.getId())) {
                        if (checkTimer(amplification.getId(), rPlayer)) {
                            if (checkVaultBalance(amplification.getId(), player)) {
                                if (checkCustomBalance(amplification.getId(), rPlayer)) {
                                    PotionMeta meta = (PotionMeta) consumed.getItemMeta();
                                    if (meta != null) {
                                        String id = PotionID.getPotionID(type, String.valueOf(meta.getBasePotionData().getType()).toLowerCase(), meta.getBasePotionData().isUpgraded(), meta.getBasePotionData().isExtended());
                                        Optional<String> options = amplification.getPotions().stream().filter(s -> s.equalsIgnoreCase(id)).findFirst();
                                        if (options.isPresent()) {
                                            Random random = new Random();
                                            double r = random.nextDouble(0.0, 1.0);

                                            if (r < amplification.getPercent()) {
                                                RDQ.getInstance().getSettings().getPlayers().get(UUID.fromString(rPlayer.getUuid())).getPassivesCoolDowns().put(amplification.getId(), System.currentTimeMillis());
                                                Utils.removeFunds(player, amplification.getId());
                                                RStatisticsController.incrementOrNewStatistic(player.getUniqueId(), amplification.getId() + "_used", "PASSIVE", amplification.getMaterial(), 1.0);
                                                // As with the other keys, only the stack's meta is
                                                // read later, to pick the effect, its duration and
                                                // flags.
                                                chain.setTaskData("strength", consumed);
                                                RDQ.getInstance().sendLoggerFinest(Utils.getName(player) + " used " + Utils.stripColors(amplification.getTitle()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // asyncFirst needs a supplier, so a value is returned, but the sync stage never
                // reads it; results travel only through task data.
                return 0;
            }).sync(() -> {
                // getTaskData gives null for a key no passive set, so the instanceof checks below
                // skip passives that didn't fire.
                Object potionReturnBuff = chain.getTaskData("return");
                Object potionExtendBuff = chain.getTaskData("extend");
                Object potionStrengthBuff = chain.getTaskData("strength");

                // Fetched again in this stage for their titles and amounts used in the effects and
                // messages.
                Twinbrew twinbrew = (Twinbrew) RDQ.getInstance().getSettings().getPassivesMap().get("twinbrew");
                Externelixiris externelixiris = (Externelixiris) RDQ.getInstance().getSettings().getPassivesMap().get("eternelixiris");
                Amplification amplification = (Amplification) RDQ.getInstance().getSettings().getPassivesMap().get("amplification");

                if (potionReturnBuff instanceof ItemStack returnedStack) {
                    // The stack carries the amount set by Twinbrew in the async stage.
                    player.getInventory().addItem(returnedStack);
                    Utils.sendMessage(player, "<blue>You saved a potion using your passive " + twinbrew.getTitle());
                }
                // Eternelixiris keeps the potion's level (amplifier 1 if upgraded, else 0) and
                // scales only the duration.
                if (potionExtendBuff instanceof ItemStack extendedStack) {
                    PotionMeta meta = (PotionMeta) extendedStack.getItemMeta();
                    if (meta != null) {
                        // getPotionDuration gives seconds. Multiplying by the passive amount and
                        // then by 20 turns that into ticks. For example, plain Speed is 180 s, and
                        // with amount 2 that gives 180 * 2 * 20 = 7200 ticks at amplifier 0.
                        // requireNonNull throws for a base potion type that has no effect type.
                        player.addPotionEffect(Objects.requireNonNull(meta.getBasePotionData().getType().getEffectType()).createEffect((int) (getPotionDuration(meta.getBasePotionData().getType().getEffectType(), meta.getBasePotionData().isExtended(), meta.getBasePotionData().isUpgraded()) * externelixiris.getAmount() * 20), meta.getBasePotionData().isUpgraded() ? 1 : 0));
                        Utils.sendMessage(player, "<blue>You extended a potion using your passive " + externelixiris.getTitle());
                    }
                }
                // Amplification keeps the potion's normal length but raises the level. For
                // example, plain Strength with amount 2 gives 180 * 20 = 3600 ticks at amplifier
                // 2.
                if (potionStrengthBuff instanceof ItemStack strengthenedStack) {
                    PotionMeta meta = (PotionMeta) strengthenedStack.getItemMeta();
                    if (meta != null) {
                        // The duration in seconds times 20 gives ticks, as for Eternelixiris. The
                        // amplifier is the Amplification amount truncated to int.
                        player.addPotionEffect(Objects.requireNonNull(meta.getBasePotionData().getType().getEffectType()).createEffect(getPotionDuration(meta.getBasePotionData().getType().getEffectType(), meta.getBasePotionData().isExtended(), meta.getBasePotionData().isUpgraded()) * 20, (int) amplification.getAmount()));
                        Utils.sendMessage(player, "<blue>You strengthen a potion using your passive " + amplification.getTitle());
                    }
                }
            }).execute();
        }
    }

    /**
     * True when the passive's configured cooldown, in seconds, has passed since the last timestamp
     * stored for it in the player's cooldown map.
     */
    private boolean checkTimer(String passive, @NotNull RPlayer rPlayer) {
        long cooldown;
        try {
            // A missing entry makes get return null, and unboxing it into the long throws the
            // NullPointerException caught below.
            cooldown = rPlayer.getPassivesCoolDowns().get(passive);
        } catch (NullPointerException e) {
            // With no stored use the start is 0, so the elapsed time is the whole current epoch
            // time and the check passes.
            cooldown = 0;
        }
        // The cooldown is cast to long before multiplying, so the product is computed in long
        // arithmetic. For example, with a 60 s cooldown, 59000 ms elapsed fails and 60000 ms
        // passes.
        return System.currentTimeMillis() - cooldown >= (long) RDQ.getInstance().getSettings().getPassivesMap().get(passive).getCoolDown() * 1000;
    }

    private boolean checkVaultBalance(String passive, @NotNull Player player) {
        // Compares the economy balance with the passive's per-use money cost; a balance exactly
        // equal to the cost passes.
        return RDQ.getInstance().getSettings().getEconomy().getBalance(player) >= RDQ.getInstance().getSettings().getPassivesMap().get(passive).getUseVaultCost();
    }

    private boolean checkCustomBalance(String passive, @NotNull RPlayer rPlayer) {
        // Same comparison for the player's raindrops against the passive's raindrop cost; equal
        // amounts pass.
        return rPlayer.getRaindrops() >= RDQ.getInstance().getSettings().getPassivesMap().get(passive).getUseRaindropsCost();
    }

    /**
     * Maps an effect and the potion's flags to a duration in seconds, with no side effects. For
     * effects that have a level-2 value, upgraded wins over isExtended. Example: upgraded Poison
     * gives 22 whatever isExtended is.
     */
    @Contract(pure = true)
    private static int getPotionDuration(PotionEffectType effect, Boolean isExtended, @NotNull Boolean upgraded) {
        // level is only ever 1 or 2, and serves only to pick the upgraded branch.
        int level;
        if (upgraded) {
            level = 2;
        } else {
            level = 1;
        }
        if (effect == PotionEffectType.REGENERATION) {
            if (level == 2) {
                return 23;
            } else {
                if (isExtended) {
                    return 90;
                } else {
                    return 45;
                }
            }
        } else if (effect == PotionEffectType.SPEED) {
            if (level == 2) {
                return 90;
            } else {
                if (isExtended) {
                    return 480;
                } else {
                    return 180;
                }
            }
        } else if (effect == PotionEffectType.FIRE_RESISTANCE) {
            // Fire resistance, like night vision, water breathing, invisibility, weakness and
            // slowness below, has no level-2 case here, so upgraded is ignored and only isExtended
            // decides.
            if (isExtended) {
                return 480;
            } else {
                return 180;
            }
        } else if (effect == PotionEffectType.NIGHT_VISION) {
            if (isExtended) {
                return 480;
            } else {
                return 180;
            }
        } else if (effect == PotionEffectType.INCREASE_DAMAGE) {
            if (level == 2) {
                return 90;
            } else {
                if (isExtended) {
                    return 480;
                } else {
                    return 180;
                }
            }
        } else if (effect == PotionEffectType.JUMP) {
            if (level == 2) {
                return 90;
            } else {
                if (isExtended) {
                    return 480;
                } else {
                    return 180;
                }
            }
        } else if (effect == PotionEffectType.WATER_BREATHING) {
            if (isExtended) {
                return 480;
            } else {
                return 180;
            }
        } else if (effect == PotionEffectType.INVISIBILITY) {
            if (isExtended) {
                return 480;
            } else {
                return 180;
            }
        } else if (effect == PotionEffectType.POISON) {
            if (level == 2) {
                return 22;
            } else {
                if (isExtended) {
                    return 90;
                } else {
                    return 45;
                }
            }
        } else if (effect == PotionEffectType.WEAKNESS) {
            if (isExtended) {
                return 240;
            } else {
                return 90;
            }
        } else if (effect == PotionEffectType.SLOW) {
            if (isExtended) {
                return 240;
            } else {
                return 90;
            }
        } else {
            // Effects not listed return 0, which the callers turn into a zero-tick effect.
            return 0;
        }
    }
}
