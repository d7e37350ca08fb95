/*
 * Server-side listener that breaks the extra blocks BlockFinder returns when a player with the
 * mode enabled breaks a block. The checks run in order: enabled flag, config allow-list, optional
 * unlock check, then whether the mode applies to the broken block. Radius and limit are the config
 * values plus the player's unlock bonuses. Each target is checked again, then its loot goes
 * straight to the player or the block's own destroy logic handles it. After that the block is
 * removed, the tool takes one damage and hunger cost builds up.
 */
package com.brarodor.blastminer.event;

import com.brarodor.blastminer.capability.PlayerUnlockData;
import com.brarodor.blastminer.capability.UnlockManager;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.MiningMode;
import com.brarodor.blastminer.core.PlayerModeState;
import com.brarodor.blastminer.core.founder.BlockFinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class MiningEventHandler {

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        var level = (Level) event.getLevel();
        // Only the server level does the extra breaking.
        if (level.isClientSide()) return;

        Player player = event.getPlayer();

        if (!PlayerModeState.isEnabled(player.getUUID())) return;

        MiningMode mode = PlayerModeState.getMode(player.getUUID());

        if (!BmConfig.isModeAllowed(mode)) return;
        if (BmConfig.REQUIRE_UNLOCKS.get()) {
            PlayerUnlockData data = UnlockManager.get(player.getUUID());
            if (!data.hasMode(mode)) return;
        }

        BlockPos origin = event.getPos();
        BlockState originState = level.getBlockState(origin);

        // The origin itself is left to the normal break; in ore mode, for example, breaking stone
        // does nothing extra.
        if (!modeAppliesToBlock(mode, originState)) return;

        PlayerUnlockData unlockData = UnlockManager.get(player.getUUID());
        int effectiveRadius = BmConfig.BIG_RADIUS.get() + unlockData.getBonusRadius();
        // A configured limit of 32 plus a bonus of 8 gives 40, which BlockFinder turns into at
        // most 39 extra blocks beside the origin.
        int effectiveLimit  = BmConfig.BLOCK_LIMIT.get() + unlockData.getBonusLimit();

        List<BlockPos> targets = BlockFinder.find(mode, origin, player, level, effectiveRadius, effectiveLimit);
        if (targets.isEmpty()) return;

        ServerLevel serverLevel = (ServerLevel) level;
        ServerPlayer serverPlayer = (ServerPlayer) player;
        float totalExhaustion = 0;

        for (BlockPos pos : targets) {
            // Re-read the main-hand item every iteration since the tool may break mid-loop
            ItemStack currentTool = player.getMainHandItem();

            // The state is read again because earlier passes change the world; a target that is
            // already air is skipped.
            BlockState state = serverLevel.getBlockState(pos);
            if (state.isAir()) continue;

            // Skip unbreakable blocks and blocks the held tool can't harvest
            float hardness = state.getDestroySpeed(serverLevel, pos);
            // A negative destroy speed marks an unbreakable block, such as bedrock.
            if (hardness < 0) continue;
            if (!player.hasCorrectToolForDrops(state, serverLevel, pos)) continue;

            // With loot teleport on, the drops come from the loot table for the current tool and
            // go to the player, and the block's playerDestroy is not called.
            if (BmConfig.TELEPORT_LOOT.get()) {
                List<ItemStack> drops = getDrops(state, serverLevel, pos, serverPlayer, currentTool);
                for (ItemStack drop : drops) giveOrDrop(serverPlayer, drop);
            } else {
                state.getBlock().playerDestroy(serverLevel, serverPlayer, pos, state,
                        serverLevel.getBlockEntity(pos), currentTool);
            }

            // Removal happens after the drops are worked out, because both the loot lookup and
            // playerDestroy read the block entity at pos.
            serverLevel.removeBlock(pos, false);

            // Each extra block costs one durability point. After the tool breaks, later passes see
            // whatever is now in the main hand, and the harvest check then filters accordingly.
            if (!currentTool.isEmpty() && currentTool.isDamageableItem()) {
                currentTool.hurtAndBreak(1, serverPlayer, serverPlayer.getEquipmentSlotForItem(currentTool));
            }
            // Exhaustion scales with hardness: ten blocks of hardness 3 add 10 × 0.015 = 0.15.
            totalExhaustion += 0.005f * hardness;
        }

        // The total is applied once after the loop, and only when the config enables it.
        if (BmConfig.ADD_EXHAUSTION.get()) player.causeFoodExhaustion(totalExhaustion);
    }

    /**
     * Checks if the current mode is applicable to the origin block.
     * If not, only the player's vanilla break happens.
     */
    private boolean modeAppliesToBlock(MiningMode mode, BlockState state) {
        // Ore and log modes need a matching origin block; the other modes accept any non-air
        // block.
        return switch (mode) {
            case ORE_BLASTING -> BlockFinder.isOre(state);
            case LOG_BLASTING -> BlockFinder.isLog(state);
            case BLOCK_BLASTING, TUNNEL_3X3, TUNNEL_1X1, VEIN_MINE -> !state.isAir();
        };
    }

    private void giveOrDrop(ServerPlayer player, ItemStack stack) {
        if (stack.isEmpty()) return;
        // Inventory.add may take only part of the stack and shrink it. Any remainder, or a stack
        // that was refused, spawns as an item entity at the player's position that can be picked
        // up at once.
        boolean added = player.getInventory().add(stack);
        if (!added || !stack.isEmpty()) {
            var entity = new net.minecraft.world.entity.item.ItemEntity(
                    player.level(), player.getX(), player.getY(), player.getZ(), stack);
            entity.setNoPickUpDelay();
            player.level().addFreshEntity(entity);
        }
    }

    private List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos,
                                     ServerPlayer player, ItemStack tool) {
        // Builds the loot context for a block break: the block's centre, the tool for tool and
        // enchantment conditions, the player as the entity, and the block entity if there is one.
        LootParams.Builder params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.TOOL, tool)
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, level.getBlockEntity(pos));
        return state.getDrops(params);
    }
}
