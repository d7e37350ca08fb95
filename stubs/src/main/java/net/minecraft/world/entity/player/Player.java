/* Stand-in for Minecraft's Player, not the real class. */
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private ItemStack mainHand = ItemStack.EMPTY;
    private float exhaustion;

    /** The UUID comes from the name, as for a player of an offline server. */
    public Player(Level level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * Every slot sets the main hand, unlike Minecraft, which fills the given slot.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { mainHand = stack; }
    /**
     * Always the main hand here; Minecraft picks armour slots for armour.
     */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { return EquipmentSlot.MAINHAND; }
    public float getExhaustion() { return exhaustion; }
    public void causeFoodExhaustion(float amount) { exhaustion += amount; }

    public boolean hasCorrectToolForDrops(BlockState state, Level level, BlockPos pos) {
        return !state.requiresCorrectToolForDrops() || mainHand.isCorrectToolForDrops(state);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
