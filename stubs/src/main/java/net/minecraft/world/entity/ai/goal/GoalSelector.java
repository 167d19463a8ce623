// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, one goal per flag at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    /** Stops and drops every goal the filter matches. */
    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> {
            if (!filter.test(wrapped.goal)) {
                return false;
            }
            if (wrapped.running) {
                wrapped.stop();
            }
            return true;
        });
    }

    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) {
                wrapped.stop();
            }
        }
        lockedFlags.values().removeIf(wrapped -> !wrapped.running);

        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (!wrapped.running && canReplaceAllFlags(wrapped) && wrapped.goal.canUse()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.put(flag, wrapped);
                    if (holder != null) {
                        holder.stop();
                    }
                }
                wrapped.running = true;
                wrapped.goal.start();
            }
        }

        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.running) {
                wrapped.goal.tick();
            }
        }
    }

    private boolean canReplaceAllFlags(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            // A held flag goes to any goal with a lower priority number here; the game also
            // requires the holder to be interruptable, which this stub never checks.
            if (holder != null && holder.priority <= candidate.priority) {
                return false;
            }
        }
        return true;
    }

    private class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
            lockedFlags.values().removeIf(holder -> holder == this);
        }
    }
}
