/*
 * Immutable record of nine strings; the cost and cooldown components carry no numeric type.
 */
package com.garnorel.rdq.Javalin.Data;

public record PassiveAdminData(String id, String index, String title, String material, String purchaseVaultCost,
							   String purchaseRaindropCost, String useVaultCost, String useRaindropsCost,
							   String coolDown)
{
}
