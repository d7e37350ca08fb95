/*
 * Registers the mod's three custom payloads with NeoForge under protocol version "1": one
 * client-to-server mode change and two server-to-client syncs, one carrying preview positions and
 * one carrying unlock settings.
 */
package com.brarodor.blastminer.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class BmNetwork {
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // Each registration below pairs a payload type with its codec and a handler that forwards
        // to that packet's static handle method.
        PayloadRegistrar reg = event.registrar("1");

        reg.playToServer(ModeChangePacket.TYPE, ModeChangePacket.CODEC,
                (payload, context) -> ModeChangePacket.handle(payload, context));

        reg.playToClient(PreviewSyncPacket.TYPE, PreviewSyncPacket.CODEC,
                (payload, context) -> PreviewSyncPacket.handle(payload, context));

        reg.playToClient(UnlockSyncPacket.TYPE, UnlockSyncPacket.CODEC,
                (payload, context) -> UnlockSyncPacket.handle(payload, context));
    }
}
