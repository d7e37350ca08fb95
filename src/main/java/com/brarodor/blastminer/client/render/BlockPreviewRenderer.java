/*
 * Draws a coloured wireframe box around every block in the client's preview list each frame, after
 * entities are rendered, while the feature is enabled. The outline colour depends on the current
 * mode. Each box is twelve edges built as vertex pairs into one shared line buffer. The buffer is
 * drawn with depth testing off so outlines show through terrain, and the render state is restored
 * afterwards.
 */
package com.brarodor.blastminer.client.render;

import com.brarodor.blastminer.BlastMiner;
import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.core.MiningMode;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

@EventBusSubscriber(modid = BlastMiner.MODID, value = Dist.CLIENT)
public class BlockPreviewRenderer {

    /**
     * Each box grows by this much on every side, so its edges sit just outside the block faces
     * instead of exactly on them.
     */
    private static final double EXPAND = 0.002;

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires once for each of several stages per frame; drawing at only one stage
        // keeps each box from being drawn more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !ClientState.enabled) return;

        List<BlockPos> positions = ClientState.previewPositions;
        if (positions == null || positions.isEmpty()) return;

        Camera camera = event.getCamera();
        double camX = camera.getPosition().x;
        double camY = camera.getPosition().y;
        double camZ = camera.getPosition().z;

        MiningMode mode = ClientState.currentMode;

        float r, g, b, a;
        switch (mode) {
            case ORE_BLASTING -> { r=1.00f; g=0.85f; b=0.10f; a=0.70f; }
            case LOG_BLASTING -> { r=0.30f; g=0.85f; b=0.20f; a=0.70f; }
            case BLOCK_BLASTING -> { r=1.00f; g=0.40f; b=0.10f; a=0.70f; }
            case TUNNEL_3X3   -> { r=0.20f; g=0.60f; b=1.00f; a=0.70f; }
            case TUNNEL_1X1   -> { r=0.50f; g=0.85f; b=1.00f; a=0.70f; }
            // Any mode without its own case, such as vein mining, falls back to purple.
            default           -> { r=0.85f; g=0.30f; b=1.00f; a=0.70f; }
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Disabled so outlines stay visible behind other blocks; it is switched back on after
        // drawing so later rendering in the frame is depth-tested again.
        RenderSystem.disableDepthTest();
        RenderSystem.lineWidth(2.0f);
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        Tesselator tess = Tesselator.getInstance();
        BufferBuilder buf = tess.begin(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f pose = event.getPoseStack().last().pose();

        for (BlockPos pos : positions) {
            // Coordinates are made relative to the camera before the pose matrix applies. Block x
            // 10 with the camera at 10.5 gives x0 = -0.502 and x1 = 0.502, a span of 1.004.
            double x0 = pos.getX() - camX - EXPAND;
            double y0 = pos.getY() - camY - EXPAND;
            double z0 = pos.getZ() - camZ - EXPAND;
            double x1 = x0 + 1.0 + EXPAND * 2;
            double y1 = y0 + 1.0 + EXPAND * 2;
            double z1 = z0 + 1.0 + EXPAND * 2;
            drawBox(buf, pose, x0,y0,z0, x1,y1,z1, r,g,b,a);
        }

        // build can return null when no vertices were added, so the draw is skipped in that case.
        MeshData mesh = buf.build();
        if (mesh != null) BufferUploader.drawWithShader(mesh);

        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1.0f);
    }

    private static void drawBox(BufferBuilder buf, Matrix4f pose,
                                 double x0, double y0, double z0,
                                 double x1, double y1, double z1,
                                 float r, float g, float b, float a) {
        // Bottom face
        line(buf,pose, x0,y0,z0, x1,y0,z0, r,g,b,a);
        line(buf,pose, x1,y0,z0, x1,y0,z1, r,g,b,a);
        line(buf,pose, x1,y0,z1, x0,y0,z1, r,g,b,a);
        line(buf,pose, x0,y0,z1, x0,y0,z0, r,g,b,a);
        // Top face
        line(buf,pose, x0,y1,z0, x1,y1,z0, r,g,b,a);
        line(buf,pose, x1,y1,z0, x1,y1,z1, r,g,b,a);
        line(buf,pose, x1,y1,z1, x0,y1,z1, r,g,b,a);
        line(buf,pose, x0,y1,z1, x0,y1,z0, r,g,b,a);
        // Vertical
        line(buf,pose, x0,y0,z0, x0,y1,z0, r,g,b,a);
        line(buf,pose, x1,y0,z0, x1,y1,z0, r,g,b,a);
        line(buf,pose, x1,y0,z1, x1,y1,z1, r,g,b,a);
        line(buf,pose, x0,y0,z1, x0,y1,z1, r,g,b,a);
    }

    private static void line(BufferBuilder buf, Matrix4f pose,
                              double x0, double y0, double z0,
                              double x1, double y1, double z1,
                              float r, float g, float b, float a) {
        // DEBUG_LINES joins vertices in pairs, so each call adds exactly one separate segment.
        buf.addVertex(pose, (float)x0, (float)y0, (float)z0).setColor(r, g, b, a);
        buf.addVertex(pose, (float)x1, (float)y1, (float)z1).setColor(r, g, b, a);
    }
}
