/* Stand-in for Minecraft's Inventory, not the real class: 36 slots, each stacking to 64. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** Moves what fits of the stack into stacks of the same item, then into empty slots; true when any was taken. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (ItemStack slot : items) {
            if (!slot.isEmpty() && slot.getItem() == stack.getItem()) {
                int moved = Math.min(64 - slot.getCount(), stack.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(64));
        }
        return stack.getCount() < before;
    }
}
