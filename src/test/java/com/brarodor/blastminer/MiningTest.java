/*
 * Runs each mining mode in the stone cube and counts what remains, showing how far a mode reaches
 * and what it skips. Further tests cover the block limit, where loot goes, hunger, a tool
 * breaking, and a mode that is off, disallowed or locked.
 */
package com.brarodor.blastminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarodor.blastminer.config.BmConfig;

import org.junit.jupiter.api.Test;

/** Alex mines in a 9x9x9 stone cube (729 blocks) from -4 60 -4 to 4 68 4. */
class MiningTest extends GameTestBase {
    private static final String CUBE = "fill -4 60 -4 4 68 4 stone";

    /** Logs in holding the tool, presses V to reach the mode and B to switch on. */
    private void start(String tool, int modePresses) {
        play("login Alex", CUBE, "hold " + tool);
        // V presses from ORE_BLASTING: 1 reaches log blasting, 2 block blasting, 3 tunnel 3x3, 4
        // tunnel 1x1 and 5 vein mine.
        for (int i = 0; i < modePresses; i++) play("key V");
        play("key B");
    }

    @Test
    void oreBlastingBreaksTheOresTheToolCanHarvest() {
        start("wooden_pickaxe", 0);
        play("set 0 64 0 coal_ore", "set 3 62 -2 coal_ore", "set -1 64 0 iron_ore", "break 0 64 0");
        assertEquals(0, count("coal_ore"));
        // A wooden pickaxe cannot harvest iron ore, so it stays while both coal ores go, and 726
        // stones show that none was broken.
        assertEquals(1, count("iron_ore"));
        assertEquals(726, count("stone"));
    }

    @Test
    void logBlastingBreaksLogsOnly() {
        start("iron_axe", 1);
        play("fill 0 65 0 0 67 0 oak_log", "set 1 65 0 birch_log", "set -1 65 0 dirt", "break 0 65 0");
        assertEquals(0, count("oak_log") + count("birch_log"));
        assertEquals(1, count("dirt"));
        // 3 oak logs, 1 birch log and the dirt replaced 5 stones, 729 - 5 = 724, and all of those
        // stones are still there.
        assertEquals(724, count("stone"));
    }

    @Test
    void blockBlastingBreaksTheSameBlockOnly() {
        config(BmConfig.BIG_RADIUS, 1);
        start("iron_pickaxe", 2);
        play("set 1 64 0 dirt", "break 0 64 0");
        assertEquals(1, count("dirt"));
        // One stone became dirt, leaving 728; the 27 blocks around 0 64 0 minus that dirt make 26
        // broken.
        assertEquals(728 - 26, count("stone"));
    }

    @Test
    void tunnel3x3RunsAwayFromThePlayerAndLeavesBedrock() {
        config(BmConfig.BIG_RADIUS, 3);
        start("iron_pickaxe", 3);
        // Yaw 180 faces -z, so the tunnel runs from 0 64 0 toward z -3.
        play("set 0 64 -2 bedrock", "tp 0 64 6 180 0", "break 0 64 0");
        assertEquals("air", at(1, 65, -3));
        assertEquals("bedrock", at(0, 64, -2));
        assertEquals("stone", at(0, 64, -4));
        assertEquals("stone", at(0, 64, 1));
        // 27 go: the clicked block plus 3x3 layers at z -1, -2 and -3, 28 blocks in all, less the
        // bedrock left standing.
        assertEquals(728 - 27, count("stone"));
    }

