/*
 * Builds the ko_kr lang file during data generation: LanguageProvider calls addTranslations, keeps
 * each key/text pair and writes them as JSON. Spawn egg and entity keys are derived from the
 * registered objects through get(), and the creative tab and subtitle keys are literal strings.
 * Keys not given here fall back to en_us text in game.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangKoKrProvider extends LanguageProvider {
    public ModLangKoKrProvider(PackOutput output) {
        // The locale code must match Minecraft's lower-case language code, because it names the
        // file the game loads for Korean.
        super(output, BrxNextbot.MODID, "ko_kr");
    }

    /**
     * Each add records one key; repeating a key makes NeoForge's provider throw during data
     * generation.
     */
    @Override
    protected void addTranslations() {
        // ── 크리에이티브 탭 ──────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Zandrel의 커스터마이징 가능한 Nextbot");

        // ── 스폰 알 ────────────────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Selene 생성 알");
        // Each egg name is the creature name followed by 생성 알, while the key still comes from the
        // item itself.
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternate 생성 알");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obunga 생성 알");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshie 생성 알");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Munci 생성 알");
        // The CYNOVEL egg and entity are shown as Zandrel; the registry-derived keys keep their
        // own names.
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Zandrel 생성 알");
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci 생성 알");
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower 생성 알");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus 생성 알");

        // ── Entities ───────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity keys come from each entity type's description id, so a registry rename changes
        // the key but not this text.
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── Subtitles ─────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Obunga 추격");
        // Subtitle keys are literal and checked against nothing, so they must be spelt exactly as
        // the sound definitions use them.
        this.add("subtitles.entity.nextbot.selene",          "Selene 추격");
        this.add("subtitles.entity.nextbot.alternate",       "Alternate 추격");
        this.add("subtitles.entity.nextbot.yoshie",          "Yoshie 추격");
        this.add("subtitles.entity.nextbot.munci",           "Munci 추격");
        this.add("subtitles.entity.nextbot.cynovel",         "Zandrel 추격");
        this.add("subtitles.entity.nextbot.super_munci",     "Super Munci 추격");
        this.add("subtitles.entity.nextbot.terminus",        "Terminus 추격");
        // Terminus has a separate enraged subtitle key, which needs its own text.
        this.add("subtitles.entity.nextbot.terminus_enraged","Terminus 격분 추격");
    }
}
