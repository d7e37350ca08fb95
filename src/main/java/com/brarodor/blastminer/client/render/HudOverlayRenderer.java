/*
 * Draws a small panel in the top-left corner while the feature is enabled. It shows the current
 * mode name and, when the preview list is not empty, how many blocks it holds, in the mode's
 * colour. The panel's width is fitted to the wider of the two lines.
 */
package com.brarodor.blastminer.client.render;

import com.brarodor.blastminer.BlastMiner;
import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.core.MiningMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = BlastMiner.MODID, value = Dist.CLIENT)
public class HudOverlayRenderer {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;
        if (!ClientState.enabled) return;

        GuiGraphics gfx = event.getGuiGraphics();

        MiningMode mode  = ClientState.currentMode;
        int        count = ClientState.previewPositions.size();

        int modeCol = modeColour(mode);
        String line1 = "§a● §f" + mode.getDisplayName();
        String line2 = count > 0 ? count + " blocks" : null;

        // Measure plain-text widths only — strip § colour codes (2-char sequences)
        int rawW1 = mc.font.width(line1.replaceAll("§.", ""));
        int rawW2 = line2 != null ? mc.font.width(line2) : 0;
        int bgW   = Math.max(rawW1, rawW2);
        // 22 pixels fits two text rows at y 4 and 15, and 12 fits one; the fill ends at bgH + 4,
        // spanning y 2 to 26 or 2 to 16.
        int bgH   = line2 != null ? 22 : 12;

        // Background pill
        gfx.fill(2, 2, bgW + 8, bgH + 4, 0x88000000);

        // Text starts at x = 4, inside the background
        gfx.drawString(mc.font, Component.literal(line1), 4, 4, 0xFFFFFFFF, false);
        if (line2 != null) {
            gfx.drawString(mc.font, Component.literal(line2), 4, 15, modeCol, false);
        }
    }

    private static int modeColour(MiningMode mode) {
        return switch (mode) {
            case ORE_BLASTING   -> 0xFFFFD91A;
            case TUNNEL_3X3     -> 0xFF55AAFF;
            case TUNNEL_1X1     -> 0xFFAADDFF;
            case VEIN_MINE      -> 0xFFDD55FF;
            case LOG_BLASTING   -> 0xFF55FF55;
            case BLOCK_BLASTING -> 0xFFFF7722;
        };
    }
}
