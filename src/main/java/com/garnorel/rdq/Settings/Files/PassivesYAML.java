/*
 * Builds the passives.yml configuration: getConfig opens or creates the file in the plugin data
 * folder and loads it with its comments. It then registers default values and explanatory comments
 * for every passive section, and saves and returns the file. Most sections share one shape: a
 * Title made of a color prefix chosen by Depends.isPaper() plus a translation, a Lore list from
 * setLocaleInfo, a Material, a Purchase cost and a Use cost, with Quests, CoolDown and Percent
 * usually filled by setDefaultPassiveValues. Some sections add their own keys. The static list
 * builders supply the item and potion ID lists used as Items and Potions defaults.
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

/**
 * Holds no fields, so nothing carries over between calls. Each getConfig call makes a new
 * YamlFile, reads the disk again and registers every default again, so a caller sees later edits
 * to passives.yml only by calling again.
 */
public class PassivesYAML {
  /**
   * Works in three phases in a fixed order: create or load the file, register headers, defaults
   * and comments, then save. Defaults go through addDefault on the sections, so they act as
   * fallbacks; a value loaded from disk at the same path wins when read. Every Title and Lore
   * default is read from LanguageLoader's translation map at the moment of the call, so those
   * defaults reflect whatever that map holds then.
   */
  public YamlFile getConfig() {
    // The path is the plugin data folder plus "/passives.yml". The log messages below name the
    // file with a fixed text and do not use this computed path.
    YamlFile file = new YamlFile(RDQ.getInstance().getDataFolder() + "/passives.yml");
    // Starts true and is cleared only in the catch below. It is the single condition that decides
    // whether the final save runs.
    boolean loaded = true;
    try {
      // A fresh file is created only when none exists. An existing file is never replaced, so user
      // edits survive each call.
      if (!file.exists()) {
        file.createNewFile();

        RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/passives.yml");
      } else {
        RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/passives.yml already exists, loading " +
                "configurations...");
      }

      // The loaded values and the user's own comments are read back in, so the save at the end
      // writes them out again instead of overwriting them. A missing file was just created empty,
      // so this load gives an empty tree and every key below comes from its default. Any failure
      // while creating or loading is only logged. The method then still applies all defaults
      // and returns the file, but does not save it.
      file.loadWithComments();

    } catch (Exception e) {
      loaded = false;
      RDQ.getInstance().sendLoggerWarning(e.getMessage());
    }


    // Wraps the header text in two border lines of '#' characters. The first is put before the
    // first header line and the second after the last header line.
    file.options().headerFormatter().prefixFirst("# ##############################################").suffixLast(
        "##############################################");
    // The header is one string with embedded newlines. Each line is padded with spaces to end in
    // '#', so the right border lines up with the border lines added by the formatter above.
    file.setHeader(
        "                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------\u00ac_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                   PASSIVES                  #\n                                             #\n"
    );
    // Sets the style used to write the key comments registered with setComment throughout this
    // method.
    file.setCommentFormat(YamlCommentFormat.PRETTY);

    // Forestry
    ConfigurationSection forestry = YamlHandler.createOrGetSection(file, "Forestry");

    // Both branches build the same translation key and differ only in the prefix. The true branch
    // uses a hex tag of the form <#RRGGBB>; the other uses a section-sign formatting code. Every
    // passive below repeats this two-way choice for its Title.
    if (Depends.isPaper()) {
      forestry.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Forestry.Title"));
    } else {
      forestry.addDefault("Title",
          "§c" + LanguageLoader.getTranslationMap().get("Forestry.Title"));
    }

    // setComment attaches text to a dotted path from the root, while addDefault works on the
    // section object. So "Forestry.Title" here and "Title" on the forestry section refer to the
    // same key.
    file.setComment("Forestry.Title", "Passive name that appears in game and GUIs");

    // Asks for up to four lore lines, Forestry.Lore1 to Forestry.Lore4. Lines missing from the
    // translation map are skipped, so the list can be shorter.
    ArrayList<String> list = setLocaleInfo("Forestry", 4);
    forestry.addDefault("Lore", list);
    file.setComment("Forestry.Lore", "Description of passive");

    // Material names are given as plain strings in mixed case, such as "Stick" here and
    // "glass_bottle" further down. Whatever code reads them must accept that casing.
    forestry.addDefault("Material", "Stick");
    file.setComment("Forestry.Material", "GUI Button");

    // Forestry Cost
    ConfigurationSection forestry_purchase = YamlHandler.createOrGetSection(file, "Forestry.Purchase");
    // The comment is attached to the Purchase section itself, so it appears once above both
    // currency keys.
    file.setComment("Forestry.Purchase", "Passive initial purchase cost");
    // Each passive pairs a Vault amount with a Raindrops amount for its purchase. Forestry's 1000
    // and 200 are the lowest purchase pair in this file.
    forestry_purchase.addDefault("Vault", 1000);
    forestry_purchase.addDefault("Raindrops", 200);

    // Forestry Use Cost
    ConfigurationSection forestry_use = YamlHandler.createOrGetSection(file, "Forestry.Use");
    file.setComment("Forestry.Use", "Cost per passive use");
    // Forestry fills its Use section and its Quests, CoolDown and Percent keys directly, while the
    // later passives get them from setDefaultPassiveValues. The Use values, 0 and 0, match what
    // that helper would register.
    forestry_use.addDefault("Vault", 0);
    forestry_use.addDefault("Raindrops", 0);

    // Forestry Quests
    list = new ArrayList<>();
    // Forestry is the only passive here whose Quests default is not empty. It holds the two
    // strings "Quest101" and "1"; every later passive gets an empty list from
    // setDefaultPassiveValues.
    list.add("Quest101");
    list.add("1");

    forestry.addDefault("Quests", list);
    file.setComment("Forestry.Quests", "Quests required to purchase passive <- Use quest IDs");

    // Forestry CoolDown
    forestry.addDefault("CoolDown", 300);

    // Forestry Percent
    forestry.addDefault("Percent", 0.90);

    // Forestry Items
    list = new ArrayList<>();
    // The Forestry item list is "Stick", then the 8 plank names, then the 12 log names, in that
    // order: 21 entries.
    list.add("Stick");
    list.addAll(getPlankList());
    list.addAll(getLogList());
    forestry.addDefault("Items", list);
    file.setComment("Forestry.Items", "Inclusive list of items affected by passive");

    // Forgecraft
    ConfigurationSection forgecraft = YamlHandler.createOrGetSection(file, "Forgecraft");

    if (Depends.isPaper()) {
      forgecraft.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Forgecraft" + ".Title"));
    } else {
      forgecraft.addDefault("Title",
          "§c" + LanguageLoader.getTranslationMap().get("Forgecraft" + ".Title"));
    }

    // Forgecraft asks for three lore lines, Forgecraft.Lore1 to Forgecraft.Lore3. Here the
    // translation key is built by concatenation, but it gives the same form "Forgecraft.Title" as
    // the other passives.
    list = setLocaleInfo("Forgecraft", 3);
    forgecraft.addDefault("Lore", list);

    forgecraft.addDefault("Material", "Iron_Ingot");

    // Forgecraft Cost
    ConfigurationSection forgecraft_purchase = YamlHandler.createOrGetSection(file, "Forgecraft.Purchase");
    forgecraft_purchase.addDefault("Vault", 1200);
    forgecraft_purchase.addDefault("Raindrops", 230);

    // Forgecraft Use Cost
    ConfigurationSection forgecraft_use = YamlHandler.createOrGetSection(file, "Forgecraft.Use");
    // Registers Use Vault 0 and Raindrops 0, an empty Quests list, CoolDown 300 and Percent 0.5 in
    // one call, in place of the separate lines Forestry uses.
    setDefaultPassiveValues(forgecraft, forgecraft_use, 0.5, 300);

