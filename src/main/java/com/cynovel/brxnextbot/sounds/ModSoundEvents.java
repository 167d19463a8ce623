/*
 * Maps short nextbot ids to registered sound events and to a per-id duration value. The nine sound
 * events are declared as DeferredHolder fields on SOUND_EVENTS, but the two lookup maps stay empty
 * until initializeSoundEventMaps fills them. Until that call, every lookup method gives its "not
 * found" answer. The duration map is a separate table matched by the same string keys as the
 * holder map.
 */
package com.cynovel.brxnextbot.sounds;

import com.cynovel.brxnextbot.BrxNextbot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSoundEvents {

    /**
     * Holds the deferred entries; the holders below are only usable once this register has been
     * attached and the sound-event registry has been populated.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, BrxNextbot.MODID);

    /**
     * Each registry path follows "entity.nextbot.<id>" under MODID, and createVariableRangeEvent
     * gives the sound a hearing range that scales with playback volume.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBUNGA = SOUND_EVENTS.register("entity.nextbot.obunga", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.obunga")));
    public static final DeferredHolder<SoundEvent, SoundEvent> SELENE = SOUND_EVENTS.register("entity.nextbot.selene", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.selene")));
    public static final DeferredHolder<SoundEvent, SoundEvent> ALTERNATE = SOUND_EVENTS.register("entity.nextbot.alternate", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.alternate")));
    public static final DeferredHolder<SoundEvent, SoundEvent> YOSHIE = SOUND_EVENTS.register("entity.nextbot.yoshie", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.yoshie")));
    public static final DeferredHolder<SoundEvent, SoundEvent> MUNCI = SOUND_EVENTS.register("entity.nextbot.munci", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.munci")));
    public static final DeferredHolder<SoundEvent, SoundEvent> CYNOVEL = SOUND_EVENTS.register("entity.nextbot.cynovel", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.cynovel")));
    public static final DeferredHolder<SoundEvent, SoundEvent> SUPER_MUNCI = SOUND_EVENTS.register("entity.nextbot.super_munci", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.super_munci")));
    public static final DeferredHolder<SoundEvent, SoundEvent> TERMINUS = SOUND_EVENTS.register("entity.nextbot.terminus", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.terminus")));
    public static final DeferredHolder<SoundEvent, SoundEvent> TERMINUS_ENRAGED = SOUND_EVENTS.register("entity.nextbot.terminus_enraged", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, "entity.nextbot.terminus_enraged")));

    /**
     * Keyed by the bare id (e.g. "obunga") rather than the full registry path, so callers pass the
     * suffix after "entity.nextbot.".
     */
    public static final Map<String, DeferredHolder<SoundEvent, SoundEvent>> SOUND_EVENT_REGISTRY_MAP = new HashMap<>();
    /**
     * The numbers here are consumed by unshown callers, and this class applies no unit or meaning
     * to them.
     */
    public static final Map<String, Integer> SOUND_EVENT_DURATION_MAP = new HashMap<>();

    /**
     * Must run before any lookup below. Calling it again only overwrites the same keys with the
     * same values.
     */
    public static void initializeSoundEventMaps() {

        // Eight ids are mapped here, so TERMINUS_ENRAGED can only be reached through its field,
        // not by id.
        SOUND_EVENT_REGISTRY_MAP.put("obunga", OBUNGA);
        SOUND_EVENT_REGISTRY_MAP.put("selene", SELENE);
        SOUND_EVENT_REGISTRY_MAP.put("alternate", ALTERNATE);
        SOUND_EVENT_REGISTRY_MAP.put("yoshie", YOSHIE);
        SOUND_EVENT_REGISTRY_MAP.put("munci", MUNCI);
        SOUND_EVENT_REGISTRY_MAP.put("cynovel", CYNOVEL);
        SOUND_EVENT_REGISTRY_MAP.put("super_munci", SUPER_MUNCI);
        SOUND_EVENT_REGISTRY_MAP.put("terminus", TERMINUS);

        SOUND_EVENT_DURATION_MAP.put("obunga", 200);
        SOUND_EVENT_DURATION_MAP.put("selene", 100);
        SOUND_EVENT_DURATION_MAP.put("alternate", 80);
        SOUND_EVENT_DURATION_MAP.put("yoshie", 100);
        SOUND_EVENT_DURATION_MAP.put("munci", 200);
        SOUND_EVENT_DURATION_MAP.put("cynovel", 80);
        SOUND_EVENT_DURATION_MAP.put("super_munci", 120);
        SOUND_EVENT_DURATION_MAP.put("terminus", 20);
    }

    /**
     * An unknown id or an uninitialised map returns null rather than throwing. A known id resolves
     * the holder, which depends on SOUND_EVENTS registration having completed.
     */
    public static SoundEvent getSoundEventFromResourceId(String resourceId) {
        DeferredHolder<SoundEvent, SoundEvent> soundEvent = SOUND_EVENT_REGISTRY_MAP.get(resourceId);
        return soundEvent != null ? soundEvent.get() : null;
    }

    public static int getSoundEventDurationFromResourceId(String resourceId) {
        // Ids missing from the duration map fall back to 400. For example, "obunga" gives 200 and
        // "foo" gives 400.
        return SOUND_EVENT_DURATION_MAP.getOrDefault(resourceId, 400);
    }

    /**
     * This checks the holder map only, so it is true for exactly the eight ids put there.
     */
    public static boolean doesResourceIdHaveSoundEvent(String resourceId) {
        return SOUND_EVENT_REGISTRY_MAP.containsKey(resourceId);
    }

}
