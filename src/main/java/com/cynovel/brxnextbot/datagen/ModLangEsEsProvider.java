/*
 * Builds the es_es lang file during data generation: NeoForge's LanguageProvider runs
 * addTranslations, gathers each key/text pair and writes them out as JSON. Item and entity keys
 * are derived from the registered objects through get(), while the creative tab and subtitle keys
 * are literal strings. Any key absent here falls back to the game's en_us text in play.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangEsEsProvider extends LanguageProvider {
    public ModLangEsEsProvider(PackOutput output) {
        // The locale code becomes the lang file name and must be Minecraft's lower-case form; a
        // code the game does not recognise produces a file that is never loaded.
        super(output, BrxNextbot.MODID, "es_es");
    }

    /**
     * Each add stores one key, and NeoForge's provider throws on a repeated key, so copying an
     * entry without changing its key stops data generation.
     */
    @Override
    protected void addTranslations() {
        // ── Pestaña Creativo ───────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Nextbot personalizable de Zandrel");

        // ── Huevos generadores ──────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Huevo generador de Selene");
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Huevo generador de Alternate");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Huevo generador de Obunga");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Huevo generador de Yoshie");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Huevo generador de Munci");
        // The key comes from CYNOVEL_SPAWN_EGG; only the displayed name reads Zandrel.
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Huevo generador de Zandrel");
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Huevo generador de Super Munci");
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Huevo generador de Seguidor");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Huevo generador de Terminus");

        // ── Entidades ──────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity names are keyed by each entity type's description id, resolved through get(), so
        // renaming a registry entry moves the key while the text here stays the same.
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        // Here the Follower egg and entity are translated as Seguidor, whereas the other locale
        // providers in this package keep the name Follower.
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Seguidor");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── Subtítulos ─────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Persecución de Obunga");
        // Subtitle keys are plain strings tied to no registry object, so a typo is not caught at
        // build time and the entry is simply never looked up.
        this.add("subtitles.entity.nextbot.selene",          "Persecución de Selene");
        this.add("subtitles.entity.nextbot.alternate",       "Persecución de Alternate");
        this.add("subtitles.entity.nextbot.yoshie",          "Persecución de Yoshie");
        this.add("subtitles.entity.nextbot.munci",           "Persecución de Munci");
        this.add("subtitles.entity.nextbot.cynovel",         "Persecución de Zandrel");
        this.add("subtitles.entity.nextbot.super_munci",     "Persecución de Super Munci");
        this.add("subtitles.entity.nextbot.terminus",        "Persecución de Terminus");
        // Terminus has a second, enraged subtitle key besides the plain one above, so both need
        // text in every locale.
        this.add("subtitles.entity.nextbot.terminus_enraged","Persecución enfurecida de Terminus");
    }
}
