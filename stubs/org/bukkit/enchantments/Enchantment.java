// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION, BINDING_CURSE, VANISHING_CURSE;

    public int getMaxLevel() { return this == PROTECTION ? 4 : 1; }
}
