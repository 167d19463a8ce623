/*
 * Registers nine nextbot entity types through a deferred register and keeps a map from string id
 * to holder for lookup. Each type is built lazily by its supplier when registration fires, all in
 * MobCategory.MONSTER with a 0.6 by 1 hitbox and a client tracking range of 8 chunks.
 * getEntityTypeById reads only the map filled by initializeEntityTypeRegistryMap, so that method
 * has to run first or every lookup returns null. Resolving a looked-up holder also needs
 * registration to have happened.
 */
package com.cynovel.brxnextbot.entity;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.AlternateNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.CynovelNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.MunciNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.ObungaNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.SeleneNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.SuperMunciNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.YoshieNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.follower.FollowerNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.terminus.TerminusNextbotEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntityType {
    /**
     * ENTITY_TYPES has to be attached to the mod event bus for any holder below to resolve;
     * calling get() on a holder before its registry entry exists fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, BrxNextbot.MODID);

    /**
     * The registry path given to register and the name given to build are the same string, and the
     * map keys in initializeEntityTypeRegistryMap reuse it, so renaming an entity means changing
     * all three together.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SeleneNextbotEntity>> SELENE_NEXTBOT =
            ENTITY_TYPES.register("selene",
                    () -> EntityType.Builder.of(SeleneNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("selene"));

    public static final DeferredHolder<EntityType<?>, EntityType<ObungaNextbotEntity>> OBUNGA_NEXTBOT =
            ENTITY_TYPES.register("obunga",
                    () -> EntityType.Builder.of(ObungaNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("obunga"));

    public static final DeferredHolder<EntityType<?>, EntityType<AlternateNextbotEntity>> ALTERNATE_NEXTBOT =
            ENTITY_TYPES.register("alternate",
                    () -> EntityType.Builder.of(AlternateNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("alternate"));

    public static final DeferredHolder<EntityType<?>, EntityType<YoshieNextbotEntity>> YOSHIE_NEXTBOT =
            ENTITY_TYPES.register("yoshie",
                    () -> EntityType.Builder.of(YoshieNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("yoshie"));

    public static final DeferredHolder<EntityType<?>, EntityType<MunciNextbotEntity>> MUNCI_NEXTBOT =
            ENTITY_TYPES.register("munci",
                    () -> EntityType.Builder.of(MunciNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("munci"));

    public static final DeferredHolder<EntityType<?>, EntityType<CynovelNextbotEntity>> CYNOVEL_NEXTBOT =
            ENTITY_TYPES.register("cynovel",
                    () -> EntityType.Builder.of(CynovelNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("cynovel"));

    public static final DeferredHolder<EntityType<?>, EntityType<SuperMunciNextbotEntity>> SUPER_MUNCI_NEXTBOT =
            ENTITY_TYPES.register("super_munci",
                    () -> EntityType.Builder.of(SuperMunciNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("super_munci"));

    public static final DeferredHolder<EntityType<?>, EntityType<FollowerNextbotEntity>> FOLLOWER_NEXTBOT =
            ENTITY_TYPES.register("follower",
                    () -> EntityType.Builder.of(FollowerNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("follower"));

    public static final DeferredHolder<EntityType<?>, EntityType<TerminusNextbotEntity>> TERMINUS_NEXTBOT =
            ENTITY_TYPES.register("terminus",
                    () -> EntityType.Builder.of(TerminusNextbotEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1f)
                            .clientTrackingRange(8)
                            .build("terminus"));

    /**
     * This field is not final because initializeEntityTypeRegistryMap swaps in a new map; the
     * initializer only guarantees that lookups before then see an empty map rather than null.
     */
    private static Map<String, DeferredHolder<EntityType<?>, ?>> ENTITY_TYPE_REGISTRY_MAP = new HashMap<>();

    /**
     * A fresh map is built instead of clearing the old one, so calling this again just replaces
     * the contents. An entity type becomes reachable by id only once it has a put here.
     */
    public static void initializeEntityTypeRegistryMap() {
        ENTITY_TYPE_REGISTRY_MAP = new HashMap<>();
        ENTITY_TYPE_REGISTRY_MAP.put("selene", SELENE_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("obunga", OBUNGA_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("alternate", ALTERNATE_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("yoshie", YOSHIE_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("munci", MUNCI_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("cynovel", CYNOVEL_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("super_munci", SUPER_MUNCI_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("follower", FOLLOWER_NEXTBOT);
        ENTITY_TYPE_REGISTRY_MAP.put("terminus", TERMINUS_NEXTBOT);
    }

    /**
     * The cast is unchecked because the map stores wildcard holders; it relies on each mapped
     * entity class extending AbstractNextbotEntity, and since generics are erased a wrong entry
     * would fail only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static EntityType<? extends AbstractNextbotEntity> getEntityTypeById(String pId) {
        DeferredHolder<EntityType<?>, ?> holder = ENTITY_TYPE_REGISTRY_MAP.get(pId);
        // Lookup is an exact, case-sensitive match: getEntityTypeById("munci") returns the
        // MUNCI_NEXTBOT type, while "Munci", an unknown id or null returns null, so callers must
        // check for null.
        return holder != null ? (EntityType<? extends AbstractNextbotEntity>) holder.get() : null;
    }
}
