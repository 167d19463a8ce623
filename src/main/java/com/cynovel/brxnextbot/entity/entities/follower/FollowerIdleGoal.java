/*
 * Goal whose only logic is canUse: it counts as usable while anger is 6 to 9, and its start and
 * tick are the Goal defaults.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import net.minecraft.world.entity.ai.goal.Goal;

public class FollowerIdleGoal extends Goal {

	FollowerNextbotEntity follower;

	public FollowerIdleGoal(FollowerNextbotEntity follower) {
		this.follower = follower;
	}

	public boolean canUse() {
		return follower.getAnger() > 5 && follower.getAnger() < 10;
	}

}
