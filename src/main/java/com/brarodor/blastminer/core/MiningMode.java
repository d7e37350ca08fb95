/*
 * Enumerates the multi-block mining modes, each with a label for display, and lets client code
 * step to the next mode that ClientState reports as usable.
 */
package com.brarodor.blastminer.core;

import com.brarodor.blastminer.client.ClientState;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public enum MiningMode {
    ORE_BLASTING("Ore Blasting"),
    LOG_BLASTING("Log Blasting"),
    BLOCK_BLASTING("Block Blasting"),
    TUNNEL_3X3("3x3 Tunnel"),
    TUNNEL_1X1("1x1 Tunnel"),
    VEIN_MINE("Vein Mine");

    private final String displayName;

    MiningMode(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }

    /**
     * Returns the next mode that ClientState reports as usable, or this mode if none is.
     * CLIENT-SIDE ONLY — uses ClientState.
     */
    @OnlyIn(Dist.CLIENT)
    public MiningMode next() {
        MiningMode[] vals = values();
        for (int i = 1; i <= vals.length; i++) {
            // Offsets run from 1 to the number of modes, so every other mode is tried once in
            // ordinal order, wrapping past the end; from VEIN_MINE (ordinal 5) the first candidate
            // is (5+1)%6 = 0, ORE_BLASTING.
            MiningMode candidate = vals[(this.ordinal() + i) % vals.length];
            if (ClientState.canUseMode(candidate)) return candidate;
        }
        return this;
    }
}
