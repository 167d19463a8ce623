// Stand-in for Minecraft's PlayerList: players joining and leaving the server.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public void placeNewPlayer(ServerPlayer player) {
        player.serverLevel().addFreshEntity(player);
    }

    /** PlayerLoggedOutEvent is posted while the player is still in its level; then it leaves. */
    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.serverLevel().removePlayerImmediately(player);
    }
}
