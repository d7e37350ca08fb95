/* Stand-in for Minecraft's ItemStack, not the real class: an item, a count and the damage taken. */
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0 || item == Items.AIR; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getDamageValue() { return damage; }
    public boolean isDamageableItem() { return item.maxDamage > 0; }

    /** Takes up to amount items off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        shrink(taken);
        return new ItemStack(item, taken);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().pickaxeTier >= state.getBlock().tier;
    }

    /** Adds damage; at the item's maximum the stack breaks and is empty. */
    public void hurtAndBreak(int amount, Player entity, EquipmentSlot slot) {
        damage += amount;
        if (damage >= item.maxDamage) count = 0;
    }

    @Override public String toString() {
        return getItem().name + " x" + getCount() + (isDamageableItem() && !isEmpty() ? " (damage " + damage + "/" + item.maxDamage + ")" : "");
    }
}
