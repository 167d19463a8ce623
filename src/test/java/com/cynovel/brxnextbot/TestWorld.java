/*
 * Gives each test its own server and overworld with a stone floor. It also has helpers to place
 * blocks, join players, spawn nextbots from their eggs, run ticks and read back the played sounds.
 * Everything goes through the one level field, so blocks, entities and sound history stay together
 * for the world's life. Eggs are found in the item registry, so loadMod has to have run first.
 */
package com.cynovel.brxnextbot;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/** A server whose level has a stone floor at y = 0, for the mod loaded once per test JVM. */
final class TestWorld {
    final MinecraftServer server = new MinecraftServer();
    /**
     * Initialised after server, since field initialisers run in order, and before the constructor
     * body lays the floor.
     */
    final ServerLevel level = server.overworld();

    /** Loads the mod into a new game directory, which it returns. */
    static Path loadMod(Dist dist) {
        try {
            // A fresh temporary directory on every call; nothing here deletes it.
            Path gameDir = Files.createTempDirectory("game");
            ModLoader.load(dist, gameDir);
            return gameDir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    TestWorld(int radius) {
        // Fills (2r + 1)² blocks at y = 0: 20 gives 41 × 41 = 1681, and 0 gives one block at the
        // origin.
        fill(-radius, 0, -radius, radius, 0, radius, Blocks.STONE);
    }

    /**
     * Both corners are inclusive; a lower bound above its upper bound on any axis places nothing.
     */
    void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
                }
            }
        }
    }

    ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        // Positioned before joining, so it enters the player list already at (x, y, z), facing yaw
        // 0, pitch 0.
        player.moveTo(x, y, z, 0, 0);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Uses the nextbot's spawn egg at the block position, as a player would. */
    @SuppressWarnings("unchecked")
    <T extends AbstractNextbotEntity> T spawn(String id, int x, int y, int z) {
        ItemStack egg = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(BrxNextbot.MODID, id + "_spawn_egg")));
        // The cast is unchecked, so a T that does not match the egg's entity fails with
        // ClassCastException where the caller uses the result.
        return (T) ((DeferredSpawnEggItem) egg.getItem()).getType(egg).spawn(level, new BlockPos(x, y, z));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The supplier always reports time left.
            server.tickServer(() -> true);
        }
    }

    /**
     * Every sound the level recorded since it was built, as namespace:path strings, so counts add
     * up over the whole test.
     */
    List<String> sounds() {
        return level.getPlayedSounds().stream().map(sound -> sound.sound().getLocation().toString()).toList();
    }

    long count(String sound) {
        return sounds().stream().filter(sound::equals).count();
    }
}
