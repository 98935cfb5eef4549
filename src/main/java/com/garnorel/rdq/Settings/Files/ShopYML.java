/*
 * Builds and returns the shop configuration backed by shop.yml in the plugin's data folder,
 * creating the file when it is absent and then loading it with its comments. getConfig sets a
 * framed header and registers defaults for five shop items through createDefaultItem, each with
 * display fields and a Cost subsection. Titles and lore come from the language translation map,
 * with titles colored by hex tags on Paper servers and by legacy section-sign codes otherwise. The
 * file is written back only when loading succeeded, and a new YamlFile is built on every call.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.file.YamlFile;

public class ShopYML {

    public YamlFile getConfig() {
        YamlFile yamlFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/shop.yml");
        // Stays false if creation or loading throws, and the save near the end of the method
        // checks it.
        boolean loaded = false;
        try {
            if (!yamlFile.exists()) {
                // A freshly created file is empty, so the load that follows reads nothing and
                // every value comes from the defaults registered below.
                yamlFile.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/shop.yml");
            } else {
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/shop.yml already exists, loading configurations...");
            }
            // Loading with comments keeps user comments through the save below. Any failure here
            // is only logged; the defaults still apply, but a file that failed to load is not saved.
            yamlFile.loadWithComments();
            loaded = true;
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        // The prefix is written before the first header line and the suffix after the last, so the
        // text set next sits inside the box without repeating those border rows.
        yamlFile.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
        yamlFile.setHeader("                                             #\n" +
                "           ROFL:ROFL:LOL:ROFL:ROFL           #\n" +
                "           _________||___________            #\n" +
                "           L      /           [ O\\           #\n" +
                "           LOL=====           |_|_\\          #\n" +
                "           L     B|O M B           )         #\n" +
                "           F |______,-------¬_____/          #\n" +
                "           T //    }-OMGROCKET))             #\n" +
                "           W // _______||_||_________/_/     #\n" +
                "                                             #\n" +
                "##############################################\n" +
                "                                             #\n" +
                "                     SHOP                    #\n" +
                "                                             #\n");
        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);

        // The positional arguments map in order to Vault 10000.00, VaultLimit 5000000, Raindrops
        // 200, RaindropsLimit 50000.00, Compound true and Amount 0.025 under Collector.Cost.
        createDefaultItem(yamlFile, "Collector",
                Depends.isPaper() ? "<#5555FF>" + LanguageLoader.getTranslationMap().get("Shop.Collector.Title") : "§9" + LanguageLoader.getTranslationMap().get("Shop.Collector.Title"),
                "CHEST", getLore("Collector"),
                10000.00, 5000000, 200, 50000.00, true, 0.025);

        yamlFile.setComment("Collector.VaultLimit", "Maximum economy purchase limit when using compounding cost\nUse -1 for no limit");
        yamlFile.setComment("Collector.RaindropsLimit", "Maximum custom RDQ currency purchase limit when using compounding cost\nUse -1 for no limit");
        createDefaultItem(yamlFile, "AutoCraftHopper",
                Depends.isPaper() ? "<#FF5555>" + LanguageLoader.getTranslationMap().get("Shop.AutoCraftHopper.Title") : "§c" + LanguageLoader.getTranslationMap().get("Shop.AutoCraftHopper.Title"),
                "HOPPER", getLore("AutoCraftHopper"),
                50000.00, 10000000, 300.00, 30000.00, true, 0.025);

        createDefaultItem(yamlFile, "qStorage",
                Depends.isPaper() ? "<#55FF55>" + LanguageLoader.getTranslationMap().get("Shop.qStorage.Title") : "§a" + LanguageLoader.getTranslationMap().get("Shop.qStorage.Title"),
                "CHEST", getLore("qStorage"),
                2500.00, 2500000, 75.00, 75000.00, true, 0.025);

        createDefaultItem(yamlFile, "aDeformation",
                Depends.isPaper() ? "<#FF55FF>" + LanguageLoader.getTranslationMap().get("Shop.aDeformation.Title") : "§d" + LanguageLoader.getTranslationMap().get("Shop.aDeformation.Title"),
                "HOPPER", getLore("aDeformation"),
                2500.00, 2500000, 75.00, 75000.00, true, 0.025);

        // Unlike the other items, this one is registered with both limits 0, Compound false and
        // Amount 0.00.
        createDefaultItem(yamlFile, "MelonWand",
                Depends.isPaper() ? "<#FFAA00>" + LanguageLoader.getTranslationMap().get("Shop.MelonWand.Title") : "§6" + LanguageLoader.getTranslationMap().get("Shop.MelonWand.Title"),
                "STICK", getLore("MelonWand"),
                1000.00, 0, 5, 0, false, 0.00);


        try {
            if (loaded) yamlFile.save();
        } catch (IOException e) {
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }

        // Returned even when loading failed, in which case callers see only the registered
        // defaults.
        return yamlFile;
    }

    @NotNull
    public static ArrayList<String> getLore(String id) {
        ArrayList<String> lore = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            lore.add(LanguageLoader.getTranslationMap().get("Shop." + id + ".Lore" + i));
        }
        return lore;
    }

    /**
     * Registers defaults without overwriting anything, so values already loaded from the file take
     * precedence and the defaults only fill in absent keys.
     */
    private void createDefaultItem(YamlFile yamlFile, String id, String title, String material, List<String> lore,
                                   double vault, double vaultLimit, double raindrops, double raindropsLimit, boolean compound,
                                   double amount) {
        ConfigurationSection item = YamlHandler.createOrGetSection(yamlFile, id);
        item.addDefault("Enabled", true);
        item.addDefault("Title", title);
        item.addDefault("Lore", lore);
        item.addDefault("Material", material);
        // Cost keys nest one level below the item, so the Vault price for Collector lives at
        // Collector.Cost.Vault.
        ConfigurationSection cost = YamlHandler.createOrGetSection(yamlFile, id + ".Cost");
        cost.addDefault("Vault", vault);
        cost.addDefault("VaultLimit", vaultLimit);
        cost.addDefault("Raindrops", raindrops);
        cost.addDefault("RaindropsLimit", raindropsLimit);
        cost.addDefault("Compound", compound);
        cost.addDefault("Amount", amount);
    }
}
