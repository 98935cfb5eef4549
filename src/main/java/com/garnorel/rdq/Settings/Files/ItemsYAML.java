/*
 * Builds and saves the plugin's items.yml, which maps each item key to a display title, a lore
 * list and, for some items, a material and a level cap. getConfig opens or creates the file under
 * the plugin's data folder and loads it with its comments. It then has loadDefaults set up the
 * header and comment formatting and register defaults, and finally saves and returns the same
 * YamlFile. loadDefaults calls a createItem overload once per item, building each title from a
 * color prefix chosen by Depends.isPaper() plus a translated string from LanguageLoader's map.
 * Each overload logs and skips an entry with a null part, and otherwise adds defaults beneath
 * whatever the loaded file already holds.
 */
package com.garnorel.rdq.Settings.Files;

import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;
import com.garnorel.rdq.Settings.LanguageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simpleyaml.configuration.ConfigurationSection;
import org.simpleyaml.configuration.comments.format.PrettyYamlCommentFormatter;
import org.simpleyaml.configuration.comments.format.YamlCommentFormat;
import org.simpleyaml.configuration.comments.format.YamlCommentFormatter;
import org.simpleyaml.configuration.file.YamlFile;
import org.simpleyaml.utils.StringUtils;

/**
 * Has no fields, so every getConfig call builds and returns a new YamlFile. LanguageLoader's
 * translation map is read for every title and lore during loadDefaults, so it must be loaded
 * before getConfig runs; if a lore lookup there gives null, createItem logs that item and skips it
 * instead of failing.
 */
public class ItemsYAML {
    /**
     * Always returns the YamlFile, even when a step fails: exceptions are only logged, so the
     * caller can get a file whose load, defaults or save did not finish. The path is the data
     * folder followed by "/items.yml", resolved again on every call.
     */
    public YamlFile getConfig(){
        // Create a new YamlFile object for items.yml
        YamlFile yamlFile = new YamlFile(RDQ.getInstance().getDataFolder() + "/items.yml");
        // The outer try covers creating, loading and filling the file; an Exception from any of
        // these is logged and skips every later step, including the save.
        try {
            // Both branches end at the same load call; they differ only in whether an empty file
            // is created first and in which message is logged.
            if (!yamlFile.exists()){
                // An empty file is created first so that the load below has a file to read; for a
                // new file, all of its content then comes from the defaults and the formatting in
                // loadDefaults.
                yamlFile.createNewFile();
                RDQ.getInstance().sendLoggerWarning("New file has been created: plugins/RDQ/items.yml");
            }
            else{
                // The logged text uses a fixed plugins/RDQ path, while the file actually opened
                // comes from getDataFolder().
                RDQ.getInstance().sendLoggerInfoColorized("plugins/RDQ/items.yml already exists, loading configurations...");
            }
            // The load must come before loadDefaults: values read here take precedence over the
            // defaults registered next, so a server owner's edits to titles or lore survive.
            // Reading comments as well lets the save write back the comments already in the file.
            yamlFile.loadWithComments();

            // Registers defaults and formatting on the loaded file; a missing translation inside
            // it is logged per item and does not stop the remaining items.
            loadDefaults(yamlFile);
            // The save has its own try, so a write failure is logged here with its message and the
            // method still returns the loaded file.
            try {
                // Writes the configuration back to the same path, with the header and the
                // block-comment layout set up in loadDefaults.
                yamlFile.save();
            } catch (IOException e) {
                RDQ.getInstance().sendLoggerWarning(e.getMessage());
            }
        }
        catch (Exception e){
            // Only the exception message is logged, with no stack trace, and the method falls
            // through to return the file as it stands.
            RDQ.getInstance().sendLoggerWarning(e.getMessage());
        }
        // Reached on success and after either catch, so callers cannot tell from the return value
        // whether loading or saving worked.
        return yamlFile;
    }

