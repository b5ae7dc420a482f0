// Stand-in for the Bukkit API: a configuration read from and written to a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration extends ConfigurationSection {

    /** Replaces this configuration's contents with the file's. */
    public void load(File file) throws IOException, InvalidConfigurationException {
        String text = Files.readString(file.toPath());
        Object root;
        try {
            root = new Yaml().load(text);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (root != null && !(root instanceof Map)) {
            throw new InvalidConfigurationException(file + " does not hold a map");
        }
        for (String key : getKeys(false)) {
            set(key, null);
        }
        fill(this, root);
    }

    private static void fill(ConfigurationSection section, Object map) {
        if (map instanceof Map<?, ?> entries) {
            entries.forEach((key, value) -> {
                Object kept = value;
                if (value instanceof Map) {
                    ConfigurationSection child = new ConfigurationSection();
                    fill(child, value);
                    kept = child;
                }
                section.set(String.valueOf(key), kept);
            });
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Writes straight to the path; Bukkit's save first creates any missing parent folders.
        Files.writeString(file.toPath(), new Yaml(options).dump(toMap(this)));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection child ? toMap(child) : value);
        }
        return map;
    }
}
