/*
 * Runs the idle phase: the terminus waits while the target stays beyond 25 blocks. It switches to
 * chasing once the target comes closer or 300 far-away ticks have passed.
 */
package com.cynovel.brxnextbot.entity.entities.terminus;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;

public class TerminusIdleState extends Goal {
    private final TerminusNextbotEntity terminus;

    /**
     * Reset to 300 on every start(), so each idle phase gets a fresh countdown.
     */
    private int ticksLeft;
    private static final int MAX_TICKS_LEFT = 300;

    protected TerminusIdleState(TerminusNextbotEntity terminus) {
        this.terminus = terminus;
        this.ticksLeft = MAX_TICKS_LEFT;
    }

    @Override
    public boolean canUse() {
        if (this.terminus.getTarget() == null) return false;
        return this.terminus.getState() == TerminusStates.IDLE;
    }

    @Override
    public void start() {
        this.ticksLeft = MAX_TICKS_LEFT;
    }

    @Override
    public void tick() {
        Entity target = this.terminus.getTarget();

        if (target == null) return;

        // Ticks spent within 25 blocks do not count down; they end idling at once.
        if (this.terminus.distanceToSqr(target) > 25*25){
            // With 300 ticks left, the 300th far tick brings the count to 0 and falls through to
            // chasing.
            if (--this.ticksLeft > 0) {
                return;
            }
        }

        this.terminus.setState(TerminusStates.CHASE);
    }
}
