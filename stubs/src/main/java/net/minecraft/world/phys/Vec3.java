/* Stand-in for Minecraft's Vec3, not the real class. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Lacks most of Minecraft's Vec3 methods, such as subtract.
 */
public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }

    public Vec3 add(Vec3 other) { return new Vec3(x + other.x, y + other.y, z + other.z); }

    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
}