    // Forgecraft Items
    list = new ArrayList<>();
    list.add("Iron_Ingot");
    list.add("Iron_Nugget");
    forgecraft.addDefault("Items", list);
    file.setComment("Forgecraft.Items", "Inclusive list of items affected by passive");

    // Prosperity
    ConfigurationSection prosperity = YamlHandler.createOrGetSection(file, "Prosperity");

    if (Depends.isPaper()) {
      prosperity.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Prosperity.Title"));
    } else {
      prosperity.addDefault("Title",
          "§c" + LanguageLoader.getTranslationMap().get("Prosperity.Title"));
    }

    list = setLocaleInfo("Prosperity", 3);
    prosperity.addDefault("Lore", list);

    prosperity.addDefault("Material", "Gold_Ingot");

    // Prosperity Cost
    ConfigurationSection prosperity_purchase = YamlHandler.createOrGetSection(file, "Prosperity.Purchase");
    prosperity_purchase.addDefault("Vault", 1400);
    prosperity_purchase.addDefault("Raindrops", 250);

    // Prosperity Use Cost
    ConfigurationSection prosperity_use = YamlHandler.createOrGetSection(file, "Prosperity.Use");
    // Prosperity gets Percent 0.3 and CoolDown 500.
    setDefaultPassiveValues(prosperity, prosperity_use, 0.3, 500);

    // Prosperity Items
    list = new ArrayList<>();
    list.add("Gold_Ingot");
    list.add("Gold_Nugget");
    prosperity.addDefault("Items", list);
    file.setComment("Prosperity.Items", "Inclusive list of items affected by passive");

    // Brilliance
    ConfigurationSection brilliance = YamlHandler.createOrGetSection(file, "Brilliance");

    if (Depends.isPaper()) {
      brilliance.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Brilliance.Title"));
    } else {
      brilliance.addDefault("Title",
          "§a" + LanguageLoader.getTranslationMap().get("Brilliance.Title"));
    }

    list = setLocaleInfo("Brilliance", 3);
    brilliance.addDefault("Lore", list);

    brilliance.addDefault("Material", "Diamond");

    // Brilliance Cost
    ConfigurationSection brilliance_purchase = YamlHandler.createOrGetSection(file, "Brilliance.Purchase");
    brilliance_purchase.addDefault("Vault", 1600);
    brilliance_purchase.addDefault("Raindrops", 270);

    // Brilliance Use Cost
    ConfigurationSection brilliance_use = YamlHandler.createOrGetSection(file, "Brilliance.Use");
    // Brilliance gets Percent 0.25 and CoolDown 600.
    setDefaultPassiveValues(brilliance, brilliance_use, 0.25, 600);

    // Brilliance Items
    list = new ArrayList<>();
    list.add("Diamond");
    brilliance.addDefault("Items", list);
    file.setComment("Brilliance.Items", "Inclusive list of items affected by passive");

    // Infernalism
    ConfigurationSection infernalism = YamlHandler.createOrGetSection(file, "Infernalism");

    if (Depends.isPaper()) {
      infernalism.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Infernalism.Title"));
    } else {
      infernalism.addDefault("Title",
          "§2" + LanguageLoader.getTranslationMap().get("Infernalism.Title"));
    }

    list = setLocaleInfo("Infernalism", 4);
    infernalism.addDefault("Lore", list);

    infernalism.addDefault("Material", "Netherite_Ingot");

    // Infernalism Cost
    ConfigurationSection infernalism_purchase = YamlHandler.createOrGetSection(file, "Infernalism.Purchase");
    infernalism_purchase.addDefault("Vault", 2000);
    infernalism_purchase.addDefault("Raindrops", 300);

    // Infernalism Use Cost
    ConfigurationSection infernalism_use = YamlHandler.createOrGetSection(file, "Infernalism.Use");
    // The cooldown is written as a product: 60 * 60 * 24 = 86400. In seconds, the unit the
    // Collector.CoolDown comment gives, that is one day.
    setDefaultPassiveValues(infernalism, infernalism_use, 0.4, (60 * 60 * 24));

    // Infernalism Items
    list = new ArrayList<>();
    list.add("Netherite_Ingot");
    list.add("Netherite_Scrap");
    infernalism.addDefault("Items", list);
    file.setComment("Infernalism.Items", "Inclusive list of items affected by passive");

    // Godsend
    ConfigurationSection godsend = YamlHandler.createOrGetSection(file, "Godsend");

    if (Depends.isPaper()) {
      godsend.addDefault("Title",
          "<#DE1E1E>" + LanguageLoader.getTranslationMap().get("Godsend.Title"));
    } else {
      godsend.addDefault("Title",
          "§3" + LanguageLoader.getTranslationMap().get("Godsend.Title"));
    }

    list = setLocaleInfo("Godsend", 3);
    godsend.addDefault("Lore", list);

    godsend.addDefault("Material", "Crafting_Table");

    // Godsend Cost
    ConfigurationSection godsend_purchase = YamlHandler.createOrGetSection(file, "Godsend.Purchase");
    godsend_purchase.addDefault("Vault", 5000);
    godsend_purchase.addDefault("Raindrops", 390);

    // Godsend Use Cost
    ConfigurationSection godsend_use = YamlHandler.createOrGetSection(file, "Godsend.Use");
    // 60 * 60 = 3600, one hour in seconds, together with Percent 0.3.
    setDefaultPassiveValues(godsend, godsend_use, 0.3, (60 * 60));

    // Godsend Amount
    godsend.addDefault("Amount", 1);

    // Godsend Items
    list = new ArrayList<>();
    // Godsend's item list joins six builders in order: 8 planks, 12 logs, 18 iron, 15 gold, 11
    // diamond and 10 netherite entries, 74 strings in total.
    list.addAll(getPlankList());
    list.addAll(getLogList());
    list.addAll(getIronList());
    list.addAll(getGoldList());
    list.addAll(getDiamondList());
    list.addAll(getNetheriteList());
    godsend.addDefault("Items", list);
    file.setComment("Godsend.Items", "Inclusive list of items affected by passive");

    // Twinbrew
    ConfigurationSection twinbrew = YamlHandler.createOrGetSection(file, "Twinbrew");

    if (Depends.isPaper()) {
      twinbrew.addDefault("Title",
          "<#1EDEB2>" + LanguageLoader.getTranslationMap().get("Twinbrew.Title"));
    } else {
      twinbrew.addDefault("Title",
          "§7" + LanguageLoader.getTranslationMap().get("Twinbrew.Title"));
    }

    list = setLocaleInfo("Twinbrew", 3);
    twinbrew.addDefault("Lore", list);


    // Materials from Twinbrew onward are written in lower case, unlike the capitalised ones above.
    // The key name is the same in both cases.
    twinbrew.addDefault("Material", "glass_bottle");

    // Twinbrew Cost
    ConfigurationSection twinbrew_purchase = YamlHandler.createOrGetSection(file, "Twinbrew.Purchase");
    twinbrew_purchase.addDefault("Vault", 7500);
    twinbrew_purchase.addDefault("Raindrops", 415);

    // Twinbrew Use Cost
    ConfigurationSection twinbrew_use = YamlHandler.createOrGetSection(file, "Twinbrew.Use");
    // 60 * 5 = 300, so Twinbrew's cooldown equals Forestry's, with Percent 0.2.
    setDefaultPassiveValues(twinbrew, twinbrew_use, 0.2, (60 * 5));

    twinbrew.addDefault("Amount", 1);
    // getPotionsList builds a new 32-entry list on each call, so Twinbrew and Amplification each
    // get their own list object rather than a shared one.
    twinbrew.addDefault("Potions", getPotionsList());
    // The "\n" in the text splits the stored comment into two comment lines. The empty string in
    // the middle of the concatenation adds nothing.
    file.setComment("Twinbrew.Potions", "Now follow Item IDs for Potions. Does not currently " +
        "" +
        "support splash potions.\nYou can find IDs here: https://minecraftitemids.com/");

