// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): a living entity (mob or player).
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

import java.util.Collection;

public interface LivingEntity extends Entity {
    Player getKiller();

    void setKiller(Player killer);

    boolean addPotionEffect(PotionEffect effect);

    Collection<PotionEffect> getActivePotionEffects();
}
