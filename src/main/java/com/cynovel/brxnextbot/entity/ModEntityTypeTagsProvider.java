/*
 * Adds every nextbot entity type registered in ModEntityType, along with the vanilla undead tag,
 * to the vanilla can-breathe-under-water entity tag during data generation.
 */
package com.cynovel.brxnextbot.entity;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.EntityTypeTags;

import org.jetbrains.annotations.NotNull;

public class ModEntityTypeTagsProvider extends EntityTypeTagsProvider {
    public ModEntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        super(output, provider);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // addTag nests the undead tag by reference instead of copying its members. Any new nextbot
        // type needs its own add call here to get the same underwater behaviour.
        this.tag(EntityTypeTags.CAN_BREATHE_UNDER_WATER)
                .addTag(EntityTypeTags.UNDEAD)
                .add(ModEntityType.CYNOVEL_NEXTBOT.get())
                .add(ModEntityType.ALTERNATE_NEXTBOT.get())
                .add(ModEntityType.FOLLOWER_NEXTBOT.get())
                .add(ModEntityType.MUNCI_NEXTBOT.get())
                .add(ModEntityType.OBUNGA_NEXTBOT.get())
                .add(ModEntityType.SELENE_NEXTBOT.get())
                .add(ModEntityType.YOSHIE_NEXTBOT.get())
                .add(ModEntityType.SUPER_MUNCI_NEXTBOT.get())
                .add(ModEntityType.TERMINUS_NEXTBOT.get());
    }
}