    // Eternelixiris
    ConfigurationSection eternelixiris = YamlHandler.createOrGetSection(file, "Eternelixiris");

    if (Depends.isPaper()) {
      eternelixiris.addDefault("Title",
          "<#1EDEB2>" + LanguageLoader.getTranslationMap().get("Eternelixiris.Title"));
    } else {
      eternelixiris.addDefault("Title",
          "§7" + LanguageLoader.getTranslationMap().get("Eternelixiris.Title"));
    }

    list = setLocaleInfo("Eternelixiris", 3);
    eternelixiris.addDefault("Lore", list);
    eternelixiris.addDefault("Material", "honey_bottle");

    // Eternelixiris Cost
    ConfigurationSection eternelixiris_purchase = YamlHandler.createOrGetSection(file,
        "Eternelixiris.Purchase");
    eternelixiris_purchase.addDefault("Vault", 7500);
    eternelixiris_purchase.addDefault("Raindrops", 420);

    // Eternelixiris Use Cost
    ConfigurationSection eternelixiris_use = YamlHandler.createOrGetSection(file, "Eternelixiris.Use");
    setDefaultPassiveValues(eternelixiris, eternelixiris_use, 0.4, (60 * 10));

    // Amount 1.5 is a double literal, so this default is stored as a double; the other Amount
    // defaults are integers.
    eternelixiris.addDefault("Amount", 1.5);
    // Uses the 24-entry extend list, not the 32-entry list given to Twinbrew and Amplification.
    eternelixiris.addDefault("Potions", getPotionExtendList());

    // Amplification
    ConfigurationSection amplification = YamlHandler.createOrGetSection(file, "Amplification");

    if (Depends.isPaper()) {
      amplification.addDefault("Title",
          "<#1EDDDE>" + LanguageLoader.getTranslationMap().get("Amplification.Title"));
    } else {
      amplification.addDefault("Title",
          "§b" + LanguageLoader.getTranslationMap().get("Amplification.Title"));
    }

    list = setLocaleInfo("Amplification", 3);
    amplification.addDefault("Lore", list);
    amplification.addDefault("Material", "experience_bottle");

    // Amplification Cost
    ConfigurationSection amplification_purchase = YamlHandler.createOrGetSection(file, "Amplification" + ".Purchase");
    amplification_purchase.addDefault("Vault", 7500);
    amplification_purchase.addDefault("Raindrops", 410);

    // Amplification Use Cost
    ConfigurationSection amplification_use = YamlHandler.createOrGetSection(file, "Amplification.Use");
    // CoolDown 0 with Percent 0.3. The helper still registers CoolDown, because only null skips
    // that key.
    setDefaultPassiveValues(amplification, amplification_use, 0.3, 0);

    amplification.addDefault("Amount", 2);
    amplification.addDefault("Potions", getPotionsList());

    // Superheat
    ConfigurationSection superheat = YamlHandler.createOrGetSection(file, "Superheat");

