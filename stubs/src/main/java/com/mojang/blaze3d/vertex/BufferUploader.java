/* Stand-in for Minecraft's BufferUploader, not the real class: prints what a draw holds instead of drawing it. */
package com.mojang.blaze3d.vertex;

import java.util.LinkedHashMap;
import java.util.Map;

public class BufferUploader {
    /** Prints the number of line segments (vertex pairs) of each colour. */
    public static void drawWithShader(MeshData mesh) {
        Map<String, Integer> segments = new LinkedHashMap<>();
        for (int i = 0; i + 1 < mesh.vertices().size(); i += 2) {
            float[] v = mesh.vertices().get(i);
            segments.merge(String.format("colour %.2f %.2f %.2f %.2f", v[3], v[4], v[5], v[6]), 1, Integer::sum);
        }
        segments.forEach((colour, n) -> System.out.println("[draw] " + mesh.mode() + ": " + n + " line segments, " + colour));
    }
}
