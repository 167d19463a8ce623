/*
 * Produces the German (de_de) language file: the creative tab title, the nine spawn egg names, the
 * nine entity names and the chase-sound subtitles. LanguageProvider gathers every key-text pair
 * added in addTranslations and writes them to the mod's lang file for that locale.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangDeDeProvider extends LanguageProvider {
    public ModLangDeDeProvider(PackOutput output) {
        super(output, BrxNextbot.MODID, "de_de");
    }

    @Override
    protected void addTranslations() {
        // The tab key is built from MODID, so it reads itemGroup.brx_nextbot.
        add("itemGroup." + BrxNextbot.MODID, "Brx's anpassbarer Nextbot");

        // SPAWN_EGG (9).
        add(ModItems.SELENE_SPAWN_EGG.get(), "Selene-Spawn-Ei");
        // Passing the item itself lets the provider take its translation key from the registry, so
        // no key strings are kept here. Adding the same key twice makes the provider reject the
        // file.
        add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternate-Spawn-Ei");
        add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obunga-Spawn-Ei");
        add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshie-Spawn-Ei");
        add(ModItems.MUNCI_SPAWN_EGG.get(), "Munci-Spawn-Ei");
        add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Cynovel-Spawn-Ei");
        add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci-Spawn-Ei");
        add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower-Spawn-Ei");
        add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus-Spawn-Ei");

        // ENTITY_TYPES (9).
        add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity names are keyed the same way, through each registered entity type's own
        // translation key.
        add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Cynovel");
        add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // EXTRA (9).
        add("subtitles.entity.nextbot.obunga", "Obunga Verfolgung");
        // Subtitle keys are plain strings of the form subtitles.entity.nextbot.<resource id>. They
        // cover eight ids, and terminus gets a second, enraged variant below.
        add("subtitles.entity.nextbot.selene", "Selene Verfolgung");
        add("subtitles.entity.nextbot.alternate", "Alternate Verfolgung");
        add("subtitles.entity.nextbot.yoshie", "Yoshie Verfolgung");
        add("subtitles.entity.nextbot.munci", "Munci Verfolgung");
        add("subtitles.entity.nextbot.cynovel", "Cynovel Verfolgung");
        add("subtitles.entity.nextbot.super_munci", "Super Munci Verfolgung");
        add("subtitles.entity.nextbot.terminus", "Terminus Verfolgung");
        add("subtitles.entity.nextbot.terminus_enraged", "Terminus wütende Verfolgung");
    }
}
