/*
 * Turns horizontal drags on ListView rows into a swipe state. ACTION_DOWN finds the touched child
 * and records the start point and a VelocityTracker. ACTION_MOVE decides when a drag becomes a
 * swipe and classifies it as normal or far, left or right. ACTION_UP animates the touched view
 * back to rest; ACTION_CANCEL does so only for a started swipe. Both then clear the per-gesture
 * fields. The tracker marks an active gesture, so later actions return or break early while it is
 * null.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeTouchListener implements View.OnTouchListener {
    public boolean touchDisabled;
    /**
     * Starts at 1 so the first onTouch reads the list width. Any value below 2, such as 0 before
     * layout, makes the next event read it again.
     */
    public int viewWidth = 1;
    public SwipeCallback callback;
    public ListView listView;

    public boolean swipeEnabled = false;
    public boolean useContentView = false;
    public boolean swipeLocked = false;

    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public long animationDuration;

    public float revealFraction = 0.25f;
    public float dismissFraction = 0.5f;

    public List<Object> dismissedItems = new ArrayList<>();
    public int dismissedCount = 0;

    /**
     * Set to the touched row only when that row is a SwipeItemLayout; otherwise null.
     */
    public SwipeItemLayout swipeView;
    public VelocityTracker velocityTracker;
    public float downX;
    public float downY;
    public boolean swiping;
    public boolean swipeComplete;
    public SwipeDirection swipeDirection = SwipeDirection.DIRECTION_NEUTRAL;
    public View downView; // The row that is currently being touched
    public int downPosition; // The adapter position of the row that is being touched
    public int swipeSign;

    /**
     * The callback interface used by {@link SwipeTouchListener}.
     */
    public interface SwipeCallback {

    }

    /**
     * Constructs a new swipe touch listener for the given list view.
     *
     * @param listView The list view whose rows can be swiped.
     * @param callback The callback of this listener.
     */
    public SwipeTouchListener(ListView listView, SwipeCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Duration of the snap-back animations, from the platform's short animation time in
        // milliseconds.
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callback = callback;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // While disabled, no gesture starts, so the tracker stays null and later actions
                // are skipped. A gesture already under way still finishes on UP or CANCEL.
                if (touchDisabled) {
                    return false;
                }

                /*
                 * here, we need to check if touched coordinates are over a swipe layout
                 */

                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Raw coordinates are on screen, while child hit rects are relative to the list,
                // so the list's screen position is subtracted. For example, a list at (0, 200)
                // touched at raw (50, 350) tests the point (50, 150).
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                View child;
                // Only the first child whose hit rect contains the point is taken. If none does,
                // downView stays null and no gesture starts.
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);

                    if (rect.contains(x, y)) {
                        // A child that is not a SwipeItemLayout fails the cast and lands in the
                        // catch, where the whole child becomes downView and swipeView is cleared.
                        try {
                            swipeView = (SwipeItemLayout) listView.getChildAt(i);
                            downView = useContentView ? swipeView.getContentView() : listView.getChildAt(i);
                            if (!useContentView) {
                                // Turning off child clipping lets the row's translated children
                                // draw outside its bounds.
                                swipeView.setClipChildren(false);
                            }
                        } catch (Exception e) {
                            swipeView = null;
                            downView = listView.getChildAt(i);
                        }

                        break;
                    }
                }

                // The tracker is obtained only together with downView, so a non-null tracker in
                // the other actions also means downView is set.
                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    downPosition = listView.getPositionForView(downView);

                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                }

                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    return false;
                }

                float detX = motionEvent.getRawX() - downX;

                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float absVelX = Math.abs(velocityTracker.getXVelocity());
                float absVelY = Math.abs(velocityTracker.getYVelocity());

                // Whatever the swipe reached, the touched view goes back to translation 0 and
                // alpha 1; the end callback is empty.
                downView.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(animationDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || touchDisabled) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // A drag becomes a swipe once the horizontal distance passes touchSlop and the
                // vertical distance stays under half of it. With touchSlop 16, deltaX 30 and
                // deltaY 10 start a swipe (10 < 15), while deltaY 20 does not. This check runs
                // only until swiping is set for the gesture.
                if (!swiping && Math.abs(deltaX) > touchSlop && (Math.abs(deltaY) < Math.abs(deltaX) / 2)) {
                    swiping = true;
                    // Keeps the starting side as plus or minus touchSlop.
                    swipeSign = (deltaX > 0) ? touchSlop : -touchSlop;
                    // Stops the list and its parents from intercepting the rest of this gesture.
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The copied event keeps the current pointer index in its action bits. Handing
                    // it to the list makes the list treat its own handling of the gesture as
                    // cancelled.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    // Moving against the current side clears swipeComplete, so a far swipe falls
                    // back to normal once the finger crosses to the other side of the start point.
                    if (swipeDirection.isLeft() && deltaX > 0) {
                        swipeComplete = false;
                    } else if ((swipeDirection.equals(SwipeDirection.DIRECTION_NORMAL_RIGHT) || swipeDirection.equals(SwipeDirection.DIRECTION_FAR_RIGHT)) && deltaX < 0) {
                        swipeComplete = false;
                    }
                    // Far is reached past dismissFraction of the width: with viewWidth 1080 and
                    // 0.5, deltaX 600 gives FAR_RIGHT. It then stays far on that side, so pulling
                    // back to deltaX 300 remains FAR_RIGHT. Once deltaX turns negative, the
                    // direction becomes NORMAL_LEFT.
                    if (!swipeComplete && Math.abs(deltaX) > viewWidth * dismissFraction) {
                        swipeComplete = true;
                    }

                    if (!swipeComplete) {
                        swipeDirection = (deltaX > 0) ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
                    } else {
                        swipeDirection = (deltaX > 0) ? SwipeDirection.DIRECTION_FAR_RIGHT : SwipeDirection.DIRECTION_FAR_LEFT;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    return false;
                }

                // Animates back only if a swipe had started. The end callback returns the
                // cancelled row to neutral when it is a SwipeItemLayout.
                if (downView != null && swiping) {
                    // Captured in a final local because the next ACTION_DOWN overwrites swipeView,
                    // possibly before this animation ends.
                    final SwipeItemLayout cancelledView = swipeView;
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (cancelledView != null) {
                                        cancelledView.setSwipeDirection(SwipeDirection.DIRECTION_NEUTRAL, false);
                                    }
                                }
                            });
                }

                velocityTracker.recycle();

                break;
            }
        }

        // Clears all per-gesture state after UP or CANCEL, so the next ACTION_DOWN starts from
        // neutral with no view, position or tracker.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP ||
                motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            velocityTracker = null;
            downX = 0;
            downY = 0;
            downView = null;
            downPosition = ListView.INVALID_POSITION;
            swiping = false;
            swipeDirection = SwipeDirection.DIRECTION_NEUTRAL;
            swipeComplete = false;
        }

        // Returning false for every action leaves each event to the list and its rows.
        return false;
    }

}
