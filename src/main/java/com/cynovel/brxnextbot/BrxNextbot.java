/*
 * Mod entry point. The loader builds it with the mod event bus and container. The constructor
 * attaches the common config, every deferred register and the game rules to that bus before
 * registration runs. It also adds an entity-type tag provider to data generation.
 */
package com.cynovel.brxnextbot;

import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.entity.ModEntityTypeTagsProvider;
import com.cynovel.brxnextbot.item.ModCreativeModeTabs;
import com.cynovel.brxnextbot.item.ModItems;
import com.cynovel.brxnextbot.level.ModGameRules;
import com.cynovel.brxnextbot.sounds.ModSoundEvents;
import com.mojang.logging.LogUtils;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;

@Mod(BrxNextbot.MODID)
public class BrxNextbot {
    /**
     * Namespace for all registry ids, asset paths and translation keys built in these files, such
     * as the itemGroup.brx_nextbot key and the brx_nextbot:textures/entity/nextbot/... paths.
     */
    public static final String MODID = "brx_nextbot";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BrxNextbot(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);

        ModEntityType.ENTITY_TYPES.register(modEventBus);
        // Runs right after the entity deferred register is attached to the bus, and the sound
        // events below follow the same order: register first, then initialize the maps.
        ModEntityType.initializeEntityTypeRegistryMap();

        ModItems.ITEMS.register(modEventBus);

        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        ModSoundEvents.SOUND_EVENTS.register(modEventBus);
        ModSoundEvents.initializeSoundEventMaps();

        ModGameRules.init();

        modEventBus.addListener(this::gatherData);
    }

    /**
     * Adds the entity type tag provider only when server data is being generated. The registry
     * lookup is handed over as a future rather than as a resolved lookup.
     */
    private void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        generator.addProvider(event.includeServer(), new ModEntityTypeTagsProvider(packOutput, lookupProvider));
    }
}
