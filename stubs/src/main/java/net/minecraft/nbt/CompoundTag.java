/* Stand-in for Minecraft's CompoundTag, not the real class: named values in memory, read with the game's defaults. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override public byte getId() { return 10; }

    public void put(String key, Tag value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }
    public void merge(CompoundTag other) { values.putAll(other.values); }

    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** A list whose elements are of another type reads as empty. */
    public ListTag getList(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)
                ? l : new ListTag();
    }
}
