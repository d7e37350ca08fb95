/*
 * Collects the extra block positions a mining mode would break around an origin block, never
 * including the origin itself. find picks a search by mode and caps its result one below the given
 * limit. The cube scans walk every position in a box of side 2·radius+1, the tunnel walks square
 * slabs along the player's view axis, and the vein search grows breadth-first through touching
 * blocks of the origin's kind. The ore and log tests are public so the event handlers can check
 * the origin block with the same rules.
 */
package com.brarodor.blastminer.core.founder;

import com.brarodor.blastminer.core.MiningMode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFinder {

    /**
     * Common block tag c:ores, checked in isOre after the vanilla ore tags.
     */
    private static final TagKey<Block> COMMON_ORES =
            BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "ores"));

    public static List<BlockPos> find(MiningMode mode, BlockPos origin, Player player,
                                      Level level, int radius, int limit) {
        // The origin is broken by the normal break, so only limit - 1 extra positions are
        // gathered; for example, limit 64 gives at most 63. A limit of 1 or less makes cap zero or
        // negative, and every search then returns an empty list.
        int cap = limit - 1;
        return switch (mode) {
            case ORE_BLASTING   -> findOres(origin, player, level, radius, cap);
            case LOG_BLASTING   -> findLogs(origin, player, level, radius, cap);
            case BLOCK_BLASTING -> findSameBlock(origin, player, level, radius, cap);
            case TUNNEL_3X3     -> findTunnel(origin, player, level, 1, radius, cap);
            case TUNNEL_1X1     -> findTunnel(origin, player, level, 0, radius, cap);
            case VEIN_MINE      -> findVein(origin, player, level, radius, cap);
        };
    }

    // ── Cube scans ────────────────────────────────────────────────── //

    private static List<BlockPos> findOres(BlockPos origin, Player player, Level level, int radius, int limit) {
        List<BlockPos> result = new ArrayList<>();
        // The box runs from origin - radius to origin + radius on each axis, so radius 2 covers
        // 5×5×5 = 125 positions. Once the cap is reached the stream keeps going, but the early
        // return skips further block reads. The streamed position is a reused mutable object,
        // which is why immutable() copies are stored.
        BlockPos.betweenClosedStream(origin.offset(-radius, -radius, -radius), origin.offset(radius, radius, radius))
                .forEach(pos -> {
                    if (result.size() >= limit || pos.equals(origin)) return;
                    BlockState s = level.getBlockState(pos);
                    if (isOre(s) && canHarvest(player, s, level, pos)) result.add(pos.immutable());
                });
        return result;
    }

    private static List<BlockPos> findLogs(BlockPos origin, Player player, Level level, int radius, int limit) {
        List<BlockPos> result = new ArrayList<>();
        BlockPos.betweenClosedStream(origin.offset(-radius, -radius, -radius), origin.offset(radius, radius, radius))
                .forEach(pos -> {
                    if (result.size() >= limit || pos.equals(origin)) return;
                    BlockState s = level.getBlockState(pos);
                    if (isLog(s) && canHarvest(player, s, level, pos)) result.add(pos.immutable());
                });
        return result;
    }

    private static List<BlockPos> findSameBlock(BlockPos origin, Player player, Level level, int radius, int limit) {
        // Matching is by Block and not by full state, so the same block with different properties,
        // such as orientation, still counts.
        BlockState originState = level.getBlockState(origin);
        List<BlockPos> result = new ArrayList<>();
        BlockPos.betweenClosedStream(origin.offset(-radius, -radius, -radius), origin.offset(radius, radius, radius))
                .forEach(pos -> {
                    if (result.size() >= limit || pos.equals(origin)) return;
                    BlockState s = level.getBlockState(pos);
                    if (s.getBlock() == originState.getBlock() && canHarvest(player, s, level, pos))
                        result.add(pos.immutable());
                });
        return result;
    }

    // ── Tunnel ────────────────────────────────────────────────────── //

    private static List<BlockPos> findTunnel(BlockPos origin, Player player, Level level, int halfWidth, int depth, int limit) {
        List<BlockPos> result = new ArrayList<>();
        // Negative pitch means looking up. Beyond ±45 degrees the tunnel runs along Y and its
        // cross-section lies in the X/Z plane. Otherwise the tunnel follows the horizontal facing,
        // with Y as up.
        float pitch = player.getXRot();

        // These are unit axis vectors for the tunnel's forward direction and its two cross-section
        // directions. Each one has exactly one nonzero component.
        int[] fwd = new int[3], right = new int[3], up = new int[3];

        if (pitch < -45f) {
            fwd[1] = 1; right[0] = 1; up[2] = 1;
        } else if (pitch > 45f) {
            fwd[1] = -1; right[0] = 1; up[2] = 1;
        } else {
            Direction facing = player.getDirection();
            // The default branch covers EAST.
            switch (facing) {
                case NORTH -> { fwd[2] = -1; right[0] = 1; up[1] = 1; }
                case SOUTH -> { fwd[2] = 1; right[0] = -1; up[1] = 1; }
                case WEST  -> { fwd[0] = -1; right[2] = -1; up[1] = 1; }
                default    -> { fwd[0] = 1; right[2] = 1; up[1] = 1; }
            }
        }

        // Layer d sits d blocks ahead of the origin, for d from 1 to depth, so the origin is never
        // included. Each layer is a square of side 2·halfWidth+1: 3×3 for halfWidth 1 and a single
        // block for 0. Facing north with depth 3 and halfWidth 1 gives at most 27 positions.
        for (int d = 1; d <= depth && result.size() < limit; d++) {
            int cx = origin.getX() + fwd[0] * d;
            int cy = origin.getY() + fwd[1] * d;
            int cz = origin.getZ() + fwd[2] * d;
            for (int r = -halfWidth; r <= halfWidth && result.size() < limit; r++) {
                for (int u = -halfWidth; u <= halfWidth && result.size() < limit; u++) {
                    int x = cx + right[0] * r + up[0] * u;
                    int y = cy + right[1] * r + up[1] * u;
                    int z = cz + right[2] * r + up[2] * u;
                    BlockPos pos = new BlockPos(x, y, z);
                    // Only air is skipped. Unlike the other searches, there is no harvest check
                    // here, so the caller's own checks decide what actually breaks.
                    if (!level.getBlockState(pos).isAir()) {
                        result.add(pos);
                    }
                }
            }
        }
        return result;
    }

    // ── Vein mine ─────────────────────────────────────────────────── //

    private static List<BlockPos> findVein(BlockPos origin, Player player, Level level, int radius, int limit) {
        BlockState originState = level.getBlockState(origin);
        List<BlockPos> result = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();

        // The origin is marked visited first, so it is never queued back or returned. The queue
        // order means nearer blocks fill the cap before farther ones.
        visited.add(origin);
        enqueueNeighbors(origin, queue, visited);

        while (!queue.isEmpty() && result.size() < limit) {
            BlockPos pos = queue.poll();
            // A position outside the sphere is dropped without expanding its neighbours, and this
            // is what bounds the search. It stays marked as visited, so it is never retried.
            if (!withinRadius(pos, origin, radius)) continue;
            BlockState s = level.getBlockState(pos);
            // A non-matching or unharvestable block stops growth through that position, so the
            // result only spreads through connected matching blocks.
            if (s.getBlock() != originState.getBlock()) continue;
            if (!canHarvest(player, s, level, pos)) continue;
            result.add(pos.immutable());
            enqueueNeighbors(pos, queue, visited);
        }
        return result;
    }

    /**
     * Offers all 26 face, edge and corner neighbours. Set.add returns false for a position already
     * seen, so each position is queued at most once.
     */
    private static void enqueueNeighbors(BlockPos pos, Queue<BlockPos> q, Set<BlockPos> visited) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos n = pos.offset(dx, dy, dz);
                    if (visited.add(n)) q.add(n);
                }
    }

    private static boolean withinRadius(BlockPos pos, BlockPos origin, int radius) {
        // This is a Euclidean sphere test. With radius 3, an offset of (2,2,1) gives 9 ≤ 9 and
        // passes, while (2,2,2) gives 12 and fails.
        double dx = pos.getX() - origin.getX();
        double dy = pos.getY() - origin.getY();
        double dz = pos.getZ() - origin.getZ();
        return dx * dx + dy * dy + dz * dz <= radius * radius;
    }

    // ── Filters ───────────────────────────────────────────────────── //

    public static boolean isOre(BlockState s) {
        return s.is(BlockTags.COAL_ORES)
                || s.is(BlockTags.IRON_ORES)
                || s.is(BlockTags.GOLD_ORES)
                || s.is(BlockTags.DIAMOND_ORES)
                || s.is(BlockTags.EMERALD_ORES)
                || s.is(BlockTags.LAPIS_ORES)
                || s.is(BlockTags.REDSTONE_ORES)
                || s.is(BlockTags.COPPER_ORES)
                || s.is(COMMON_ORES);
    }

    public static boolean isLog(BlockState s) {
        // A state counts as a log if it is in either the logs tag or the logs-that-burn tag.
        return s.is(BlockTags.LOGS) || s.is(BlockTags.LOGS_THAT_BURN);
    }

    private static boolean canHarvest(Player player, BlockState s, Level level, BlockPos pos) {
        // The result depends on the player's current tool against this block, so blocks that need
        // a better tool are left out of the cube and vein searches.
        return player.hasCorrectToolForDrops(s, level, pos);
    }
}
