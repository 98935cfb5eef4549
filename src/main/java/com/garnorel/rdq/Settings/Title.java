/*
 * Immutable record holding a title id with its display text, material, prefix and suffix.
 */
package com.garnorel.rdq.Settings;

public record Title(String id, String title, String material, String prefix, String suffix) {
}
