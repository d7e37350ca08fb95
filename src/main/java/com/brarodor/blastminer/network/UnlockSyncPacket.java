/*
 * Pushes a player's unlocked mining modes and bonus values from server to client. The codec packs
 * the mode set into one int bitmask indexed by enum ordinal, then writes radius, limit and the
 * require-unlocks flag, which the decoder reads back in that order. On receipt the handler copies
 * all four values into ClientState and, if the current mode is no longer usable, picks the first
 * usable mode in declaration order.
 */
package com.brarodor.blastminer.network;

import com.brarodor.blastminer.client.ClientState;
import com.brarodor.blastminer.core.MiningMode;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UnlockSyncPacket(
        Set<MiningMode> unlockedModes,
        int bonusRadius,
        int bonusLimit,
        boolean requireUnlocks
) implements CustomPacketPayload {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("blastminer", "unlock_sync");
    public static final Type<UnlockSyncPacket> TYPE = new Type<>(ID);

    public static final StreamCodec<FriendlyByteBuf, UnlockSyncPacket> CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        // encode enum set as bitmask
                        int bits = 0;
                        MiningMode[] vals = MiningMode.values();
                        for (int i=0;i<vals.length;i++) {
                            // Bit i stands for the i-th MiningMode constant; for example, with the
                            // constants at ordinals 0 and 2 unlocked, the mask is 1 | 4 = 5.
                            if (pkt.unlockedModes.contains(vals[i])) bits |= (1 << i);
                        }
                        buf.writeInt(bits);
                        buf.writeInt(pkt.bonusRadius);
                        buf.writeInt(pkt.bonusLimit);
                        buf.writeBoolean(pkt.requireUnlocks);
                    },
                    buf -> {
                        int bits = buf.readInt();
                        Set<MiningMode> modes = EnumSet.noneOf(MiningMode.class);
                        MiningMode[] vals = MiningMode.values();
                        // Decoding walks the same ordinals, so mask 5 yields the constants at
                        // ordinals 0 and 2; bits above the enum's length are ignored.
                        for (int i=0;i<vals.length;i++) if ((bits & (1<<i)) != 0) modes.add(vals[i]);
                        int r = buf.readInt();
                        int l = buf.readInt();
                        boolean requireUnlocks = buf.readBoolean();
                        return new UnlockSyncPacket(modes, r, l, requireUnlocks);
                    }
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    @OnlyIn(Dist.CLIENT)
    public static void handle(UnlockSyncPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // All settings are stored before the check below, so canUseMode judges modes against
            // the newly received values.
            ClientState.unlockedModes   = pkt.unlockedModes;
            ClientState.bonusRadius     = pkt.bonusRadius;
            ClientState.bonusLimit      = pkt.bonusLimit;
            ClientState.requireUnlocks  = pkt.requireUnlocks;

            // If the current mode is locked under the new state, switch to a valid one.
            if (!ClientState.canUseMode(ClientState.currentMode)) {
                // If no mode is usable, the loop ends without assigning anything and currentMode
                // keeps its old value.
                for (MiningMode m : MiningMode.values()) {
                    if (ClientState.canUseMode(m)) {
                        ClientState.currentMode = m;
                        break;
                    }
                }
            }
        });
    }

}
