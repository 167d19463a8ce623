/*
 * A movement goal that makes a nextbot chase its current target and replay its chase sound at
 * intervals. It runs whenever a target exists and marks the mob aggressive on start. Each tick it
 * steers toward the target's current position through cleverMoveTo.
 */
package com.cynovel.brxnextbot.entity.ai.goals;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;

public class NextbotChaseGoal extends Goal {
    protected final AbstractNextbotEntity nextbot;
    protected final double speedModifier;

    public NextbotChaseGoal(AbstractNextbotEntity pNextbot, double pSpeedModifier) {
        this.nextbot = pNextbot;
        this.speedModifier = pSpeedModifier;
        // Claiming only MOVE lets this goal run alongside goals that claim other flags or none,
        // such as NextbotHurtTargetGoal.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Ticking on every game tick keeps the path aimed at a moving target and makes sure the
        // tickCount modulus check below hits each multiple.
        return true;
    }

    @Override
    public boolean canUse() {
        return this.nextbot.getTarget() != null;
    }

    @Override
    public void start() {
        this.nextbot.setAggressive(true);
    }

    @Override
    public void tick() {
        Entity target = this.nextbot.getTarget();
        // The target can be cleared between canUse and tick, so the tick is skipped rather than
        // dereferencing null.
        if (target == null) {
            return;
        }
        
        this.nextbot.cleverMoveTo(target.position(), this.speedModifier);
        
        // 根据追逐音效时长播放追逐音效
        if (this.nextbot.tickCount % (this.nextbot.getChaseSoundDuration() + 20) == 0) {
            this.nextbot.playChaseSound();
        }
    }
}