    /**
     * Sets the file's header and comment style, then registers defaults for every item in a fixed
     * order: seven condense groups of nine tiers each, four machines, two generic tokens and a
     * wand, then the job and skill tokens. Each group heading is attached after the group's first
     * item. Nothing here reads values back, so calling it again on the same file only repeats the
     * same defaults and formatting.
     */
    public void loadDefaults(@NotNull YamlFile yamlFile){
        // Header and comment format
        yamlFile.options().headerFormatter().prefixFirst("# ##############################################").suffixLast("##############################################");
        // Every banner line is padded to the same width and ends in '#', so together with the
        // prefix and suffix lines set on the header formatter the header forms a closed box at the
        // top of the saved file.
        yamlFile.setHeader("                                             #\n           ROFL:ROFL:LOL:ROFL:ROFL           #\n           _________||___________            #\n           L      /           [ O\\           #\n           LOL=====           |_|_\\          #\n           L     B|O M B           )         #\n           F |______,-------¬_____/          #\n           T //    }-OMGROCKET))             #\n           W // _______||_||_________/_/     #\n                                             #\n##############################################\n                                             #\n                     ITEMS                   #\n                                             #\n");
        // The PRETTY format installs its own comment formatter; the formatter fetched a few steps
        // below is that one, so the custom prefixes must be applied after this call.
        yamlFile.setCommentFormat(YamlCommentFormat.PRETTY);
        // Now we can use setComment with prettier format
        String decorator = StringUtils.padding(50, '-');
        // Each block comment is framed by rules of dashes: a comment "Dirt Condense Items" is
        // written as '#', 50 dashes and '#', then "# Dirt Condense Items", then the same dashed
        // rule. prefixFirst ends in "\n# ", so the first line of text starts right under the
        // opening rule.
        String prefixFirst = "#" + decorator + "#\n# ";
        // Every comment line after the first gets only this prefix, as with the second and third
        // lines of the note attached above Brewer.
        String prefixMultiline = "# ";
        // Starts with a newline, so the closing rule always sits on its own line below the last
        // line of text.
        String suffixLast = "\n#" + decorator + "#";
        // Reads the formatter that PRETTY installed so that its block formatter can be adjusted in
        // place.
        YamlCommentFormatter commentFormatter = yamlFile.options().commentFormatter();
        // prefix(first, multiline) gives prefixFirst to the first line of a comment and
        // prefixMultiline to each line that follows; the suffix is added once, after the last
        // line.
        commentFormatter.blockFormatter().prefix(prefixFirst, prefixMultiline).suffix(suffixLast);
        // Installs a new PrettyYamlCommentFormatter built on the adjusted block formatter; every
        // setComment call below happens afterwards and uses this layout.
        yamlFile.options().commentFormatter(new PrettyYamlCommentFormatter(commentFormatter.blockFormatter()));


        //<editor-fold desc="Dirt Condense Items">
        // Condenser 1: Dirt
        createItem(yamlFile, "Dirt1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Dirt1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Dirt1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt1.Lore")
        );
        // Each tier follows one pattern: key Dirt<n>, title prefix plus the translation
        // Items.Dirt<n>.Title, and a single lore string from Items.Dirt<n>.Lore. With four
        // arguments only the varargs overload fits, so condense items get Title and Lore but no
        // Material or Max. For example, Dirt2 off Paper gets the title "§a" followed by its
        // translated text.
        createItem(yamlFile, "Dirt2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Dirt2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Dirt2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt2.Lore")
        );
        // The ternary names one color twice: a hex tag in angle brackets when Depends.isPaper() is
        // true, and the matching legacy section-sign code otherwise; tier 3 uses 5555FF and §9.
        createItem(yamlFile, "Dirt3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Dirt3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Dirt3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt3.Lore")
        );
        // Both sides call getTranslationMap().get with the same key, so the translated text is
        // identical and only the color prefix differs between the two branches.
        createItem(yamlFile, "Dirt4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Dirt4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Dirt4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt4.Lore")
        );
        // Every condense group repeats the same nine color pairs in the same tier order, so
        // changing the color of one tier means changing it in all seven groups to keep them
        // aligned.
        createItem(yamlFile, "Dirt5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Dirt5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Dirt5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt5.Lore")
        );
        // The hex value and the legacy code for a tier describe the same color, here AA00AA and
        // §5, so players see the same color with either prefix style.
        createItem(yamlFile, "Dirt6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Dirt6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Dirt6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt6.Lore")
        );
        // Keys are case-sensitive YAML paths, and the item key, the translation keys and the
        // heading attached later all use this exact spelling.
        createItem(yamlFile, "Dirt7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Dirt7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Dirt7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt7.Lore")
        );
        // A lore lookup that returns null for a missing translation makes createItem log this tier
        // and skip it, leaving a gap in the group's sequence of keys.
        createItem(yamlFile, "Dirt8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Dirt8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Dirt8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt8.Lore")
        );
        // Dirt9 is the last tier of the group; the tier number exists only in the key text, as
        // nothing here loops or counts tiers.
        createItem(yamlFile, "Dirt9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Dirt9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Dirt9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Dirt9.Lore")
        );
        // The heading is attached to Dirt1, the group's first key, so it appears above that key;
        // the call comes after Dirt1's section has been created.
        yamlFile.setComment("Dirt1", "Dirt Condense Items");
        //</editor-fold>
        //<editor-fold desc="Cobble Condense Items">
        //Condenser 1: Cobblestone
        createItem(yamlFile, "Cobble1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Cobble1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Cobble1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble1.Lore")
        );
        // The key prefix is Cobble, matching the translation keys Items.Cobble<n>, while the
        // heading attached after tier 9 says Cobblestone; the key spelling is what matters when
        // the file is read.
        createItem(yamlFile, "Cobble2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Cobble2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Cobble2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble2.Lore")
        );
        createItem(yamlFile, "Cobble3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Cobble3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Cobble3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble3.Lore")
        );
        // The tier-4 pair 0000AA and §1 matches the tier-4 pair in every other condense group.
        createItem(yamlFile, "Cobble4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Cobble4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Cobble4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble4.Lore")
        );
        createItem(yamlFile, "Cobble5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Cobble5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Cobble5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble5.Lore")
        );
        // Same four-argument form as the Dirt group, so this entry has only Title and Lore
        // defaults.
        createItem(yamlFile, "Cobble6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Cobble6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Cobble6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble6.Lore")
        );
        createItem(yamlFile, "Cobble7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Cobble7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Cobble7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble7.Lore")
        );
        createItem(yamlFile, "Cobble8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Cobble8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Cobble8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble8.Lore")
        );
        // Last cobble tier; the group heading is attached to Cobble1 after this call.
        createItem(yamlFile, "Cobble9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Cobble9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Cobble9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Cobble9.Lore")
        );
        // Only the text differs from the other group headings; the layout comes from the block
        // formatter installed above.
        yamlFile.setComment("Cobble1", "Cobblestone Condense Items");
        //</editor-fold>
        //<editor-fold desc="Stone Condense Items">
        // Condenser 1: Stone
        createItem(yamlFile, "Stone1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Stone1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Stone1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone1.Lore")
        );
        // Stone tiers follow the same key, translation and color pattern as the Dirt group, only
        // with the Stone prefix.
        createItem(yamlFile, "Stone2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Stone2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Stone2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone2.Lore")
        );
        createItem(yamlFile, "Stone3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Stone3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Stone3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone3.Lore")
        );
        createItem(yamlFile, "Stone4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Stone4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Stone4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone4.Lore")
        );
        createItem(yamlFile, "Stone5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Stone5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Stone5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone5.Lore")
        );
        // Each get call looks up its own key, so a missing translation affects only this tier.
        createItem(yamlFile, "Stone6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Stone6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Stone6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone6.Lore")
        );
        createItem(yamlFile, "Stone7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Stone7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Stone7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone7.Lore")
        );
        createItem(yamlFile, "Stone8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Stone8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Stone8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone8.Lore")
        );
        // Stone9 closes the group before its heading is attached to Stone1.
        createItem(yamlFile, "Stone9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Stone9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Stone9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Stone9.Lore")
        );
        // Attached to Stone1, so the heading sits above the first stone tier.
        yamlFile.setComment("Stone1", "Stone Condense Items");
        //</editor-fold>
        //<editor-fold desc="Sand Condense Items">
        // Condenser 1: Sand
        createItem(yamlFile, "Sand1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Sand1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Sand1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand1.Lore")
        );
        // Sand tiers use keys Sand<n> and translation keys Items.Sand<n>.Title and .Lore.
        createItem(yamlFile, "Sand2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Sand2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Sand2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand2.Lore")
        );
        createItem(yamlFile, "Sand3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Sand3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Sand3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand3.Lore")
        );
        createItem(yamlFile, "Sand4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Sand4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Sand4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand4.Lore")
        );
        createItem(yamlFile, "Sand5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Sand5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Sand5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand5.Lore")
        );
        // A tier 6 that was skipped for a missing lore would leave Sand5 and Sand7 in the file
        // without Sand6.
        createItem(yamlFile, "Sand6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Sand6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Sand6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand6.Lore")
        );
        createItem(yamlFile, "Sand7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Sand7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Sand7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand7.Lore")
        );
        createItem(yamlFile, "Sand8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Sand8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Sand8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand8.Lore")
        );
        // Final sand tier, gold-colored like tier 9 of every group.
        createItem(yamlFile, "Sand9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Sand9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Sand9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Sand9.Lore")
        );
        // The heading goes on Sand1, the first key of the group.
        yamlFile.setComment("Sand1", "Sand Condense Items");
        //</editor-fold>
        //<editor-fold desc="Endstone Condense Items">
        // Condenser 1: EndStone
        createItem(yamlFile, "Endstone1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Endstone1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Endstone1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone1.Lore")
        );
        // The key is spelled Endstone with a lowercase s, as are the translation keys
        // Items.Endstone<n>, unlike the EndStone spelling in the marker comment above.
        createItem(yamlFile, "Endstone2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Endstone2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Endstone2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone2.Lore")
        );
        createItem(yamlFile, "Endstone3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Endstone3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Endstone3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone3.Lore")
        );
        createItem(yamlFile, "Endstone4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Endstone4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Endstone4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone4.Lore")
        );
        createItem(yamlFile, "Endstone5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Endstone5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Endstone5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone5.Lore")
        );
        // Same pattern: a title with a color prefix, one lore line, and no material.
        createItem(yamlFile, "Endstone6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Endstone6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Endstone6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone6.Lore")
        );
        createItem(yamlFile, "Endstone7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Endstone7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Endstone7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone7.Lore")
        );
        createItem(yamlFile, "Endstone8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Endstone8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Endstone8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone8.Lore")
        );
        // Endstone9 ends the group; the heading is then attached to Endstone1.
        createItem(yamlFile, "Endstone9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Endstone9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Endstone9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Endstone9.Lore")
        );
        // Attached to Endstone1 after all nine tiers exist.
        yamlFile.setComment("Endstone1", "Endstone Condense Items");
        //</editor-fold>
        //<editor-fold desc="Netherrack Condense Items">
        // Condenser 1: Netherrack
        createItem(yamlFile, "Netherrack1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Netherrack1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack1.Lore")
        );
        // Netherrack tiers repeat the shared tier colors; Netherrack2 uses 55FF55 or §a.
        createItem(yamlFile, "Netherrack2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Netherrack2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack2.Lore")
        );
        createItem(yamlFile, "Netherrack3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Netherrack3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack3.Lore")
        );
        createItem(yamlFile, "Netherrack4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Netherrack4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack4.Lore")
        );
        createItem(yamlFile, "Netherrack5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Netherrack5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack5.Lore")
        );
        // Only the lore lookup can be null here, since the title is always a concatenated string.
        createItem(yamlFile, "Netherrack6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Netherrack6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack6.Lore")
        );
        createItem(yamlFile, "Netherrack7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Netherrack7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack7.Lore")
        );
        createItem(yamlFile, "Netherrack8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Netherrack8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack8.Lore")
        );
        // Last netherrack tier before its heading.
        createItem(yamlFile, "Netherrack9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Netherrack9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Netherrack9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Netherrack9.Lore")
        );
        // Heading for the netherrack group, attached to its first key.
        yamlFile.setComment("Netherrack1", "Netherrack Condense Items");
        //</editor-fold>
        //<editor-fold desc="Gravel Condense Items">
        // Condenser 1: Gravel
        createItem(yamlFile, "Gravel1",(
                Depends.isPaper()
                        ? "<#555555>"   + LanguageLoader.getTranslationMap().get("Items.Gravel1.Title")
                        : "§8"          + LanguageLoader.getTranslationMap().get("Items.Gravel1.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel1.Lore")
        );
        // Gravel tiers form the seventh and last condense group, with the same key and color
        // pattern.
        createItem(yamlFile, "Gravel2",(
                Depends.isPaper()
                        ? "<#55FF55>"   + LanguageLoader.getTranslationMap().get("Items.Gravel2.Title")
                        : "§a"          + LanguageLoader.getTranslationMap().get("Items.Gravel2.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel2.Lore")
        );
        createItem(yamlFile, "Gravel3",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Gravel3.Title")
                        : "§9"          + LanguageLoader.getTranslationMap().get("Items.Gravel3.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel3.Lore")
        );
        createItem(yamlFile, "Gravel4",(
                Depends.isPaper()
                        ? "<#0000AA>"   + LanguageLoader.getTranslationMap().get("Items.Gravel4.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.Gravel4.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel4.Lore")
        );
        createItem(yamlFile, "Gravel5",(
                Depends.isPaper()
                        ? "<#FF55FF>"   + LanguageLoader.getTranslationMap().get("Items.Gravel5.Title")
                        : "§d"          + LanguageLoader.getTranslationMap().get("Items.Gravel5.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel5.Lore")
        );
        // The four-argument call again selects the varargs overload.
        createItem(yamlFile, "Gravel6",(
                Depends.isPaper()
                        ? "<#AA00AA>"   + LanguageLoader.getTranslationMap().get("Items.Gravel6.Title")
                        : "§5"          + LanguageLoader.getTranslationMap().get("Items.Gravel6.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel6.Lore")
        );
        createItem(yamlFile, "Gravel7",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Gravel7.Title")
                        : "§c"          + LanguageLoader.getTranslationMap().get("Items.Gravel7.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel7.Lore")
        );
        createItem(yamlFile, "Gravel8",(
                Depends.isPaper()
                        ? "<#AA0000>"   + LanguageLoader.getTranslationMap().get("Items.Gravel8.Title")
                        : "§4"          + LanguageLoader.getTranslationMap().get("Items.Gravel8.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel8.Lore")
        );
        // Gravel9 is the final condense item registered.
        createItem(yamlFile, "Gravel9",(
                Depends.isPaper()
                        ? "<#FFAA00>"   + LanguageLoader.getTranslationMap().get("Items.Gravel9.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Gravel9.Title")),
                LanguageLoader.getTranslationMap().get("Items.Gravel9.Lore")
        );
        // Attached to Gravel1, which ends the series of condense group headings.
        yamlFile.setComment("Gravel1", "Gravel Condense Items");
        //</editor-fold>
        //<editor-fold desc="Machines">
        // Machines
        createItem(yamlFile, "AutoCraftHopper",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.AutoCraftHopper.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.AutoCraftHopper.Title")),
                LanguageLoader.getTranslationMap().get("Items.AutoCraftHopper.Lore")
        );
        // Machine Settings
        yamlFile.setComment("AutoCraftHopper", "Settings for each Machine");

        // Machines use the four-argument form too, so they get Title and Lore but no Material or
        // Max; their Paper prefix is FF5555 and the legacy prefix is §6.
        createItem(yamlFile, "Collector",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.Collector.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.Collector.Title")),
                LanguageLoader.getTranslationMap().get("Items.Collector.Lore")
        );
        // The key QStorage is used as it stands, both in the file and in the translation key
        // Items.QStorage.
        createItem(yamlFile, "QStorage",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.QStorage.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.QStorage.Title")),
                LanguageLoader.getTranslationMap().get("Items.QStorage.Lore")
        );
        // ADeformation is the last machine; the heading "Settings for each Machine" was attached
        // to AutoCraftHopper, the first machine key.
        createItem(yamlFile, "ADeformation",(
                Depends.isPaper()
                        ? "<#FF5555>"   + LanguageLoader.getTranslationMap().get("Items.ADeformation.Title")
                        : "§6"          + LanguageLoader.getTranslationMap().get("Items.ADeformation.Title")),
                LanguageLoader.getTranslationMap().get("Items.ADeformation.Lore")
        );
        //</editor-fold>
        //<editor-fold desc="Other Items">
        // Other Items
        createItem(yamlFile, "SkillToken",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.SkillToken.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.SkillToken.Title")),
                LanguageLoader.getTranslationMap().get("Items.SkillToken.Lore"),
                "COOKIE"
        );
        // Five String arguments after the YamlFile match the fixed-arity overload exactly, and
        // Java chooses it before trying any varargs form. So JobsToken, like SkillToken, gets
        // Title, a one-line Lore, Material COOKIE and Max -1.
        createItem(yamlFile, "JobsToken",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.JobsToken.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.JobsToken.Title")),
                LanguageLoader.getTranslationMap().get("Items.JobsToken.Lore"),
                "COOKIE"
        );
        // This argument order (key, title, material, file, lore) matches only the second overload,
        // so MelonWand gets Title, Lore and Material STICK but no Max entry.
        createItem("MelonWand", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.MelonWand.Title")
                        : "§1"          + LanguageLoader.getTranslationMap().get("Items.MelonWand.Title")),
                "STICK",
                yamlFile,
                LanguageLoader.getTranslationMap().get("Items.MelonWand.Lore")
        );
        //</editor-fold>
        //<editor-fold desc="Token Settings">
        yamlFile.setComment("SkillToken", "Token Used to Level Any Skill");
        // The comments for both generic tokens are set once all the items in that group exist.
        yamlFile.setComment("JobsToken", "Token Used to Level Any Job");
        // Job Tokens
        createItem(yamlFile, "Brewer",(
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Brewer.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Brewer.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Brewer.Lore"),
                "SPLASH_POTION"
        );
        // Heads the job tokens. The three lines joined with "\n" become three comment lines: the
        // first gets prefixFirst and the other two get "# ". The note's rule that 0 or less means
        // no limit covers the Max default of -1 given to each token.
        yamlFile.setComment("Brewer",
                "Job Specific Tokens - Receive level and consume upon use\n" +
                        "Cannot be traded - Set maximum level for each token. 0 or less = no limit\n" +
                        "If your server utilizes custom skills. You need to add it.");
        // Job tokens read translations under Items.Jobs.<name>, but their YAML key is the bare
        // name at the top level of the file, so job names share one namespace with every other
        // item key, including skill names.
        createItem(yamlFile, "Builder", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Builder.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Builder.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Builder.Lore"),
                "LAPIS_LAZULI"
        );
        // The material is the fifth argument and is stored as the given text; nothing here checks
        // that it names a real material.
        createItem(yamlFile, "Crafter", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Crafter.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Crafter.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Crafter.Lore"),
                "APPLE"
        );
        createItem(yamlFile, "Digger", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Digger.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Digger.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Digger.Lore"),
                "CARROT"
        );
        createItem(yamlFile, "Enchanter", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Enchanter.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Enchanter.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Enchanter.Lore"),
                "SPIDER_EYE"
        );
        createItem(yamlFile, "Explorer", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Explorer.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Explorer.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Explorer.Lore"),
                "SPYGLASS"
        );
        // Like every job token, this one goes through the five-argument overload, so it gets
        // Material WHEAT_SEEDS and Max -1.
        createItem(yamlFile, "Farmer", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Farmer.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Farmer.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Farmer.Lore"),
                "WHEAT_SEEDS"
        );
        createItem(yamlFile, "Fisherman", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Fisherman.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Fisherman.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Fisherman.Lore"),
                "COD"
        );
        // Hunter and Slayer both use BEEF; materials need not be unique, since only the key
        // identifies an entry.
        createItem(yamlFile, "Hunter", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Hunter.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Hunter.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Hunter.Lore"),
                "BEEF"
        );
        createItem(yamlFile, "Miner", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Miner.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Miner.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Miner.Lore"),
                "AMETHYST_SHARD"
        );
        createItem(yamlFile, "Weaponsmith", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Weaponsmith.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Weaponsmith.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Weaponsmith.Lore"),
                "FIRE_CHARGE"
        );
        // Woodcutter is a separate key from the skill Woodcutting registered further down.
        createItem(yamlFile, "Woodcutter", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Woodcutter.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Woodcutter.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Woodcutter.Lore"),
                "SWEET_BERRIES"
        );
        createItem(yamlFile, "Beekeeper", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Beekeeper.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Beekeeper.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Beekeeper.Lore"),
                "BEETROOTS"
        );
        createItem(yamlFile, "Lumberjack", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Lumberjack.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Lumberjack.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Lumberjack.Lore"),
                "CHICKEN"
        );
        // A second use of BEEF, stored independently under the Slayer key.
        createItem(yamlFile, "Slayer", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Slayer.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Slayer.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Slayer.Lore"),
                "BEEF"
        );
        createItem(yamlFile, "Smelter", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Smelter.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Smelter.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Smelter.Lore"),
                "MUTTON"
        );
        // Toolsmith is the last job token before the skill tokens begin.
        createItem(yamlFile, "Toolsmith", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Jobs.Toolsmith.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Jobs.Toolsmith.Title")),
                LanguageLoader.getTranslationMap().get("Items.Jobs.Toolsmith.Lore"),
                "RABBIT"
        );

        // Skill Tokens
        createItem(yamlFile, "Alchemy", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Lore"),
                "POTION"
        );
        // Skill tokens read translations under Items.Skills.<name> and, like job tokens, are
        // stored under the bare name with Material and Max -1.
        createItem(yamlFile, "Archery", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Archery.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Archery.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Archery.Lore"),
                "SPECTRAL_ARROW"
        );
        createItem(yamlFile, "Acrobatics", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Acrobatics.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Acrobatics.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Acrobatics.Lore"),
                "FIREWORK_STAR"
        );
        createItem(yamlFile, "Axes", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Axes.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Axes.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Axes.Lore"),
                "PUMPKIN_PIE"
        );
        createItem(yamlFile, "Taming", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Taming.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Taming.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Taming.Lore"),
                "LEAD"
        );
        // Smelting is a different key from the job token Smelter, so both sections exist side by
        // side.
        createItem(yamlFile, "Smelting", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Smelting.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Smelting.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Smelting.Lore"),
                "DRIED_KELP"
        );
        createItem(yamlFile, "Salvage", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Salvage.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Salvage.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Salvage.Lore"),
                "BEETROOT_SOUP"
        );
        // Five arguments again select the fixed-arity overload, so Mining gets Material COAL.
        createItem(yamlFile, "Mining", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Mining.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Mining.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Mining.Lore"),
                "COAL"
        );
        createItem(yamlFile, "Herbalism", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Herbalism.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Herbalism.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Herbalism.Lore"),
                "BREAD"
        );
        createItem(yamlFile, "Fishing", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Fishing.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Fishing.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Fishing.Lore"),
                "TROPICAL_FISH"
        );
        createItem(yamlFile, "Alchemy", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Alchemy.Lore"),
                "POTION"
        );
        createItem(yamlFile, "Swords", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Swords.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Swords.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Swords.Lore"),
                "PUFFERFISH"
        );
        // The material string is copied into the file exactly as given.
        createItem(yamlFile, "Unarmed", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Unarmed.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Unarmed.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Unarmed.Lore"),
                "POISONOUS_POTATO"
        );
        createItem(yamlFile, "Woodcutting", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Woodcutting.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Woodcutting.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Woodcutting.Lore"),
                "PUMPKIN_PIE"
        );
        createItem(yamlFile, "Excavation", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Excavation.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Excavation.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Excavation.Lore"),
                "COOKED_SALMON"
        );
        createItem(yamlFile, "Repair", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Repair.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Repair.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Repair.Lore"),
                "PORKCHOP"
        );
        // Defense and several of the skills after it all use PORKCHOP as their material.
        createItem(yamlFile, "Defense", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Defense.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Defense.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Defense.Lore"),
                "PORKCHOP"
        );
        createItem(yamlFile, "Enchanting", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Enchanting.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Enchanting.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Enchanting.Lore"),
                "PORKCHOP"
        );
        createItem(yamlFile, "Farming", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Farming.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Farming.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Farming.Lore"),
                "PORKCHOP"
        );
        createItem(yamlFile, "Fighting", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Fighting.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Fighting.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Fighting.Lore"),
                "PORKCHOP"
        );
        // Foraging is the last skill token registered.
        createItem(yamlFile, "Foraging", (
                Depends.isPaper()
                        ? "<#5555FF>"   + LanguageLoader.getTranslationMap().get("Items.Skills.Foraging.Title")
                        : "§1"           + LanguageLoader.getTranslationMap().get("Items.Skills.Foraging.Title")),
                LanguageLoader.getTranslationMap().get("Items.Skills.Foraging.Lore"),
                "PORKCHOP"
        );
        // The skill heading is attached to the Alchemy key once every skill token exists; its
        // second line repeats the rule that 0 or less means no limit.
        yamlFile.setComment("Alchemy",
                "Skill Specific Tokens - Receive skill level up and consume upon use\n" +
                        "Cannot be traded - Set maximum level for each token. 0 or less = no limit");
        //</editor-fold>
    }
    // Method to create an item in the YamlFile
    private void createItem(@NotNull YamlFile yamlFile, String itemID, String title, String... lore){
        // The null checks must come before List.of, which throws NullPointerException for a null
        // array or a null element. In loadDefaults the title is always a concatenated string, so a
        // null lore entry is what trips this check in practice.
        if ((title == null) || (lore == null || Arrays.asList(lore).contains(null)) || (itemID == null)){
            // Logs all three parts so the null one can be seen; a null lore element appears inside
            // the brackets, as in "[null]".
            RDQ.getInstance().sendLoggerWarning("Error with item:" + itemID + " | " + title + " | " + Arrays.toString(lore));
            // Leaves the file without this key's defaults; any values for it already loaded from
            // disk stay as they are.
            return;
        }
        // Reuses the section loaded from disk when there is one, so its stored values remain;
        // otherwise a new section is created. If the key holds a plain value rather than a
        // section, createSection replaces it with an empty section.
        ConfigurationSection section = yamlFile.isConfigurationSection(itemID) ? yamlFile.getConfigurationSection(itemID) : yamlFile.createSection(itemID);
        // addDefault only registers a fallback, so a Title already present in the loaded file is
        // what reads back from the file.
        section.addDefault("Title",title);
        // List.of keeps the order of the arguments, and wrapping it in ArrayList gives a mutable
        // copy; one lore string produces a one-element list.
        ArrayList<String> list = new ArrayList<>(List.of(lore));
        // Lore is stored as a list even for a single line, which keeps its shape the same across
        // all three overloads.
        section.addDefault("Lore", list);
    }
    // Overloaded method to create an item in the YamlFile with a material
    private void createItem(String itemID, String title, String material, @NotNull YamlFile yamlFile, String... lore){
        // Same guard as the varargs overload, with material also required to be non-null.
        if ((title == null) || (lore == null || Arrays.asList(lore).contains(null)) || (material == null) || (itemID == null)){
            // The material is not part of the log message, so a null material shows up as a log
            // line with the other three parts filled in.
            RDQ.getInstance().sendLoggerWarning("Error with item:" + itemID + " | " + title + " | " + Arrays.toString(lore));
            return;
        }
        // Same lookup-or-create step as the first overload, with the same effect on an existing
        // plain value.
        ConfigurationSection section = yamlFile.isConfigurationSection(itemID) ? yamlFile.getConfigurationSection(itemID) : yamlFile.createSection(itemID);
        section.addDefault("Title",title);
        ArrayList<String> list = new ArrayList<>(List.of(lore));
        section.addDefault("Lore", list);
        // Material is the only default this overload adds beyond Title and Lore; it sets no Max.
        section.addDefault("Material", material);
    }
    // Overloaded method to create an item in the YamlFile with a material and max value
    private void createItem(@NotNull YamlFile yamlFile, String itemID, String title, String lore, String material){
        // Lore here is a single String rather than an array, so a plain null check is enough.
        if ((title == null) || (lore == null) || (material == null) || (itemID == null)){
            // Logs the lore string itself, without brackets, since there is no array to print.
            RDQ.getInstance().sendLoggerWarning("Error with item:" + itemID + " | " + title + " | " + lore);
            return;
        }
        // Same lookup-or-create step as the other two overloads.
        ConfigurationSection section = yamlFile.isConfigurationSection(itemID) ? yamlFile.getConfigurationSection(itemID) : yamlFile.createSection(itemID);
        section.addDefault("Title",title);
        // List.of on one String gives a one-element list, the same shape the varargs overloads
        // produce for a single lore line.
        ArrayList<String> list = new ArrayList<>(List.of(lore));
        section.addDefault("Lore", list);
        // Material is stored as the text passed in, for example COOKIE for both generic tokens.
        section.addDefault("Material", material);
        // Each item routed here gets Max -1; the comments written above Brewer and Alchemy
        // describe 0 or less as no limit.
        section.addDefault("Max", -1);
    }
}
