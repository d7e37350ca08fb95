/*
 * Gives each test a fresh StandInGame and reset client fields. After each test it logs every
 * player out and puts back each config value the test changed. Tests drive the game through
 * play(), which captures what was printed, and inspect blocks with count() and at().
 */
package com.brarodor.blastminer;

import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.core.MiningMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInGame;

/** Each test plays lines in a new stand-in world; the mod is loaded once, as the game loads it. */
abstract class GameTestBase {
    protected StandInGame game;
    /**
     * Holds each changed setting's value from before the test, to be written back in leave().
     */
    private final Map<ModConfigSpec.ConfigValue<Object>, Object> changedConfig = new HashMap<>();

    @BeforeEach
    void newWorld() throws Exception {
        game = new StandInGame();
        // ClientState is static and outlives a test, so each test starts with blasting off, the
        // first mode selected and every mode unlocked.
        ClientState.enabled = false;
        ClientState.currentMode = MiningMode.ORE_BLASTING;
        ClientState.unlockedModes = EnumSet.allOf(MiningMode.class);
        ClientState.requireUnlocks = false;
    }

    @AfterEach
    void leave() {
        // Copied first, since logging out removes players from the list being walked.
        for (ServerPlayer player : List.copyOf(game.level.players())) play("logout " + player.getName().getString());
        changedConfig.forEach(ModConfigSpec.ConfigValue::set);
    }

    /** Sets a config value for this test alone. */
    @SuppressWarnings("unchecked")
    protected <T> void config(ModConfigSpec.ConfigValue<T> value, T newValue) {
        // putIfAbsent keeps the first recorded value, so a second change in the same test still
        // restores the value from before the test.
        changedConfig.putIfAbsent((ModConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(newValue);
    }

    /** Plays the lines and returns what they printed. */
    protected String play(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) game.run(line);
        } finally {
            // Restored in finally so that a failing line does not leave System.out redirected for
            // later tests.
            System.setOut(console);
        }
        return printed.toString();
    }

    protected long count(String block) {
        return game.level.blocks.values().stream().filter(s -> s.toString().equals(block)).count();
    }

    protected String at(int x, int y, int z) { return game.level.getBlockState(new BlockPos(x, y, z)).toString(); }
}
