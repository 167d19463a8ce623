/*
 * Generates item model files for the nine spawn eggs.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, BrxNextbot.MODID, existingFileHelper);
    }

    /**
     * basicItem writes a flat generated model whose single layer is the texture item/<registry
     * path> in this mod's namespace. That texture must exist for the existing-file check to pass
     * during generation.
     */
    @Override
    protected void registerModels() {
        // SPAWN_EGG (9).
        basicItem(ModItems.ALTERNATE_SPAWN_EGG.get());
        basicItem(ModItems.CYNOVEL_SPAWN_EGG.get());
        basicItem(ModItems.MUNCI_SPAWN_EGG.get());
        basicItem(ModItems.YOSHIE_SPAWN_EGG.get());
        basicItem(ModItems.OBUNGA_SPAWN_EGG.get());
        basicItem(ModItems.SELENE_SPAWN_EGG.get());
        basicItem(ModItems.SUPER_MUNCI_SPAWN_EGG.get());
        basicItem(ModItems.FOLLOWER_SPAWN_EGG.get());
        basicItem(ModItems.TERMINUS_SPAWN_EGG.get());
    }
}
