// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;

    public abstract void onEnable();

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public Server getServer() { return server; }

    public void saveDefaultConfig() {
        try (var in = getClass().getResourceAsStream("/config.yml")) {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) Files.copy(in, configFile.toPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rereads the file on every call; Bukkit loads once and caches the config.
     */
    public FileConfiguration getConfig() {
        try {
            return new FileConfiguration(new Yaml().load(Files.readString(configFile.toPath())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
