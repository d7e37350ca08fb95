/* Stand-in for Minecraft's Entity, not the real class: position, look, persistent data and a look-ray pick. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    public int tickCount;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getXRot() { return xRot; }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }

    /** The unit look vector: yaw 0 faces south (+z), 90 west; pitch -90 looks straight up. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Walks the look ray from the eyes to the first block that is not air, or misses. */
    public HitResult pick(double distance, float partialTicks, boolean includeFluids) {
        Vec3 eye = getEyePosition(), look = getLookAngle();
        for (double d = 0; d <= distance; d += 0.01) {
            Vec3 at = eye.add(look.scale(d));
            BlockPos pos = new BlockPos((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z));
            if (!level.getBlockState(pos).isAir()) return new BlockHitResult(at, pos);
        }
        return new HitResult(eye.add(look.scale(distance)));
    }
}
