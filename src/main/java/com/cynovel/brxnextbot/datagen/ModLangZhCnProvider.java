/*
 * Builds the zh_cn lang file during data generation: LanguageProvider invokes addTranslations,
 * gathers each key/text pair and writes them as JSON. Spawn egg and entity keys are derived from
 * the registered objects through get(), and the creative tab and subtitle keys are literal. Keys
 * missing here fall back to en_us text in game.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangZhCnProvider extends LanguageProvider {
    public ModLangZhCnProvider(PackOutput output) {
        // The lower-case locale code names the output file and selects the language it is loaded
        // for.
        super(output, BrxNextbot.MODID, "zh_cn");
    }

    /**
     * A repeated key makes NeoForge's provider throw, so each key may be added only once.
     */
    @Override
    protected void addTranslations() {
        // ── 创造模式标签页 ──────────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Zandrel的自定义Nextbot");

        // ── 生成蛋 ─────────────────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Selene生成蛋");
        // The Latin name is followed directly by 生成蛋; any space, as on later lines, affects only
        // the displayed text.
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternate生成蛋");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obunga生成蛋");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshie生成蛋");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Munci生成蛋");
        // The key is derived from CYNOVEL_SPAWN_EGG; only the displayed name is Zandrel.
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Zandrel生成蛋");
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci 生成蛋");
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower 生成蛋");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus 生成蛋");

        // ── 实体名称 ───────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity keys come from each entity type's description id, so renaming a registry entry
        // changes the key but not this text.
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── 字幕 ───────────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Obunga追逐");
        // Subtitle keys are literal strings, so a misspelt key is written without error and simply
        // never used.
        this.add("subtitles.entity.nextbot.selene",          "Selene追逐");
        this.add("subtitles.entity.nextbot.alternate",       "Alternate追逐");
        this.add("subtitles.entity.nextbot.yoshie",          "Yoshie追逐");
        this.add("subtitles.entity.nextbot.munci",           "Munci追逐");
        this.add("subtitles.entity.nextbot.cynovel",         "Zandrel追逐");
        this.add("subtitles.entity.nextbot.super_munci",     "Super Munci 追逐");
        this.add("subtitles.entity.nextbot.terminus",        "Terminus 追逐");
        // The enraged Terminus subtitle is a separate key, so it needs its own text here.
        this.add("subtitles.entity.nextbot.terminus_enraged","Terminus 激怒追逐");
    }
}
