/*
 * Loads settings from a written config file and checks that a number outside its allowed range
 * falls back to its default, while the other settings take effect in mining.
 */
package com.brarodor.blastminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarodor.blastminer.config.BmConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTestBase {
    @Test
    void theSettingsFileIsReadAndAnOutOfRangeNumberKeepsItsDefault() throws Exception {
        // Setting each value to itself records its current value, so the values that the file load
        // overwrites are restored after the test.
        config(BmConfig.BIG_RADIUS, BmConfig.BIG_RADIUS.get());
        config(BmConfig.BLOCK_LIMIT, BmConfig.BLOCK_LIMIT.get());
        config(BmConfig.TELEPORT_LOOT, BmConfig.TELEPORT_LOOT.get());
        Path file = Path.of("config", "blastminer-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[general]\nbigRadius = 1\nblockLimit = 0\nteleportLoot = false\n");
        try {
            new ModContainer(BlastMiner.MODID).registerConfig(ModConfig.Type.COMMON, BmConfig.SPEC);
        } finally {
            Files.delete(file);
        }
        assertEquals(1, BmConfig.BIG_RADIUS.get());
        // The file's blockLimit of 0 is rejected and the default of 64 remains.
        assertEquals(64, BmConfig.BLOCK_LIMIT.get());

        play("login Alex", "fill -4 60 -4 4 68 4 stone", "hold iron_pickaxe", "key V", "key V", "key B", "break 0 64 0");
        // Radius 1 from the file breaks a 3x3x3 cube, 27 blocks.
        assertEquals(729 - 27, count("stone"));
        assertTrue(play("inv").contains("inventory: \n"), "the drops stay on the ground");
    }
}
