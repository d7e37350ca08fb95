/*
 * Drives a logged-in player through key presses, ticks, logout and commands, then checks that the
 * server's per-player state in PlayerModeState and the client's copy in ClientState agree with
 * what was pressed. V cycles the mode and B switches blasting on or off, while the unlock and
 * grant commands push their results to ClientState. One test sends each network payload through
 * its own codec with no game involved, and another checks that the block preview reaches the
 * client every fourth tick and is drawn.
 */
package com.brarodor.blastminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.MiningMode;
import com.brarodor.blastminer.core.PlayerModeState;
import com.brarodor.blastminer.network.ModeChangePacket;
import com.brarodor.blastminer.network.PreviewSyncPacket;
import com.brarodor.blastminer.network.UnlockSyncPacket;

import io.netty.buffer.Unpooled;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.junit.jupiter.api.Test;

class ClientServerTest extends GameTestBase {
    private UUID alex() { return game.level.players().get(0).getUUID(); }

    @Test
    void keysToggleAndCycleAndTheServerFollows() {
        play("login Alex");
        assertTrue(play("key B").contains("[action bar] §b[BlastMiner] §f§aON §7(§eOre Blasting§7)"));
        assertTrue(PlayerModeState.isEnabled(alex()));
        play("key V");
        assertEquals(MiningMode.LOG_BLASTING, PlayerModeState.getMode(alex()));
        assertTrue(play("key B").contains("§cOFF"));
        assertFalse(PlayerModeState.isEnabled(alex()));
        // V pressed while off leaves the server at LOG_BLASTING, yet the next B press brings
        // BLOCK_BLASTING, so the cycle still counted on the client.
        play("key V");
        assertEquals(MiningMode.LOG_BLASTING, PlayerModeState.getMode(alex()));
        play("key B");
        assertEquals(MiningMode.BLOCK_BLASTING, PlayerModeState.getMode(alex()));
    }

    @Test
    void cycleSkipsDisallowedAndLockedModes() {
        config(BmConfig.ALLOW_LOG_BLASTING, false);
        // With log blasting disallowed, one V press goes from ORE_BLASTING straight to
        // BLOCK_BLASTING.
        play("login Alex", "key V");
        assertEquals(MiningMode.BLOCK_BLASTING, ClientState.currentMode);
        config(BmConfig.REQUIRE_UNLOCKS, true);
        // Once unlocks are required only VEIN_MINE is unlocked, so the client leaves
        // BLOCK_BLASTING for it as soon as the unlock arrives.
        play("/blastminer unlock Alex vein_mine");
        assertEquals(MiningMode.VEIN_MINE, ClientState.currentMode);
        // V wraps from VEIN_MINE, the last mode, back to ORE_BLASTING, which is now unlocked.
        play("/blastminer unlock Alex ore_blasting", "key V");
        assertEquals(MiningMode.ORE_BLASTING, ClientState.currentMode);
    }

    @Test
    void payloadsSurviveTheirCodecs() {
        var mode = new ModeChangePacket(MiningMode.TUNNEL_1X1, true);
        var preview = new PreviewSyncPacket(List.of(new BlockPos(1, -64, 300000), new BlockPos(-5, 2, -7)));
        var unlocks = new UnlockSyncPacket(EnumSet.of(MiningMode.LOG_BLASTING, MiningMode.VEIN_MINE), 3, 9, true);
        assertEquals(mode, roundTrip(ModeChangePacket.CODEC, mode));
        assertEquals(preview, roundTrip(PreviewSyncPacket.CODEC, preview));
        assertEquals(unlocks, roundTrip(UnlockSyncPacket.CODEC, unlocks));
    }

    private static <T> T roundTrip(StreamCodec<FriendlyByteBuf, T> codec, T value) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Encoding advances the writer index while the reader index stays at the start, so decode
        // reads back what was just written; the equality then rests on each packet's equals.
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void previewIsSentEveryFourTicksAndDrawn() {
        config(BmConfig.USE_PREVIEW, true);
        config(BmConfig.BIG_RADIUS, 1);
        play("login Alex", "fill -4 60 -4 4 68 4 stone", "tp 0.5 69 0.5 0 90", "hold iron_pickaxe", "key V", "key V", "key B", "tick 3");
        // After three ticks nothing has arrived; the fourth tick sends the preview.
        assertEquals(List.of(), ClientState.previewPositions);
        play("tick 1");
        assertEquals(new BlockPos(0, 68, 0), ClientState.previewPositions.get(0));
        String screen = play("screen");
        // Alex at 0.5 69 0.5 looks straight down at 0 68 0. Radius 1 around it spans y 67 to 69,
        // but y 69 is above the fill, so 9 + 9 = 18 blocks are marked, and 18 boxes of 12 edges
        // give 216 segments.
        assertTrue(screen.contains("[draw] DEBUG_LINES: 216 line segments, colour 1.00 0.40 0.10 0.70"), screen);
        assertTrue(screen.contains("[hud] text \"18 blocks\""), screen);
        play("key B", "tick 4");
        assertEquals(List.of(), ClientState.previewPositions);
        assertFalse(play("screen").contains("[draw]"));
    }

    @Test
    void unlocksAreSavedAtLogoutAndSentAgain() {
        play("login Alex", "/blastminer unlock Alex tunnel_3x3", "/blastminer grant Alex radius 2", "logout Alex");
        // Cleared so that only a fresh sync at login can fill it again.
        ClientState.unlockedModes = Set.of();
        play("login Alex");
        assertEquals(Set.of(MiningMode.TUNNEL_3X3), ClientState.unlockedModes);
        for (String line : List.of("respawn Alex", "dimension Alex")) {
            // Reset before each event, so the asserted 2 must come from a new sync sent on respawn
            // or on a dimension change.
            ClientState.bonusRadius = 0;
            play(line);
            assertEquals(2, ClientState.bonusRadius, line);
        }
    }

    @Test
    void logoutForgetsTheModeState() {
        play("login Alex", "key V", "key B");
        UUID alex = alex();
        play("logout Alex");
        assertFalse(PlayerModeState.isEnabled(alex));
        assertEquals(MiningMode.ORE_BLASTING, PlayerModeState.getMode(alex));
    }
}
