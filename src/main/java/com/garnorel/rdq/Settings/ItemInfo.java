/*
 * Immutable item description: id, display name, material, lore lines and amount.
 */
package com.garnorel.rdq.Settings;

import java.util.List;

public record ItemInfo(
        String id,
        String name,
        String material,
        List<String> lore,
        int amount
) {
}
