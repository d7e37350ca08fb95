/* Stand-in for Minecraft's Item, not the real class: a name, the damage it takes before it breaks, and its pickaxe tier. */
package net.minecraft.world.item;

public class Item {
    public final String name;
    /** 0 for an item that takes no damage. */
    public final int maxDamage;
    /** The pickaxe tier (0 wood, 2 iron, 3 diamond), or -1 for no pickaxe. */
    public final int pickaxeTier;

    public Item(String name, int maxDamage, int pickaxeTier) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.pickaxeTier = pickaxeTier;
    }
}
