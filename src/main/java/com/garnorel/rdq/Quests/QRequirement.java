/*
 * Record of one quest requirement: key, type, id and value strings.
 */
package com.garnorel.rdq.Quests;

public record QRequirement(String key, String type, String id, String value) {
}
