package com.brarodor.blastminer.capability;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side manager for player unlock data.
 * Data is persisted in the player's persistent NBT under key "blastminer_unlocks".
 */
public class UnlockManager {

    private static final String NBT_KEY = "blastminer_unlocks";

    /**
     * Concurrent map because get may be called from threads other than the one doing load and
     * save.
     */
    private static final Map<UUID, PlayerUnlockData> CACHE = new ConcurrentHashMap<>();

    /**
     * Returns (or lazily creates) the in-memory PlayerUnlockData for this UUID.
     * The in-memory instance is a live reference — modifications are written to
     * player NBT by save(player).
     */
    public static PlayerUnlockData get(UUID uuid) {
        // Never returns null; an unknown UUID gets fresh empty data that later save calls will
        // persist.
        return CACHE.computeIfAbsent(uuid, id -> new PlayerUnlockData());
    }

    /** Load unlock data from player NBT into the in-memory cache. */
    public static void load(ServerPlayer player) {
        CompoundTag persistent = player.getPersistentData();
        PlayerUnlockData data = new PlayerUnlockData();
        if (persistent.contains(NBT_KEY)) {
            data.load(persistent.getCompound(NBT_KEY), player.level().registryAccess());
        }
        // Replaces any cached entry, so unsaved changes made before load are discarded.
        CACHE.put(player.getUUID(), data);
    }

    /** Write in-memory unlock data back to player NBT. */
    public static void save(ServerPlayer player) {
        PlayerUnlockData data = CACHE.get(player.getUUID());
        // Nothing is written for a player absent from the cache, which keeps existing NBT
        // untouched.
        if (data == null) return;
        player.getPersistentData().put(NBT_KEY,
                data.save(player.level().registryAccess()));
    }

    /** Evict player from cache. */
    public static void evict(UUID uuid) {
        CACHE.remove(uuid);
    }
}
