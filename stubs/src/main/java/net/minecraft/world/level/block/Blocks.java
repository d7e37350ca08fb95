/* Stand-in for Minecraft's Blocks, not the real class: the few blocks of the stand-in world, by name. */
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

/**
 * Registers nine blocks in a name-keyed map, in declaration order; Minecraft's Blocks instead
 * registers every vanilla block in the built-in block registry.
 */
public final class Blocks {
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
    private static final TagKey<Block> ORES = BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", "ores"));

    public static final Block AIR = add(new Block("air", 0, -1, null));
    public static final Block STONE = add(new Block("stone", 1.5f, 0, "cobblestone"));
    public static final Block DIRT = add(new Block("dirt", 0.5f, -1, "dirt"));
    public static final Block COAL_ORE = add(new Block("coal_ore", 3, 0, "coal", BlockTags.COAL_ORES, ORES));
    public static final Block IRON_ORE = add(new Block("iron_ore", 3, 1, "raw_iron", BlockTags.IRON_ORES, ORES));
    public static final Block DIAMOND_ORE = add(new Block("diamond_ore", 3, 2, "diamond", BlockTags.DIAMOND_ORES, ORES));
    public static final Block OAK_LOG = add(new Block("oak_log", 2, -1, "oak_log", BlockTags.LOGS, BlockTags.LOGS_THAT_BURN));
    public static final Block BIRCH_LOG = add(new Block("birch_log", 2, -1, "birch_log", BlockTags.LOGS, BlockTags.LOGS_THAT_BURN));
    public static final Block BEDROCK = add(new Block("bedrock", -1, -1, null));

    private Blocks() {}

    private static Block add(Block block) {
        BY_NAME.put(block.name, block);
        return block;
    }
}
