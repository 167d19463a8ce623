// Stand-in for Minecraft's ServerLevel: the server's world, which ticks its entities and keeps the sounds played in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private long gameTime;

    public ServerLevel(MinecraftServer server) {
        super(Level.OVERWORLD, false);
        this.server = server;
    }

    /** A sound as sent to the players: what, under which slider, and where. */
    public record PlayedSound(SoundEvent sound, SoundSource source, Vec3 position) {
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public void removePlayerImmediately(ServerPlayer player) {
        entities.remove(player);
    }

    @Override
    public void playSound(@Nullable Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, new Vec3(x, y, z)));
    }

    /** Every sound played in this level so far, oldest first. */
    public List<PlayedSound> getPlayedSounds() {
        return playedSounds;
    }

    /** Advances the game time, ticks each entity once, then drops the dead mobs and the discarded entities. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(entity -> entity.isRemoved() || entity instanceof LivingEntity living && !(living instanceof Player) && living.isDead());
    }
}
