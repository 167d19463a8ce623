/*
 * Drives nextbots through worlds built for each test and checks how they get past terrain. The
 * tests cover jumping a one-block step, breaking a wall and later putting it back, sparing chests,
 * obeying the block-breaking game rule and clearing a ceiling under a high target. They also cover
 * ignoring fall and suffocation damage and saving the mode and resource id. Every test builds its
 * own TestWorld, places players and nextbots, advances server ticks, then reads block states,
 * entity state and how often a sound id was played.
 */
package com.cynovel.brxnextbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.level.ModGameRules;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ObstaclesTest {
    /**
     * Bottom block of the wall on row z = 0, the row the nextbot spawns in; y = 1 is the first
     * layer above the floor at y = 0.
     */
    static final BlockPos WALL_FOOT = new BlockPos(3, 1, 0);
    /**
     * Compared with each played sound's location; the tests treat how many times it was played as
     * the number of broken blocks.
     */
    static final String STONE_BREAK = "minecraft:block.stone.break";

    @BeforeAll
    static void load() {
        TestWorld.loadMod(Dist.DEDICATED_SERVER);
    }

    /** A wall 3 blocks high across the way at x = 3, a nextbot west of it and a player east. */
    static TestWorld walled() {
        // A nextbot spawned at x = 0 and a player near x = 10, both on row z = 0, have this
        // 7-wide, 3-high wall of 21 stone blocks between them.
        TestWorld world = new TestWorld(20);
        world.fill(3, 1, -3, 3, 3, 3, Blocks.STONE);
        return world;
    }

    static BlockState block(TestWorld world, BlockPos pos) {
        return world.level.getBlockState(pos);
    }

    @Test
    void aStepIsJumpedAndAWallIsBrokenThenPutBackBehind() {
        TestWorld stepWorld = new TestWorld(20);
        // Only one block high at y = 1, so its top is at y = 2.
        stepWorld.fill(3, 1, -3, 3, 1, 3, Blocks.STONE);
        stepWorld.player(12.5, 1, 0.5);
        AbstractNextbotEntity jumper = stepWorld.spawn("selene", 0, 1, 0);
        double highest = 0;
        // 40 ticks, two seconds of server time, to reach and get over the step.
        for (int i = 0; i < 40; i++) {
            stepWorld.tick(1);
            highest = Math.max(highest, jumper.getY());
        }
        // Feet above y = 2, the top of the step, show it rose onto the step, and no break sound
        // shows it did not break the step instead.
        assertTrue(highest > 2, "jumped onto the step: " + highest);
        // Past x = 4, the far face of the step block at x = 3.
        assertTrue(jumper.getX() > 4);
        assertEquals(0, stepWorld.count(STONE_BREAK));

        TestWorld world = walled();
        world.player(10.5, 1, 0.5);
        AbstractNextbotEntity nextbot = world.spawn("selene", 0, 1, 0);
        // Within five ticks the foot block must be gone and at least one break sound played.
        world.tick(5);
        assertTrue(block(world, WALL_FOOT).isAir(), "broken where the rays hit");
        assertTrue(world.count(STONE_BREAK) > 0);
        // Loops while the nextbot is within 3 blocks of the foot block's centre (3.5, 1.5, 0.5),
        // ticking once per pass; the block must stay open the whole time it is that close.
        while (nextbot.position().distanceTo(Vec3.atCenterOf(WALL_FOOT)) < 3) {
            assertTrue(block(world, WALL_FOOT).isAir(), "kept open while the nextbot is near");
            world.tick(1);
            // Fails once the nextbot has lived 100 ticks, so a nextbot that stays near the wall
            // cannot keep the loop running forever.
            assertTrue(nextbot.tickCount < 100);
        }
        // Ten more ticks after it is beyond 3 blocks, after which the whole column y = 1 to 3 at z
        // = 0 must be stone again.
        world.tick(10);
        for (int y = 1; y <= 3; y++) {
            assertSame(Blocks.STONE, block(world, new BlockPos(3, y, 0)).getBlock(), "put back once the nextbot is away");
        }
        // Past x = 6, two blocks beyond the wall's far face at x = 4.
        assertTrue(nextbot.getX() > 6, "went through the wall");
    }

    @Test
    void chestsAndTheGameRuleKeepWallsStanding() {
        TestWorld chest = walled();
        // The chest replaces the wall's foot block on the nextbot's row, with the same flag 3 that
        // TestWorld.fill uses.
        chest.level.setBlock(WALL_FOOT, Blocks.CHEST.defaultBlockState(), 3);
        chest.player(10.5, 1, 0.5);
        chest.spawn("selene", 0, 1, 0);
        chest.tick(60);
        assertSame(Blocks.CHEST, block(chest, WALL_FOOT).getBlock());

        TestWorld ruled = walled();
        // Turned off before the nextbot spawns, so no break may happen at any point in the 60
        // ticks.
        ruled.server.getGameRules().getRule(ModGameRules.RULE_DO_NEXTBOT_BREAK_BLOCKS).set(false, ruled.server);
        ruled.player(10.5, 1, 0.5);
        ruled.spawn("selene", 0, 1, 0);
        ruled.tick(60);
        assertEquals(0, ruled.count(STONE_BREAK));
        assertSame(Blocks.STONE, block(ruled, WALL_FOOT).getBlock());

        TestWorld ceiling = new TestWorld(20);
        // A 6 by 5 stone slab at y = 3 over the spawn; the player at y = 7 is above it.
        ceiling.fill(-2, 3, -2, 3, 3, 2, Blocks.STONE);
        // The chest sits at z = 1, inside the 3 by 3 patch (x 0 to 2, z -1 to 1) that the next
        // test expects cleared.
        ceiling.level.setBlock(new BlockPos(1, 3, 1), Blocks.CHEST.defaultBlockState(), 3);
        ceiling.player(2.5, 7, 0.5);
        ceiling.spawn("selene", 0, 1, 0);
        ceiling.tick(2);
        assertTrue(block(ceiling, new BlockPos(1, 3, 0)).isAir());
        // Its neighbour at z = 0 is broken within 2 ticks, yet the chest itself must survive.
        assertSame(Blocks.CHEST, block(ceiling, new BlockPos(1, 3, 1)).getBlock(), "a chest beside the hit block stays");
    }

    @Test
    void aTargetHighAboveMakesItClearTheCeilingAndJumpHigh() {
        TestWorld world = new TestWorld(20);
        world.fill(-2, 3, -2, 3, 3, 2, Blocks.STONE);
        // A single block under the player's feet, so the player stands on it high above the slab.
        world.fill(2, 6, 0, 2, 6, 0, Blocks.STONE);
        world.player(2.5, 7, 0.5);
        AbstractNextbotEntity nextbot = world.spawn("selene", 0, 1, 0);
        world.tick(2);
        // All 9 slab blocks in x 0 to 2, z -1 to 1 must be gone within 2 ticks, with exactly one
        // break sound for each of them.
        for (int x = 0; x <= 2; x++) {
            for (int z = -1; z <= 1; z++) {
                assertTrue(block(world, new BlockPos(x, 3, z)).isAir(), x + ", " + z);
            }
        }
        assertEquals(9, world.count(STONE_BREAK));
        double highestSpeedUp = 0;
        for (int i = 0; i < 25; i++) {
            world.tick(1);
            highestSpeedUp = Math.max(highestSpeedUp, nextbot.getDeltaMovement().y);
        }
        // An upward speed over 1 block per tick at some point in the 25 ticks counts as a high
        // jump.
        assertTrue(highestSpeedUp > 1, "high jump: " + highestSpeedUp);
        // Above y = 4, the top of the slab.
        assertTrue(nextbot.getY() > 4, "through the ceiling: " + nextbot.getY());

        TestWorld low = new TestWorld(20);
        // A wall 2 high across z = -3 to 3 at x = 3, and a 4-high pillar at x = 14 with the player
        // on top at y = 5, so the target is higher than the wall.
        low.fill(3, 1, -3, 3, 2, 3, Blocks.STONE);
        low.fill(14, 1, 0, 14, 4, 0, Blocks.STONE);
        low.player(14.5, 5, 0.5);
        low.spawn("selene", 0, 1, 0);
        low.tick(5);
        // Only the bottom layer is checked, across the 3 rows z = -1 to 1 centred on the nextbot's
        // row.
        for (int z = -1; z <= 1; z++) {
            assertTrue(block(low, new BlockPos(3, 1, z)).isAir(), "a wall lower than the climb is cleared 3 wide: " + z);
        }
    }

    @Test
    void nextbotsTakeNoFallOrSuffocationDamageThatMobsTake() {
        TestWorld world = new TestWorld(10);
        // Dropped from y = 21 onto the floor, a 20-block fall, beside a pig dropped the same way.
        AbstractNextbotEntity dropped = world.spawn("obunga", 0, 21, 0);
        Pig droppedPig = EntityType.PIG.spawn(world.level, new BlockPos(4, 21, 0));
        // Stone is set first, then a nextbot and a pig are spawned inside those blocks, so both
        // start buried.
        world.level.setBlock(new BlockPos(-4, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        world.level.setBlock(new BlockPos(-6, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        AbstractNextbotEntity buried = world.spawn("munci", -4, 1, 0);
        Pig buriedPig = EntityType.PIG.spawn(world.level, new BlockPos(-6, 1, 0));
        world.tick(60);
        assertTrue(dropped.onGround());
        // Resting exactly on the floor's top face at y = 1.
        assertEquals(1, dropped.getY(), 1e-9);
        // The pigs placed the same ways die within the same 60 ticks, while both nextbots must
        // still report 1000 health.
        assertEquals(1000, dropped.getHealth());
        assertFalse(droppedPig.isAlive());
        assertEquals(1000, buried.getHealth());
        assertFalse(buriedPig.isAlive());
    }

    @Test
    void brokenBlocksComeBackWhenTheNextbotDiesOrTheLastPlayerLeaves() {
        TestWorld killed = walled();
        killed.player(10.5, 1, 0.5);
        AbstractNextbotEntity victim = killed.spawn("selene", 0, 1, 0);
        killed.tick(5);
        assertTrue(block(killed, WALL_FOOT).isAir());
        // kill() alone, with no tick after it, must put the broken foot block back.
        victim.kill();
        assertSame(Blocks.STONE, block(killed, WALL_FOOT).getBlock());

        TestWorld left = walled();
        ServerPlayer first = left.player(10.5, 1, 0.5);
        ServerPlayer second = left.player(10.5, 1, 3.5);
        left.spawn("selene", 0, 1, 0);
        left.tick(5);
        assertTrue(block(left, WALL_FOOT).isAir());
        // Removing one of two players leaves the block open; removing the last restores it at
        // once, without a tick.
        left.server.getPlayerList().remove(first);
        assertTrue(block(left, WALL_FOOT).isAir(), "another player is still there");
        left.server.getPlayerList().remove(second);
        assertSame(Blocks.STONE, block(left, WALL_FOOT).getBlock());
    }

    @Test
    void aSavedNextbotKeepsItsModeAndResourceId() {
        TestWorld world = new TestWorld(20);
        world.player(15.5, 1, 0.5);
        AbstractNextbotEntity scared = world.spawn("selene", 0, 1, 0);
        scared.setBehaviorMode(AbstractNextbotEntity.BehaviorMode.SCARE);
        // Saved to NBT, then discarded so that only the loaded copies below are in the level.
        CompoundTag scaredTag = scared.saveWithoutId(new CompoundTag());
        scared.discard();
        assertEquals("SCARE", scaredTag.getString(AbstractNextbotEntity.BEHAVIOR_MODE_ID_NBT_KEY));
        assertEquals("selene", scaredTag.getString(AbstractNextbotEntity.RESOURCE_ID_NBT_KEY));

        // Saved again and rewritten to CHASE mode with resource id munci.
        CompoundTag chaseTag = scared.saveWithoutId(new CompoundTag());
        chaseTag.putString(AbstractNextbotEntity.BEHAVIOR_MODE_ID_NBT_KEY, "CHASE");
        chaseTag.putString(AbstractNextbotEntity.RESOURCE_ID_NBT_KEY, "munci");
        CompoundTag unknownTag = scared.saveWithoutId(new CompoundTag());
        // PANIC serves here as a mode name with no matching mode.
        unknownTag.putString(AbstractNextbotEntity.BEHAVIOR_MODE_ID_NBT_KEY, "PANIC");

        AbstractNextbotEntity loadedScare = load(world, scaredTag);
        AbstractNextbotEntity loadedChase = load(world, chaseTag);
        AbstractNextbotEntity loadedUnknown = load(world, unknownTag);
        // Created from the selene type, yet it reports munci, so the tag's resource id wins over
        // the type.
        assertEquals("munci", loadedChase.getResourceId());
        // The SCARE copy must still be alive after 300 ticks and gone on the 301st, while the
        // chase and unknown-mode copies stay.
        world.tick(300);
        assertTrue(loadedScare.isAlive());
        world.tick(1);
        assertFalse(loadedScare.isAlive());
        assertTrue(loadedChase.isAlive() && loadedUnknown.isAlive());
        // Exactly one munci sound, since the chase copy is the only one given that resource id.
        assertEquals(1, world.count("brx_nextbot:entity.nextbot.munci"), "the loaded resource id picks the chase sound");
    }

    /**
     * Always creates from the selene type whatever the tag holds, and loads the tag before adding
     * to the level so it enters with the saved mode, resource id and position.
     */
    private static AbstractNextbotEntity load(TestWorld world, CompoundTag tag) {
        AbstractNextbotEntity loaded = ModEntityType.SELENE_NEXTBOT.get().create(world.level);
        loaded.load(tag);
        world.level.addFreshEntity(loaded);
        return loaded;
    }
}
