/*
 * Shrinks a child progress view from full screen width to zero over a set number of seconds and
 * reports the whole seconds left to a listener. startAnimProgress stores the duration and
 * listener, then startAnimation builds a linear ValueAnimator running from 1000 down to 0. Each
 * frame turns that value into both a width and a count of seconds. cancelAnimIfNeed stops the
 * animator and drops it.
 */
package com.fenratia.gsport.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.fenratia.gsportuibase.R
import databinding.LayoutWidgetBiProgressbar2Binding

class BiProgressBar2 : LinearLayout
{
    private var binding: LayoutWidgetBiProgressbar2Binding? = null
    private var anim: ValueAnimator? = null
    private var listener: Listener? = null
    private var durationSeconds = 20
    private var leftSeconds = 0

    interface Listener {
        fun onProgressUpdate(progress: Int)
    }

    private fun initView() {
        val inflater = LayoutInflater.from(this.context)
        binding = LayoutWidgetBiProgressbar2Binding.inflate(
                inflater,
                this,
                true
        )
    }

    private fun startAnimation() {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        anim = ValueAnimator
                .ofInt(1000, 0)
                .setDuration(1000L * durationSeconds)
        anim!!.interpolator = LinearInterpolator()
        anim!!.addUpdateListener { animation: ValueAnimator ->
            // shrink the progress view from full screen width to zero
            binding?.progressView?.let { view ->
                val layoutParams =
                        view.layoutParams as LayoutParams
                // Multiplying before dividing keeps integer precision: value 500 on a 1080 px
                // screen gives 540 px.
                layoutParams.width =
                        animation.animatedValue as Int * screenWidth / 1000
                view.layoutParams = layoutParams
            }

            // seconds reduce:
            val l = animation.animatedValue as Int * durationSeconds / 1000
            // Integer division truncates, so with 20 seconds the value 975 gives 19. Since
            // leftSeconds starts at the full duration, 20 is never reported. The listener fires
            // once per second change, ending at 0.
            if (l != leftSeconds) {
                leftSeconds = l
                if (listener != null) {
                    listener!!.onProgressUpdate(l)
                }
            }
        }
        anim!!.start()
    }

    fun cancelAnimIfNeed() {
        if (anim != null) {
            anim!!.cancel()
            anim = null
        }
    }

    fun startAnimProgress(durationSec: Int, listener: Listener?) {
        // Without a listener nothing is stored and no animation starts.
        if (listener == null) return
        durationSeconds = durationSec
        this.listener = listener
        leftSeconds = durationSec
        startAnimation()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        initView()
    }
}
