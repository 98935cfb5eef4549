/*
 * Builds the per-player statistics table that the Plan analytics plugin shows for this plugin.
 * Plan reads the @PluginInfo annotation for the tab's title, icon and colour, asks
 * callExtensionMethodsOn which events should trigger a refresh, and then calls planTable with a
 * player's UUID. Each row pairs an RStat constant's friendly name with a value fetched from
 * RStatisticsController under that constant's name(). Date-type stats are formatted through
 * Utils.date, and rows for optional integrations appear only when the matching Depends check
 * passes. The class has no fields, so each call builds a new table from whatever the controller
 * returns at that moment.
 */
package com.garnorel.rdq.Plan;

import com.djrapitops.plan.extension.CallEvents;
import com.djrapitops.plan.extension.DataExtension;
import com.djrapitops.plan.extension.annotation.PluginInfo;
import com.djrapitops.plan.extension.annotation.TableProvider;
import com.djrapitops.plan.extension.icon.Color;
import com.djrapitops.plan.extension.icon.Family;
import com.djrapitops.plan.extension.icon.Icon;
import com.djrapitops.plan.extension.table.Table;
import com.gmail.nossr50.api.SkillAPI;
import com.garnorel.rdq.Controllers.RStatisticsController;
import com.garnorel.rdq.Enums.RStat;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

/**
 * Plan uses these values to label and style the tab that holds this table: the name is the tab
 * title, and the icon is the Font Awesome solid "book" in amber.
 */
@PluginInfo(
        name = "RaindropQuests [RDQ]",
        iconName = "book",
        iconFamily = Family.SOLID,
        color = Color.AMBER
)
public class PlanPluginExtension implements DataExtension {


    /**
     * Plan calls this extension's provider methods only on the events returned here. With just
     * PLAYER_JOIN and PLAYER_LEAVE, a player's table is rebuilt only when that player joins or
     * leaves. Between those events Plan keeps showing the data it stored from the last call, so
     * stat changes made during a session show up once the player leaves.
     */
    @Override
    public CallEvents[] callExtensionMethodsOn() {
        return new CallEvents[]{CallEvents.PLAYER_JOIN, CallEvents.PLAYER_LEAVE};
    }

