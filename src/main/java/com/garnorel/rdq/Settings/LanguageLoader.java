/*
 * Copies the bundled language YAML files from the jar into bin/languages under the plugin data
 * folder. It then reads the file named by the "Locale" config value, or en_US when that value is
 * absent, into a static map from flattened key path to text. loadFiles should run before
 * initialize so the chosen file exists on disk. Only string values are kept, and strings equal to
 * "null" in any letter case are skipped. initialize adds to the shared map without clearing it, so
 * keys from an earlier load stay unless they are overwritten.
 */
package com.garnorel.rdq.Settings;

import com.garnorel.rdq.RDQ;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.simpleyaml.configuration.file.YamlFile;

/**
 * This class loads all the language files.
 */
public class LanguageLoader {
    private static final Map<String, String> translationMap = new HashMap<>();

    /**
     * Load all files from jar to local folder.
     */
    public static void loadFiles() {
        File language = new File(RDQ.getInstance().getDataFolder() + "/bin/languages");
        if (!language.exists()) {
            language.mkdir();
        }
        // Each copy replaces any existing local file, so local edits to these files are lost on
        // every call. A failed copy is logged and the remaining copies still run.
        saveResourceToLocalFolder("/bin/languages/ar_EG.yml");
        saveResourceToLocalFolder("/bin/languages/cs_CZ.yml");
        saveResourceToLocalFolder("/bin/languages/da_DK.yml");
        saveResourceToLocalFolder("/bin/languages/de_DE.yml");
        saveResourceToLocalFolder("/bin/languages/el_GR.yml");
        saveResourceToLocalFolder("/bin/languages/en_US.yml");
        saveResourceToLocalFolder("/bin/languages/es_ES.yml");
        saveResourceToLocalFolder("/bin/languages/fa_IR.yml");
        saveResourceToLocalFolder("/bin/languages/fi_FI.yml");
        saveResourceToLocalFolder("/bin/languages/fr_FR.yml");
        saveResourceToLocalFolder("/bin/languages/it_IT.yml");
        saveResourceToLocalFolder("/bin/languages/ja_JP.yml");
        saveResourceToLocalFolder("/bin/languages/ko_KR.yml");
        saveResourceToLocalFolder("/bin/languages/pl_PL.yml");
        saveResourceToLocalFolder("/bin/languages/pt_BR.yml");
        saveResourceToLocalFolder("/bin/languages/pt_PT.yml");
        saveResourceToLocalFolder("/bin/languages/ru_RU.yml");
        saveResourceToLocalFolder("/bin/languages/sv_SE.yml");
        saveResourceToLocalFolder("/bin/languages/tr_TR.yml");
        saveResourceToLocalFolder("/bin/languages/vi_VN.yml");
        saveResourceToLocalFolder("/bin/languages/zh_CN.yml");
    }

    /**
     * Initialize the language loader, loading the correct language file
     */
    public static void initialize() {
        YamlFile langYAML;
        // The Locale value becomes the file name as it stands, e.g. de_DE reads
        // bin/languages/de_DE.yml.
        if (RDQ.getInstance().getConfig().getString("Locale") != null) {
             langYAML = new YamlFile(RDQ.getInstance().getDataFolder() + "/bin/languages/" + RDQ.getInstance().getConfig().getString("Locale") + ".yml");
        } else {
            langYAML = new YamlFile(RDQ.getInstance().getDataFolder() + "/bin/languages/en_US.yml");
        }

        try {
            // A load failure is only logged, and execution goes on to read values from the file
            // object.
            langYAML.loadWithComments();
        } catch (Exception e) {
            RDQ.getInstance().sendLoggerWarning("Failed to load language file: " + e.getMessage());
        }

        // getValues(true) flattens nested sections into dotted paths such as a.b. The section
        // entries themselves are not strings, so they are dropped below.
        Map<String, Object> map = langYAML.getValues(true);
        map.forEach((s, o) -> {
            if (o instanceof String string) {
                if (string.equalsIgnoreCase("null")) return;
                translationMap.put(s, string);
            }
        });
    }

    /**
     * Copy a resource from the jar to the local folder.
     * @param resourcePath Path to the resource in the jar.
     */
    private static void saveResourceToLocalFolder(String resourcePath) {
        // The leading slash makes the lookup start at the jar root instead of the RDQ class's
        // package.
        try (InputStream inputStream = RDQ.class.getResourceAsStream(resourcePath)) {
            if (inputStream == null) {
                // Thrown so that a missing resource takes the same logging path as any other
                // failure below.
                throw new IOException("Resource not found: " + resourcePath);
            }
            Path outputFolderPath = Path.of(RDQ.getInstance().getDataFolder() + "/bin/languages");
            Files.createDirectories(outputFolderPath);
            // Only the file name is kept, so /bin/languages/de_DE.yml lands as de_DE.yml in the
            // output folder.
            Path outputPath = outputFolderPath.resolve(Path.of(resourcePath).getFileName());

            // Copy the resource to the target directory, overwriting if it already exists
            Files.copy(inputStream, outputPath, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Logs the resource path rather than the exception message.
            RDQ.getInstance().sendLoggerWarning("Failed to copy file to plugins folder: " + resourcePath);
        }
    }

    /**
     * Get the translation map.
     * @return Translation map.
     */
    public static Map<String, String> getTranslationMap() {
        return translationMap;
    }
}
