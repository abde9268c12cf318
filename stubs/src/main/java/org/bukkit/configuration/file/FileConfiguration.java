// Stand-in for the Bukkit API and server: only what BasicCommands calls, plus the host. Not Bukkit.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's config.yml; a key the file lacks is read from the defaults. */
public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final Options options = new Options();

    public FileConfiguration(InputStream file, InputStream defaults) {
        this.values = read(file);
        this.defaults = read(defaults);
    }

    private static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().<Map<String, Object>>load(in);
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * Only top-level keys are found here; Bukkit also follows dotted paths like a.b into nested
     * sections.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public Options options() {
        return options;
    }

    public static class Options {
        private boolean copyDefaults;

        /** Whether saving would write the defaults into the file; nothing here sets it. */
        public boolean copyDefaults() {
            return copyDefaults;
        }
    }
}
