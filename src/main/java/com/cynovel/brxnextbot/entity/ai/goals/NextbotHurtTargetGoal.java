/*
 * A goal that lands one melee hit when the nextbot's target is within
 * AbstractNextbotEntity.MELEE_RANGE, limited by game time. canUse does the cooldown bookkeeping
 * and the range test, and start delivers the hit through doHurtTarget.
 */
package com.cynovel.brxnextbot.entity.ai.goals;

import com.cynovel.brxnextbot.entity.entities.AbstractNextbotEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;

public class NextbotHurtTargetGoal extends Goal {
    /**
     * The cooldown is in game ticks, so checks pass at most once every 10 ticks, which allows at
     * most two hits per second.
     */
    private static final int COOLDOWN = 10;
    private long lastHurtTime = 0;
    protected final AbstractNextbotEntity nextbot;

    public NextbotHurtTargetGoal(AbstractNextbotEntity pNextbot) {
        this.nextbot = pNextbot;
    }

    @Override
    public boolean canUse() {
        Entity target = this.nextbot.getTarget();
        if (target == null) {
            return false;
        }

        long currentTime = this.nextbot.level().getGameTime();
        if (currentTime - lastHurtTime < COOLDOWN) {
            return false;
        }

        // The time is stamped whenever the cooldown check passes, even if the range test then
        // fails, so an out-of-range check also waits: a check at tick 100 allows the next one at
        // tick 110.
        lastHurtTime = currentTime;
        return this.nextbot.distanceTo(target) < AbstractNextbotEntity.MELEE_RANGE;
    }

    @Override
    public void start() {
        // The target can be cleared between canUse and start, so the hit is skipped in that case.
        if (this.nextbot.getTarget() == null) {
            return;
        }
        this.nextbot.doHurtTarget(this.nextbot.getTarget());
    }
}
