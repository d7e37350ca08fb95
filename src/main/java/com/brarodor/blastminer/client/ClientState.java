package com.brarodor.blastminer.client;

import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.MiningMode;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;

/**
 * Single mutable holder for all client-side BlastMiner state.
 */
public class ClientState {

    /** Currently selected mining mode. */
    public static MiningMode currentMode = MiningMode.ORE_BLASTING;

    /** Whether the mod is enabled on the client. */
    public static boolean enabled = false;

    /** Blocks currently being previewed. */
    public static List<BlockPos> previewPositions = Collections.emptyList();

    // ── Unlock state ───────────────────────────────────────────────────────────
    /** Modes the player has unlocked. */
    public static Set<MiningMode> unlockedModes = EnumSet.allOf(MiningMode.class);
    /** Bonus radius from player unlocks. */
    public static int bonusRadius = 0;
    /** Bonus limit from player unlocks. */
    public static int bonusLimit  = 0;

    /**
     * Holds only static state; not meant to be instantiated.
     */
    private ClientState() {}

    /** Returns true if the player can use the given mode. */
    public static boolean canUseMode(MiningMode mode) {
        // The config check comes first, so a mode disabled in config stays unusable even when
        // unlocked.
        if (!BmConfig.isModeAllowed(mode)) return false;
        // With requireUnlocks false the unlocked set is ignored; it starts as all modes, so
        // nothing is locked until the server sends a smaller set.
        if (requireUnlocks && !unlockedModes.contains(mode)) return false;
        return true;
    }

    /** Whether modes must be unlocked before they can be used. */
    public static boolean requireUnlocks = false;
}
