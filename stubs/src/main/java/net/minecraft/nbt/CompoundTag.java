// Stand-in for Minecraft's CompoundTag: named values saved with an entity.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    /** An absent key, or one that holds no string, reads as "". */
    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    /** An absent key, or one that holds no number, reads as 0. */
    public double getDouble(String key) {
        return tags.get(key) instanceof Double d ? d : 0.0;
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }

    /** An absent key, or one that holds no compound, reads as an empty compound. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
