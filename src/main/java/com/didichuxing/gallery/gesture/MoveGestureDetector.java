/*
 * Tracks the average position, or focus, of all touching pointers and reports its movement to a
 * listener. A down records a starting focus. Each later move computes a new focus and calls
 * onMoveBegin on the first move, then onMove on later ones while the listener keeps returning
 * true. onMoveEnd is called when the gesture ends. Listeners read the change since the last
 * accepted step through getFocusDeltaX and getFocusDeltaY.
 */
package com.didichuxing.gallery.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector {

    private final Context context;

    private final MoveListener listener;

    /**
     * Focus of the last accepted move or of the latest pointer change; null after reset.
     */
    private PointF previousFocus;

    private PointF currentFocus;

    /**
     * Set on ACTION_DOWN; moves are ignored until then.
     */
    private boolean firstDown;

    /**
     * inProgress means a move has begun; active means the listener has accepted every callback so
     * far.
     */
    private boolean inProgress;

    private boolean active;

    public MoveGestureDetector(Context context, MoveListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ends any gesture still running as cancelled before starting fresh.
                reset(true);
                previousFocus = computeFocus(event);
                firstDown = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Rebasing the start on the new pointer set keeps the added finger from showing up
                // as a jump in the delta.
                previousFocus = computeFocus(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (firstDown) {
                    currentFocus = computeFocus(event);
                    if (!inProgress) {
                        inProgress = true;
                        // During onMoveBegin the delta is the focus change since the down or the
                        // last pointer change.
                        active = listener.onMoveBegin(this);
                        if (active) {
                            previousFocus = computeFocus(event);
                        }
                    } else if (active) {
                        active = listener.onMove(this);
                        // Accepted steps become the new baseline, so each delta covers one step;
                        // after a refusal onMove is not called again until reset.
                        if (active) {
                            previousFocus = computeFocus(event);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset(true);
                break;
            case MotionEvent.ACTION_UP:
                reset(false);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index sits in the masked bits of getAction().
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // Both focuses take the remaining pointers' centroid, so deltas read zero until
                // the next move.
                previousFocus = currentFocus = focusExcluding(event, pointerIndex);
                break;
        }
        // Always false: the detector observes events and never claims them.
        return false;
    }

    private PointF focusExcluding(MotionEvent event, int excludePointerIndex) {
        float x = 0, y = 0;
        final int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (i == excludePointerIndex) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
        }
        // The event still counts the lifting pointer, so the sum covers count - 1 pointers; x
        // values 0, 30 and 60 with index 2 lifting give 15.
        x /= (count - 1);
        y /= (count - 1);
        return new PointF(x, y);
    }

    private PointF computeFocus(MotionEvent event) {
        float x = 0, y = 0;
        final int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Centroid: pointers at (0, 0) and (100, 40) give (50, 20).
        x /= count;
        y /= count;
        return new PointF(x, y);
    }

    public float getFocusDeltaY() {
        if (!inProgress) {
            return 0;
        }
        // Positive when the focus moved down the screen since the last accepted step.
        return currentFocus.y - previousFocus.y;
    }

    public float getFocusDeltaX() {
        if (!inProgress) {
            return 0;
        }
        return currentFocus.x - previousFocus.x;
    }

    /**
     * onMoveEnd fires only for a gesture that began and was never refused; both focuses are
     * cleared either way.
     */
    private void reset(boolean cancel) {
        if (inProgress) {
            inProgress = false;
            if (active) {
                active = false;
                listener.onMoveEnd(this, cancel);
            }
        }
        // onMoveEnd is reported with cancel=false when UP ended the gesture, true otherwise.
        previousFocus = currentFocus = null;
    }

    public interface MoveListener {

        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector, boolean cancel);
    }
}
