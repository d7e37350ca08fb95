/*
 * Sends a list of block positions from server to client, where the handler replaces
 * ClientState.previewPositions with the received list. On the wire the list is a var-int count
 * followed by that many block positions, and the decoder reads them back in the same order.
 */
package com.brarodor.blastminer.network;

import com.brarodor.blastminer.client.ClientState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PreviewSyncPacket(List<BlockPos> positions) implements CustomPacketPayload {
    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("blastminer", "preview_sync");

    public static final Type<PreviewSyncPacket> TYPE = new Type<>(ID);

    public static final StreamCodec<FriendlyByteBuf, PreviewSyncPacket> CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeVarInt(pkt.positions().size());
                        for (BlockPos p : pkt.positions()) buf.writeBlockPos(p);
                    },
                    buf -> {
                        // The count sizes the list up front; an empty list goes out as a count of
                        // zero and decodes to an empty list.
                        int n = buf.readVarInt();
                        List<BlockPos> list = new ArrayList<>(n);
                        for (int i=0;i<n;i++) list.add(buf.readBlockPos());
                        return new PreviewSyncPacket(list);
                    }
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /** Called on the client. */
    @OnlyIn(Dist.CLIENT)
    public static void handle(PreviewSyncPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The decoded list object itself is assigned, so the old preview is replaced whole
            // rather than merged with the new positions.
            ClientState.previewPositions = pkt.positions();
        });
    }
}
