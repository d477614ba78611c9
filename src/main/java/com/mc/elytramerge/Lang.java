/*
 * Reads text from configuration: display and material names per chestplate, falling back to a
 * configured default and then a built-in string, and lore lines by key, which are empty when
 * missing.
 */
package com.mc.elytramerge;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class Lang {

    private final FileConfiguration cfg;

    public Lang(FileConfiguration cfg) {
        this.cfg = cfg;
    }

    public String displayName(Material chestplate) {
        return cfg.getString("display-names." + chestplate.name(),
                cfg.getString("display-names.default", "§fReinforced Elytra"));
    }

    public String materialName(Material chestplate) {
        return cfg.getString("material-names." + chestplate.name(),
                cfg.getString("material-names.default", "§fUnknown"));
    }

    public String lore(String key) {
        return cfg.getString("lore." + key, "");
    }
}