    if (Depends.isPaper()) {
      superheat.addDefault("Title",
          "<#1EA1DE>" + LanguageLoader.getTranslationMap().get("Superheat.Title"));
    } else {
      superheat.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("Superheat.Title"));
    }

    list = setLocaleInfo("Superheat", 3);
    superheat.addDefault("Lore", list);

    superheat.addDefault("Material", "furnace");

    // Superheat Cost
    ConfigurationSection superheat_purchase = YamlHandler.createOrGetSection(file, "Superheat" +
        ".Purchase");
    superheat_purchase.addDefault("Vault", 6000);
    superheat_purchase.addDefault("Raindrops", 350);

    // Superheat Use Cost
    ConfigurationSection superheat_use = YamlHandler.createOrGetSection(file, "Superheat.Use");
    // A null percent means no Percent key is registered for Superheat at all. A 0 cooldown still
    // registers CoolDown as 0.
    setDefaultPassiveValues(superheat, superheat_use, null, 0);

    // Superheat Cost
    ConfigurationSection superheat_cost = YamlHandler.createOrGetSection(file, "Superheat.Cost");
    superheat_cost.addDefault("Iron", 2);
    superheat_cost.addDefault("Gold", 2);
    superheat_cost.addDefault("Copper", 2);

    // Transmogrification
    ConfigurationSection transmogrification = YamlHandler.createOrGetSection(file,
        "Transmogrification");

    if (Depends.isPaper()) {
      transmogrification.addDefault("Title",
          "<#1E88DE>" + LanguageLoader.getTranslationMap().get("Transmogrification.Title"));
    } else {
      transmogrification.addDefault("Title",
          "§5" + LanguageLoader.getTranslationMap().get("Transmogrification.Title"));
    }

    list = setLocaleInfo("Transmogrification", 2);
    transmogrification.addDefault("Lore", list);

    transmogrification.addDefault("Material", "leather");

    // Transmogrification Cost
    ConfigurationSection transmogrification_purchase = YamlHandler.createOrGetSection(file,
        "Transmogrification" + ".Purchase");
    transmogrification_purchase.addDefault("Vault", 4500);
    transmogrification_purchase.addDefault("Raindrops", 380);

    // Transmogrification Use Cost
    ConfigurationSection transmogrification_use = YamlHandler.createOrGetSection(file, "Transmogrification.Use");
    setDefaultPassiveValues(transmogrification, transmogrification_use, null, 0);

    // Transmogrification Cost
    ConfigurationSection transmogrification_cost = YamlHandler.createOrGetSection(file, "Transmogrification.Cost");
    // Transmogrification's Cost holds only a Flesh amount of 2, with no Vault or Raindrops keys.
    transmogrification_cost.addDefault("Flesh", 2);

    // AbyssalCrafting
    ConfigurationSection abyssalCrafting = YamlHandler.createOrGetSection(file,
        "AbyssalCrafting");

    if (Depends.isPaper()) {
      abyssalCrafting.addDefault("Title",
          "<#1E74DE>" + LanguageLoader.getTranslationMap().get("AbyssalCrafting.Title"));
    } else {
      abyssalCrafting.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("AbyssalCrafting.Title"));
    }

    list = setLocaleInfo("AbyssalCrafting", 2);
    abyssalCrafting.addDefault("Lore", list);

    abyssalCrafting.addDefault("Material", "netherite_pickaxe");

    // AbyssalCrafting Cost
    ConfigurationSection abyssalCrafting_purchase = YamlHandler.createOrGetSection(file,
        "AbyssalCrafting" + ".Purchase");
    abyssalCrafting_purchase.addDefault("Vault", 8000);
    abyssalCrafting_purchase.addDefault("Raindrops", 500);

    // AbyssalCrafting Use Cost
    ConfigurationSection abyssalCrafting_use = YamlHandler.createOrGetSection(file, "AbyssalCrafting.Use");
    setDefaultPassiveValues(abyssalCrafting, abyssalCrafting_use, null, 0);

    // BonusItem is a single material name string, not a list. Demonforging and Netherweaving use
    // the same key with their own materials.
    abyssalCrafting.addDefault("BonusItem", "Copper_Ingot");
    file.setComment("AbyssalCrafting.BonusItem", "Required material to craft [including netherite " +
        "ingots]");

    // Demonforging
    ConfigurationSection demonforging = YamlHandler.createOrGetSection(file,
        "Demonforging");

    if (Depends.isPaper()) {
      demonforging.addDefault("Title",
          "<#1E74DE>" + LanguageLoader.getTranslationMap().get("Demonforging.Title"));
    } else {
      demonforging.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("Demonforging.Title"));
    }

    list = setLocaleInfo("Demonforging", 2);
    demonforging.addDefault("Lore", list);

    demonforging.addDefault("Material", "netherite_sword");

    // Demonforging Cost
    ConfigurationSection demonforging_purchase = YamlHandler.createOrGetSection(file,
        "Demonforging" + ".Purchase");
    demonforging_purchase.addDefault("Vault", 8000);
    demonforging_purchase.addDefault("Raindrops", 490);

    // Demonforging Use Cost
    ConfigurationSection demonforging_use = YamlHandler.createOrGetSection(file, "Demonforging" +
        ".Use");
    setDefaultPassiveValues(demonforging, demonforging_use, null, 0);

    demonforging.addDefault("BonusItem", "Gold_Ingot");

    // Netherweaving
    ConfigurationSection netherweaving = YamlHandler.createOrGetSection(file,
        "Netherweaving");

    if (Depends.isPaper()) {
      netherweaving.addDefault("Title",
          "<#1E74DE>" + LanguageLoader.getTranslationMap().get("Netherweaving.Title"));
    } else {
      netherweaving.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("Netherweaving.Title"));
    }

    list = setLocaleInfo("Netherweaving", 2);
    netherweaving.addDefault("Lore", list);

    netherweaving.addDefault("Material", "netherite_chestplate");

    // Netherweaving Cost
    ConfigurationSection netherweaving_purchase = YamlHandler.createOrGetSection(file,
        "Netherweaving" + ".Purchase");
    netherweaving_purchase.addDefault("Vault", 8000);
    netherweaving_purchase.addDefault("Raindrops", 495);

    // Netherweaving Use Cost
    ConfigurationSection netherweaving_use = YamlHandler.createOrGetSection(file, "Netherweaving" +
        ".Use");
    setDefaultPassiveValues(netherweaving, netherweaving_use, null, 0);

    netherweaving.addDefault("BonusItem", "Iron_Ingot");

    // Condense
    ConfigurationSection condense = YamlHandler.createOrGetSection(file,
        "Condense");

    if (Depends.isPaper()) {
      condense.addDefault("Title",
          "<#1E74DE>" + LanguageLoader.getTranslationMap().get("Condense.Title"));
    } else {
      condense.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("Condense.Title"));
    }

    // Condense asks for four lore lines, Condense.Lore1 to Condense.Lore4.
    list = setLocaleInfo("Condense", 4);
    condense.addDefault("Lore", list);

    condense.addDefault("Material", "dirt");

    // Condense Cost
    ConfigurationSection condense_purchase = YamlHandler.createOrGetSection(file, "Condense" + ".Purchase");
    condense_purchase.addDefault("Vault", 10000);
    condense_purchase.addDefault("Raindrops", 750);

    // Condense Use Cost
    ConfigurationSection condense_use = YamlHandler.createOrGetSection(file, "Condense" +
        ".Use");
    setDefaultPassiveValues(condense, condense_use, null, 0);

    // Condense Debuff
    ConfigurationSection condense_debuff = YamlHandler.createOrGetSection(file, "Condense.Debuff");
    // The Debuff section holds Slow as a double and Town as a boolean. The comment on Slow
    // compares it with a walk speed of 0.2.
    condense_debuff.addDefault("Slow", 0.01);
    condense_debuff.addDefault("Town", false);
    file.setComment("Condense.Debuff.Slow", "0.2 is default walk speed - by default RDQ slows players by 50%\nwhile holding condensed items - they are heavy! Set to 0.2 to disable");
    file.setComment("Condense.Debuff.Town", "0.2 is default walk speed - by default RDQ slows players by 50%\nwhile holding condensed items - they are heavy! Set to 0.2 to disable");

    // Expedire
    ConfigurationSection expedire = YamlHandler.createOrGetSection(file,
        "Expedire");

    if (Depends.isPaper()) {
      expedire.addDefault("Title",
          "<#1E74DE>" + LanguageLoader.getTranslationMap().get("Expedire.Title"));
    } else {
      expedire.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("Expedire.Title"));
    }

    list = setLocaleInfo("Expedire", 2);
    expedire.addDefault("Lore", list);

    expedire.addDefault("Material", "wheat_seeds");

    // Expedire Cost
    ConfigurationSection expedire_purchase = YamlHandler.createOrGetSection(file, "Expedire" + ".Purchase");
    expedire_purchase.addDefault("Vault", 1400);
    expedire_purchase.addDefault("Raindrops", 200);

    // Expedire Use Cost
    ConfigurationSection expedire_use = YamlHandler.createOrGetSection(file, "Expedire" +
        ".Use");
    setDefaultPassiveValues(expedire, expedire_use, null, 0);

    // Expedire Cost
    ConfigurationSection expedire_cost = YamlHandler.createOrGetSection(file, "Expedire" + ".Cost");
    // Seeds is an integer count, 9 by default. The attached comment gives 9 as its maximum.
    expedire_cost.addDefault("Seeds", 9);
    file.setComment("Expedire.Cost.Seeds", "Seeds needed to craft 1 wheat - maximum 9");

    // Mixologist
    ConfigurationSection mixologist = YamlHandler.createOrGetSection(file,
        "Mixologist");

    if (Depends.isPaper()) {
      mixologist.addDefault("Title",
          "<#DE1EB6>" + LanguageLoader.getTranslationMap().get("Mixologist.Title"));
    } else {
      mixologist.addDefault("Title",
          "§5" + LanguageLoader.getTranslationMap().get("Mixologist.Title"));
    }

    list = setLocaleInfo("Mixologist", 4);
    mixologist.addDefault("Lore", list);

    mixologist.addDefault("Material", "black_dye");

    // Mixologist Cost
    ConfigurationSection mixologist_purchase = YamlHandler.createOrGetSection(file, "Mixologist" +
        ".Purchase");
    mixologist_purchase.addDefault("Vault", 8000);
    mixologist_purchase.addDefault("Raindrops", 600);

    // Mixologist Use Cost
    ConfigurationSection mixologist_use = YamlHandler.createOrGetSection(file, "Mixologist" +
        ".Use");
    setDefaultPassiveValues(mixologist, mixologist_use, null, 0);

    // Primary and QuasiPrimary are boolean switches. PrimaryItem and QuasiPrimaryItem are material
    // names registered beside them.
    mixologist.addDefault("Primary", true);
    mixologist.addDefault("QuasiPrimary", true);
    mixologist.addDefault("PrimaryItem", "wheat_seeds");
    file.setComment("Mixologist.QuasiPrimaryItem", "Additional item surrounding dye to craft");
    // The comment for QuasiPrimaryItem is set one line before its default is registered. Both
    // still refer to the same path under Mixologist.
    mixologist.addDefault("QuasiPrimaryItem", "melon_seeds");

    // Transmutation
    ConfigurationSection transmutation = YamlHandler.createOrGetSection(file,
        "Transmutation");

    if (Depends.isPaper()) {
      transmutation.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("Transmutation.Title"));
    } else {
      transmutation.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("Transmutation.Title"));
    }

    list = setLocaleInfo("Transmutation", 2);
    transmutation.addDefault("Lore", list);

    transmutation.addDefault("Material", "golden_apple");

    // Transmutation Cost
    ConfigurationSection transmutation_purchase = YamlHandler.createOrGetSection(file,
        "Transmutation" + ".Purchase");
    transmutation_purchase.addDefault("Vault", 5500);
    transmutation_purchase.addDefault("Raindrops", 320);

    // Transmutation Use Cost
    ConfigurationSection transmutation_use = YamlHandler.createOrGetSection(file, "Transmutation.Use");
    setDefaultPassiveValues(transmutation, transmutation_use, null, 0);

    // Transmutation Result
    ConfigurationSection transmutation_result = YamlHandler.createOrGetSection(file, "Transmutation.Result");
    file.setComment("Transmutation.Result", "Amount given to players when crafting the " +
        "Transmutation recipes");
    // Result maps recipe names to output amounts: 5 golden apples, 8 golden carrots and 8
    // enchanted golden apples by default.
    transmutation_result.addDefault("GoldenApple", 5);
    transmutation_result.addDefault("GoldenCarrot", 8);
    transmutation_result.addDefault("EnchantedGoldenApple", 8);

    // Crystallize
    ConfigurationSection crystallize = YamlHandler.createOrGetSection(file,
        "Crystallize");

    if (Depends.isPaper()) {
      crystallize.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("Crystallize.Title"));
    } else {
      crystallize.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("Crystallize.Title"));
    }

    list = setLocaleInfo("Crystallize", 2);
    crystallize.addDefault("Lore", list);

    crystallize.addDefault("Material", "amethyst_shard");

    // Crystallize Cost
    ConfigurationSection crystallize_purchase = YamlHandler.createOrGetSection(file, "Crystallize" + ".Purchase");
    crystallize_purchase.addDefault("Vault", 4000);
    crystallize_purchase.addDefault("Raindrops", 250);

    // Crystallize Use Cost
    ConfigurationSection crystallize_use = YamlHandler.createOrGetSection(file, "Crystallize" + ".Use");
    setDefaultPassiveValues(crystallize, crystallize_use, null, 0);

    // Crystallize gets an integer Amount of 4 and no Percent, since the helper received null.
    crystallize.addDefault("Amount", 4);

    // Mechanization
    ConfigurationSection mechanization = YamlHandler.createOrGetSection(file,
        "Mechanization");

    if (Depends.isPaper()) {
      mechanization.addDefault("Title",
          "<#601EDE>" + LanguageLoader.getTranslationMap().get("Mechanization.Title"));
    } else {
      mechanization.addDefault("Title",
          "§1" + LanguageLoader.getTranslationMap().get("Mechanization.Title"));
    }

    // Mechanization asks for five lore lines, Mechanization.Lore1 to Mechanization.Lore5.
    list = setLocaleInfo("Mechanization", 5);
    mechanization.addDefault("Lore", list);

    mechanization.addDefault("Material", "hopper");

    // Mechanization Cost
    ConfigurationSection mechanization_purchase = YamlHandler.createOrGetSection(file, "Mechanization" + ".Purchase");
    mechanization_purchase.addDefault("Vault", 15000);
    mechanization_purchase.addDefault("Raindrops", 1000);

    // Mechanization Use Cost
    ConfigurationSection mechanization_use = YamlHandler.createOrGetSection(file,"Mechanization" +
        ".Use");
    // The comment is attached to the Use section before the helper fills that section's Vault and
    // Raindrops keys. setComment targets the path, so it does not depend on the keys already
    // existing.
    file.setComment("Mechanization.Use", "Cost to use passive - funds removed each time a " +
        "hopper crafts an item\nFunds are deposited into the hopper and subtracted upon crafting " +
        "the item" +
        "\n0 on both will disable the hopper bank");
    // Passing 0.0 rather than null registers a Percent key with value 0.0. Superheat and the
    // others that pass null get no Percent key.
    setDefaultPassiveValues(mechanization, mechanization_use, 0.0, 0);

    // Mechanization Blueprint
    ConfigurationSection mechanization_blueprint = YamlHandler.createOrGetSection(file, "Mechanization" +
        ".Blueprint");
    file.setComment("Mechanization.Blueprint",
        "No cool down for Mechanization - follows hopper speed - allowing usage of hopper speed " +
            "manipulation plugins" +
            "\nCost to set a blueprint - funds removed when players successfully sets a " +
            "blueprint");
    // Blueprint is a third Vault/Raindrops pair beside Purchase and Use. Both values default to 0.
    mechanization_blueprint.addDefault("Vault", 0);
    mechanization_blueprint.addDefault("Raindrops", 0);

    // Mechanization Storage
    ConfigurationSection mechanization_storage = YamlHandler.createOrGetSection(file,
        "Mechanization.Storage");
    // Limit is an integer cap of 5. The attached comment describes it as the most crafted items a
    // player can store.
    mechanization_storage.addDefault("Limit", 5);
    file.setComment("Mechanization.Storage.Limit", "Maximum number of crafted items a player " +
        "can store.\nI.e. a default iron shovel will store 10 sticks and 5 iron");

    // Collector
    ConfigurationSection collector = YamlHandler.createOrGetSection(file, "Collector");

    if (Depends.isPaper()) {
      collector.addDefault("Title",
          "<#981EDE>" + LanguageLoader.getTranslationMap().get("Collector.Title"));
    } else {
      collector.addDefault("Title",
          "§d" + LanguageLoader.getTranslationMap().get("Collector.Title"));
    }

    list = setLocaleInfo("Collector", 4);
    collector.addDefault("Lore", list);

    collector.addDefault("Material", "chest");

    // Collector Cost
    ConfigurationSection collector_purchase = YamlHandler.createOrGetSection(file, "Collector" +
        ".Purchase");
    collector_purchase.addDefault("Vault", 12500);
    collector_purchase.addDefault("Raindrops", 900);

    // Collector Use Cost
    ConfigurationSection collector_use = YamlHandler.createOrGetSection(file, "Collector" +
        ".Use");
    // Collector passes 0.0 and 0, so it registers Percent 0.0 and CoolDown 0. Its Use section
    // becomes the placement cost, as the comment set next describes.
    setDefaultPassiveValues(collector, collector_use, 0.0, 0);

    file.setComment("Collector.Use", "Cost to place the collector");
    // Targets the CoolDown key that setDefaultPassiveValues registered with 0 just above. The
    // comment text states that its unit is seconds.
    file.setComment("Collector.CoolDown", "Time in seconds between collections - increase if " +
        "server is experiencing lag");

    // Radius is an integer distance of 10, set as a direct default on the Collector section.
    collector.addDefault("Radius", 10);
    file.setComment("Collector.Radius", "Radius Collectors will reach");

    // Collector Cost
    ConfigurationSection collector_cost = YamlHandler.createOrGetSection(file, "Collector" +
        ".Cost");
    // Collector has Purchase, Use and Cost subsections. Cost carries the per-collection charge,
    // with both currencies at 0 by default.
    file.setComment("Collector.Cost", "Cost per chest collection");
    collector_cost.addDefault("Vault", 0);
    collector_cost.addDefault("Raindrops", 0);

    // Collector Items
    list = new ArrayList<>();
    list.add("wheat_seeds");
    list.add("bone");
    collector.addDefault("Items", list);
    // The Items key name is the same as in Forestry and the others, but the comment texts differ:
    // there the list is inclusive, here it is described as excluded from collection.
    file.setComment("Collector.Items", "Items are excluded from collection");

    // Captis
    ConfigurationSection captis = YamlHandler.createOrGetSection(file, "Captis");

    if (Depends.isPaper()) {
      captis.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("Captis.Title"));
    } else {
      captis.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("Captis.Title"));
    }

    list = setLocaleInfo("Captis", 3);
    captis.addDefault("Lore", list);

    captis.addDefault("Material", "fishing_rod");

    // Captis Cost
    ConfigurationSection captis_purchase = YamlHandler.createOrGetSection(file, "Captis" +
        ".Purchase");
    captis_purchase.addDefault("Vault", 9000);
    captis_purchase.addDefault("Raindrops", 500);

    // Captis Use Cost
    ConfigurationSection captis_use = YamlHandler.createOrGetSection(file, "Captis" +
        ".Use");
    setDefaultPassiveValues(captis, captis_use, null, 0);

    // Rate is a double; the attached comment reads 0.5 as halving fishing time.
    captis.addDefault("Rate", 0.5);
    file.setComment("Captis.Rate", "Fish catch rate. 0.5 = Halved fishing time");

    // Piscatio
    ConfigurationSection piscatio = YamlHandler.createOrGetSection(file, "Piscatio");

    if (Depends.isPaper()) {
      piscatio.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("Piscatio.Title"));
    } else {
      piscatio.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("Piscatio.Title"));
    }

    list = setLocaleInfo("Piscatio", 2);
    piscatio.addDefault("Lore", list);

    piscatio.addDefault("Material", "fishing_rod");

    // Piscatio Cost
    ConfigurationSection piscatio_purchase = YamlHandler.createOrGetSection(file, "Piscatio" +
        ".Purchase");
    piscatio_purchase.addDefault("Vault", 8000);
    piscatio_purchase.addDefault("Raindrops", 500);

    // Piscatio Use Cost
    ConfigurationSection piscatio_use = YamlHandler.createOrGetSection(file, "Piscatio" +
        ".Use");
    setDefaultPassiveValues(piscatio, piscatio_use, null, 0);

    // Skill and Vanilla are two integer defaults, 1000 and 10, with no comment attached in this
    // file.
    piscatio.addDefault("Skill", 1000);
    piscatio.addDefault("Vanilla", 10);

    // gMending
    ConfigurationSection gMending = YamlHandler.createOrGetSection(file, "gMending");

    if (Depends.isPaper()) {
      gMending.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("gMending.Title"));
    } else {
      gMending.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("gMending.Title"));
    }

    list = setLocaleInfo("gMending", 2);
    gMending.addDefault("Lore", list);

    gMending.addDefault("Material", "enchanted_book");

    // gMending Cost
    ConfigurationSection gMending_purchase = YamlHandler.createOrGetSection(file, "gMending" +
        ".Purchase");
    gMending_purchase.addDefault("Vault", 7500);
    gMending_purchase.addDefault("Raindrops", 450);

    // gMending Use Cost
    ConfigurationSection gMending_use = YamlHandler.createOrGetSection(file, "gMending" +
        ".Use");
    // gMending and sMending both get Percent 0.5 and CoolDown 0.
    setDefaultPassiveValues(gMending, gMending_use, 0.5, 0);

    gMending.addDefault("Amount", 1);
    // The comment splits the text "0" + ".5" across two literals. Joined, it reads 0.5 as 50%
    // repair and 1 as double repair.
    file.setComment("gMending.Amount", "Represent amount of bonus repair.\n1 = double repair, 0" +
        ".5 = 50% repair");

    // sMending
    ConfigurationSection sMending = YamlHandler.createOrGetSection(file, "sMending");

    if (Depends.isPaper()) {
      sMending.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("sMending.Title"));
    } else {
      sMending.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("sMending.Title"));
    }

    list = setLocaleInfo("sMending", 2);
    sMending.addDefault("Lore", list);

    sMending.addDefault("Material", "enchanted_book");

    // sMending Cost
    ConfigurationSection sMending_purchase = YamlHandler.createOrGetSection(file, "sMending" +
        ".Purchase");
    sMending_purchase.addDefault("Vault", 7300);
    sMending_purchase.addDefault("Raindrops", 420);

    // sMending Use Cost
    ConfigurationSection sMending_use = YamlHandler.createOrGetSection(file, "sMending" +
        ".Use");
    setDefaultPassiveValues(sMending, sMending_use, 0.5, 0);

    sMending.addDefault("Amount", 1);
    file.setComment("sMending.Amount", "Represent amount of repair on extra item.\n1 = double " +
        "repair (i.e. free repair - doubling total amount), 0" +
        ".5 = 50% repair");

    // eMending
    ConfigurationSection eMending = YamlHandler.createOrGetSection(file, "eMending");

    if (Depends.isPaper()) {
      eMending.addDefault("Title",
          "<#251EDE>" + LanguageLoader.getTranslationMap().get("eMending.Title"));
    } else {
      eMending.addDefault("Title",
          "§9" + LanguageLoader.getTranslationMap().get("eMending.Title"));
    }

    list = setLocaleInfo("eMending", 2);
    eMending.addDefault("Lore", list);

    eMending.addDefault("Material", "enchanted_book");

    // eMending Cost
    ConfigurationSection eMending_purchase = YamlHandler.createOrGetSection(file, "eMending" +
        ".Purchase");
    eMending_purchase.addDefault("Vault", 15000);
    eMending_purchase.addDefault("Raindrops", 650);

    // eMending Use Cost
    ConfigurationSection eMending_use = YamlHandler.createOrGetSection(file, "eMending" +
        ".Use");
    // eMending uses a much lower Percent of 0.05 with the same CoolDown 0. Its purchase price,
    // Vault 15000 and Raindrops 650, is among the highest here.
    setDefaultPassiveValues(eMending, eMending_use, 0.05, 0);

    eMending.addDefault("Amount", 1);
    file.setComment("eMending.Amount", "Represent amount of repair on extra item.\n1 = double repair, 0" +
            ".5 = 50% repair");

    // qStorage
    ConfigurationSection qStorage = YamlHandler.createOrGetSection(file, "qStorage");

    if (Depends.isPaper()) {
      qStorage.addDefault("Title",
          "<#AA0000>" + LanguageLoader.getTranslationMap().get("qStorage.Title"));
    } else {
      qStorage.addDefault("Title",
          "§4" + LanguageLoader.getTranslationMap().get("qStorage.Title"));
    }

    list = setLocaleInfo("qStorage", 3);
    qStorage.addDefault("Lore", list);

    qStorage.addDefault("Material", "chest");

    // qStorage Cost
    ConfigurationSection qStorage_purchase = YamlHandler.createOrGetSection(file, "qStorage" +
        ".Purchase");
    qStorage_purchase.addDefault("Vault", 11000);
    qStorage_purchase.addDefault("Raindrops", 650);

    // qStorage Use Cost
    ConfigurationSection qStorage_use = YamlHandler.createOrGetSection(file, "qStorage" +
        ".Use");
    setDefaultPassiveValues(qStorage, qStorage_use, null, 0);

    // The comment is set after the helper has filled qStorage.Use with Vault 0 and Raindrops 0.
    file.setComment("qStorage.Use", "Cost to set the filter");

    qStorage.addDefault("qStorage.Exclusions", new ArrayList<String>());

    // qStorage Cost
    ConfigurationSection qStorage_cost = YamlHandler.createOrGetSection(file, "qStorage" +
        ".Cost");
    file.setComment("qStorage.Cost", "Cost to store each item");
    qStorage_cost.addDefault("Vault", 0);
    qStorage_cost.addDefault("Raindrops", 0);

    // -1 is the no-limit value, as the attached comment states. Any non-negative number would act
    // as a global cap.
    qStorage.addDefault("Limit", -1);
    file.setComment("qStorage.Limit", "Sets a global limit to Quantum Storage machines. -1 for no limit\nIf you adjust this value. It is recommended to adjust the lore");

    // aDeformation
    ConfigurationSection aDeformation = YamlHandler.createOrGetSection(file, "aDeformation");

    if (Depends.isPaper()) {
      aDeformation.addDefault("Title",
          "<#AA0000>" + LanguageLoader.getTranslationMap().get("aDeformation.Title"));
    } else {
      aDeformation.addDefault("Title",
          "§4" + LanguageLoader.getTranslationMap().get("aDeformation.Title"));
    }

    // aDeformation asks for five lore lines, aDeformation.Lore1 to aDeformation.Lore5.
    list = setLocaleInfo("aDeformation", 5);
    aDeformation.addDefault("Lore", list);

    aDeformation.addDefault("Material", "hopper");

    // aDeformation Cost
    ConfigurationSection aDeformation_purchase = YamlHandler.createOrGetSection(file, "aDeformation" +
        ".Purchase");
    aDeformation_purchase.addDefault("Vault", 9000);
    aDeformation_purchase.addDefault("Raindrops", 850);

    // aDeformation Use Cost
    ConfigurationSection aDeformation_use = YamlHandler.createOrGetSection(file, "aDeformation" +
        ".Use");
    setDefaultPassiveValues(aDeformation, aDeformation_use, null, 0);

    file.setComment("aDeformation.Use", "Cost to set the filter");

    // aDeformation Cost
    ConfigurationSection aDeformation_cost = YamlHandler.createOrGetSection(file, "aDeformation" +
        ".Cost");
    file.setComment("aDeformation.Cost", "Cost to store each item");
    aDeformation_cost.addDefault("Vault", 0);
    aDeformation_cost.addDefault("Raindrops", 0);

    // requiredXP is an integer, 8 by default; the key starts with a lower-case letter, unlike most
    // keys here.
    aDeformation.addDefault("requiredXP", 8);
    file.setComment("aDeformation.requiredXP", "Required XP to create bottle");

    // PlayEffect and PlaySound are independent booleans, both true by default. Their comments are
    // attached after both defaults exist.
    aDeformation.addDefault("PlayEffect", true);
    aDeformation.addDefault("PlaySound", true);

    file.setComment("aDeformation.PlayEffect", "Play effect on use\nLaunches 3 fireworks");
    file.setComment("aDeformation.PlaySound", "Play sound on use\nPlays the level up sound");

    // sage
    ConfigurationSection sage = YamlHandler.createOrGetSection(file, "sage");

    if (Depends.isPaper()) {
      sage.addDefault("Title",
          "<#AA0000>" + LanguageLoader.getTranslationMap().get("sage.Title"));
    } else {
      sage.addDefault("Title",
          "§4" + LanguageLoader.getTranslationMap().get("sage.Title"));
    }

    // sage and walker ask for six lore lines each, the most of any passive here.
    list = setLocaleInfo("sage", 6);
    sage.addDefault("Lore", list);

    sage.addDefault("Material", "ENDER_CHEST");

    // sage Cost
    ConfigurationSection sage_purchase = YamlHandler.createOrGetSection(file, "sage" +
        ".Purchase");
    sage_purchase.addDefault("Vault", 9000);
    sage_purchase.addDefault("Raindrops", 850);

    // sage Use Cost
    ConfigurationSection sage_use = YamlHandler.createOrGetSection(file, "sage" +
        ".Use");
    setDefaultPassiveValues(sage, sage_use, null, 0);

    file.setComment("sage.Use", "Cost to run search (When clicked in GUI)");

    // The three offsets are doubles, 0.5, 1.5 and 0.5. Only xOffset gets a comment, which covers
    // all three.
    sage.addDefault("xOffset", 0.5);
    sage.addDefault("yOffset", 1.5);
    sage.addDefault("zOffset", 0.5);

    // WaitLast is a boolean; Duration, 30, and Height, 10, are integers with their meaning given
    // in the comments set below.
    sage.addDefault("WaitLast", true);
    sage.addDefault("Duration", 30);
    sage.addDefault("Height", 10);

    file.setComment("sage.xOffset", "Offset location for particle.\nBy default this appears above the chest.");
    file.setComment("sage.WaitLast", "Must wait until Duration ends\nIf false, allows player to select a different item");

    file.setComment("sage.Duration", "Seconds for particle effect");
    file.setComment("sage.Height", "Height to which the search works.\nThis is x up and down from player");

    // walker is the only passive shown without a Use section. Its setDefaultPassiveValues call
    // passes null for the use section, so no Use Vault or Raindrops defaults exist under walker.
    ConfigurationSection walker = YamlHandler.createOrGetSection(file, "walker");

    if (Depends.isPaper()) {
      walker.addDefault("Title",
          "<#AA0000>" + LanguageLoader.getTranslationMap().get("walker.Title"));
    } else {
      walker.addDefault("Title",
          "§4" + LanguageLoader.getTranslationMap().get("walker.Title"));
    }

    list = setLocaleInfo("walker", 6);
    walker.addDefault("Lore", list);

    walker.addDefault("Material", "SOUL_SAND");

    // walker Cost
    ConfigurationSection walker_purchase = YamlHandler.createOrGetSection(file, "walker.Purchase");
    // walker has the highest purchase price in this file: Vault 25000 and Raindrops 1450.
    walker_purchase.addDefault("Vault", 25000);
    walker_purchase.addDefault("Raindrops", 1450);

    // walker defaults (no use cost section)
    setDefaultPassiveValues(walker, null, null, 0);
    // Built inline instead of by a helper: the six boot material names in upper case, matching the
    // upper-case Material "SOUL_SAND" above.
    List<String> items = new ArrayList<>();
    items.add("LEATHER_BOOTS");
    items.add("IRON_BOOTS");
    items.add("CHAINMAIL_BOOTS");
    items.add("GOLDEN_BOOTS");
    items.add("DIAMOND_BOOTS");
    items.add("NETHERITE_BOOTS");
    walker.addDefault("Items", items);
    walker.addDefault("InTownRequired", false);
    file.setComment("walker.InTownRequired", "Passive only works in town");
    // 600 ticks at the standard 20 ticks per second is 30 seconds.
    walker.addDefault("PlayerDamaged", 600);
    file.setComment("walker.PlayerDamaged", "Number of ticks before passive works again after taking damage");

    try {
      // Saving runs only if creating and loading the file did not throw. A save failure is caught
      // below and logged, and the file is still returned.
      if (loaded) {
        file.save();
      }
    } catch (IOException e) {
      RDQ.getInstance().sendLoggerWarning(e.getMessage());
    }

    // Returns the in-memory file whether or not the save ran or succeeded, so callers always get
    // an object with all defaults registered.
    return file;
  }

  /**
   * Builds the lore list for one passive by reading translation keys passive + ".Lore" + i for i
   * from 1 to lore, inclusive. Keys that map to null are skipped, so the list can be shorter than
   * lore. With lore 0 or less the loop never runs and the list is empty.
   */
  @NotNull
  private ArrayList<String> setLocaleInfo(String passive, int lore) {
    ArrayList<String> list = new ArrayList<>();
    // Example: passive "Condense" and lore 4 read Condense.Lore1, Condense.Lore2, Condense.Lore3
    // and Condense.Lore4. If only the first two exist, the list has two entries.
    for (int i = 1; i <= lore; i++) {
      // The map is looked up twice for each index, once to test for null and once to fetch the
      // value added to the list.
      if (LanguageLoader.getTranslationMap().get(passive + ".Lore" + i) != null) {
        list.add(LanguageLoader.getTranslationMap().get(passive + ".Lore" + i));
      }
    }
    return list;
  }

  /**
   * Fills the defaults most passives share. Use Vault and Raindrops are registered only when a use
   * section is given; Quests is always an empty list; CoolDown and Percent only when non-null.
   * Example: (brilliance, brilliance_use, 0.25, 600) registers Use Vault 0, Use Raindrops 0,
   * Quests [], CoolDown 600 and Percent 0.25.
   */
  private void setDefaultPassiveValues(@NotNull ConfigurationSection passive, ConfigurationSection passive_use,
      Double percent, Integer coolDown) {
    // A null section means no Use defaults at all, as for walker. The passive section itself is
    // declared @NotNull and is used without a check.
    if (passive_use != null) {
      passive_use.addDefault("Vault", 0);
      passive_use.addDefault("Raindrops", 0);
    }


    // A fresh list is made on each call, so no two passives share the same Quests list object.
    ArrayList<String> list = new ArrayList<>();
    passive.addDefault("Quests", list);

    // Every call shown passes an int literal, which boxes to a non-null Integer, so CoolDown is
    // registered each time. A null would skip the key.
    if (coolDown != null) {
      passive.addDefault("CoolDown", coolDown);
    }

    // Callers pass null to leave out Percent entirely and 0.0 to register it as zero. Superheat
    // and walker are examples of the first, Mechanization and Collector of the second.
    if (percent != null) {
      passive.addDefault("Percent", percent);
    }
  }

  /**
   * Returns a new list of 24 potion ID strings, each of the form "minecraft:potion{potion:NAME}".
   * It includes long and strong variants, and is used only for Eternelixiris.
   */
  @NotNull
  private static List<String> getPotionExtendList() {
    List<String> list = new ArrayList<>();
    list.add("minecraft:potion{potion:slow_falling}");
    list.add("minecraft:potion{potion:long_slow_falling}");
    list.add("minecraft:potion{potion:strength}");
    list.add("minecraft:potion{potion:strong_strength}");
    list.add("minecraft:potion{potion:long_strength}");
    list.add("minecraft:potion{potion:slowness}");
    list.add("minecraft:potion{potion:long_slowness}");
    list.add("minecraft:potion{potion:water_breathing}");
    list.add("minecraft:potion{potion:long_water_breathing}");
    list.add("minecraft:potion{potion:poison}");
    list.add("minecraft:potion{potion:strong_poison}");
    list.add("minecraft:potion{potion:long_poison}");
    list.add("minecraft:potion{potion:weakness}");
    list.add("minecraft:potion{potion:long_weakness}");
    list.add("minecraft:potion{potion:swiftness}");
    list.add("minecraft:potion{potion:strong_swiftness}");
    list.add("minecraft:potion{potion:long_swiftness}");
    list.add("minecraft:potion{potion:night_vision}");
    list.add("minecraft:potion{potion:long_night_vision}");
    list.add("minecraft:potion{potion:regeneration}");
    list.add("minecraft:potion{potion:strong_regeneration}");
    list.add("minecraft:potion{potion:long_regeneration}");
    list.add("minecraft:potion{potion:invisibility}");
    list.add("minecraft:potion{potion:long_invisibility}");

    return list;
  }

  /**
   * Returns a new 32-entry list in the same ID form. It is called twice, for Twinbrew and for
   * Amplification.
   */
  @NotNull
  private static List<String> getPotionsList() {
    List<String> list = new ArrayList<>();
    list.add("minecraft:potion{potion:healing}");
    list.add("minecraft:potion{potion:strong_healing}");
    list.add("minecraft:potion{potion:harming}");
    list.add("minecraft:potion{potion:strong_harming}");
    list.add("minecraft:potion{potion:poison}");
    list.add("minecraft:potion{potion:strong_poison}");
    list.add("minecraft:potion{potion:long_poison}");
    list.add("minecraft:potion{potion:leaping}");
    list.add("minecraft:potion{potion:strong_leaping}");
    list.add("minecraft:potion{potion:weakness}");
    list.add("minecraft:potion{potion:long_weakness}");
    list.add("minecraft:potion{potion:strength}");
    list.add("minecraft:potion{potion:strong_strength}");
    list.add("minecraft:potion{potion:long_strength}");
    list.add("minecraft:potion{potion:slowness}");
    list.add("minecraft:potion{potion:long_slowness}");
    list.add("minecraft:potion{potion:swiftness}");
    list.add("minecraft:potion{potion:strong_swiftness}");
    list.add("minecraft:potion{potion:long_swiftness}");
    list.add("minecraft:potion{potion:night_vision}");
    list.add("minecraft:potion{potion:long_night_vision}");
    list.add("minecraft:potion{potion:regeneration}");
    list.add("minecraft:potion{potion:strong_regeneration}");
    list.add("minecraft:potion{potion:long_regeneration}");
    list.add("minecraft:potion{potion:invisibility}");
    list.add("minecraft:potion{potion:long_invisibility}");
    list.add("minecraft:potion{potion:slow_falling}");
    list.add("minecraft:potion{potion:long_slow_falling}");
    list.add("minecraft:potion{potion:fire_resistance}");
    list.add("minecraft:potion{potion:long_fire_resistance}");
    list.add("minecraft:potion{potion:water_breathing}");
    list.add("minecraft:potion{potion:long_water_breathing}");

    return list;
  }

  /**
   * Returns a new list of the 8 plank material names. It is used in both the Forestry and Godsend
   * item lists.
   */
  @NotNull
  private static List<String> getPlankList() {
    // Planks
    List<String> list = new ArrayList<>();
    list.add("oak_planks");
    list.add("birch_planks");
    list.add("spruce_planks");
    list.add("jungle_planks");
    list.add("acacia_planks");
    list.add("warped_planks");
    list.add("dark_oak_planks");
    list.add("crimson_planks");
    return list;
  }

  /**
   * Returns a new list of 12 log names, six plain and six stripped. It is shared by Forestry and
   * Godsend.
   */
  @NotNull
  private static List<String> getLogList() {
    // Logs
    List<String> list = new ArrayList<>();
    list.add("oak_log");
    list.add("birch_log");
    list.add("spruce_log");
    list.add("jungle_log");
    list.add("acacia_log");
    list.add("dark_oak_log");
    list.add("stripped_oak_log");
    list.add("stripped_birch_log");
    list.add("stripped_spruce_log");
    list.add("stripped_jungle_log");
    list.add("stripped_acacia_log");
    list.add("stripped_dark_oak_log");
    return list;
  }

  /**
   * Returns a new list of 18 iron item names, used only in the Godsend item list.
   */
  @NotNull
  private static List<String> getIronList() {
    // Iron
    List<String> list = new ArrayList<>();
    list.add("iron_axe");
    list.add("iron_hoe");
    list.add("iron_bars");
    list.add("iron_door");
    list.add("iron_ingot");
    list.add("iron_sword");
    list.add("iron_boots");
    list.add("iron_shovel");
    list.add("iron_boots");
    list.add("iron_shovel");
    list.add("iron_helmet");
    list.add("iron_nugget");
    list.add("iron_block");
    list.add("iron_pickaxe");
    list.add("iron_trapdoor");
    list.add("iron_leggings");
    list.add("iron_chestplate");
    list.add("iron_horse_armor");
    return list;
  }

  /**
   * Returns a new list of 15 gold item names, used only for Godsend.
   */
  @NotNull
  private static List<String> getGoldList() {
    // Gold
    List<String> list = new ArrayList<>();
    list.add("gold_ingot");
    list.add("gold_nugget");
    list.add("gold_block");
    list.add("golden_axe");
    list.add("golden_hoe");
    list.add("golden_sword");
    list.add("golden_boots");
    list.add("golden_apple");
    list.add("golden_shovel");
    list.add("golden_helmet");
    list.add("golden_carrot");
    list.add("golden_pickaxe");
    list.add("golden_leggings");
    list.add("golden_chestplate");
    list.add("golden_horse_armor");
    return list;
  }

  /**
   * Returns a new list of 11 diamond item names, used only for Godsend.
   */
  @NotNull
  private static List<String> getDiamondList() {
    // Diamond
    List<String> list = new ArrayList<>();
    list.add("diamond_axe");
    list.add("diamond_hoe");
    list.add("diamond_sword");
    list.add("diamond_boots");
    list.add("diamond_shovel");
    list.add("diamond_helmet");
    list.add("diamond_block");
    list.add("diamond_pickaxe");
    list.add("diamond_leggings");
    list.add("diamond_chestplate");
    list.add("diamond_horse_armor");
    return list;
  }

  /**
   * Returns a new list of 10 netherite item names, used only for Godsend.
   */
  @NotNull
  private static List<String> getNetheriteList() {
    // Netherite
    List<String> list = new ArrayList<>();
    list.add("netherite_axe");
    list.add("netherite_hoe");
    list.add("netherite_ingot");
    list.add("netherite_sword");
    list.add("netherite_boots");
    list.add("netherite_shovel");
    list.add("netherite_helmet");
    list.add("netherite_pickaxe");
    list.add("netherite_leggings");
    list.add("netherite_chestplate");
    return list;
  }
}
