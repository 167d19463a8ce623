/*
 * Client-only subscriber that binds a renderer to each nextbot entity type when the game collects
 * entity renderers.
 */
package com.cynovel.brxnextbot.client;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.client.renderer.NextbotRenderer;
import com.cynovel.brxnextbot.entity.ModEntityType;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = BrxNextbot.MODID, value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * All nine types share NextbotRenderer, which draws a camera-facing textured square chosen by
     * the entity's resource id, so on screen the types differ through their texture. A new entity
     * type needs its own line here, because this handler gives no renderer to a type it does not
     * list.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityType.SELENE_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.OBUNGA_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.ALTERNATE_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.YOSHIE_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.MUNCI_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.CYNOVEL_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.FOLLOWER_NEXTBOT.get(), NextbotRenderer::new);
        event.registerEntityRenderer(ModEntityType.TERMINUS_NEXTBOT.get(), NextbotRenderer::new);
    }
}
