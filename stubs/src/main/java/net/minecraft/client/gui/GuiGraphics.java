/* Stand-in for Minecraft's GuiGraphics, not the real class: prints what it fills and writes. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("[hud] fill %d,%d to %d,%d colour %08X%n", minX, minY, maxX, maxY, color);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("[hud] text \"%s\" at %d,%d colour %08X%n", text.getString(), x, y, color);
    }
}
