/*
 * Immutable record bundling three strings: a type, an id and a value.
 */
package com.garnorel.rdq.Settings.Files;

public record QRequirementYAML(String type, String id, String value) {
}
