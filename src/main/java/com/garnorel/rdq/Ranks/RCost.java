/*
 * Record of one rank cost, with raw and friendly names and values.
 */
package com.garnorel.rdq.Ranks;

public record RCost(String costID, String type, String id, String friendlyName, String value, String friendlyValue) {
}
