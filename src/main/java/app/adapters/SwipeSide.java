/*
 * Keys for SwipeLayout's back views, by side and distance.
 */
package app.adapters;

public enum SwipeSide {
DIRECTION_NORMAL_LEFT,
DIRECTION_FAR_LEFT,
DIRECTION_NORMAL_RIGHT,
DIRECTION_FAR_RIGHT,
DIRECTION_NEUTRAL
}
