/* Stand-in for Minecraft's DefaultVertexFormat, not the real class. */
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
