package com.bravevik.app.ui.drill

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LottieLoadingBinding2
/**
 * Matches the inflate(inflater, parent, attachToParent) signature so it can be passed as a binding
 * factory.
 */
internal object ThrowRopeUiInflater : (LayoutInflater, ViewGroup?, Boolean) -> LottieLoadingBinding2 {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attach: Boolean
    ): LottieLoadingBinding2 {
        return LottieLoadingBinding2.inflate(layoutInflater, viewGroup, attach)
    }
}
