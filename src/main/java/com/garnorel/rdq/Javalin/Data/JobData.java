/*
 * Immutable carrier of a job label, a fill percent and a color string.
 */
package com.garnorel.rdq.Javalin.Data;

public record JobData(String jobName, float percent, String jobColor) {
}
