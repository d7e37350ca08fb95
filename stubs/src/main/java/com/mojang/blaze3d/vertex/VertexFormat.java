/* Stand-in for Minecraft's VertexFormat, not the real class. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        DEBUG_LINES
    }
}
