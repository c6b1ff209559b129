/*
 * Supplies the generated inflate function for the Lottie animation layout binding as a reusable
 * function object, so it can be passed wherever an inflater lambda is expected.
 */
package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LottieAnimationBinding
object HighKneesRopeDiagonalInflater : (LayoutInflater, ViewGroup?, Boolean) -> LottieAnimationBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): LottieAnimationBinding =
        LottieAnimationBinding.inflate(inflater, parent, attachToRoot)
}
