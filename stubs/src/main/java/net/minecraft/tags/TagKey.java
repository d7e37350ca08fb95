/* Stand-in for Minecraft's TagKey, not the real class: equal when the names are. */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
