/*
 * Builds the fr_fr lang file when data generation runs: LanguageProvider calls addTranslations,
 * collects the key/text pairs and writes them as JSON. Spawn egg and entity keys come from the
 * registered items and entity types through get(), and the creative tab and subtitle keys are
 * written out literally. Keys left out here fall back to en_us text in game.
 */
package com.cynovel.brxnextbot.datagen;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangFrFrProvider extends LanguageProvider {
    public ModLangFrFrProvider(PackOutput output) {
        // The lower-case locale code names the output file; the game only loads it for players who
        // have French (France) selected.
        super(output, BrxNextbot.MODID, "fr_fr");
    }

    /**
     * Adding the same key twice makes NeoForge's provider throw, so each key appears once in this
     * method.
     */
    @Override
    protected void addTranslations() {
        // ── Onglet Créatif ─────────────────────────────────────────────────
        this.add("itemGroup." + BrxNextbot.MODID, "Nextbot personnalisable de Zandrel");

        // ── Œufs d'apparition ─────────────────────────────────────────────
        this.add(ModItems.SELENE_SPAWN_EGG.get(), "Œuf d'apparition de Selene");
        // French elides de to d' before a vowel, so Alternate and Obunga read d'Alternate and
        // d'Obunga while Selene keeps de; a new name needs the same check.
        this.add(ModItems.ALTERNATE_SPAWN_EGG.get(), "Œuf d'apparition d'Alternate");
        this.add(ModItems.OBUNGA_SPAWN_EGG.get(), "Œuf d'apparition d'Obunga");
        this.add(ModItems.YOSHIE_SPAWN_EGG.get(), "Œuf d'apparition de Yoshie");
        this.add(ModItems.MUNCI_SPAWN_EGG.get(), "Œuf d'apparition de Munci");
        this.add(ModItems.CYNOVEL_SPAWN_EGG.get(), "Œuf d'apparition de Zandrel");
        this.add(ModItems.SUPER_MUNCI_SPAWN_EGG.get(), "Œuf d'apparition de Super Munci");
        // Follower is left untranslated here, both in the egg name and in the entity name below.
        this.add(ModItems.FOLLOWER_SPAWN_EGG.get(), "Œuf d'apparition de Follower");
        this.add(ModItems.TERMINUS_SPAWN_EGG.get(), "Œuf d'apparition de Terminus");

        // ── Entités ────────────────────────────────────────────────────────
        this.add(ModEntityType.SELENE_NEXTBOT.get(), "Selene");
        // Entity keys are each entity type's description id, so they follow the registry name
        // rather than the text given here.
        this.add(ModEntityType.ALTERNATE_NEXTBOT.get(), "Alternate");
        this.add(ModEntityType.OBUNGA_NEXTBOT.get(), "Obunga");
        this.add(ModEntityType.YOSHIE_NEXTBOT.get(), "Yoshie");
        this.add(ModEntityType.MUNCI_NEXTBOT.get(), "Munci");
        this.add(ModEntityType.CYNOVEL_NEXTBOT.get(), "Zandrel");
        this.add(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), "Super Munci");
        this.add(ModEntityType.FOLLOWER_NEXTBOT.get(), "Follower");
        this.add(ModEntityType.TERMINUS_NEXTBOT.get(), "Terminus");

        // ── Sous-titres ────────────────────────────────────────────────────
        this.add("subtitles.entity.nextbot.obunga",          "Poursuite d'Obunga");
        // Subtitle keys are literal and unchecked against any sound definition, and the same
        // elision rule as the eggs applies, as in Poursuite d'Obunga.
        this.add("subtitles.entity.nextbot.selene",          "Poursuite de Selene");
        this.add("subtitles.entity.nextbot.alternate",       "Poursuite d'Alternate");
        this.add("subtitles.entity.nextbot.yoshie",          "Poursuite de Yoshie");
        this.add("subtitles.entity.nextbot.munci",           "Poursuite de Munci");
        this.add("subtitles.entity.nextbot.cynovel",         "Poursuite de Zandrel");
        this.add("subtitles.entity.nextbot.super_munci",     "Poursuite de Super Munci");
        this.add("subtitles.entity.nextbot.terminus",        "Poursuite de Terminus");
        // The enraged Terminus subtitle is a separate key from the plain one, so it needs its own
        // entry.
        this.add("subtitles.entity.nextbot.terminus_enraged","Poursuite furieuse de Terminus");
    }
}
