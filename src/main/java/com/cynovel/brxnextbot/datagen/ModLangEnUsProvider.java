/*
 * Produces the English (en_us) language file. It covers the creative tab title, the nine spawn egg
 * names, the nine entity display names and the chase-sound subtitle texts. Every pair passed to
 * add in addTranslations is collected by LanguageProvider and written as this mod's lang file for
 * the locale named in the constructor.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangEnUsProvider extends LanguageProvider {
    public ModLangEnUsProvider(PackOutput output) {
        super(output, BrxNextbot.MODID, "en_us");
    }

    @Override
    protected void addTranslations() {
        // Built from MODID, so the key is itemGroup.brx_nextbot, the same key the German file
        // fills.
        add("itemGroup." + BrxNextbot.MODID, "Brx's Customizable Nextbot");

        // SPAWN_EGG (9).
        add(ModItems.SELENE_SPAWN_EGG.get(), "Selene Spawn Egg");
        // Items and entity types are passed as objects, so the provider reads each translation key
        // from the registry. A key added twice makes the provider reject the file.
        add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternate Spawn Egg");
        add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obunga Spawn Egg");
        add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshie Spawn Egg");
        add(ModItems.MUNCI_SPAWN_EGG.get(), "Munci Spawn Egg");
        add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Cynovel Spawn Egg");
        add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci Spawn Egg");
        add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower Spawn Egg");
        add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus Spawn Egg");

        // ENTITY_TYPES (9).
        add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Display names for the nine entity types, keyed by each type's own translation key.
        add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Cynovel");
        add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // EXTRA (9).
        add("subtitles.entity.nextbot.obunga", "Obunga Chase");
        // Subtitle keys follow subtitles.entity.nextbot.<resource id> and must match the German
        // file key for key, or one locale falls back to the raw key.
        add("subtitles.entity.nextbot.selene", "Selene Chase");
        add("subtitles.entity.nextbot.alternate", "Alternate Chase");
        add("subtitles.entity.nextbot.yoshie", "Yoshie Chase");
        add("subtitles.entity.nextbot.munci", "Munci Chase");
        add("subtitles.entity.nextbot.cynovel", "Cynovel Chase");
        add("subtitles.entity.nextbot.super_munci", "Super Munci Chase");
        add("subtitles.entity.nextbot.terminus", "Terminus Chase");
        // Terminus has two subtitle keys, one plain and one enraged; every other id has one.
        add("subtitles.entity.nextbot.terminus_enraged", "Terminus Enraged Chase");
    }
}
