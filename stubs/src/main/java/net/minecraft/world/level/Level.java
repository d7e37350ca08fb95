/* Stand-in for Minecraft's Level, not the real class: a map of block positions to states (all else air) and the entities in it. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    /**
     * Always false, so every level acts as the server side, unlike a Minecraft client level.
     */
    public boolean isClientSide() { return false; }
    public HolderLookup.Provider registryAccess() { return REGISTRIES; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) return blocks.remove(pos) != null;
        blocks.put(pos, state);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return blocks.remove(pos) != null; }
    /**
     * Always null, as no block entities exist here, unlike Minecraft.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return null; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
