/*
 * Builds the ja_jp lang file during data generation: LanguageProvider invokes addTranslations,
 * stores each key/text pair and writes them as JSON. Keys for spawn eggs and entities are taken
 * from the registered objects via get(), while the creative tab and subtitle keys are literal.
 * Untranslated keys fall back to en_us text in game.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangJaJpProvider extends LanguageProvider {
    public ModLangJaJpProvider(PackOutput output) {
        // The lower-case locale code sets both the file name and the language the game loads it
        // for.
        super(output, BrxNextbot.MODID, "ja_jp");
    }

    /**
     * NeoForge's provider throws on a duplicate key, so a copied line must have its key changed.
     */
    @Override
    protected void addTranslations() {
        // ── Creative Tab ──────────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Zandrelのカスタマイズ可能なNextbot");

        // ── Spawn Eggs ─────────────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Seleneのスポーンエッグ");
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternateのスポーンエッグ");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obungaのスポーンエッグ");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshieのスポーンエッグ");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Munciのスポーンエッグ");
        // The CYNOVEL keys keep their names; only the displayed text is Zandrel.
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Zandrelのスポーンエッグ");
        // The space before の here is part of the displayed text only; the key derived from the
        // item is unaffected.
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci のスポーンエッグ");
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower のスポーンエッグ");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus のスポーンエッグ");

        // ── Entities ───────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Names stay in Latin script, and the keys come from each entity type's description id
        // through get().
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── Subtitles ─────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Obunga追跡");
        // Subtitle keys are plain strings, so a misspelt key is not reported; it is just never
        // used.
        this.add("subtitles.entity.nextbot.selene",          "Selene追跡");
        this.add("subtitles.entity.nextbot.alternate",       "Alternate追跡");
        this.add("subtitles.entity.nextbot.yoshie",          "Yoshie追跡");
        this.add("subtitles.entity.nextbot.munci",           "Munci追跡");
        this.add("subtitles.entity.nextbot.cynovel",         "Zandrel追跡");
        this.add("subtitles.entity.nextbot.super_munci",     "Super Munci 追跡");
        this.add("subtitles.entity.nextbot.terminus",        "Terminus 追跡");
        // The enraged Terminus subtitle has its own key, distinct from the plain Terminus key
        // above.
        this.add("subtitles.entity.nextbot.terminus_enraged","Terminus 激昂追跡");
    }
}
