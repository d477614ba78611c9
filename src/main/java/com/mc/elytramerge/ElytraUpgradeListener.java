/*
 * Builds the anvil output when an elytra and a chestplate are placed together in either order. A
 * copy of the elytra receives armor, toughness and, for netherite, knockback and fire-resistance
 * bonuses taken from fixed per-material tables. It also receives the chestplate's non-curse
 * enchantments, a name and lore from Lang, and a marker in its persistent data. An elytra that
 * already carries the marker is rejected, so each elytra can be merged only once.
 */
package com.mc.elytramerge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ElytraUpgradeListener implements Listener {

    /**
     * Armor points added per chestplate material; the keys are also the only materials that
     * isChestplate accepts.
     */
    private static final Map<Material, Integer> ARMOR_VALUES = Map.of(
        Material.LEATHER_CHESTPLATE,   3,
        Material.CHAINMAIL_CHESTPLATE, 5,
        Material.IRON_CHESTPLATE,      6,
        Material.GOLDEN_CHESTPLATE,    5,
        Material.DIAMOND_CHESTPLATE,   8,
        Material.NETHERITE_CHESTPLATE, 8
    );

    /**
     * Only diamond and netherite add toughness; every other chestplate gets 0 through getOrDefault
     * and so gets no toughness modifier or lore line.
     */
    private static final Map<Material, Integer> TOUGHNESS_VALUES = Map.of(
        Material.DIAMOND_CHESTPLATE,   2,
        Material.NETHERITE_CHESTPLATE, 3
    );

    private final Lang lang;
    private final NamespacedKey mergedKey;

    public ElytraUpgradeListener(Lang lang, NamespacedKey mergedKey) {
        this.lang = lang;
        this.mergedKey = mergedKey;
    }

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        AnvilInventory inv = event.getInventory();
        ItemStack first  = inv.getItem(0);
        ItemStack second = inv.getItem(1);

        // With either slot empty no result is set, so the anvil's own outcome stands.
        if (first == null || second == null) return;

        ItemStack elytra = null, chestplate = null;
        if (first.getType() == Material.ELYTRA && isChestplate(second.getType())) {
            elytra = first; chestplate = second;
        } else if (second.getType() == Material.ELYTRA && isChestplate(first.getType())) {
            elytra = second; chestplate = first;
        } else return;

        ItemMeta elytraMeta = elytra.getItemMeta();
        // The marker written near the end of this method blocks merging an already merged elytra
        // again.
        if (elytraMeta != null && elytraMeta.getPersistentDataContainer().has(mergedKey, PersistentDataType.BYTE)) return;

        // The result is a clone, so the elytra's own enchantments and other data carry over while
        // the input item stays untouched.
        ItemStack result = elytra.clone();
        ItemMeta meta = result.getItemMeta();
        if (meta == null) return;

        Material chestType = chestplate.getType();

        // Modifiers already on the elytra are cleared so the new ones replace them instead of
        // adding to them.
        meta.removeAttributeModifier(Attribute.ARMOR);
        meta.removeAttributeModifier(Attribute.ARMOR_TOUGHNESS);
        meta.removeAttributeModifier(Attribute.KNOCKBACK_RESISTANCE);

        // For example, a leather chestplate gives armor 3 and toughness 0, so only the armor
        // modifier and armor lore line are added.
        int armorValue     = ARMOR_VALUES.getOrDefault(chestType, 0);
        int toughnessValue = TOUGHNESS_VALUES.getOrDefault(chestType, 0);

        if (armorValue > 0)
            meta.addAttributeModifier(Attribute.ARMOR,
                new AttributeModifier(UUID.randomUUID(), "elytra_armor", armorValue,
                    AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST));

        if (toughnessValue > 0)
            meta.addAttributeModifier(Attribute.ARMOR_TOUGHNESS,
                new AttributeModifier(UUID.randomUUID(), "elytra_toughness", toughnessValue,
                    AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST));

        // Netherite alone also adds 0.1 knockback resistance and makes the item fire resistant.
        if (chestType == Material.NETHERITE_CHESTPLATE) {
            meta.addAttributeModifier(Attribute.KNOCKBACK_RESISTANCE,
                new AttributeModifier(UUID.randomUUID(), "elytra_kb", 0.1,
                    AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST));
            meta.setFireResistant(true);
        }

        meta.setDisplayName(lang.displayName(chestType));
        mergeEnchantments(meta, chestplate);

        List<String> lore = new ArrayList<>();
        String materialName = lang.materialName(chestType);
        // A missing lore key yields an empty string, so the replace still leaves an empty line.
        lore.add(lang.lore("fused").replace("%material%", materialName));
        lore.add("");
        if (armorValue > 0)     lore.add(lang.lore("armor").replace("%value%", String.valueOf(armorValue)));
        if (toughnessValue > 0) lore.add(lang.lore("toughness").replace("%value%", String.valueOf(toughnessValue)));
        if (chestType == Material.NETHERITE_CHESTPLATE) {
            lore.add(lang.lore("knockback"));
            lore.add(lang.lore("fireproof"));
        }
        meta.setLore(lore);

        // The marker is set on meta before setItemMeta so that it is stored on the result.
        meta.getPersistentDataContainer().set(mergedKey, PersistentDataType.BYTE, (byte) 1);
        result.setItemMeta(meta);

        event.setResult(result);
        // The repair cost is fixed at 1 for every merge.
        inv.setRepairCost(1);
    }

    private boolean isChestplate(Material type) {
        return ARMOR_VALUES.containsKey(type);
    }

    /**
     * Merges enchantments from the chestplate into the elytra meta.
     *
     * SPECIAL RULE: when the same enchantment exists at the SAME level on both
     * items and that level is below the enchantment's max, the result is level+1.
     * Example: Protection III (elytra) + Protection III (chestplate) → Protection IV.
     *
     * In all other cases the higher level wins.
     * Curses (Curse of Binding, Curse of Vanishing) are never copied.
     */
    private void mergeEnchantments(ItemMeta meta, ItemStack chestplate) {
        ItemMeta chestMeta = chestplate.getItemMeta();
        if (chestMeta == null) return;

        Map<Enchantment, Integer> chestEnchants   = chestMeta.getEnchants();
        // A copy taken before the loop, so each comparison uses the elytra's original level and
        // not one written during this loop.
        Map<Enchantment, Integer> existingEnchants = new HashMap<>(meta.getEnchants());

        for (Map.Entry<Enchantment, Integer> entry : chestEnchants.entrySet()) {
            Enchantment ench  = entry.getKey();
            int         level = entry.getValue();

            // Never copy curses
            if (ench == Enchantment.BINDING_CURSE || ench == Enchantment.VANISHING_CURSE) continue;

            if (existingEnchants.containsKey(ench)) {
                int existingLevel = existingEnchants.get(ench);
                // Worked case: chestplate Protection II against elytra Protection IV takes the
                // else branch and keeps IV; IV on both with max 4 also keeps IV.
                if (level == existingLevel && level < ench.getMaxLevel()) {
                    // Same level and not yet at the cap → bump by one
                    level = existingLevel + 1;
                } else {
                    level = Math.max(level, existingLevel);
                }
            }
            // The true flag lets the level pass the usual limit, and the call overwrites any level
            // already on meta.
            meta.addEnchant(ench, level, true);
        }
    }
}
