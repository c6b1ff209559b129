/*
 * Interpolation helpers that placers use to find points between two key positions; the PointF
 * variant writes into a caller-supplied point so no object is allocated per call.
 */
package com.bravevik.app.widegt.particle;

import com.fenratia.gsport.utils.pose.MathUtils;

import android.graphics.PointF;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public class Evaluator {

    public static float transform(final float startValue, final float endValue, final float progress) {
        return MathUtils.interpolate(endValue, startValue, progress, startValue);
    }

    public static int transformColor(final int startColor, final int endColor, final float progress) {
        // ArgbEvaluator blends each ARGB channel separately and returns a boxed Integer, which is
        // unboxed here.
        Integer result = (Integer) ArgbEvaluator.getInstance().evaluate(progress, startColor, endColor);
        return result;
    }

    public static void transform(final PointF startValue, final PointF endValue, final float progress, final PointF reuse) {
        reuse.x = MathUtils.interpolate(endValue.x, startValue.x, progress, startValue.x);
        reuse.y = MathUtils.interpolate(endValue.y, startValue.y, progress, startValue.y);
    }
}
