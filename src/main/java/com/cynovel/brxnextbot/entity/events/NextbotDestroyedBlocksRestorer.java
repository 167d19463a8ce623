/*
 * When a player logs out and is the last one in their level, tells every nextbot near them to
 * restore the blocks it destroyed. The search covers loaded nextbots within a box around the
 * departing player.
 */
package com.cynovel.brxnextbot.entity.events;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class NextbotDestroyedBlocksRestorer {
    @SubscribeEvent
    public static void onAllPlayersLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        Level level = player.level();

        // The departing player is still counted here, so a size above 1 means others remain and
        // nothing is restored.
        if (level.players().size() > 1) return;

        // The box is 1000 blocks on each side, centred on the player, so it reaches 500 blocks in
        // every direction.
        List<AbstractNextbotEntity> nextbotEntities = level.getEntitiesOfClass(
                AbstractNextbotEntity.class, AABB.ofSize(player.position(), 1000, 1000, 1000)
        );

        nextbotEntities.forEach(AbstractNextbotEntity::restoreAllDestroyedBlocks);
    }
}
