/* Stand-in for Minecraft's Block, not the real class: a name, a hardness, tags, the pickaxe tier it needs and its drop. */
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class Block {
    public final String name;
    public final float hardness;
    /** The pickaxe tier needed for drops (0 wood, 1 stone, 2 iron, 3 diamond), or -1 when any tool does. */
    public final int tier;
    /** The name of the item it drops, or null for none. */
    public final String drop;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String name, float hardness, int tier, String drop, TagKey<Block>... tags) {
        this.name = name;
        this.hardness = hardness;
        this.tier = tier;
        this.drop = drop;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return defaultState; }

    /** Drops the block's loot for the tool on the ground at the block. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state,
                              BlockEntity blockEntity, ItemStack tool) {
        var params = new LootParams.Builder((ServerLevel) level).withParameter(LootContextParams.TOOL, tool);
        for (ItemStack drop : state.getDrops(params)) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        }
    }
}
