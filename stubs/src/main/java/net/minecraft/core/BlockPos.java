/* Stand-in for Minecraft's BlockPos, not the real class: an immutable block position. */
package net.minecraft.core;

import java.util.stream.LongStream;
import java.util.stream.Stream;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos immutable() { return this; }

    /** Every position of the box between the two corners, x fastest, then y, then z. */
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        long dx = Math.abs(a.x - b.x) + 1L, dy = Math.abs(a.y - b.y) + 1L, dz = Math.abs(a.z - b.z) + 1L;
        return LongStream.range(0, dx * dy * dz).mapToObj(i ->
                new BlockPos(x0 + (int) (i % dx), y0 + (int) (i / dx % dy), z0 + (int) (i / dx / dy)));
    }

    @Override public String toString() { return x + " " + y + " " + z; }
}
