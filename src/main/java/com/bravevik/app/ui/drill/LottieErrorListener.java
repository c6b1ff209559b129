/*
 * Receives a Lottie failure result and casts it to Throwable, taking no further action.
 */
package com.bravevik.app.ui.drill;

import com.airbnb.lottie.LottieListener;

public final class LottieErrorListener implements LottieListener {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object vx) {
        Throwable tx = (Throwable) vx;
    }
}
