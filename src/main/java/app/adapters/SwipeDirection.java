/*
 * Swipe states by side and distance; isLeft groups the two left states.
 */
package app.adapters;

public enum SwipeDirection {
DIRECTION_NORMAL_LEFT,
DIRECTION_FAR_LEFT,
DIRECTION_NORMAL_RIGHT,
DIRECTION_FAR_RIGHT,
DIRECTION_NEUTRAL;

public boolean isLeft() {
    return this.equals(DIRECTION_NORMAL_LEFT) || this.equals(DIRECTION_FAR_LEFT);
}
}
