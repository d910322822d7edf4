/*
 * Tracks the angle of the line joining exactly two pointers and reports its change to a listener.
 * Pointer down and up events fix the pair, its starting angle and its midpoint. Each move with a
 * valid pair computes the new angle and calls onRotateBegin first, then onRotate while the
 * listener keeps returning true. Up or cancel ends the rotation through onRotateEnd and clears all
 * state.
 */
package com.didichuxing.gallery.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class RotateGestureDetector {

    private final Context context;

    private final RotateListener listener;

    private PointF focus;

    /**
     * Angle in degrees of the last accepted move or of the latest pointer change.
     */
    private float previousAngle;

    private float currentAngle;

    /**
     * True only while exactly two pointers are down, as judged at the last pointer down or up.
     */
    private boolean validPointers;

    private boolean inProgress;

    private boolean active;

    public RotateGestureDetector(Context context, RotateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 旋转角度变化量
     *
     * @return 未在旋转中, 返回0
     */
    public float getRotationDelta() {
        if (!inProgress) {
            return 0;
        }
        final float delta = currentAngle - previousAngle;
        // Wrapped into (-180, 180]: going from 179 to -179 degrees turns by 2.
        if (delta > 180) {
            return delta - 360;
        }
        // Previous 100 and current -100 give -200, which becomes 160.
        return delta <= -180 ? delta + 360 : delta;
    }

    /**
     * 旋转事件焦点
     *
     * @return 未在旋转中, 返回null
     */
    public PointF getFocusPoint() {
        if (!inProgress) {
            return null;
        }
        // Midpoint fixed when the pair was chosen; moves do not update it.
        return focus;
    }

    /**
     * @param event input event
     * @return 事件被消费 返回true
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A third finger clears this flag, which pauses updates without ending the
                // rotation.
                if (!validPointers) {
                    return false;
                }
                currentAngle = angleBetween(event);
                if (!inProgress) {
                    inProgress = true;
                    // onRotateBegin sees the angle change since the pair was chosen.
                    active = listener.onRotateBegin(this);
                } else if (active) {
                    active = listener.onRotate(this);
                }
                if (active) {
                    // Only accepted steps advance the baseline; after a refusal onRotate is not
                    // called again until the gesture ends.
                    previousAngle = currentAngle;
                }
                // Moves with a valid pair are reported as consumed.
                return true;

            case MotionEvent.ACTION_UP:
                // UP ends an active rotation through the listener, as CANCEL does, then clears
                // state.
                cancel();
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // True only if a rotation was in progress.
                return cancel();
            case MotionEvent.ACTION_DOWN:
                resetState();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the new pointer, so a second finger makes the pair valid and
                // a third makes it invalid.
                validPointers = 2 == event.getPointerCount();
                if (validPointers) {
                    currentAngle = angleBetween(event);
                    previousAngle = currentAngle;
                    focus = midpoint(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting pointer, so three means two remain.
                validPointers = 3 == event.getPointerCount();
                if (validPointers) {
                    // Use the two pointers that remain, which become indices 0 and 1 afterwards.
                    final int lifting = event.getActionIndex();
                    final int first = lifting == 0 ? 1 : 0;
                    // Lifting 0 pairs 1 and 2, lifting 1 pairs 0 and 2, and lifting 2 pairs 0 and
                    // 1.
                    final int second = lifting <= 1 ? 2 : 1;
                    currentAngle = angleBetween(event, first, second);
                    // Setting both angles equal keeps the change of pair from registering as
                    // rotation.
                    previousAngle = currentAngle;
                    focus = midpoint(event, first, second);
                }
                break;
        }
        return false;
    }

    private static PointF midpoint(MotionEvent event) {
        return midpoint(event, 0, 1);
    }

    private static PointF midpoint(MotionEvent event, int first, int second) {
        final float focusX = (event.getX(first) + event.getX(second)) / 2;
        final float focusY = (event.getY(first) + event.getY(second)) / 2;
        return new PointF(focusX, focusY);
    }

    /**
     * Returns false and does nothing when no rotation began; otherwise it ends the rotation,
     * notifying the listener only if still active.
     */
    private boolean cancel() {
        if (!inProgress) {
            return false;
        }
        inProgress = false;
        if (active) {
            listener.onRotateEnd(this);
            active = false;
        }
        resetState();
        return true;
    }

    private void resetState() {
        // Clears the pair too, so moves are ignored until a new pointer down forms one.
        validPointers = false;
        inProgress = false;
        active = false;
        previousAngle = 0;
        currentAngle = 0;
        focus = null;
    }

    private static float angleBetween(MotionEvent event) {
        return angleBetween(event, 0, 1);
    }

    private static float angleBetween(MotionEvent event, int first, int second) {
        final double deltaX = event.getX(first) - event.getX(second);
        final double deltaY = event.getY(first) - event.getY(second);
        // atan2 gives the direction from the second pointer to the first, between -180 and 180
        // degrees; second at (0, 0) and first at (0, 10) give 90.
        final double radiansTheta = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radiansTheta);
    }

    public interface RotateListener {

        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }
}
