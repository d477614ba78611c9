/*
 * On enable, copies the default config if none exists, then registers the anvil listener built
 * from that config and a plugin key named merged.
 */
package com.mc.elytramerge;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public class ElytraMerge extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(
            new ElytraUpgradeListener(new Lang(getConfig()), new NamespacedKey(this, "merged")), this);
    }
}
