/* Stand-in for the map engine SDK's animation helpers: the evaluators its animations use. */
package com.didi.hawaii.mapsdkv2.common;

import android.animation.TypeEvaluator;

public final class MapAnimation {

    private MapAnimation() { }

    public static final class Evaluators {

        private Evaluators() { }

        /** Linear between the two values. */
        public static final TypeEvaluator<Float> FLOAT_EVALUATOR =
                (fraction, start, end) -> start + (end - start) * fraction;
    }
}
