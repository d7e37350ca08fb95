/*
 * Entry point that wires the mod together at load time. The constructor registers the common
 * config spec and hooks network payload registration onto the mod event bus. It then registers the
 * mining, preview-tick and unlock handlers and command registration on the game event bus.
 */
package com.brarodor.blastminer;

import com.brarodor.blastminer.command.BlastMinerCommands;
import com.brarodor.blastminer.config.BmConfig;
import com.brarodor.blastminer.event.MiningEventHandler;
import com.brarodor.blastminer.event.ServerPreviewTickHandler;
import com.brarodor.blastminer.event.UnlockEventHandler;
import com.brarodor.blastminer.network.BmNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BlastMiner.MODID)
public class BlastMiner {

    public static final String MODID  = "blastminer";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public BlastMiner(IEventBus modEventBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, BmConfig.SPEC);
        modEventBus.addListener(BmNetwork::onRegisterPayloads);
        // Registered as an instance so its non-static subscriber methods are found; the two
        // handlers below are registered by class, which only picks up static subscriber methods.
        NeoForge.EVENT_BUS.register(new MiningEventHandler());
        NeoForge.EVENT_BUS.register(ServerPreviewTickHandler.class);
        NeoForge.EVENT_BUS.register(UnlockEventHandler.class);
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        LOGGER.info("BlastMiner loaded.");
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        BlastMinerCommands.register(event.getDispatcher());
    }
}
