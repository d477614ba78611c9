// Bukkit API stand-in.
package org.bukkit.inventory;

public class AnvilInventory {
    private final ItemStack[] items;
    private int repairCost;

    public AnvilInventory(ItemStack... items) {
        this.items = items;
    }

    /**
     * Only input slots 0 and 1 exist here; Bukkit's anvil also has result slot 2.
     */
    public ItemStack getItem(int slot) { return items[slot]; }
    public int getRepairCost() { return repairCost; }
    public void setRepairCost(int repairCost) { this.repairCost = repairCost; }
}
