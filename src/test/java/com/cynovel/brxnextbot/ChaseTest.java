/*
 * Drives nextbots through a test world tick by tick and checks how they chase. A chaser spawned
 * next to a survival player locks on, closes in, kills with one strong hit and plays its own sound
 * at a fixed interval. Creative and spectator players are never targeted, and mobs are targeted
 * only once the game rule allows them. RaycastHelper.raycastEntity returns the nearest living,
 * non-spectator entity on a ray. Each test builds its own TestWorld, so nothing carries between
 * tests except the mod, which is loaded once in load.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.level.ModGameRules;
import com.cynovel.brxnextbot.util.RaycastHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChaseTest {
    @BeforeAll
    static void load() {
        // The mod is loaded once for the whole class, as on a dedicated server, before any test
        // builds a world.
        TestWorld.loadMod(Dist.DEDICATED_SERVER);
    }

    @Test
    void aChaserSpawnedFromItsEggHuntsAndHitsThePlayer() {
        // Two chasers with different sound intervals go through the same checks; the interval
        // passed decides how long to wait before the chaser's sounds are counted.
        chase("selene", 100);
        chase("munci", 200);
    }

    /**
     * Spawns the chaser 20 blocks west of the player and follows it until the player dies, then
     * checks the hit, the knockback and how often the chaser's own sound played.
     */
    private void chase(String id, int soundInterval) {
        TestWorld world = new TestWorld(40);
        ServerPlayer player = world.player(20.5, 1, 0.5);
        AbstractNextbotEntity nextbot = world.spawn(id, 0, 1, 0);
        // Spawning at block 0,1,0 centres the nextbot on that block, at 0.5 on x and z.
        assertEquals(new Vec3(0.5, 1, 0.5), nextbot.position());
        assertTrue(world.level.getEntitiesOfClass(AbstractNextbotEntity.class, nextbot.getBoundingBox()).contains(nextbot));

        // One tick is enough for the chaser to pick its target.
        world.tick(1);
        assertSame(player, nextbot.getTarget());
        double distance = nextbot.distanceTo(player);
        while (player.isAlive()) {
            world.tick(1);
            // The gap must shrink on every tick, except once the chaser is within 1.5 blocks,
            // where it may hold still while it strikes.
            assertTrue(nextbot.distanceTo(player) < distance || nextbot.distanceTo(player) < 1.5, "moves toward the player");
            distance = nextbot.distanceTo(player);
            assertTrue(nextbot.tickCount < 200, "hits within 200 ticks");
        }
        assertTrue(distance < 1.5);
        assertEquals(0, player.getHealth());
        // The nextbot came from the west, so the knockback must push the player toward positive x.
        assertTrue(player.getDeltaMovement().x > 0.5, "knocked away from the nextbot: " + player.getDeltaMovement());
        // A single strong attack sound means one hit was enough to kill the player.
        assertEquals(1, world.count("minecraft:entity.player.attack.strong"));

        // Ticks on to 2 * (interval + 20) ticks after spawn: for selene that is 2 * 120 = 240
        // ticks in all, and by then its sound must have played exactly twice.
        world.tick(2 * (soundInterval + 20) - nextbot.tickCount);
        assertEquals(2, world.count("brx_nextbot:entity.nextbot." + id));
    }

    @Test
    void onlySurvivalPlayersOrWithTheRuleNonNextbotMobsAreTargeted() {
        TestWorld world = new TestWorld(20);
        // A creative player and a spectator stand 2.5 blocks from the nextbot, and neither may be
        // taken as its target.
        ServerPlayer creative = world.player(2.5, 1, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        ServerPlayer spectator = world.player(-2.5, 1, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        AbstractNextbotEntity nextbot = world.spawn("obunga", 0, 1, 0);
        world.tick(1);
        assertNull(nextbot.getTarget());

        // A survival player 10 blocks away is chosen over the pig 5 blocks away and over the other
        // nextbot, because the any-living-entity rule is still off.
        ServerPlayer survival = world.player(10.5, 1, 0.5);
        AbstractNextbotEntity other = world.spawn("yoshie", 0, 1, 2);
        Pig pig = EntityType.PIG.spawn(world.level, new BlockPos(0, 1, 5));
        world.tick(1);
        assertSame(survival, nextbot.getTarget());

        // Once the rule is on, both nextbots switch to the pig, which is nearer than the player,
        // and neither of them takes the other as its target.
        world.server.getGameRules().getRule(ModGameRules.RULE_DO_NEXTBOT_TARGET_ANY_LIVING_ENTITY).set(true, world.server);
        world.tick(1);
        assertSame(pig, nextbot.getTarget());
        assertSame(pig, other.getTarget());
    }

    @Test
    void raycastEntityFindsTheNearestLivingNonSpectatorOnTheRay() {
        // The ray starts at 0.5,1.5,0.5 and points east. Along it stand a spectator at x 3.5, a
        // killed pig at block 5, and live pigs at blocks 8 and 12.
        TestWorld world = new TestWorld(20);
        Vec3 start = new Vec3(0.5, 1.5, 0.5);
        Vec3 east = new Vec3(1, 0, 0);
        AbstractNextbotEntity shooter = world.spawn("selene", 0, 1, 0);
        ServerPlayer spectator = world.player(3.5, 1, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        Pig dead = EntityType.PIG.spawn(world.level, new BlockPos(5, 1, 0));
        Pig near = EntityType.PIG.spawn(world.level, new BlockPos(8, 1, 0));
        Pig far = EntityType.PIG.spawn(world.level, new BlockPos(12, 1, 0));
        dead.kill();

        // The spectator and the dead pig are passed over, so the pig at block 8 is the first hit.
        assertSame(near, RaycastHelper.raycastEntity(world.level, start, east, 20, shooter));
        // Starting 3 blocks farther back with nothing left out, the ray meets the shooter itself,
        // so the last argument is the one entity left out.
        assertSame(shooter, RaycastHelper.raycastEntity(world.level, start.add(-3, 0, 0), east, 20, null));
        // Leaving out the near pig lets the ray go on to the far one.
        assertSame(far, RaycastHelper.raycastEntity(world.level, start, east, 20, near));
        // A range of 7 reaches only x = 7.5, short of the pig at block 8.
        assertNull(RaycastHelper.raycastEntity(world.level, start, east, 7, shooter));
        // Pointed south, the ray passes none of the entities.
        assertNull(RaycastHelper.raycastEntity(world.level, start, new Vec3(0, 0, 1), 20, shooter));
    }
}
