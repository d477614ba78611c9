// Bukkit API stand-in.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

    /**
     * The type is ignored; Bukkit's has also requires a matching stored type.
     */
    public boolean has(NamespacedKey key, PersistentDataType type) { return containsKey(key); }
    public void set(NamespacedKey key, PersistentDataType type, Object value) { put(key, value); }
}
