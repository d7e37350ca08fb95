/*
 * Checks what loading the mod registered: the blastminer command, exactly the three payload types,
 * and the two key mappings.
 */
package com.brarodor.blastminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.brarodor.blastminer.network.ModeChangePacket;
import com.brarodor.blastminer.network.PreviewSyncPacket;
import com.brarodor.blastminer.network.UnlockSyncPacket;

import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

class LoadingTest extends GameTestBase {
    @Test
    void loadingRegistersTheCommandThePayloadsAndTheKeys() {
        assertNotNull(StandInGame.dispatcher.getRoot().getChild("blastminer"));
        assertEquals(Set.of(ModeChangePacket.TYPE, PreviewSyncPacket.TYPE, UnlockSyncPacket.TYPE), PayloadRegistrar.REGISTERED.keySet());
        // Compared as a list, so the registration order, cycle before toggle, matters too.
        assertEquals(List.of("key.blastminer.cycle_mode", "key.blastminer.toggle"),
                StandInGame.keyMappings.stream().map(KeyMapping::getName).toList());
    }
}
