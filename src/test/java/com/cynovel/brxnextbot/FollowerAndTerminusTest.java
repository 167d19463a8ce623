/*
 * Checks the two nextbots whose behaviour is driven by state. The Follower's anger, raised when it
 * is hurt, decides on each tick whether it hops back, dashes, walks or strikes, and the test sorts
 * every tick by how far the Follower moved and what share of the gap it closed. The Terminus goes
 * from idle to chase and on to hide and back, and its chase and enraged sounds are counted near
 * each entity. Chest cages hold a Terminus in place, and stone slabs build a roofed area it can
 * hide under.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.entity.entities.follower.FollowerNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.terminus.TerminusNextbotEntity;
import com.cynovel.brxnextbot.entity.entities.terminus.TerminusStates;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FollowerAndTerminusTest {
    @BeforeAll
    static void load() {
        TestWorld.loadMod(Dist.DEDICATED_SERVER);
    }

    /**
     * Measures only x and z, so jumps and falls do not change the gap.
     */
    static double gap(Entity a, Entity b) {
        return Math.hypot(a.getX() - b.getX(), a.getZ() - b.getZ());
    }

    @Test
    void theFollowersAngerDecidesWhetherItHopsBackDashesChasesOrHits() {
        TestWorld world = new TestWorld(40);
        ServerPlayer player = world.player(20.5, 1, -20.5);
        FollowerNextbotEntity follower = world.spawn("follower", 0, 1, 0);
        // A fixed seed makes the Follower's random choices repeat from run to run, so the mix of
        // moves seen is stable.
        follower.getRandom().setSeed(5);
        assertEquals(0, follower.getAnger());
        follower.hurt(world.level.damageSources().mobAttack(player), 1);
        assertEquals(5, follower.getAnger(), "+5 when hurt");

        List<Integer> dashes = new ArrayList<>();
        int hopsBack = 0;
        int walks = 0;
        int hits = 0;
        // Runs until the first hit or 600 ticks, whichever comes first.
        for (int tick = 1; tick <= 600 && hits == 0; tick++) {
            // Before tick 200, the player steps 3 blocks south every 20 ticks, at ticks 10, 30, 50
            // and so on, so the gap keeps opening again.
            if (tick % 20 == 10 && tick < 200) {
                player.teleportTo(player.getX(), 1, player.getZ() + 3);
            }
            if (tick == 200) {
                // A second hurt at tick 200 adds another 5 anger.
                follower.hurt(world.level.damageSources().mobAttack(player), 1);
            }
            int anger = follower.getAnger();
            double gapBefore = gap(follower, player);
            double xBefore = follower.getX();
            double zBefore = follower.getZ();
            float health = player.getHealth();
            world.tick(1);
            double moved = Math.hypot(follower.getX() - xBefore, follower.getZ() - zBefore);
            // Share of the gap closed this tick, where a negative value means the Follower backed
            // away. For example, a gap of 10 that becomes 7 gives 1 - 7/10 = 0.3.
            double share = 1 - gap(follower, player) / gapBefore;

            assertTrue(follower.getAnger() >= 0 && follower.getAnger() <= 20);
            // Ticks are sorted in this order: a hit, then a long move that closes the gap (a
            // dash), then a long move that widens it (a hop back), then a medium move (a walk).
            // Moves of 0.25 or less are not counted.
            if (player.getHealth() < health) {
                assertTrue(anger > 3, "hits only above anger 3");
                assertTrue(follower.getAnger() < anger, "-4 for the hit");
                hits++;
            } else if (moved > 0.5 && share > 0) {
                assertTrue(anger >= 8, "dashes at anger 8 or more, was " + anger);
                // A dash closes 10 to 60 percent of the gap, with small slack. The upper bound
                // widens by 0.4 / gapBefore, so on a gap of 4 it may reach 0.6 + 0.02 + 0.1 =
                // 0.72.
                assertTrue(share > 0.1 - 0.02 && share < 0.6 + 0.02 + 0.4 / gapBefore, "dash share " + share);
                assertTrue(dashes.isEmpty() || tick - dashes.get(dashes.size() - 1) >= 30, "at most once per 30 ticks");
                dashes.add(tick);
            } else if (moved > 0.5) {
                assertTrue(anger <= 5, "hops back at anger 5 or less, was " + anger);
                // A hop back widens the gap by 10 to 20 percent, give or take 1 percent.
                assertTrue(-share > 0.1 - 0.01 && -share < 0.2 + 0.01, "hop share " + share);
                hopsBack++;
            } else if (moved > 0.25) {
                assertTrue(anger >= 10, "chases at anger 10 or more, was " + anger);
                walks++;
            }
        }
        assertTrue(hopsBack > 0 && !dashes.isEmpty() && walks > 0 && hits > 0,
                "hops " + hopsBack + ", dashes " + dashes + ", walks " + walks + ", hits " + hits);
        assertEquals(0, world.count("brx_nextbot:entity.nextbot.follower"), "the Follower chases silently");
        // No sound from the mod's namespace plays at all during the Follower's run.
        assertTrue(world.sounds().stream().noneMatch(sound -> sound.startsWith("brx_nextbot:")));
    }

    /** A stone block to stand on at x, ringed by chests two high, which a nextbot cannot break. */
    static void cage(TestWorld world, int x) {
        world.fill(x, 0, 0, x, 0, 0, Blocks.STONE);
        // Fills the whole 3 by 2 by 3 box with chests before the next line clears the centre
        // column, which leaves exactly a ring around a shaft two blocks high.
        world.fill(x - 1, 1, -1, x + 1, 2, 1, Blocks.CHEST);
        world.fill(x, 1, 0, x, 2, 0, Blocks.AIR);
    }

    /**
     * Counts played sounds with the given id within 2 blocks of the entity's current position, so
     * the sounds of two Terminus nextbots 20 blocks apart are counted separately.
     */
    static long soundsNear(TestWorld world, String sound, Entity entity) {
        return world.level.getPlayedSounds().stream()
                .filter(played -> played.sound().getLocation().toString().equals(sound) && played.position().distanceTo(entity.position()) < 2)
                .count();
    }

    @Test
    void terminusIdlesThenChasesAndAfterAnEscapeChasesEnraged() {
        TestWorld world = new TestWorld(0);
        // The player stands on its own stone, 40 blocks west of the far Terminus and 20 blocks
        // west of the near one.
        world.fill(-41, 0, -1, -40, 0, 1, Blocks.STONE);
        world.player(-40.5, 1, 0.5);
        cage(world, 0);
        cage(world, -20);
        TerminusNextbotEntity far = world.spawn("terminus", 0, 1, 0);
        TerminusNextbotEntity near = world.spawn("terminus", -20, 1, 0);
        String chaseSound = "brx_nextbot:entity.nextbot.terminus";
        String enragedSound = "brx_nextbot:entity.nextbot.terminus_enraged";

        assertEquals(TerminusStates.IDLE, far.getState());
        // After two ticks, the near Terminus, 20 blocks from the player, is chasing, while the far
        // one, 40 blocks away, is still idle.
        world.tick(2);
        assertEquals(TerminusStates.CHASE, near.getState(), "a target within 25 blocks starts the chase");
        world.tick(298);
        assertEquals(TerminusStates.IDLE, far.getState());
        world.tick(1);
        assertEquals(TerminusStates.CHASE, far.getState(), "300 ticks of idling start the chase");
        // At one sound every 40 ticks, the near Terminus's roughly 299 ticks of chasing come to 7
        // plays.
        assertEquals(7, soundsNear(world, chaseSound, near), "every 40 ticks while chasing");

        List<TerminusStates> states = new ArrayList<>();
        // Records the far Terminus's state only when it changes, so the list holds the sequence of
        // distinct states rather than one entry per tick.
        for (int tick = 302; tick <= 1400; tick++) {
            world.tick(1);
            if (states.isEmpty() || states.get(states.size() - 1) != far.getState()) {
                states.add(far.getState());
            }
            // Tick 902 is 601 ticks after the far one began chasing, and its 15 chase sounds match
            // 600 / 40 = 15.
            if (tick == 902) {
                assertEquals(List.of(TerminusStates.CHASE), states, "chases for 600 ticks first");
                assertEquals(15, soundsNear(world, chaseSound, far));
            }
        }
        assertEquals(List.of(TerminusStates.CHASE, TerminusStates.HIDE, TerminusStates.CHASE), states,
                "the target is out of sight beyond 32 blocks, and no covered spot is found: straight back to the chase");
        // The count is still 15 at tick 1400, so the chase after hiding adds no plain chase sound.
        assertEquals(15, soundsNear(world, chaseSound, far), "the enraged chase plays the enraged sound only");
        assertEquals(1, soundsNear(world, enragedSound, far), "every 440 ticks");
        // Sounds are counted by position, so the far Terminus's enraged sound is not counted for
        // the near one, 20 blocks away.
        assertEquals(0, soundsNear(world, enragedSound, near));
    }

    @Test
    void terminusHidesUnderCoverOutOfTheTargetsSight() {
        TestWorld world = new TestWorld(0);
        // A stone strip along z = 0 from x -101 to 5 carries the player and the Terminus. A chest
        // wall at x = -20 blocks the line of sight, and stone at y -9 to 0 and at y 12, from x -15
        // to -9, makes a roofed area east of the wall.
        world.fill(-101, 0, 0, 5, 0, 0, Blocks.STONE);
        world.fill(-20, -9, -10, -20, 12, 10, Blocks.CHEST);
        world.fill(-15, -9, -10, -9, 0, 9, Blocks.STONE);
        world.fill(-15, 12, -10, -9, 12, 9, Blocks.STONE);
        ServerPlayer player = world.player(-99.5, 1, 0.5);
        TerminusNextbotEntity terminus = world.spawn("terminus", 0, 1, 0);
        // The seed makes the choice of hiding spot repeat from run to run.
        terminus.getRandom().setSeed(3);

        List<TerminusStates> states = new ArrayList<>();
        // Stops at the fourth distinct state, or after 1200 ticks.
        for (int tick = 1; tick <= 1200 && states.size() < 4; tick++) {
            world.tick(1);
            if (states.isEmpty() || states.get(states.size() - 1) != terminus.getState()) {
                states.add(terminus.getState());
            }
        }
        assertEquals(List.of(TerminusStates.IDLE, TerminusStates.CHASE, TerminusStates.HIDE), states.subList(0, 3));
        // After hiding, the Terminus may either chase again or idle, so both are accepted.
        assertTrue(states.get(3) == TerminusStates.CHASE || states.get(3) == TerminusStates.IDLE);
        // An x between -15 and -8 puts it inside the roofed area, between the stone floor and the
        // stone roof at y 12.
        assertTrue(terminus.getX() > -15 && terminus.getX() < -8, "hid 5 to 9 blocks east of the wall: " + terminus.position());
        assertTrue(!world.level.canSeeSky(terminus.blockPosition()), "under cover");
        assertTrue(terminus.distanceTo(player) >= 32);
    }
}
