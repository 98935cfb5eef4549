/*
 * Record of one rank: display item and lore, prerequisite rank ids, group name, weight, tier,
 * commands, and the requirements and costs.
 */
package com.garnorel.rdq.Ranks;

import java.util.List;

public record Rank(String id, String title, String material, List<String> lore, List<String> webLore, boolean showRequirementsInGame, List<String> requiredRanks, List<String> paths, String luckPermsGroup, String prefix, String suffix, int weight, int tier, List<String> commands, List<RRequirement> rRequirements, List<RCost> rCosts) {

}
