// Stand-in for Forge's Configuration: categories of string settings with comments, kept in one file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    private final File file;
    private final Map<String, String> loaded = new HashMap<>();
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private final Map<String, String> categoryComments = new HashMap<>();

    /**
     * Forge's Configuration reads its file while it is built; this one keeps only the file until
     * load() is called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    /** Reads the file's values, as "category.key", when the file is there. */
    public void load() {
        // A missing file is just skipped here, whereas Forge's load creates an empty one.
        if (!file.exists()) return;
        try {
            String category = "";
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{")) category = line.substring(0, line.length() - 1).trim();
                else if (line.matches("\\w:[^=]+=.*")) loaded.put(category + "." + line.substring(2, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The property, with the value read from the file, or added with the default when the file lacks it. */
    public Property get(String category, String key, String defaultValue) {
        Map<String, Property> properties = category(category);
        if (!properties.containsKey(key)) {
            String value = loaded.get(category + "." + key);
            properties.put(key, new Property(key, value == null ? defaultValue : value));
        }
        return properties.get(key);
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        categoryComments.put(category, comment);
    }

    private Map<String, Property> category(String name) {
        if (!categories.containsKey(name)) categories.put(name, new LinkedHashMap<String, Property>());
        return categories.get(name);
    }

    /** Writes every category and property, with their comments, to the file. */
    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            out.println("# Configuration file");
            for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
                out.println();
                if (categoryComments.containsKey(category.getKey())) out.println("# " + categoryComments.get(category.getKey()));
                out.println(category.getKey() + " {");
                for (Property property : category.getValue().values()) {
                    if (property.comment != null) out.println("    # " + property.comment);
                    out.println("    S:" + property.name + "=" + property.getString());
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
