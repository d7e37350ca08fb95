/* Stand-in for Minecraft's Items, not the real class: the tools, the drops and each block's own item, by name. */
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Lookup by name is a plain map here; Minecraft looks items up in its item registry.
     */
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();

    public static final Item AIR = add(new Item("air", 0, -1));
    public static final Item WOODEN_PICKAXE = add(new Item("wooden_pickaxe", 59, 0));
    public static final Item IRON_PICKAXE = add(new Item("iron_pickaxe", 250, 2));
    public static final Item DIAMOND_PICKAXE = add(new Item("diamond_pickaxe", 1561, 3));
    public static final Item IRON_AXE = add(new Item("iron_axe", 250, -1));

    static {
        for (String name : new String[] { "cobblestone", "coal", "raw_iron", "diamond" }) add(new Item(name, 0, -1));
        Blocks.BY_NAME.keySet().forEach(name -> BY_NAME.putIfAbsent(name, new Item(name, 0, -1)));
    }

    private Items() {}

    private static Item add(Item item) {
        BY_NAME.put(item.name, item);
        return item;
    }
}
