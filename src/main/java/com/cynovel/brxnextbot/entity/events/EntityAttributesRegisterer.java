/*
 * Supplies attribute sets for every nextbot entity type when the event bus fires the attribute
 * creation event. Each line pairs a registered type with the attributes built by its class's
 * createAttributes. A new nextbot type needs its own line here, or it gets no attributes, which
 * living entities require. The class and method are static, as the subscriber annotation registers
 * them without an instance.
 */
package com.cynovel.brxnextbot.entity.events;

import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.entity.entities.chasers.AlternateNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.CynovelNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.MunciNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.ObungaNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.SeleneNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.SuperMunciNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.YoshieNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.follower.FollowerNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.terminus.TerminusNextbotEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber
public class EntityAttributesRegisterer {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The type suppliers are resolved with get() here, which needs their registration done
        // before this event fires.
        event.put(ModEntityType.SELENE_NEXTBOT.get(), SeleneNextbotEntity.createAttributes().build());
        event.put(ModEntityType.OBUNGA_NEXTBOT.get(), ObungaNextbotEntity.createAttributes().build());
        event.put(ModEntityType.ALTERNATE_NEXTBOT.get(), AlternateNextbotEntity.createAttributes().build());
        event.put(ModEntityType.YOSHIE_NEXTBOT.get(), YoshieNextbotEntity.createAttributes().build());
        event.put(ModEntityType.MUNCI_NEXTBOT.get(), MunciNextbotEntity.createAttributes().build());
        event.put(ModEntityType.CYNOVEL_NEXTBOT.get(), CynovelNextbotEntity.createAttributes().build());
        event.put(ModEntityType.SUPER_MUNCI_NEXTBOT.get(), SuperMunciNextbotEntity.createAttributes().build());
        event.put(ModEntityType.FOLLOWER_NEXTBOT.get(), FollowerNextbotEntity.createAttributes().build());
        // Uses the terminus's 1000 health, 40 damage, 512 follow range, 30 knockback and 2.0
        // speed.
        event.put(ModEntityType.TERMINUS_NEXTBOT.get(), TerminusNextbotEntity.createAttributes().build());
    }
}
