/*
 * Record of one rank requirement, with raw and friendly names and values.
 */
package com.garnorel.rdq.Ranks;

public record RRequirement(String requirementID, String type, String id, String friendlyName, String value, String friendlyValue) {
}
