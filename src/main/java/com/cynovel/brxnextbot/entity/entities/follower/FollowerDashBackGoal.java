/*
 * Teleports the follower a short horizontal hop away from its target when anger is 5 or lower,
 * then adds 1 anger. Checks run at least 17 game ticks apart, and only while the target keeps
 * moving.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class FollowerDashBackGoal extends FollowerDashGoal {

	/** Its own reference point, so these checks leave the one that evaluateAnger reads alone. */
	private Vec3 targetLastPosition = follower.position();

	public FollowerDashBackGoal(FollowerNextbotEntity follower) {
		super(follower);
	}

	@Override
	public boolean canUse() {
		// delay
		long currentTime = follower.level().getGameTime();
		if (currentTime - lastCanUseCheckTime < 17) return false;

		// prevent pointless tp-ing
		LivingEntity target = follower.getTarget();
		if (target == null) return false;
		double displacement = target.position().distanceToSqr(targetLastPosition);
		// The reference point moves before the test, and lastCanUseCheckTime advances only on
		// success. So after the delay, each tick compares against the previous tick's position,
		// needing a squared move of at least 0.1.
		targetLastPosition = target.position();
		if (displacement < 0.1) return false;

		// can use
		lastCanUseCheckTime = currentTime;
		return follower.getTarget() != null && follower.getAnger() <= 5;
	}

	@Override
	public void start() {
		LivingEntity target = follower.getTarget();
		RandomSource random = follower.getRandom();
		if (target == null) return;

		// dash
		double randomScale = random.nextInt(1, 3) * 0.1;
		// The offset is follower minus target with y zeroed. Follower (0,64,0), target (10,64,0)
		// and scale 0.2 give (-2,64,0).
		Vec3 wantedPosition = follower.position().subtract(target.position()).multiply(randomScale, 0, randomScale).add(follower.position());
		follower.setWantedPosition(wantedPosition);
		follower.teleportTo(wantedPosition.x, wantedPosition.y, wantedPosition.z);

		// worsen anger
		follower.setAnger(follower.getAnger() + 1);
	}

}
