/* Stand-in for Minecraft's RenderSystem, not the real class: there is no GPU here, so each call does nothing. */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void lineWidth(float width) {}
    public static void setShader(Supplier<?> shader) {}
}
