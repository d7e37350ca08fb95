/*
 * Every fourth player tick on the server, works out which blocks the player's current mode would
 * break at the block under the crosshair. It sends them to that player as a preview, with the
 * targeted block first. The checks and the radius and limit sums mirror MiningEventHandler, so the
 * preview lists the same candidates a break would use. While the player has the feature off, an
 * empty list is sent at the same rate instead.
 */
package com.brarodor.blastminer.event;

import com.brarodor.blastminer.capability.PlayerUnlockData;
import com.brarodor.blastminer.capability.UnlockManager;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.MiningMode;
import com.brarodor.blastminer.core.PlayerModeState;
import com.brarodor.blastminer.core.founder.BlockFinder;
import com.brarodor.blastminer.network.PreviewSyncPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "blastminer")
public class ServerPreviewTickHandler {

    private static final int INTERVAL = 4;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!BmConfig.USE_PREVIEW.get()) return;

        if (!PlayerModeState.isEnabled(player.getUUID())) {
            // The empty list goes out only every INTERVAL ticks, so a disabled player still gets
            // the same packet rate as an enabled one.
            if (player.tickCount % INTERVAL == 0) {
                PacketDistributor.sendToPlayer(player, new PreviewSyncPacket(List.of()));
            }
            return;
        }

        if (player.tickCount % INTERVAL != 0) return;

        MiningMode mode = PlayerModeState.getMode(player.getUUID());
        // If the mode is not allowed or not unlocked, nothing is sent this tick.
        if (!BmConfig.isModeAllowed(mode)) return;
        if (BmConfig.REQUIRE_UNLOCKS.get() && !UnlockManager.get(player.getUUID()).hasMode(mode)) return;

        // Reaches 5 blocks along the view and ignores fluids; a result that is not a block hit
        // sends nothing.
        HitResult hit = player.pick(5.0D, 0.0F, false);
        if (!(hit instanceof BlockHitResult blockHit)) return;
        BlockPos target = blockHit.getBlockPos();

        ServerLevel level = player.serverLevel();
        if (level.getBlockState(target).isAir()) return;

        PlayerUnlockData data = UnlockManager.get(player.getUUID());
        int radius = BmConfig.BIG_RADIUS.get() + data.getBonusRadius();
        int limit  = BmConfig.BLOCK_LIMIT.get() + data.getBonusLimit();

        // BlockFinder already leaves out the origin and stops at limit - 1 positions, so with the
        // target added the list holds at most limit positions.
        List<BlockPos> extra = BlockFinder.find(mode, target, player, level, radius, limit);
        // Include the origin block in the preview
        List<BlockPos> full = new ArrayList<>(extra.size() + 1);
        full.add(target);
        full.addAll(extra);

        PacketDistributor.sendToPlayer(player, new PreviewSyncPacket(full));
    }
}