    @Test
    void tunnel1x1FollowsTheLookDirection() {
        config(BmConfig.BIG_RADIUS, 2);
        start("iron_pickaxe", 4);
        // yaw, pitch, then the direction the tunnel must take
        int[][] looks = { { 0, 0, 0, 0, 1 }, { 90, 0, -1, 0, 0 }, { 180, 0, 0, 0, -1 }, { 270, 0, 1, 0, 0 },
                { 0, -60, 0, 1, 0 }, { 0, 60, 0, -1, 0 } };
        for (int[] l : looks) {
            play(CUBE, "tp 0 70 0 " + l[0] + " " + l[1], "break 0 64 0");
            // The block 2 away along the look is gone, and 726 means 3 stones broke: the clicked
            // one and 2 beyond it.
            assertEquals("air", at(2 * l[2], 64 + 2 * l[3], 2 * l[4]), "yaw " + l[0] + " pitch " + l[1]);
            assertEquals(726, count("stone"));
        }
    }

    @Test
    void veinMineFollowsConnectedBlocksWithinTheSphere() {
        config(BmConfig.BIG_RADIUS, 3);
        start("iron_pickaxe", 5);
        // The stone row runs from x -4 to 4 at y 64. The stone at 1 65 1 touches 0 64 0 only by a
        // corner, and 0 66 -1 touches no stone.
        play("fill -4 60 -4 4 68 4 dirt", "fill -4 64 0 4 64 0 stone", "set 1 65 1 stone", "set 0 66 -1 stone",
                "break 0 64 0");
        assertEquals("air", at(-3, 64, 0));
        assertEquals("air", at(1, 65, 1));
        assertEquals("stone", at(4, 64, 0));
        assertEquals("stone", at(0, 66, -1));
        assertEquals(3, count("stone"));
    }

    @Test
    void blockLimitCapsTheExtraBlocks() {
        config(BmConfig.BLOCK_LIMIT, 5);
        start("iron_pickaxe", 2);
        play("break 0 64 0");
        assertEquals(729 - 5, count("stone"));
    }

    @Test
    void lootGoesToTheInventoryOrTheGroundAndHungerFollowsTheSetting() {
        start("iron_pickaxe", 0);
        play("set 0 64 0 coal_ore", "set 1 64 0 coal_ore", "break 0 64 0");
        String inv = play("inv");
        assertTrue(inv.contains("inventory: coal x1\n") && inv.contains("exhaustion: 0.015"), inv);

        config(BmConfig.TELEPORT_LOOT, false);
        config(BmConfig.ADD_EXHAUSTION, false);
        play("set 0 64 0 coal_ore", "set 1 64 0 coal_ore", "break 0 64 0");
        inv = play("inv");
        // The inventory still holds one coal and exhaustion is unchanged, so the second round
        // added neither; its extra coal lies at the centre of 1 64 0.
        assertTrue(inv.contains("inventory: coal x1\n") && inv.contains("exhaustion: 0.015")
                && inv.contains("coal x1 at 1.5 64.5 0.5"), inv);
    }

    @Test
    void theToolBreaksAndTheBareHandHarvestsNoMore() {
        config(BmConfig.BIG_RADIUS, 3);
        config(BmConfig.BLOCK_LIMIT, 200);
        start("wooden_pickaxe", 2);
        play("break 0 64 0");
        // 1 + 59 = 60 stones go, 59 being a wooden pickaxe's durability, and then the tool is
        // gone.
        assertEquals(729 - 1 - 59, count("stone"));
        assertTrue(play("inv").contains("held: air x0"));
    }

    @Test
    void nothingExtraBreaksWhenOffDisallowedOrLocked() {
        play("login Alex", CUBE, "hold iron_pickaxe", "key V", "key V", "break 0 64 0");
        // Without B the mode is off, so only the clicked stone breaks.
        assertEquals(728, count("stone"));
        play("key B");
        config(BmConfig.ALLOW_BLOCK_BLASTING, false);
        play("break 0 63 0");
        assertEquals(727, count("stone"));
        config(BmConfig.ALLOW_BLOCK_BLASTING, true);
        config(BmConfig.REQUIRE_UNLOCKS, true);
        play("break 0 62 0");
        assertEquals(726, count("stone"));
        play("/blastminer unlock Alex block_blasting", "break 0 61 0");
        // Once the mode is unlocked, 64 stones go, the default block limit.
        assertEquals(726 - 64, count("stone"));
    }
}
