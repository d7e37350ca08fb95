/* Stand-in for Minecraft's BlockTags, not the real class. */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> COAL_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "coal_ores"));
    public static final TagKey<Block> IRON_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "iron_ores"));
    public static final TagKey<Block> GOLD_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "gold_ores"));
    public static final TagKey<Block> DIAMOND_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_ores"));
    public static final TagKey<Block> EMERALD_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "emerald_ores"));
    public static final TagKey<Block> LAPIS_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "lapis_ores"));
    public static final TagKey<Block> REDSTONE_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "redstone_ores"));
    public static final TagKey<Block> COPPER_ORES = create(ResourceLocation.fromNamespaceAndPath("minecraft", "copper_ores"));
    public static final TagKey<Block> LOGS = create(ResourceLocation.fromNamespaceAndPath("minecraft", "logs"));
    public static final TagKey<Block> LOGS_THAT_BURN = create(ResourceLocation.fromNamespaceAndPath("minecraft", "logs_that_burn"));

    private BlockTags() {}

    /**
     * Keys hold only a name here, unlike Minecraft's TagKey, which also names the block registry.
     */
    public static TagKey<Block> create(ResourceLocation name) { return new TagKey<>(name); }
}
