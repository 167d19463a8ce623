/*
 * Registers one creative tab named after the mod id, with the first spawn egg as its icon, a
 * translatable "itemGroup.<modid>" title, and nine spawn eggs listed in a fixed order.
 */
package com.cynovel.brxnextbot.item;

import com.cynovel.brxnextbot.BrxNextbot;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, BrxNextbot.MODID);

    /**
     * The icon and display lambdas call get() on item holders, so they depend on the items in
     * ModItems already being registered when the tab is built or shown.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BRX_NEXTBOT = CREATIVE_MODE_TABS.register(BrxNextbot.MODID, () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.SELENE_SPAWN_EGG.get())).title(Component.translatable("itemGroup." + BrxNextbot.MODID)).displayItems((pParameters, pOutput) -> {

        // The order of these accept calls is the order the eggs appear in the tab.
        pOutput.accept(ModItems.SELENE_SPAWN_EGG.get());

        pOutput.accept(ModItems.OBUNGA_SPAWN_EGG.get());

        pOutput.accept(ModItems.ALTERNATE_SPAWN_EGG.get());

        pOutput.accept(ModItems.YOSHIE_SPAWN_EGG.get());

        pOutput.accept(ModItems.MUNCI_SPAWN_EGG.get());

        pOutput.accept(ModItems.CYNOVEL_SPAWN_EGG.get());

        pOutput.accept(ModItems.SUPER_MUNCI_SPAWN_EGG.get());

        pOutput.accept(ModItems.FOLLOWER_SPAWN_EGG.get());

        pOutput.accept(ModItems.TERMINUS_SPAWN_EGG.get());

    }).build());
}
