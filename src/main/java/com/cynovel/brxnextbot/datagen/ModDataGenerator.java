/*
 * Registers translation providers for nine locales and the item model provider with data
 * generation. Language files are written when server data is included, and item models when client
 * data is included. The entity tag provider is added separately, by the entry point's own listener
 * on the same event.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = BrxNextbot.MODID)
public class ModDataGenerator {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        // Only the item model provider uses the existing-file helper, which lets it check that the
        // textures and parent models its files reference actually exist.
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        generator.addProvider(event.includeServer(), new ModLangEnUsProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangZhCnProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangZhTwProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangJaJpProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangKoKrProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangRuRuProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangDeDeProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangFrFrProvider(packOutput));
        generator.addProvider(event.includeServer(), new ModLangEsEsProvider(packOutput));

        generator.addProvider(event.includeClient(), new ModItemModelProvider(packOutput, existingFileHelper));
    }
}
