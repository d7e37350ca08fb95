/*
 * Forwards the Pre phase of each client tick to the key handler, so key presses are polled once
 * per tick, on the client side only.
 */
package com.brarodor.blastminer.client;

import com.brarodor.blastminer.BlastMiner;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Registers client-side tick handler (keyboard input) on the GAME bus.
 */
@EventBusSubscriber(modid = BlastMiner.MODID, value = Dist.CLIENT)
public class ClientEventHandler {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        KeyInputHandler.tick();
    }
}
