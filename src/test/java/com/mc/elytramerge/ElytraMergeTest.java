/*
 * Loads the plugin into the stub server and fuses items built from text specs on its anvil,
 * checking the result's attributes, name, lore, enchantments and repair cost; a null result means
 * the fusion was refused.
 */
package com.mc.elytramerge;

import static org.bukkit.attribute.Attribute.*;
import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ElytraMergeTest {

    private final Server server = new Server();

    public ElytraMergeTest() throws Exception {
        // The nanoTime suffix gives each test instance a fresh data folder, so the bundled config
        // is copied anew instead of reusing an earlier run's file.
        server.load(new File("target/plugins/" + System.nanoTime()));
    }

    private ItemStack fuse(String first, String second) throws Exception {
        return server.anvil(Server.item(first), Server.item(second)).getResult();
    }

    @Test
    public void startsAndFusesInEitherSlot() throws Exception {
        var event = server.anvil(Server.item("DIAMOND_CHESTPLATE"), Server.item("ELYTRA"));
        var meta = event.getResult().getItemMeta();
        assertEquals(8, meta.getAttributeModifier(ARMOR).amount(), 0);
        assertEquals(2, meta.getAttributeModifier(ARMOR_TOUGHNESS).amount(), 0);
        assertEquals("§fReinforced Elytra", meta.getDisplayName());
        assertEquals("[§7Fused with §bDiamond, , §9+8 Armor, §9+2 Toughness]", meta.getLore().toString());
        assertEquals(1, event.getInventory().getRepairCost());
        assertNull(fuse("ELYTRA", "ELYTRA"));
        meta = fuse("ELYTRA", "NETHERITE_CHESTPLATE").getItemMeta();
        assertEquals(0.1, meta.getAttributeModifier(KNOCKBACK_RESISTANCE).amount(), 0);
        assertTrue(meta.isFireResistant());
    }

    @Test
    public void refusesAFusedElytra() throws Exception {
        // The first fusion's result goes back in as the first slot; the expected null shows an
        // already merged elytra is refused.
        assertNull(server.anvil(fuse("ELYTRA", "IRON_CHESTPLATE"), Server.item("IRON_CHESTPLATE")).getResult());
    }

    private String enchants(String elytra, String chestplate) throws Exception {
        return fuse("ELYTRA:" + elytra, "IRON_CHESTPLATE:" + chestplate).getItemMeta().getEnchants().toString();
    }

    @Test
    public void mergesEnchantments() throws Exception {
        // Equal levels 3 and 3 rise to 4, equal 4s stay at the cap of 4, unequal 3 and 1 keep 3,
        // and both curses are dropped.
        assertEquals("{PROTECTION=4}", enchants("PROTECTION=3", "PROTECTION=3,BINDING_CURSE=1,VANISHING_CURSE=1"));
        assertEquals("{PROTECTION=4}", enchants("PROTECTION=4", "PROTECTION=4"));
        assertEquals("{PROTECTION=3}", enchants("PROTECTION=3", "PROTECTION=1"));
    }
}
