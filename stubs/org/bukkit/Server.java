// Minecraft server stand-in; README.md says how to run it.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    public void load(File pluginsFolder) throws Exception {
        try (var in = Server.class.getResourceAsStream("/plugin.yml")) {
            Map<String, String> description = new Yaml().load(in);
            var plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
            plugin.init(this, new File(pluginsFolder, description.get("name")));
            plugin.onEnable();
        }
    }

    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored here; Bukkit ties each registration to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public PrepareAnvilEvent anvil(ItemStack first, ItemStack second) throws Exception {
        var event = new PrepareAnvilEvent(new AnvilInventory(first, second));
        for (var listener : listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
        return event;
    }

    public static ItemStack item(String spec) {
        var parts = spec.split("[:,=]");
        var item = new ItemStack(Material.valueOf(parts[0]));
        for (int i = 1; i < parts.length; i += 2)
            item.getItemMeta().addEnchant(Enchantment.valueOf(parts[i]), Integer.parseInt(parts[i + 1]), true);
        return item;
    }

    public static void main(String[] args) throws Exception {
        var server = new Server();
        server.load(new File("plugins"));
        ItemStack last = item(args[0]);
        for (int i = 1; i < args.length; i++) {
            var result = server.anvil(last, item(args[i])).getResult();
            if (result != null) last = result;
            var meta = last.getItemMeta();
            System.out.println(result == null ? "no result" : meta.getDisplayName() + " " + meta.getLore() + " " + meta.getEnchants());
        }
    }
}
