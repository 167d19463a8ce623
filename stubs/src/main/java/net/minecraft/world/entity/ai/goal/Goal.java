// Stand-in for Minecraft's Goal: one behaviour of a mob, which its GoalSelector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    /** Hook: called once when the goal starts running. */
    public void start() {
    }

    /** Hook: called once when the goal stops running. */
    public void stop() {
    }

    /** The stand-in ticks every running goal each tick, so this only tells what the goal expects. */
    public boolean requiresUpdateEveryTick() {
        return false;
    }

    /** Hook: called each tick while the goal runs. */
    public void tick() {
    }

    public void setFlags(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    /** Parts of a mob that one running goal at a time may control. */
    public enum Flag {
        MOVE
    }
}
