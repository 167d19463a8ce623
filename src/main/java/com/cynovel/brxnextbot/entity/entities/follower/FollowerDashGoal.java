/*
 * Teleports the follower part of the way toward its target, horizontally, once anger reaches 8,
 * then lowers anger by 2. canUse passes the delay at most once per 30 game ticks.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class FollowerDashGoal extends FollowerIdleGoal {

	protected long lastCanUseCheckTime;
	FollowerNextbotEntity follower;

	public FollowerDashGoal(FollowerNextbotEntity follower) {
		super(follower);
		this.follower = follower;
		lastCanUseCheckTime = this.follower.level().getGameTime();
	}

	@Override
	public boolean canUse() {
		// delay
		long currentTime = follower.level().getGameTime();
		if (currentTime - lastCanUseCheckTime < 30) return false;

		// can use
		lastCanUseCheckTime = currentTime;
		return follower.getTarget() != null && follower.getAnger() >= 8;
	}

	public void start() {
		LivingEntity target = follower.getTarget();
		RandomSource random = follower.getRandom();
		if (target == null) return;

		// dash
		double randomScale = random.nextInt(1, 7) * 0.1;
		// Y is zeroed, so the follower keeps its height. Follower (0,64,0), target (10,70,0) and
		// scale 0.3 give (3,64,0).
		Vec3 wantedPosition = target.position().subtract(follower.position()).multiply(randomScale, 0, randomScale).add(follower.position());
		follower.setWantedPosition(wantedPosition);
		follower.teleportTo(wantedPosition.x, wantedPosition.y, wantedPosition.z);

		// improve anger
		follower.setAnger(follower.getAnger() - 2);
	}

}
