// Stand-in for the Bukkit API (org.bukkit.inventory.meta.PotionMeta): a potion's base data and extra effects.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {
    void setBasePotionData(PotionData data);

    PotionData getBasePotionData();

    boolean hasCustomEffects();

    List<PotionEffect> getCustomEffects();

    @Override
    PotionMeta clone();
}
