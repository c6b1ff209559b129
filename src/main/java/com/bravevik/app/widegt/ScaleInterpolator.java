/*
 * Maps input t to 2^(-10t)·sin((t − factor/4)·2π/factor) + 1, which starts at 0, overshoots with a
 * decaying wobble and settles near 1.
 */
package com.bravevik.app.widegt;

import android.view.animation.Interpolator;

public class ScaleInterpolator implements Interpolator {

    //弹性因子
    private float factor;

    public ScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
