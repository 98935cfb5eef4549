/*
 * Immutable record for one shop entry: display data, vault and raindrops amounts with their
 * limits, a compound flag and an amount.
 */
package com.garnorel.rdq.Settings;

import java.util.List;

public record ShopItemInfo(String id, boolean enabled, String name, String material, List<String> lore, double vault,
                           double vaultLimit, double raindrops, double raindropsLimit, boolean compound,
                           double amount) {
}
