/*
 * Allows melee only when the base conditions hold and anger is above 3, so 0 to 3 never attacks.
 */
package com.cynovel.brxnextbot.entity.entities.follower;

import com.cynovel.brxnextbot.entity.ai.goals.NextbotHurtTargetGoal;

public class FollowerHurtTargetGoal extends NextbotHurtTargetGoal {

	public FollowerHurtTargetGoal(FollowerNextbotEntity nextbot) {
		super(nextbot);
	}

	@Override
	public boolean canUse() {
		return super.canUse() && ((FollowerNextbotEntity) nextbot).getAnger() > 3;
	}

}
