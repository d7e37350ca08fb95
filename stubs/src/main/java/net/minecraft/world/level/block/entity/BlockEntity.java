/* Stand-in for Minecraft's BlockEntity, not the real class: no stand-in block has one. */
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
