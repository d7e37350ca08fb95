/*
 * Keeps each player's unlock data cached while they are online and resends it to their client.
 * Login loads the data before the first sync, logout saves and then evicts it and forgets the
 * player's mode state, and respawn and dimension changes resend it. Each packet carries the
 * unlocked modes, the bonus radius and limit, and the server's current require-unlocks setting.
 */
package com.brarodor.blastminer.event;

import com.brarodor.blastminer.capability.PlayerUnlockData;
import com.brarodor.blastminer.capability.UnlockManager;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.PlayerModeState;
import com.brarodor.blastminer.network.UnlockSyncPacket;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "blastminer")
public class UnlockEventHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Loading must come first, because syncToPlayer reads the cached data through
        // UnlockManager.get.
        UnlockManager.load(player);
        syncToPlayer(player);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Saving comes before eviction, so the cached data is written out before it is dropped
        // from the cache.
        UnlockManager.save(player);
        UnlockManager.evict(player.getUUID());
        PlayerModeState.remove(player.getUUID());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // A respawn only resends the data; nothing is saved or reloaded here.
        syncToPlayer(player);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Persist unlock data on dimension change, then resync the client
        UnlockManager.save(player);
        syncToPlayer(player);
    }

    public static void syncToPlayer(ServerPlayer player) {
        PlayerUnlockData data = UnlockManager.get(player.getUUID());
        // The require-unlocks value is read from config on every sync, so each packet carries the
        // setting as it stands at that moment.
        PacketDistributor.sendToPlayer(player,
                new UnlockSyncPacket(
                        data.getUnlockedModes(),
                        data.getBonusRadius(),
                        data.getBonusLimit(),
                        BmConfig.REQUIRE_UNLOCKS.get()));
    }
}
