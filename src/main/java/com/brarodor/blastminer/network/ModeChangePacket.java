/*
 * Carries a player's chosen mining mode and on/off flag from client to server, where the handler
 * stores both in PlayerModeState keyed by the sender's UUID. The codec writes the enum and then
 * the boolean, and decoding reads them back in that same order.
 */
package com.brarodor.blastminer.network;

import com.brarodor.blastminer.core.MiningMode;
import com.brarodor.blastminer.core.PlayerModeState;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ModeChangePacket(MiningMode mode, boolean enabled) implements CustomPacketPayload {
    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("blastminer", "mode_change");
    public static final CustomPacketPayload.Type<ModeChangePacket> TYPE =
            new CustomPacketPayload.Type<>(ID);

    public static final StreamCodec<FriendlyByteBuf, ModeChangePacket> CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        // writeEnum sends the constant's ordinal, so both sides must declare
                        // MiningMode constants in the same order for a mode to decode as itself.
                        buf.writeEnum(pkt.mode());
                        buf.writeBoolean(pkt.enabled());
                    },
                    buf -> new ModeChangePacket(buf.readEnum(MiningMode.class), buf.readBoolean())
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ModeChangePacket pkt, IPayloadContext ctx) {
        // The update is queued onto the main game thread instead of running on the network thread,
        // so the state change happens alongside game logic.
        ctx.enqueueWork(() -> {
            // Server side: set state for this player
            ServerPlayer sp = (ServerPlayer) ctx.player();
            PlayerModeState.setMode(sp.getUUID(), pkt.mode());
            PlayerModeState.setEnabled(sp.getUUID(), pkt.enabled());
        });
    }
}
