/* Stand-in for Minecraft's BlockState, not the real class: the stand-in blocks have no properties, so one state a block. */
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.hardness; }
    public boolean requiresCorrectToolForDrops() { return block.tier >= 0; }

    /** The block's drop, when the TOOL parameter may harvest it. */
    public List<ItemStack> getDrops(LootParams.Builder params) {
        ItemStack tool = params.getParameter(LootContextParams.TOOL);
        if (block.drop == null || requiresCorrectToolForDrops() && !tool.isCorrectToolForDrops(this)) return List.of();
        return List.of(new ItemStack(Items.BY_NAME.get(block.drop)));
    }

    @Override public String toString() { return block.name; }
}
