/*
 * Generates the zh_tw language file for the mod during data generation. addTranslations maps the
 * creative tab key, each spawn egg item, each nextbot entity type and the chase subtitle keys to
 * display strings. The item and entity entries call get() on registered holders, so those
 * registrations must already be bound when data generation runs this method.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangZhTwProvider extends LanguageProvider {

    public ModLangZhTwProvider(PackOutput output) {
        // The locale code sets the output file name, and passing MODID puts the file under the
        // mod's own assets namespace.
        super(output, BrxNextbot.MODID, "zh_tw");
    }

    /**
     * For items and entity types, the parent derives the translation key from the object passed
     * in, so those entries follow a registry id change on their own; the string keys for the tab
     * and subtitles do not.
     */
    @Override
    protected void addTranslations() {
        // Creative Tab
        add("itemGroup." + BrxNextbot.MODID, "Brx的自定义Nextbot");

        // Items
        add(ModItems.SELENE_SPAWN_EGG.get(), "Selene生成蛋");
        add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Alternate生成蛋");
        add(ModItems.OBUNGA_SPAWN_EGG.get(), "Obunga生成蛋");
        add(ModItems.YOSHIE_SPAWN_EGG.get(), "Yoshie生成蛋");
        add(ModItems.MUNCI_SPAWN_EGG.get(), "Munci生成蛋");
        add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Broxliz生成蛋");
        add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Super Munci 生成蛋");
        add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Follower 生成蛋");
        add(ModItems.TERMINUS_SPAWN_EGG.get(), "Terminus 生成蛋");

        // Entities
        add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Cynovel");
        add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // Sounds
        add("subtitles.entity.nextbot.obunga", "Obunga追逐");
        // These subtitle keys are typed by hand and only show up where a sound definition names
        // the exact same key; terminus has a second key for its enraged variant.
        add("subtitles.entity.nextbot.selene", "Selene追逐");
        add("subtitles.entity.nextbot.alternate", "Alternate追逐");
        add("subtitles.entity.nextbot.yoshie", "Yoshie追逐");
        add("subtitles.entity.nextbot.munci", "Munci追逐");
        add("subtitles.entity.nextbot.cynovel", "Broxliz追逐");
        add("subtitles.entity.nextbot.super_munci", "Super Munci 追逐");
        add("subtitles.entity.nextbot.terminus", "Terminus 追逐");
        add("subtitles.entity.nextbot.terminus_enraged", "Terminus 激怒追逐");
    }
}
