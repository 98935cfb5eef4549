/*
 * Record of a quest's display data, cool-down, limit, requirements and reward strings.
 */
package com.garnorel.rdq.Quests;

import java.util.List;

public record Quest(String id, String title, String material,  List<String> lore, int coolDown, int limit, List<QRequirement> requirements, List<String> rewards) {
}
