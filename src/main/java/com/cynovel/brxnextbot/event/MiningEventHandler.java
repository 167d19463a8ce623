/*
 * Tracks a per-player mining score that rises when a survival player breaks ore while sky light
 * doesn't reach a nearby point, and falls when it does; once the score passes 1 it resets and a
 * nextbot is spawned near the player. onBlockBreak keeps only server-side breaks by non-creative,
 * non-spectator players with a nonzero rate rule, then passes a randomly offset check position to
 * evaluateMoodinessAndSpawn. That method reads and writes the static map keyed by player UUID. On
 * a trigger it picks the scare or backstab spawn, and both take a random configured type from
 * getAllowedNextbot.
 */
package com.cynovel.brxnextbot.event;

import com.cynovel.brxnextbot.BrxNextbot;
import com.cynovel.brxnextbot.Config;
import com.cynovel.brxnextbot.entity.ModEntityType;
import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;
import com.cynovel.brxnextbot.level.ModGameRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = BrxNextbot.MODID)
public class MiningEventHandler {
    private static final int MOODINESS_CHECK_RANGE = 16;
    private static final int MAX_SPAWN_DISTANCE = 32;
    private static final int MIN_SPAWN_DISTANCE = 16;

    private static final Random random = new Random();
    /**
     * Scores are never below 0 after an update; the map is static, so one score per player is
     * shared across every level.
     */
    private static final Map<UUID, Float> moodinessMap = new HashMap<>();

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent pEvent) {
        LevelAccessor level = pEvent.getLevel();
        if (!(level instanceof ServerLevel)) {
            return;
        }

        // A rate of 0 turns the feature off before any random draw or map access.
        if (((ServerLevel) level).getGameRules().getInt(ModGameRules.RULE_NEXTBOT_MINING_MOODINESS_RATE) == 0) {
            return;
        }

        Player player = pEvent.getPlayer();

        if (player == null) {
            return;
        }
        if (player.isCreative()) {
            return;
        }
        if (player.isSpectator()) {
            return;
        }

        BlockPos pos = pEvent.getPos();
        // Each axis gets nextInt(16), 0 to 15, so the check point lies only on the positive side;
        // a break at (10,20,30) checks somewhere in (10..25, 20..35, 30..45).
        BlockPos checkPos = pos.offset(random.nextInt(MOODINESS_CHECK_RANGE), random.nextInt(MOODINESS_CHECK_RANGE), random.nextInt(MOODINESS_CHECK_RANGE));

        evaluateMoodinessAndSpawn(((Level) level), player, checkPos, pos);
    }

    private static void evaluateMoodinessAndSpawn(Level pLevel, Player pPlayer, BlockPos pCheckPos, BlockPos pEventPos) {
        UUID playerUUID = pPlayer.getUUID();

        float moodiness = moodinessMap.getOrDefault(playerUUID, 0f);

        int moodinessRate = pLevel.getGameRules().getInt(ModGameRules.RULE_NEXTBOT_MINING_MOODINESS_RATE);

        // Sky light near the player calms the moodiness; mining ores in the dark raises it
        int brightness = pLevel.getBrightness(LightLayer.SKY, pCheckPos);
        // With the default rate 4, sky light removes 0.08 and a dark ore break adds 0.04, so about
        // 26 dark ore breaks lift a score from 0 past 1; breaking non-ore in the dark leaves it
        // unchanged.
        if (brightness > 0) {
            moodiness -= moodinessRate * 0.02f;
        } else if (isOreBlock(pLevel, pEventPos)) {
            moodiness += moodinessRate * 0.01f;
        }

        // Clamping after the decrease keeps repeated lit breaks from driving the score negative.
        moodiness = Math.max(0f, moodiness);
        if (pLevel.getGameRules().getBoolean(ModGameRules.RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS)) {
            pPlayer.sendSystemMessage(Component.literal("NextbotMoodiness: " + moodiness));
        }

        // Strictly above 1 triggers; the reset happens before spawning, so the stored score is 0
        // even when no allowed type exists and nothing spawns.
        if (moodiness > 1f) {
            moodiness = 0f;
            // Value 0 gives the scare spawn (1 in 3); 1 and 2 fall to the default backstab spawn
            // (2 in 3).
            switch (random.nextInt(3)) {
                case 0:
                    spawnNextbotScare(pLevel, pPlayer);
                    break;
                default:
                    spawnNextbotBackstab(pLevel, pPlayer);
                    break;
            }
        }

        moodinessMap.put(playerUUID, moodiness);
    }

    private static boolean isOreBlock(Level pLevel, BlockPos pCheckPos) {
        // Matches on the translation key's suffix, so keys like "block.minecraft.iron_ore" and
        // "block.minecraft.deepslate_iron_ore" both count.
        return pLevel.getBlockState(pCheckPos).getBlock().getDescriptionId().endsWith("ore");
    }

    private static void spawnNextbotScare(Level pLevel, Player pPlayer) {
        // Each axis offset is nextInt(-16, 16) + 16, which is 0 to 31, so the nextbot appears only
        // in the positive x, y and z directions from the player.
        BlockPos spawnPos = pPlayer.blockPosition().offset(random.nextInt(-MIN_SPAWN_DISTANCE, MIN_SPAWN_DISTANCE) + MIN_SPAWN_DISTANCE, random.nextInt(-MIN_SPAWN_DISTANCE, MIN_SPAWN_DISTANCE) + MIN_SPAWN_DISTANCE, random.nextInt(-MIN_SPAWN_DISTANCE, MIN_SPAWN_DISTANCE) + MIN_SPAWN_DISTANCE);

        AbstractNextbotEntity nextbot = getAllowedNextbot(pLevel);
        if (nextbot == null) {
            return;
        }

        nextbot.moveTo(spawnPos, 0, 0);
        nextbot.setBehaviorMode(AbstractNextbotEntity.BehaviorMode.SCARE);
        // Weakness at amplifier 8 for 2000 ticks, with ambient, particles and icon all off.
        nextbot.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 2000, 8, false, false, false));

        // Position, mode and effect are set before the entity is added to the level, so it enters
        // the world with them.
        pLevel.addFreshEntity(nextbot);
    }

    private static void spawnNextbotBackstab(Level pLevel, Player pPlayer) {
        Vec3 playerLookingVector = pPlayer.getViewVector(1f);

        // Spawn a few blocks behind the player, opposite to where they are looking
        BlockPos spawnPosOffset = new BlockPos((int) -(playerLookingVector.x * 3), 0, (int) -(playerLookingVector.z * 3));
        // Looking along +x (1,0,0) gives an offset of (-3,0,0); a diagonal look of about (0.707,
        // 0, 0.707) gives -2.12, truncated to -2 on each axis, always at the player's own block
        // height.
        BlockPos spawnPos = pPlayer.blockPosition().offset(spawnPosOffset);

        AbstractNextbotEntity nextbot = getAllowedNextbot(pLevel);
        if (nextbot == null) {
            return;
        }

        nextbot.moveTo(spawnPos, 0, 0);
        nextbot.setBehaviorMode(AbstractNextbotEntity.BehaviorMode.BACKSTAB);
        nextbot.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 2000, 8, false, false, false));

        pLevel.addFreshEntity(nextbot);
    }


    /**
     * Resolves each configured id with ModEntityType.getEntityTypeById, skipping ids that resolve
     * to null, and returns null when the list is empty or nothing resolves.
     */
    private static @Nullable AbstractNextbotEntity getAllowedNextbot(Level pLevel) {
        List<String> allowedNextbotIds = (List<String>) Config.MiningSettings.allowedNextbotTypes.get();
        if (allowedNextbotIds.isEmpty()) {
            return null;
        }

        List<EntityType> allowedNextbotTypes = new ArrayList<>();
        for (String nextbotId : allowedNextbotIds) {
            EntityType nextbotType = ModEntityType.getEntityTypeById(nextbotId);
            if (nextbotType == null) {
                continue;
            }

            allowedNextbotTypes.add(nextbotType);
        }

        if (allowedNextbotTypes.isEmpty()) {
            return null;
        }

        // Picks uniformly from the resolved list, so an id listed twice has twice the chance; the
        // cast expects every configured type to create an AbstractNextbotEntity.
        return (AbstractNextbotEntity) allowedNextbotTypes.get(random.nextInt(allowedNextbotTypes.size())).create(pLevel);
    }

}
