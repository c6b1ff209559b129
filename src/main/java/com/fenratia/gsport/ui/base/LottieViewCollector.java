/*
 * A Kotlin one-argument function that appends each LottieAnimationView it receives to the owning
 * ScreencapBaseActivity's lottieBack collection and returns Unit.
 */
package com.fenratia.gsport.ui.base;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieViewCollector implements kotlin.jvm.functions.Function1 {

    public final ScreencapBaseActivity owner;

    public LottieViewCollector(ScreencapBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a LottieAnimationView throws ClassCastException here, before
        // anything is added.
        LottieAnimationView it = (LottieAnimationView) obj;
        this.owner.lottieBack.add(it);
        return kotlin.Unit.INSTANCE;
    }
}
