/*
 * Runs the chase phase of the terminus's three-state behaviour, steering toward the target each
 * tick at a speed that depends on distance and on how often the target has escaped. While chasing
 * it also replays the chase or enraged sound on a fixed tick cycle. When the target is more than
 * 32 blocks away, out of sight, and the chase has run past a minimum time, it counts one escape
 * and hands control to the hide goal by setting the entity's state.
 */
package com.cynovel.brxnextbot.entity.entities.terminus;

import com.cynovel.brxnextbot.util.RaycastHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.HitResult;

public class TerminusChaseState extends Goal {
    /**
     * Game ticks since start() before a lost line of sight may end the chase; 600 ticks is 30
     * seconds at 20 ticks per second.
     */
    public static final long MIN_CHASE_TIME = 600;

    private final TerminusNextbotEntity terminus;
    private final double speedModifier;

    /**
     * Set only in start(), so it marks when the current chase began.
     */
    private long lastCheckTime = 0;
    /**
     * Never reset, so escapes add up over the goal's whole life and drive the enraged cycle.
     */
    private int targetEscapeCount = 0;

    protected TerminusChaseState(TerminusNextbotEntity terminus, double speedModifier) {
        this.terminus = terminus;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (this.terminus.getTarget() == null) return false;
        return this.terminus.getState() == TerminusStates.CHASE;
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void start() {
        this.lastCheckTime = this.terminus.level().getGameTime();
    }

    @Override
    public void tick() {
        var target = this.terminus.getTarget();

        if (target == null) return;

        // Modify the movement speed based on the terminus' current distance to the target
        var distanceToTargetSqr = this.terminus.distanceToSqr(target);
        // Within 10 blocks (squared distance under 100) the speed drops to 92 percent, for example
        // 0.16 becomes 0.1472.
        double speedScale = distanceToTargetSqr < 100 ? 0.92 * this.speedModifier : this.speedModifier;

        // Escape counts 1, 4, 7 and so on are enraged; 0, 2, 3, 5 and 6 are not.
        boolean isEnraged = this.targetEscapeCount % 3 == 1;
        if (isEnraged) {
            // Enraged movement ignores the close-range slowdown and uses double the base speed,
            // 0.32 for the registered 0.16.
            this.terminus.cleverMoveTo(target.position(), this.speedModifier * 2);

            // Play the enraged sound if it's not playing already
            if (this.terminus.tickCount % (this.terminus.getEnragedSoundDuration() + 20) == 0) {
                this.terminus.playEnragedSound();
            }
        } else {
            this.terminus.cleverMoveTo(target.position(), speedScale);

            // Play the terminus chase sound if it's not playing already
            if (this.terminus.tickCount % (this.terminus.getChaseSoundDuration() + 20) == 0) {
                this.terminus.playChaseSound();
            }
        }

        // Check if line of sight is broken
        if (distanceToTargetSqr > 32*32) {
            // The ray starts half a block above the terminus's eyes and ends at the target's eyes;
            // any block hit counts as blocked sight.
            var raycastHitResult = RaycastHelper.raycastBlock(
                    this.terminus.level(),
                    this.terminus.getEyePosition().add(0, 0.5, 0),
                    target.getEyePosition(),
                    this.terminus
            );

            if (raycastHitResult.getType() != HitResult.Type.MISS) {
                // Once the chase has lasted long enough, go hide again
                if (this.terminus.level().getGameTime() - this.lastCheckTime > MIN_CHASE_TIME) {
                    // The count goes up before the state change, so the next chase reads the new
                    // parity.
                    this.targetEscapeCount++;
                    this.terminus.setState(TerminusStates.HIDE);
                }
            }
        }
    }
}
