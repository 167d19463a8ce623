/*
 * Builds the ru_ru lang file when data generation runs: LanguageProvider calls addTranslations,
 * collects the key/text pairs and writes them as JSON. Keys for spawn eggs and entities come from
 * the registered objects via get(), while the creative tab and subtitle keys are written
 * literally. Any key left out falls back to en_us text in game.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangRuRuProvider extends LanguageProvider {
    public ModLangRuRuProvider(PackOutput output) {
        // The lower-case locale code decides the output file name and the language it is loaded
        // for.
        super(output, BrxNextbot.MODID, "ru_ru");
    }

    /**
     * NeoForge's provider throws on a duplicate key, so every key must appear once in this method.
     */
    @Override
    protected void addTranslations() {
        // ── Creative Tab ──────────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Настраиваемый Nextbot от Zandrel");

        // ── Spawn Eggs ─────────────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Яйцо призыва Selene");
        // Names stay in Latin script after Яйцо призыва, so no Russian case endings are applied to
        // them.
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Яйцо призыва Alternate");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Яйцо призыва Obunga");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Яйцо призыва Yoshie");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Яйцо призыва Munci");
        // Only the text says Zandrel; the key still comes from CYNOVEL_SPAWN_EGG.
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Яйцо призыва Zandrel");
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Яйцо призыва Super Munci");
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Яйцо призыва Follower");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Яйцо призыва Terminus");

        // ── Entities ───────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity keys are each entity type's description id resolved through get(), so they track
        // registry names.
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── Subtitles ─────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Преследование Obunga");
        // Subtitle keys are plain strings; a key that matches no sound subtitle is written without
        // error and never shown.
        this.add("subtitles.entity.nextbot.selene",          "Преследование Selene");
        this.add("subtitles.entity.nextbot.alternate",       "Преследование Alternate");
        this.add("subtitles.entity.nextbot.yoshie",          "Преследование Yoshie");
        this.add("subtitles.entity.nextbot.munci",           "Преследование Munci");
        this.add("subtitles.entity.nextbot.cynovel",         "Преследование Zandrel");
        this.add("subtitles.entity.nextbot.super_munci",     "Преследование Super Munci");
        this.add("subtitles.entity.nextbot.terminus",        "Преследование Terminus");
        // For the enraged Terminus key, the adjective comes first, giving Яростное преследование
        // rather than a suffix.
        this.add("subtitles.entity.nextbot.terminus_enraged","Яростное преследование Terminus");
    }
}
