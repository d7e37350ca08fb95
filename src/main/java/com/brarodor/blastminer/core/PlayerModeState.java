/*
 * Holds each player's chosen mining mode and on/off flag in two static concurrent maps keyed by
 * UUID. An unknown player reads as ORE_BLASTING and disabled. remove clears both entries together.
 */
package com.brarodor.blastminer.core;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerModeState {
    private static final Map<UUID, MiningMode> MODES = new ConcurrentHashMap<>();
    private static final Map<UUID, Boolean> ENABLED = new ConcurrentHashMap<>();

    public static MiningMode getMode(UUID uuid) {
        return MODES.getOrDefault(uuid, MiningMode.ORE_BLASTING);
    }

    public static void setMode(UUID uuid, MiningMode mode) {
        MODES.put(uuid, mode);
    }

    public static boolean isEnabled(UUID uuid) {
        return ENABLED.getOrDefault(uuid, false);
    }

    public static void setEnabled(UUID uuid, boolean enabled) {
        ENABLED.put(uuid, enabled);
    }

    public static void remove(UUID uuid) {
        MODES.remove(uuid);
        ENABLED.remove(uuid);
    }
}
