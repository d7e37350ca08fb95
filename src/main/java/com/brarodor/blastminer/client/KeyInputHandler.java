/*
 * Defines two in-game key bindings, V to cycle the mining mode and B to switch the feature on or
 * off, and registers them on the mod bus. The client tick handler calls tick, which polls both
 * bindings. Each press updates the shared client state, clears the preview outlines, tells the
 * server the mode and enabled flag, and shows the result in the action bar.
 */
package com.brarodor.blastminer.client;

import com.brarodor.blastminer.BlastMiner;
import com.brarodor.blastminer.network.ModeChangePacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Collections;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = BlastMiner.MODID, value = Dist.CLIENT,
                    bus = EventBusSubscriber.Bus.MOD)
public class KeyInputHandler {

    public static final KeyMapping KEY_CYCLE_MODE = new KeyMapping(
            "key.blastminer.cycle_mode",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V,
            "key.categories.blastminer"
    );

    public static final KeyMapping KEY_TOGGLE = new KeyMapping(
            "key.blastminer.toggle",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_B,
            "key.categories.blastminer"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_CYCLE_MODE);
        event.register(KEY_TOGGLE);
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // consumeClick returns true once per queued press, so several presses within one tick each
        // advance the mode.
        while (KEY_CYCLE_MODE.consumeClick()) {
            ClientState.currentMode = ClientState.currentMode.next();
            ClientState.previewPositions = Collections.emptyList(); // clear immediately
            // While disabled, the mode change stays local; it reaches the server with the next
            // toggle packet, which carries the current mode.
            if (ClientState.enabled) {
                PacketDistributor.sendToServer(
                        new ModeChangePacket(ClientState.currentMode, true)
                );
            }
            // Passing true shows the text above the hotbar instead of in chat; the § codes set the
            // colours.
            mc.player.displayClientMessage(
                    Component.literal("§b[BlastMiner] §fMode: §e" + ClientState.currentMode.getDisplayName()),
                    true
            );
        }

        while (KEY_TOGGLE.consumeClick()) {
            ClientState.enabled = !ClientState.enabled;
            ClientState.previewPositions = Collections.emptyList(); // clear immediately
            // Sent on every toggle, on and off, so the server always learns the new enabled flag
            // together with the current mode.
            PacketDistributor.sendToServer(
                    new ModeChangePacket(ClientState.currentMode, ClientState.enabled)
            );
            String status = ClientState.enabled ? "§aON" : "§cOFF";
            String extra  = ClientState.enabled
                    ? " §7(§e" + ClientState.currentMode.getDisplayName() + "§7)" : "";
            mc.player.displayClientMessage(
                    Component.literal("§b[BlastMiner] §f" + status + extra),
                    true
            );
        }
    }
}
