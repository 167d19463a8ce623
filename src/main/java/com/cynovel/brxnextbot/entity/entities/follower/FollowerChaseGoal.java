/*
 * Chases only when the base chase conditions hold and anger has reached 10, the band above
 * FollowerIdleGoal's 6 to 9.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import com.cynovel.brxnextbot.entity.ai.goals.NextbotChaseGoal;

public class FollowerChaseGoal extends NextbotChaseGoal {

	public FollowerChaseGoal(FollowerNextbotEntity nextbot, double speedModifier) {
		super(nextbot, speedModifier);
	}

	@Override
	public boolean canUse() {
		return super.canUse() && ((FollowerNextbotEntity) nextbot).getAnger() >= 10;
	}

}
