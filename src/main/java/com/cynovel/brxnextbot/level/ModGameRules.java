/*
 * Holds keys for four game rules that stay null until init registers them. Callers such as the
 * mining handler read rules through these keys, so init has to run before any level reads them.
 */
package com.cynovel.brxnextbot.level;

import net.minecraft.world.level.GameRules;

public class ModGameRules {
    public static GameRules.Key<GameRules.IntegerValue> RULE_NEXTBOT_MINING_MOODINESS_RATE;
    public static GameRules.Key<GameRules.BooleanValue> RULE_DO_NEXTBOT_BREAK_BLOCKS;
    public static GameRules.Key<GameRules.BooleanValue> RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS;
    public static GameRules.Key<GameRules.BooleanValue> RULE_DO_NEXTBOT_TARGET_ANY_LIVING_ENTITY;

    public static void init() {
        // Default rate is 4; the mining handler scales its score changes by this value and ignores
        // breaks entirely when it is 0.
        RULE_NEXTBOT_MINING_MOODINESS_RATE = GameRules.register("nextbotMiningMoodinessRate", GameRules.Category.SPAWNING, GameRules.IntegerValue.create(4));
        RULE_DO_NEXTBOT_BREAK_BLOCKS = GameRules.register("doNextbotBreakBlocks", GameRules.Category.MOBS, GameRules.BooleanValue.create(true));
        // Off by default; when on, the mining handler messages the player their score after each
        // counted break.
        RULE_DEBUG_SHOW_NEXTBOT_MINING_MOODINESS = GameRules.register("debugShowNextbotMiningMoodiness", GameRules.Category.MISC, GameRules.BooleanValue.create(false));
        RULE_DO_NEXTBOT_TARGET_ANY_LIVING_ENTITY = GameRules.register("doNextbotTargetAnyLivingEntity", GameRules.Category.MOBS, GameRules.BooleanValue.create(false));
    }
}
