/*
 * Runs each /blastminer subcommand against logged-in players and checks the printed reply. Where a
 * command changes unlocks or bonuses, it also checks the values synced into ClientState. One test
 * mines with granted bonuses, and one checks that bad input fails without changing anything.
 */
package com.brarodor.blastminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.core.MiningMode;

import java.util.Set;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameTestBase {
    /**
     * The info text for a player with no unlocked modes and no bonuses.
     */
    private static final String NOTHING = "Unlocked modes: none\nBonus radius: +0  |  Bonus block limit: +0";

    @Test
    void unlockAndRevokeChangeTheModesAndTellTheClient() {
        play("login Alex", "login Steve");
        assertTrue(play("/blastminer unlock @a vein_mine").contains("Unlocked [VEIN_MINE] for 2 player(s)."));
        // ClientState starts with every mode unlocked, so a set holding VEIN_MINE alone shows the
        // unlock was synced.
        assertEquals(Set.of(MiningMode.VEIN_MINE), ClientState.unlockedModes);
        assertTrue(play("/blastminer info Steve").contains("Unlocked modes: VEIN_MINE"));
        play("/blastminer revoke Alex all");
        assertEquals(Set.of(), ClientState.unlockedModes);
        // The trailing space leaves an empty last word, so all and then every mode name are
        // offered.
        assertTrue(play("suggest /blastminer unlock Alex ")
                .contains("suggestions: all, ore_blasting, log_blasting, block_blasting, tunnel_3x3, tunnel_1x1, vein_mine"));
    }

    @Test
    void grantAddsToTheBonusesAndSetReplacesThem() {
        play("login Alex", "/blastminer grant Alex radius 2", "/blastminer grant Alex radius 3",
                "/blastminer grant Alex blocklimit 9", "/blastminer set Alex blocklimit 7");
        // Grants add, 2 + 3 = 5, while set replaces the granted 9 with 7.
        assertTrue(play("/blastminer info Alex").contains("Bonus radius: +5  |  Bonus block limit: +7"));
        assertEquals(5, ClientState.bonusRadius);
    }

    @Test
    void resetClearsModesAndBonuses() {
        play("login Alex", "/blastminer unlock Alex all", "/blastminer grant Alex blocklimit 4", "/blastminer reset Alex");
        assertTrue(play("/blastminer info Alex").contains(NOTHING));
    }

    @Test
    void bonusesReachMining() {
        config(BmConfig.BIG_RADIUS, 1);
        config(BmConfig.BLOCK_LIMIT, 30);
        play("login Alex", "hold diamond_pickaxe", "key V", "key V", "key B");
        String cube = "fill -4 60 -4 4 68 4 stone";
        // Radius 1 around 0 64 0 is a 3x3x3 cube of 27 blocks, under the limit of 30.
        play(cube, "break 0 64 0");
        assertEquals(729 - 27, count("stone"));
        // The granted radius of 1 widens the cube to radius 2, 125 blocks, so the limit of 30
        // stops it.
        play(cube, "/blastminer grant Alex radius 1", "break 0 64 0");
        assertEquals(729 - 30, count("stone"));
        // Set adds 20 to the limit, 30 + 20 = 50, and the radius bonus from before still holds.
        play(cube, "/blastminer set Alex blocklimit 20", "break 0 64 0");
        assertEquals(729 - 50, count("stone"));
    }

    @Test
    void badCommandsFailAndChangeNothing() {
        play("login Alex", "login Steve");
        assertTrue(play("/blastminer unlock Alex foo").contains("FAILED: Unknown mode: FOO. Valid: all, ore_blasting, "
                + "log_blasting, block_blasting, tunnel_3x3, tunnel_1x1, vein_mine"));
        assertTrue(play("/blastminer grant Alex radius 0").contains("FAILED: Integer must not be less than 1, found 0"));
        assertTrue(play("as Steve /blastminer unlock Steve all").startsWith("FAILED"));
        assertTrue(play("/blastminer reset Nobody").contains("FAILED: No player was found"));
        assertTrue(play("/blastminer info Alex").contains(NOTHING));
        assertTrue(play("/blastminer info Steve").contains(NOTHING));
    }
}
