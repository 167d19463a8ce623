/*
 * Declares the mod's deferred item register and nine spawn egg items, each tied to one nextbot
 * entity type from ModEntityType. The suppliers run only when the register fires, and the
 * resulting holders are what the creative tab reads to build its icon and contents.
 */
package com.cynovel.brxnextbot.item;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.entity.ModEntityType;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Entries are registered under the mod id namespace with the names given below.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, BrxNextbot.MODID);

    /**
     * DeferredSpawnEggItem receives the entity type holder rather than a resolved type, so the
     * item can be built before entity types resolve; both colours are 0xFFFFFF, giving every egg
     * the same white look.
     */
    public static final DeferredHolder<Item, Item> SELENE_SPAWN_EGG = ITEMS.register("selene_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.SELENE_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> OBUNGA_SPAWN_EGG = ITEMS.register("obunga_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.OBUNGA_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> ALTERNATE_SPAWN_EGG = ITEMS.register("alternate_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.ALTERNATE_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> YOSHIE_SPAWN_EGG = ITEMS.register("yoshie_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.YOSHIE_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> MUNCI_SPAWN_EGG = ITEMS.register("munci_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.MUNCI_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> CYNOVEL_SPAWN_EGG = ITEMS.register("cynovel_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.CYNOVEL_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> SUPER_MUNCI_SPAWN_EGG = ITEMS.register("super_munci_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.SUPER_MUNCI_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> FOLLOWER_SPAWN_EGG = ITEMS.register("follower_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.FOLLOWER_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
    public static final DeferredHolder<Item, Item> TERMINUS_SPAWN_EGG = ITEMS.register("terminus_spawn_egg", () -> new DeferredSpawnEggItem(ModEntityType.TERMINUS_NEXTBOT, 0xFFFFFF, 0xFFFFFF, new Item.Properties()));
}
