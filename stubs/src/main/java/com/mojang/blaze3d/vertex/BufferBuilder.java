/* Stand-in for Minecraft's BufferBuilder, not the real class: records each vertex's position and colour. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final VertexFormat.Mode mode;
    private final List<float[]> vertices = new ArrayList<>();

    BufferBuilder(VertexFormat.Mode mode) { this.mode = mode; }

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, z));
        vertices.add(new float[] { at.x, at.y, at.z, 0, 0, 0, 0 });
        return this;
    }

    public BufferBuilder setColor(float r, float g, float b, float a) {
        float[] last = vertices.get(vertices.size() - 1);
        last[3] = r;
        last[4] = g;
        last[5] = b;
        last[6] = a;
        return this;
    }

    /** Null when no vertex was added, as in the game. */
    public MeshData build() { return vertices.isEmpty() ? null : new MeshData(mode, vertices); }
}
