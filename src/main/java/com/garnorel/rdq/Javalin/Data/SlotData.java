/*
 * Deprecated immutable record of sixteen doubles: vault and raindrop costs in low and high
 * variants, and rewards for single, double and triple cases in each variant and currency. The
 * @Deprecated mark makes each use draw a compiler warning.
 */
package com.garnorel.rdq.Javalin.Data;

@Deprecated
public record SlotData(
		double slotsCostVaultLow,
		double slotsCostVaultHigh,
		double slotsCostRaindropsLow,
		double slotsCostRaindropsHigh,
		double slotsRewardsVaultLowSingle,
		double slotsRewardsVaultLowDouble,
		double slotsRewardsVaultLowTriple,
		double slotsRewardsVaultHighSingle,
		double slotsRewardsVaultHighDouble,
		double slotsRewardsVaultHighTriple,
		double slotsRewardsRaindropsLowSingle,
		double slotsRewardsRaindropsLowDouble,
		double slotsRewardsRaindropsLowTriple,
		double slotsRewardsRaindropsHighSingle,
		double slotsRewardsRaindropsHighDouble,
		double slotsRewardsRaindropsHighTriple
)
{
}
