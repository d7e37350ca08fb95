/* Stand-in for Minecraft's MeshData, not the real class: the recorded vertices. */
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat.Mode mode, List<float[]> vertices) {
}
