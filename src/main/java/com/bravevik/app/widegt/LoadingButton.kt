/*
 * Frame layout that switches between the progress indicator and the label of the inflated Progress
 * binding. showLoading shows the indicator at once. hideLoading fades the indicator out and then
 * the label in, 300 ms each. The animation's end listener clears the loading flag, so isLoading
 * stays true until the fade finishes.
 */
package com.bravevik.app.widegt

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.addListener
import app.databinding.ProgressBinding

class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = ProgressBinding.inflate(LayoutInflater.from(context), this, true)


    val isLoading
        get() = _isLoading

    /**
     * This also runs when the set is cancelled, because Animator calls onAnimationEnd after
     * cancel. showLoading therefore sets the flag again after cancelling.
     */
    private val animatorEndListener = { _: Animator ->
        _isLoading = false
    }
    private val animatorSet =
        AnimatorSet().apply {
            this.playSequentially(
                ObjectAnimator.ofFloat(binding.progressBar, View.ALPHA, 1f, 0f)
                    .setDuration(300),
                ObjectAnimator.ofFloat(binding.label, View.ALPHA, 0f, 1f).setDuration(300)
            )
            addListener(onEnd = animatorEndListener)
        }

    private var _isLoading = false


    fun showLoading() {
        // Repeated calls are ignored, but a running hide animation is cancelled so loading shows
        // again. Showing is instant, with no animation.
        if (animatorSet.isStarted) animatorSet.cancel() else if (_isLoading) return
        _isLoading = true
        binding.label.alpha = 0f
        binding.progressBar.alpha = 1f
    }

    fun hideLoading() {
        // When not loading, the call is ignored and the alpha values stay as they are.
        if (!_isLoading) return
        animatorSet.start()
    }
}
