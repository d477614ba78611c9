// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private boolean fireResistant;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    /**
     * One modifier per attribute; Bukkit keeps several per attribute.
     */
    private final Map<Attribute, AttributeModifier> modifiers = new HashMap<>();
    private final PersistentDataContainer data = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public boolean isFireResistant() { return fireResistant; }
    public void setFireResistant(boolean fireResistant) { this.fireResistant = fireResistant; }
    /**
     * Returns the live map; Bukkit returns an immutable copy.
     */
    public Map<Enchantment, Integer> getEnchants() { return enchants; }
    public AttributeModifier getAttributeModifier(Attribute attribute) { return modifiers.get(attribute); }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    /**
     * The flag is ignored and any level is stored; Bukkit rejects over-maximum levels when it is
     * false.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.put(enchantment, level); }
    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) { modifiers.put(attribute, modifier); }
    public void removeAttributeModifier(Attribute attribute) { modifiers.remove(attribute); }

    public ItemMeta copy() {
        var copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.fireResistant = fireResistant;
        copy.enchants.putAll(enchants);
        copy.modifiers.putAll(modifiers);
        copy.data.putAll(data);
        return copy;
    }
}
