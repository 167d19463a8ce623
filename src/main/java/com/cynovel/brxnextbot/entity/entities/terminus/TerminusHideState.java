/*
 * Runs the hide phase: on start it picks a covered spot at least 32 blocks from the target, then
 * walks there. On arrival it flips a coin between chasing and idling. If no spot is found it falls
 * back to chasing on the next tick.
 */
package com.cynovel.brxnextbot.entity.entities.terminus;

import com.cynovel.brxnextbot.util.RaycastHelper;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TerminusHideState extends Goal {
    private final TerminusNextbotEntity terminus;

    private final double speedModifier;
    /**
     * Null when getHidePos found no spot; refreshed only in start().
     */
    private Vec3 hidePos;

    public TerminusHideState(TerminusNextbotEntity terminus, double speedModifier) {
        this.terminus = terminus;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (this.terminus.getTarget() == null) return false;
        return this.terminus.getState() == TerminusStates.HIDE;
    }

    @Override
    public void start() {
        this.hidePos = this.getHidePos(this.terminus.getTarget());
    }

    @Override
    public void tick() {
        // Without a spot there is nowhere to walk, so the goal returns control to the chase state.
        if (hidePos == null) {
            this.terminus.setState(TerminusStates.CHASE);
            return;
        }

        this.terminus.cleverMoveTo(this.hidePos, this.speedModifier);

        // Only horizontal distance is checked, so a height difference does not block arrival; the
        // threshold is within one block.
        if (this.terminus.horizontalDistanceToSqr(this.hidePos) < 1) {
            RandomSource random = this.terminus.getRandom();
            var doChase = random.nextBoolean();

            if (doChase) {
                this.terminus.setState(TerminusStates.CHASE);
            } else {
                this.terminus.setState(TerminusStates.IDLE);
            }
        }
    }

    @Nullable
    protected Vec3 getHidePos(Entity target) {
        var random = this.terminus.getRandom();
        var origin = this.terminus.blockPosition();

        // We try 20 times to find a suitable hiding spot
        for (int i = 0; i < 20; i++) {
            var destinationModifier = new BlockPos(
                    random.nextInt(5) + 5,
                    random.nextInt(20) - 10,
                    random.nextInt(20) - 10
            );

            var possibleDestination = origin.offset(destinationModifier);

            // The position must be covered from the sky
            if (this.terminus.level().canSeeSky(possibleDestination)) continue;

            // The position must be far enough from the target
            if (Vec3.atCenterOf(possibleDestination).distanceToSqr(target.position()) < 32*32) continue;

            // The position must not be visible from the target
            if (RaycastHelper.raycastBlock(
                    target.level(),
                    target.position(),
                    Vec3.atBottomCenterOf(possibleDestination),
                    target
            ).getType() == HitResult.Type.MISS) continue;

            if (RaycastHelper.raycastBlock(
                    target.level(),
                    target.position(),
                    Vec3.atBottomCenterOf(possibleDestination).add(0, 1, 0),
                    target
            ).getType() == HitResult.Type.MISS) continue;

            if (RaycastHelper.raycastBlock(
                    target.level(),
                    target.position(),
                    Vec3.atBottomCenterOf(possibleDestination).add(0, 2, 0),
                    target
            ).getType() == HitResult.Type.MISS) continue;

            return Vec3.atBottomCenterOf(possibleDestination);
        }

        return null;
    }
}
