package com.fenratia.gsport.ui.base;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Appends each emitted LottieAnimationView to owner.lottieBack and returns Unit; other types throw
 * ClassCastException.
 */
public final class LottieViewCollector implements functions.Function1 {

    public final ResultLayoutHost owner;

    public LottieViewCollector(ResultLayoutHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        LottieAnimationView it = (LottieAnimationView) obj;
        this.owner.lottieBack.add(it);
        return basics.Unit.INSTANCE;
    }
}
