/*
 * Defines the mod's config spec in three sections: general tuning values, the unlock requirement
 * switch, and one allow flag per mining mode. The static block fills each public handle while
 * pushing and popping sections on one builder, then builds SPEC from that same builder, so every
 * handle belongs to SPEC. isModeAllowed maps a MiningMode to its allow flag and returns that
 * flag's current value.
 */
package com.brarodor.blastminer.config;

import com.brarodor.blastminer.core.MiningMode;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BmConfig {
    /**
     * Assigned last in the static block, because only entries defined on the builder before
     * build() become part of the spec.
     */
    public static final ModConfigSpec SPEC;
    
    public static final ModConfigSpec.IntValue BIG_RADIUS;
    public static final ModConfigSpec.IntValue BLOCK_LIMIT;
    
    public static final ModConfigSpec.BooleanValue USE_PREVIEW;
    public static final ModConfigSpec.BooleanValue ADD_EXHAUSTION;
    public static final ModConfigSpec.BooleanValue TELEPORT_LOOT;
    
    // Unlock system
    public static final ModConfigSpec.BooleanValue REQUIRE_UNLOCKS;

    // Server-level mode permissions — false means the mode is hard-disabled on this server
    public static final ModConfigSpec.BooleanValue ALLOW_ORE_BLASTING;
    public static final ModConfigSpec.BooleanValue ALLOW_LOG_BLASTING;
    public static final ModConfigSpec.BooleanValue ALLOW_BLOCK_BLASTING;
    public static final ModConfigSpec.BooleanValue ALLOW_TUNNEL_3X3;
    public static final ModConfigSpec.BooleanValue ALLOW_TUNNEL_1X1;
    public static final ModConfigSpec.BooleanValue ALLOW_VEIN_MINE;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        
        // push opens a nested section, so the keys below live under general, for example
        // general.bigRadius. Each push is closed by a pop before the next section starts;
        // otherwise later sections would nest inside this one.
        builder.comment("Blast Miner - General Settings").push("general");
        // defineInRange rejects values below 1, so a configured radius or block limit can never be
        // zero or negative.
        BIG_RADIUS = builder.comment("Base radius for ore/log/block blasting and vein mine.")
                .defineInRange("bigRadius", 16, 1, Integer.MAX_VALUE);
        BLOCK_LIMIT = builder.comment("Base max blocks broken per activation.")
                .defineInRange("blockLimit", 64, 1, Integer.MAX_VALUE);
        
        USE_PREVIEW = builder.comment("Show preview of blocks.")
                .define("usePreview", false);
        
        ADD_EXHAUSTION = builder.comment("Add food exhaustion.")
                .define("addExhaustion", true);

        TELEPORT_LOOT = builder.comment("Teleport drops directly into the player's inventory.")
                .define("teleportLoot", true);
        builder.pop();

        // The multi-line comment is attached to the unlocks section itself, while the comment on
        // requireUnlocks belongs to that single key.
        builder.comment("Unlock System.",
                "When requireUnlocks = true, players start with NO modes available.",
                "Modes and bonuses must be granted via commands.",
                "When requireUnlocks = false (default), all allowed modes are available to everyone.")
                .push("unlocks");
        REQUIRE_UNLOCKS = builder.comment("If true, players must earn modes via /blastminer unlock. "
                + "If false, all modes are available by default.")
                .define("requireUnlocks", false);
        builder.pop();

        builder.comment("Server-level mode permissions.",
                "These are hard limits, even unlocked players cannot use a mode disabled here.",
                "Set to false to completely remove a mode from your server or modpack.")
                .push("modes");
        // Each of these keys is tied to exactly one MiningMode by isModeAllowed, so adding a mode
        // needs both a flag here and a case there.
        ALLOW_ORE_BLASTING    = builder.comment("Allow Ore Blasting.").define("allowOreBlasting", true);
        ALLOW_LOG_BLASTING    = builder.comment("Allow Log Blasting.").define("allowLogBlasting", true);
        ALLOW_BLOCK_BLASTING  = builder.comment("Allow Block Blasting.").define("allowBlockBlasting", true);
        ALLOW_TUNNEL_3X3      = builder.comment("Allow 3x3 Tunnel mode.").define("allowTunnel3x3", true);
        ALLOW_TUNNEL_1X1      = builder.comment("Allow 1x1 Tunnel mode.").define("allowTunnel1x1", true);
        ALLOW_VEIN_MINE       = builder.comment("Allow Vein Mine.").define("allowVeinMine", true);
        builder.pop();
        
        SPEC = builder.build();
    }

    /**
     * A switch expression over an enum with no default must cover every constant, so adding a
     * MiningMode constant stops this from compiling until a matching case is added.
     */
    public static boolean isModeAllowed(MiningMode mode) {
        return switch (mode) {
            case ORE_BLASTING    -> ALLOW_ORE_BLASTING.get();
            case LOG_BLASTING    -> ALLOW_LOG_BLASTING.get();
            case BLOCK_BLASTING  -> ALLOW_BLOCK_BLASTING.get();
            case TUNNEL_3X3      -> ALLOW_TUNNEL_3X3.get();
            case TUNNEL_1X1      -> ALLOW_TUNNEL_1X1.get();
            case VEIN_MINE       -> ALLOW_VEIN_MINE.get();
        };
    }
}