    @TableProvider(tableColor = Color.AMBER)
    public Table planTable(UUID playerUUID) {
        // The table has two columns: the left column holds the label and the right column holds
        // the value. Every addRow call below therefore passes exactly two values, label first.
        // Rows appear in the order they are added, so the order of the calls is the order players
        // see.
        Table.Factory table = Table.builder()
                .columnOne("Statistic", Icon.called("chart-simple").build())
                .columnTwo("Amount", Icon.called("check").build());

        //region PlayerStat
        table.addRow(RStat.WEB_LOGINS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.WEB_LOGINS.name()));
        // Every count row follows the same pattern: the label comes from getFriendlyName() and the
        // value is looked up by the enum constant's name(). For this row the key is the string
        // "TOTAL_RDQ_GAINED". Renaming an RStat constant therefore changes the key read here, and
        // values already stored under the old name stop appearing.
        table.addRow(RStat.TOTAL_RDQ_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_RDQ_GAINED.name()));
        table.addRow(RStat.TOTAL_RDQ_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_RDQ_SPENT.name()));
        // The fluid and bucket rows each read their own key. BUCKET_ACTIONS on the row below is
        // not computed here from the filled and emptied rows, so it only agrees with them if the
        // code that records these stats keeps it in step.
        table.addRow(RStat.LONGEST_FALL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.LONGEST_FALL.name()));
        table.addRow(RStat.LAVA_GATHERED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.LAVA_GATHERED.name()));
        table.addRow(RStat.WATER_GATHERED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.WATER_GATHERED.name()));
        table.addRow(RStat.LAVA_PLACED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.LAVA_PLACED.name()));
        table.addRow(RStat.WATER_PLACED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.WATER_PLACED.name()));
        table.addRow(RStat.BUCKETS_FILLED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.BUCKETS_FILLED.name()));
        table.addRow(RStat.BUCKETS_EMPTIED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.BUCKETS_EMPTIED.name()));
        table.addRow(RStat.BUCKET_ACTIONS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.BUCKET_ACTIONS.name()));
        table.addRow(RStat.LAVA_DEATHS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.LAVA_DEATHS.name()));
        // HIGHEST_RDQ_BALANCE is read as a stored value. It is not derived from the gained and
        // spent totals above, so it reflects only what was last written under that key.
        table.addRow(RStat.HIGHEST_RDQ_BALANCE.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.HIGHEST_RDQ_BALANCE.name()));
        // TOTAL_PASSIVES_USED is read from its own key, not summed from the individual *_USED rows
        // that follow. The table can show a total that differs from the sum of those rows if they
        // are written separately.
        table.addRow(RStat.TOTAL_PASSIVES_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_PASSIVES_USED.name()));
        table.addRow(RStat.ALL_PASSIVES_OBTAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ALL_PASSIVES_OBTAINED.name()));
        table.addRow(RStat.GODSEND_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.GODSEND_USED.name()));
        table.addRow(RStat.GODSEND_ITEMS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.GODSEND_ITEMS.name()));
        table.addRow(RStat.COLLECTOR_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTOR_USED.name()));
        table.addRow(RStat.CONDENSE_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.CONDENSE_USED.name()));
        table.addRow(RStat.NETHERWEAVING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.NETHERWEAVING_USED.name()));
        table.addRow(RStat.ABYSSALCRAFTING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ABYSSALCRAFTING_USED.name()));
        table.addRow(RStat.DEMONFORGING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.DEMONFORGING_USED.name()));
        table.addRow(RStat.CRYSTALLIZE_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.CRYSTALLIZE_USED.name()));
        table.addRow(RStat.CRYSTALLIZE_SHARDS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.CRYSTALLIZE_SHARDS.name()));
        table.addRow(RStat.BRILLIANCE_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.BRILLIANCE_USED.name()));
        table.addRow(RStat.EXPEDIRE_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.EXPEDIRE_USED.name()));
        table.addRow(RStat.PROSPERITY_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.PROSPERITY_USED.name()));
        table.addRow(RStat.FORGECRAFT_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.FORGECRAFT_USED.name()));
        table.addRow(RStat.MECHANIZATION_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MECHANIZATION_USED.name()));
        table.addRow(RStat.MIXOLOGIST_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MIXOLOGIST_USED.name()));
        table.addRow(RStat.INFERNALISM_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.INFERNALISM_USED.name()));
        table.addRow(RStat.ETERNELIXIRIS_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ETERNELIXIRIS_USED.name()));
        table.addRow(RStat.TWINBREW_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TWINBREW_USED.name()));
        table.addRow(RStat.AMPLIFICATION_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AMPLIFICATION_USED.name()));
        // The SPLASH_ rows are separate keys from ETERNELIXIRIS_USED, TWINBREW_USED and
        // AMPLIFICATION_USED above. Each row shows its own counter, and nothing here combines the
        // plain and splash counts.
        table.addRow(RStat.SPLASH_ETERNELIXIRIS_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SPLASH_ETERNELIXIRIS_USED.name()));
        table.addRow(RStat.SPLASH_TWINBREW_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SPLASH_TWINBREW_USED.name()));
        table.addRow(RStat.SPLASH_AMPLIFICATION_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SPLASH_AMPLIFICATION_USED.name()));
        table.addRow(RStat.SUPERHEAT_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SUPERHEAT_USED.name()));
        // The per-metal SUPERHEAT_USED_IRON, _GOLD and _COPPER rows sit next to SUPERHEAT_USED.
        // They are independent lookups, so the table does not check that the three add up to the
        // overall count.
        table.addRow(RStat.SUPERHEAT_USED_IRON.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SUPERHEAT_USED_IRON.name()));
        table.addRow(RStat.SUPERHEAT_USED_GOLD.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SUPERHEAT_USED_GOLD.name()));
        table.addRow(RStat.SUPERHEAT_USED_COPPER.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SUPERHEAT_USED_COPPER.name()));
        table.addRow(RStat.TRANSMOGRIFICATION_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TRANSMOGRIFICATION_USED.name()));
        // There are three transmutation counters, one per item, but only one TRANSMUTATION_DATE
        // row further down. No per-item date is shown.
        table.addRow(RStat.TRANSMUTATION_APPLES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TRANSMUTATION_APPLES.name()));
        table.addRow(RStat.TRANSMUTATION_CARROTS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TRANSMUTATION_CARROTS.name()));
        table.addRow(RStat.TRANSMUTATION_ENCHANTED_APPLES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TRANSMUTATION_ENCHANTED_APPLES.name()));
        table.addRow(RStat.FORESTRY_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.FORESTRY_USED.name()));
        // Date rows differ from count rows in two places. The value comes from getPlayerDateValue
        // instead of getPlayerStatValue, and it passes through Utils.date before reaching the
        // cell, so the Amount column holds whatever Utils.date returns rather than the raw stored
        // value. A new *_DATE row needs both calls in this shape.
        table.addRow(RStat.TOTAL_PASSIVE_DATES.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.TOTAL_PASSIVE_DATES.name())));
        table.addRow(RStat.GODSEND_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.GODSEND_DATE.name())));
        table.addRow(RStat.COLLECTOR_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.COLLECTOR_DATE.name())));
        table.addRow(RStat.CONDENSE_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.CONDENSE_DATE.name())));
        table.addRow(RStat.NETHERWEAVING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.NETHERWEAVING_DATE.name())));
        table.addRow(RStat.ABYSSALCRAFTING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.ABYSSALCRAFTING_DATE.name())));
        table.addRow(RStat.DEMONFORGING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.DEMONFORGING_DATE.name())));
        table.addRow(RStat.CRYSTALLIZE_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.CRYSTALLIZE_DATE.name())));
        table.addRow(RStat.BRILLIANCE_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.BRILLIANCE_DATE.name())));
        table.addRow(RStat.EXPEDIRE_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.EXPEDIRE_DATE.name())));
        table.addRow(RStat.PROSPERITY_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.PROSPERITY_DATE.name())));
        table.addRow(RStat.FORGECRAFT_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.FORGECRAFT_DATE.name())));
        table.addRow(RStat.MECHANIZATION_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.MECHANIZATION_DATE.name())));
        table.addRow(RStat.MIXOLOGIST_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.MIXOLOGIST_DATE.name())));
        table.addRow(RStat.INFERNALISM_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.INFERNALISM_DATE.name())));
        table.addRow(RStat.ETERNELIXIRIS_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.ETERNELIXIRIS_DATE.name())));
        table.addRow(RStat.TWINBREW_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.TWINBREW_DATE.name())));
        table.addRow(RStat.AMPLIFICATION_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.AMPLIFICATION_DATE.name())));
        // There is a single SUPERHEAT_DATE, even though the usage rows above are split by metal.
        // The same holds for TRANSMUTATION_DATE, two rows below.
        table.addRow(RStat.SUPERHEAT_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.SUPERHEAT_DATE.name())));
        table.addRow(RStat.TRANSMOGRIFICATION_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.TRANSMOGRIFICATION_DATE.name())));
        table.addRow(RStat.TRANSMUTATION_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.TRANSMUTATION_DATE.name())));
        table.addRow(RStat.FORESTRY_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.FORESTRY_DATE.name())));
        // From here the rows return to plain counts via getPlayerStatValue. The machine,
        // autocrafter, collector and QSTORAGE groups each carry their own bank rows.
        table.addRow(RStat.MACHINES_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MACHINES_OWNED.name()));
        table.addRow(RStat.MACHINES_BANK_RDQ_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MACHINES_BANK_RDQ_SPENT.name()));
        table.addRow(RStat.MACHINES_BANK_VAULT_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MACHINES_BANK_VAULT_SPENT.name()));
        // The autocrafter rows are separate counters for owned, set, cleared and crafted. None is
        // computed from another here.
        table.addRow(RStat.AUTOCRAFTERS_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_OWNED.name()));
        table.addRow(RStat.AUTOCRAFTERS_SET.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_SET.name()));
        table.addRow(RStat.AUTOCRAFTERS_CLEARED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_CLEARED.name()));
        table.addRow(RStat.AUTOCRAFTERS_CRAFTED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_CRAFTED.name()));
        // Each bank block lists deposits, withdrawals and spending for RDQ first and then VAULT.
        // The same six suffixes appear in the same order for autocrafters, collectors and
        // QSTORAGE. No balance is computed from them; each row is one stored key.
        table.addRow(RStat.AUTOCRAFTERS_BANK_RDQ_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_RDQ_DEPOSITED.name()));
        table.addRow(RStat.AUTOCRAFTERS_BANK_RDQ_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_RDQ_WITHDRAWN.name()));
        table.addRow(RStat.AUTOCRAFTERS_BANK_VAULT_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_VAULT_DEPOSITED.name()));
        table.addRow(RStat.AUTOCRAFTERS_BANK_VAULT_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_VAULT_WITHDRAWN.name()));
        table.addRow(RStat.AUTOCRAFTERS_BANK_RDQ_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_RDQ_SPENT.name()));
        table.addRow(RStat.AUTOCRAFTERS_BANK_VAULT_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.AUTOCRAFTERS_BANK_VAULT_SPENT.name()));
        // The collector rows reuse the autocrafter layout: owned, then collected, then the six
        // bank rows in the same order.
        table.addRow(RStat.COLLECTORS_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_OWNED.name()));
        table.addRow(RStat.COLLECTORS_COLLECTED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_COLLECTED.name()));
        table.addRow(RStat.COLLECTORS_BANK_RDQ_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_RDQ_DEPOSITED.name()));
        table.addRow(RStat.COLLECTORS_BANK_RDQ_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_RDQ_WITHDRAWN.name()));
        table.addRow(RStat.COLLECTORS_BANK_VAULT_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_VAULT_DEPOSITED.name()));
        table.addRow(RStat.COLLECTORS_BANK_VAULT_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_VAULT_WITHDRAWN.name()));
        table.addRow(RStat.COLLECTORS_BANK_RDQ_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_RDQ_SPENT.name()));
        table.addRow(RStat.COLLECTORS_BANK_VAULT_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.COLLECTORS_BANK_VAULT_SPENT.name()));
        // TOTAL_BOSS_KILLS is always added. The MythicMobs-specific kill rows that follow appear
        // only when the check below passes.
        table.addRow(RStat.TOTAL_BOSS_KILLS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_BOSS_KILLS.name()));
        // All six rows in this block, including the four PISCATIO rows, are added only when
        // Depends.isMythicMobs() returns true at the moment the table is built. When it returns
        // false the table just has fewer rows, and the rows after the block move up; nothing else
        // changes.
        if(Depends.isMythicMobs()){
            table.addRow(RStat.TOTAL_MM_KILLS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_MM_KILLS.name()));
            table.addRow(RStat.TOTAL_MM_BOSS_KILLS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.TOTAL_MM_BOSS_KILLS.name()));
            // In this group the date row comes before its counts, unlike the earlier groups, which
            // gather all their dates into one run. Later groups such as QSTORAGE, ADEFORMATION and
            // the MENDING rows use the same date-first order.
            table.addRow(RStat.PISCATIO_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.PISCATIO_DATE.name())));
            table.addRow(RStat.PISCATIO_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.PISCATIO_USED.name()));
            table.addRow(RStat.PISCATIO_GAINED_VANILLA.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.PISCATIO_GAINED_VANILLA.name()));
            table.addRow(RStat.PISCATIO_GAINED_MCMMO.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.PISCATIO_GAINED_MCMMO.name()));
        }
        // The four JOBS_ rows are added only when Depends.isJobs() returns true. Otherwise they
        // are skipped, and the skill and quest rows follow directly.
        if(Depends.isJobs()){
            table.addRow(RStat.JOBS_TOKEN_OBTAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.JOBS_TOKEN_OBTAINED.name()));
            table.addRow(RStat.JOBS_TOKEN_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.JOBS_TOKEN_USED.name()));
            table.addRow(RStat.JOBS_VAULT_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.JOBS_VAULT_GAINED.name()));
            table.addRow(RStat.JOBS_LEVELS_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.JOBS_LEVELS_GAINED.name()));
        }
        // When Depends.isSkills() returns true, the three SKILL_ totals come first, followed by
        // three rows for each skill. The totals are read from their own keys and are not summed
        // from the per-skill rows.
        if(Depends.isSkills()){
            table.addRow(RStat.SKILL_TOKEN_OBTAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SKILL_TOKEN_OBTAINED.name()));
            table.addRow(RStat.SKILL_TOKEN_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SKILL_TOKEN_USED.name()));
            table.addRow(RStat.SKILL_LEVELS_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SKILL_LEVELS_GAINED.name()));
            // SkillAPI is reached only inside this branch, so it is never called when isSkills()
            // returns false. Each name it returns adds three rows, so five names add fifteen rows
            // and an empty list adds none. Because the labels embed the name as returned, two
            // names that differ only in case would get distinct labels but share the same
            // upper-cased keys.
            SkillAPI.getNonChildSkills().forEach(skill -> {
                // Keys here are built from the skill name instead of coming from RStat. For a
                // skill named "mining", the keys become "MINING_TOKENS_OBTAINED",
                // "MINING_USED" and "MINING_LEVELS_GAINED". The labels use the name as
                // given, for example "Total mining tokens obtained.". Whatever records these stats
                // must use the same upper-cased name and suffix, or these rows will read a
                // different key from the one that was written.
                table.addRow("Total " + skill + " tokens obtained.", RStatisticsController.getPlayerStatValue(playerUUID, skill.toUpperCase() + "_TOKENS_OBTAINED"));
                // Rows for one skill stay together in the order obtained, used, then levels
                // gained. For skills a and b the table shows a's three rows and then b's three,
                // following the order the list is iterated.
                table.addRow("Total " + skill + " tokens used.", RStatisticsController.getPlayerStatValue(playerUUID, skill.toUpperCase() + "_USED"));
                table.addRow("Total " + skill + " levels gained.", RStatisticsController.getPlayerStatValue(playerUUID, skill.toUpperCase() + "_LEVELS_GAINED"));
            });
        }
        // This row goes through the date path, unlike ALL_PASSIVES_OBTAINED earlier, which is read
        // with getPlayerStatValue. Whatever writes ALL_RANKS_OBTAINED has to store it where
        // getPlayerDateValue looks, or this cell will not show it.
        table.addRow(RStat.ALL_RANKS_OBTAINED.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.ALL_RANKS_OBTAINED.name())));
        // QUESTS_TOTAL is read from its own key alongside the dailies, pool and weeklies rows. It
        // is not their sum here, so it matches them only if the writer updates all of them
        // together.
        table.addRow(RStat.QUESTS_TOTAL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QUESTS_TOTAL.name()));
        table.addRow(RStat.QUESTS_DAILIES_TOTAL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QUESTS_DAILIES_TOTAL.name()));
        table.addRow(RStat.QUESTS_POOL_TOTAL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QUESTS_POOL_TOTAL.name()));
        table.addRow(RStat.QUESTS_WEEKLIES_TOTAL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QUESTS_WEEKLIES_TOTAL.name()));
        // The melon rows are split into wand counters, command counters and totals, and each one
        // is a separate lookup.
        table.addRow(RStat.MELON_WANDS_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_WANDS_OWNED.name()));
        table.addRow(RStat.MELON_WANDS_SLICES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_WANDS_SLICES.name()));
        table.addRow(RStat.MELON_WANDS_MELONS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_WANDS_MELONS.name()));
        table.addRow(RStat.MELON_WANDS_TOTAL.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_WANDS_TOTAL.name()));
        table.addRow(RStat.MELON_WANDS_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_WANDS_USED.name()));
        table.addRow(RStat.MELON_COMMAND_SLICES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_COMMAND_SLICES.name()));
        table.addRow(RStat.MELON_COMMAND_MELONS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_COMMAND_MELONS.name()));
        table.addRow(RStat.MELON_COMMAND_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_COMMAND_USED.name()));
        // The MELON_TOTAL_ rows are stored keys, not sums of the wand and command rows above. For
        // example, ten wand slices and five command slices show 15 here only if 15 was actually
        // recorded under MELON_TOTAL_SLICES.
        table.addRow(RStat.MELON_TOTAL_SLICES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_TOTAL_SLICES.name()));
        table.addRow(RStat.MELON_TOTAL_MELONS.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_TOTAL_MELONS.name()));
        table.addRow(RStat.MELON_TOTAL_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.MELON_TOTAL_USED.name()));
        // QSTORAGE has one date row, then the used, owned and stored counts, then the same six
        // bank rows as the machines and collectors.
        table.addRow(RStat.QSTORAGE_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.QSTORAGE_DATE.name())));
        table.addRow(RStat.QSTORAGE_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_USED.name()));
        table.addRow(RStat.QSTORAGE_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_OWNED.name()));
        table.addRow(RStat.QSTORAGE_STORED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_STORED.name()));
        table.addRow(RStat.QSTORAGE_BANK_RDQ_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_RDQ_DEPOSITED.name()));
        table.addRow(RStat.QSTORAGE_BANK_RDQ_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_RDQ_WITHDRAWN.name()));
        table.addRow(RStat.QSTORAGE_BANK_VAULT_DEPOSITED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_VAULT_DEPOSITED.name()));
        table.addRow(RStat.QSTORAGE_BANK_VAULT_WITHDRAWN.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_VAULT_WITHDRAWN.name()));
        table.addRow(RStat.QSTORAGE_BANK_RDQ_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_RDQ_SPENT.name()));
        table.addRow(RStat.QSTORAGE_BANK_VAULT_SPENT.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.QSTORAGE_BANK_VAULT_SPENT.name()));
        // The ADEFORMATION group follows the date-first layout: one formatted date, then three
        // independent counters.
        table.addRow(RStat.ADEFORMATION_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.ADEFORMATION_DATE.name())));
        table.addRow(RStat.ADEFORMATION_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ADEFORMATION_USED.name()));
        table.addRow(RStat.ADEFORMATION_OWNED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ADEFORMATION_OWNED.name()));
        table.addRow(RStat.ADEFORMATION_BOTTLES.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.ADEFORMATION_BOTTLES.name()));
        // CAPTIS has only a date and a usage count; no gained or owned row is read for it.
        table.addRow(RStat.CAPTIS_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.CAPTIS_DATE.name())));
        table.addRow(RStat.CAPTIS_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.CAPTIS_USED.name()));
        // GMENDING, SMENDING and EMENDING share the same three-row shape: date, used, gained. A
        // new variant needs all three calls to line up with the other two.
        table.addRow(RStat.GMENDING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.GMENDING_DATE.name())));
        table.addRow(RStat.GMENDING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.GMENDING_USED.name()));
        table.addRow(RStat.GMENDING_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.GMENDING_GAINED.name()));
        table.addRow(RStat.SMENDING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.SMENDING_DATE.name())));
        table.addRow(RStat.SMENDING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SMENDING_USED.name()));
        table.addRow(RStat.SMENDING_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.SMENDING_GAINED.name()));
        table.addRow(RStat.EMENDING_DATE.getFriendlyName(), Utils.date(RStatisticsController.getPlayerDateValue(playerUUID, RStat.EMENDING_DATE.name())));
        table.addRow(RStat.EMENDING_USED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.EMENDING_USED.name()));
        // This is the last row added. The table is built right after it, so any new row has to be
        // added above build() to appear.
        table.addRow(RStat.EMENDING_GAINED.getFriendlyName(), RStatisticsController.getPlayerStatValue(playerUUID, RStat.EMENDING_GAINED.name()));
        //endregion

        return table.build();
    }


}
