package com.didichuxing.gallery.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Detectors fed by a View's touch events. */
@RunWith(RobolectricTestRunner.class)
public class GestureDetectorTest {

    private final List<String> heard = new ArrayList<>();
    private final View view = new View(RuntimeEnvironment.getApplication());

    /** An event of the given pointers, x y pairs. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A rotate detector on the view that writes down what its listener hears. */
    private void detectRotation() {
        RotateGestureDetector detector = new RotateGestureDetector(view.getContext(), new RotateGestureDetector.RotateListener() {
            @Override
            public boolean onRotate(RotateGestureDetector d) {
                heard.add("rotate " + d.getRotationDelta());
                return true;
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector d) {
                heard.add("begin " + d.getRotationDelta());
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector d) {
                heard.add("end");
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Test
    public void rotationEndsWhenLifted() {
        detectRotation();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 10, 0);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, 10, 0, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 0, 10, 0, 0);
        touch(MotionEvent.ACTION_POINTER_UP | second, 0, 10, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 10);
        assertEquals(List.of("begin 90.0", "end"), heard);
    }

    @Test
    public void rotationAcrossHalfTurnIsSmall() {
        detectRotation();
        touch(MotionEvent.ACTION_DOWN, -10, 1);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -10, 1, 0, 0);
        touch(MotionEvent.ACTION_MOVE, -10, 1, 0, 0);
        // from 174.29 degrees to -174.29: a turn of 11.42 the positive way
        touch(MotionEvent.ACTION_MOVE, -10, -1, 0, 0);
        assertEquals("rotate", heard.get(1).split(" ")[0]);
        assertEquals(11.42, Float.parseFloat(heard.get(1).split(" ")[1]), 0.01);
    }

    @Test
    public void moveEndTellsUpFromCancel() {
        MoveGestureDetector detector = new MoveGestureDetector(view.getContext(), new MoveGestureDetector.MoveListener() {
            @Override
            public boolean onMove(MoveGestureDetector d) {
                heard.add("move " + d.getFocusDeltaX());
                return true;
            }

            @Override
            public boolean onMoveBegin(MoveGestureDetector d) {
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector d, boolean cancel) {
                heard.add("end " + cancel);
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        for (int end : new int[] {MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            touch(MotionEvent.ACTION_DOWN, 0, 0);
            touch(MotionEvent.ACTION_MOVE, 0, 0);
            touch(MotionEvent.ACTION_MOVE, 10, 0);
            touch(end, 10, 0);
        }
        assertEquals(List.of("move 10.0", "end false", "move 10.0", "end true"), heard);
    }
}
