/*
 * Tests nextbot spawns caused by mining. Each block broken by a survival player in the dark adds
 * 0.04 to a moodiness value for that player, which the debug game rule reports as a system
 * message. A block broken under open sky takes 0.08 off, and the value never drops below 0. Once
 * the value passes 1, a nextbot of an allowed type spawns with weakness and either scares or
 * backstabs, and the value restarts. The allowed types are rewritten in the shared config file
 * between tests. Worlds come from cave, and the miner always faces east so that the backstab
 * position can be checked.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.chasers.MunciNextbotEntity;
import com.cynovel.brxnextbot.level.ModGameRules;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MiningTest {
    /**
     * The ore block is two blocks east of the miner's block, on the line the miner faces.
     */
    static final BlockPos ORE = new BlockPos(2, 1, 0);
    /**
     * Set once in load and shared by every test, so a list written by allow stays in force until
     * it is written again.
     */
    static Path config;

    @BeforeAll
    static void load() throws Exception {
        config = TestWorld.loadMod(Dist.DEDICATED_SERVER).resolve("config/brx_nextbot-common.toml");
        // Of these two entries only munci is a real type, so every mining spawn in the first test
        // must be a Munci.
        allow("\"nobody\", \"munci\"");
    }

    static void allow(String types) throws Exception {
        // Replaces the whole allowed-types line in the file and reloads the spec from it, so later
        // reads of the config see the new list. The pattern expects the list to sit on one line.
        Files.writeString(config, Files.readString(config).replaceFirst("allowed_nextbot_types = \\[.*]", "allowed_nextbot_types = [" + types + "]"));
        Config.COMMON_SPEC.acceptConfig(config);
    }

    /** A cave: the stone floor at y = 0 under a stone roof at y = 20, with the debug messages on. */
    static TestWorld cave(boolean roofed) {
        TestWorld world = new TestWorld(40);
        if (roofed) {
            world.fill(-40, 20, -40, 40, 20, 40, Blocks.STONE);
        }
        world.server.getGameRules().getRule(ModGameRules.RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS).set(true, world.server);
        return world;
    }

    static ServerPlayer miner(TestWorld world) {
        ServerPlayer player = world.player(0.5, 1, 0.5);
        // Yaw -90 faces east, toward the ore, so "behind the player" lies to the west.
        player.setYRot(-90);
        return player;
    }

    static void mine(ServerPlayer player) {
        // Puts the ore back before every break, so the same block can be mined again and again.
        player.serverLevel().setBlock(ORE, Blocks.IRON_ORE.defaultBlockState(), 3);
        player.gameMode.destroyBlock(ORE);
    }

    static List<AbstractNextbotEntity> nextbots(TestWorld world) {
        // Collects every nextbot in a 200-block cube around the first player.
        return world.level.getEntitiesOfClass(AbstractNextbotEntity.class, AABB.ofSize(world.level.players().get(0).position(), 200, 200, 200));
    }

    static float lastMoodiness(ServerPlayer player) {
        List<Component> messages = player.getSystemMessages();
        // Reads the moodiness from the newest debug message by stripping its prefix.
        return Float.parseFloat(messages.get(messages.size() - 1).getString().replace("NextbotMoodiness: ", ""));
    }

    /** Mines ore in the dark until the moodiness passes 1, and gives the nextbot that came. */
    static AbstractNextbotEntity mineUntilSpawn(TestWorld world, ServerPlayer player) {
        // At 0.04 a break, 25 breaks reach 1 and the next one passes it, so 26 tries are allowed.
        for (int i = 1; i <= 26; i++) {
            mine(player);
            if (lastMoodiness(player) > 1) {
                assertTrue(player.getSystemMessages().size() >= 25, "0.04 a block");
                List<AbstractNextbotEntity> spawned = nextbots(world);
                assertTrue(spawned.size() <= 1);
                // One more break shows that the value was reset by the spawn, since it reads 0.04
                // again.
                mine(player);
                assertEquals(0.04f, lastMoodiness(player), 1e-6, "starts again from 0");
                return spawned.isEmpty() ? null : spawned.get(0);
            }
        }
        throw new AssertionError("moodiness never passed 1");
    }

    static String mode(AbstractNextbotEntity nextbot) {
        // Reads the behaviour mode from the entity's saved data, under the key named by
        // BEHAVIOR_MODE_ID_NBT_KEY.
        return nextbot.saveWithoutId(new CompoundTag()).getString(AbstractNextbotEntity.BEHAVIOR_MODE_ID_NBT_KEY);
    }

    @Test
    void miningOreInTheDarkSpawnsAWeakenedNextbotThatScaresOrBackstabs() throws Exception {
        boolean scareSeen = false;
        boolean backstabSeen = false;
        // The spawn mode is random, so up to 40 fresh worlds are tried until both modes have been
        // seen. A round whose mode was already checked is skipped.
        for (int round = 0; round < 40 && !(scareSeen && backstabSeen); round++) {
            TestWorld world = cave(true);
            ServerPlayer player = miner(world);
            mine(player);
            assertEquals(List.of("NextbotMoodiness: 0.04"), player.getSystemMessages().stream().map(Component::getString).toList());
            AbstractNextbotEntity nextbot = mineUntilSpawn(world, player);
            assertInstanceOf(MunciNextbotEntity.class, nextbot, "unknown ids are skipped");
            MobEffectInstance weakness = nextbot.getEffect(MobEffects.WEAKNESS);
            assertEquals(8, weakness.getAmplifier());
            assertEquals(2000, weakness.getDuration());

            if (mode(nextbot).equals("BACKSTAB")) {
                if (backstabSeen) {
                    continue;
                }
                backstabSeen = true;
                // The player stands at x 0.5 facing east, so 3 blocks behind means 0.5 - 3 = -2.5.
                assertEquals(-2.5, nextbot.getX(), 1e-9, "3 blocks behind the player's look");
                assertEquals(0.5, nextbot.getZ(), 1e-9);
                world.tick(40);
                assertEquals(-2.5, nextbot.getX(), 1e-9, "no goals, so it stands still");
                assertEquals("BACKSTAB", mode(nextbot));
                // Yaw 90 faces west, toward the nextbot, which turns it to scare mode on the next
                // tick.
                player.setYRot(90);
                world.tick(1);
                assertEquals("SCARE", mode(nextbot), "the player turned to face it");
            } else {
                if (scareSeen) {
                    continue;
                }
                scareSeen = true;
                assertEquals("SCARE", mode(nextbot));
                // A scare spawn lands on whole-block offsets of 0 to 31 from the player's block on
                // each axis, centred in its block.
                for (double offset : new double[] {nextbot.getX() - 0.5, nextbot.getY() - 1, nextbot.getZ() - 0.5}) {
                    assertTrue(offset >= 0 && offset <= 31 && offset == Math.floor(offset), "0 to 31 blocks off: " + nextbot.position());
                }
            }
            float health = player.getHealth();
            for (int tick = 0; tick < 300 && player.getHealth() == health; tick++) {
                world.tick(1);
            }
            // Weakness at amplifier 8 is level 9, and each level takes 4 damage off: 40 - 9 * 4 =
            // 4.
            assertEquals(health - 4, player.getHealth(), 1e-6, "weakness IX leaves 4 of its 40 damage");
            world.tick(300);
            assertFalse(nextbot.isAlive(), "it kills itself within 300 ticks of scaring");
        }
        assertTrue(scareSeen && backstabSeen);
    }

    @Test
    void skyLightCreativePlayersARateOfZeroAndUnknownTypesChangeOrSpawnNothing() throws Exception {
        TestWorld open = cave(false);
        ServerPlayer player = miner(open);
        open.level.setBlock(new BlockPos(0, 5, 0), Blocks.STONE.defaultBlockState(), 3);
        // The stone roof at y 25 covers x and z from -1 to 17, over both the player and the ore,
        // so the two breaks that follow count as dark and bring the value to 0.08.
        open.fill(-1, 25, -1, 17, 25, 17, Blocks.STONE);
        mine(player);
        mine(player);
        open.fill(-1, 25, -1, 17, 25, 17, Blocks.AIR);
        // With the roof gone, this break takes off 0.08, bringing 0.08 down to 0.
        mine(player);
        assertEquals(0.0f, lastMoodiness(player), 1e-6, "0.08 down under the sky, never below 0");
        open.fill(-1, 25, -1, 17, 25, 17, Blocks.STONE);
        // Three dark breaks bring the value to 0.12. Breaking the stone at y 5 under open sky then
        // takes off 0.08, which leaves 0.04.
        mine(player);
        mine(player);
        mine(player);
        open.fill(-1, 25, -1, 17, 25, 17, Blocks.AIR);
        player.gameMode.destroyBlock(new BlockPos(0, 5, 0));
        assertEquals(0.04f, lastMoodiness(player), 1e-6, "any block under the sky takes 0.08 off");

        TestWorld cave = cave(true);
        ServerPlayer creative = miner(cave);
        creative.setGameMode(GameType.CREATIVE);
        mine(creative);
        // A creative player's break raises nothing, so not even a debug message is sent.
        assertTrue(creative.getSystemMessages().isEmpty());
        cave.server.getGameRules().getRule(ModGameRules.RULE_NEXTBOT_MINING_MOODINESS_RATE).set(0, cave.server);
        creative.setGameMode(GameType.SURVIVAL);
        mine(creative);
        assertTrue(creative.getSystemMessages().isEmpty(), "a rate of 0 turns mining spawns off");

        // With no known type allowed, the moodiness still passes 1 and resets, but no nextbot
        // appears.
        allow("\"nobody\"");
        TestWorld unknown = cave(true);
        assertEquals(null, mineUntilSpawn(unknown, miner(unknown)), "no known type, no nextbot");
        // Puts back the list set in load, because the config file is shared by all tests in the
        // class.
        allow("\"nobody\", \"munci\"");
    }
}
