/*
 * The three behaviour states; each matches one goal that runs while the entity holds it.
 */
package com.cynovel.brxnextbot.entity.entities.terminus;

public enum TerminusStates {
    IDLE,
    HIDE,
    CHASE
}
