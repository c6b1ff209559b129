package app.sport.core.ui.drill

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.TinyAreaMultiActivity

// Frame-by-frame effects of TinyAreaMultiActivity, written from callers: the animated value
// (0 up to the frame count) picks the frame, truncated and capped at the last one.

private fun showFrame(iv: TinyAreaMultiActivity.TinyAreaPropIV, frames: Array<Drawable?>, value: Any?) {
    if (frames.isEmpty()) return
    val index = ((value as? Float) ?: 0f).toInt().coerceIn(0, frames.size - 1)
    iv.setImageDrawable(frames[index])
}

/** Spark frames over the spot a bomb was kicked from. */
class KickEffectUpdateListener(
    private val iv: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) =
        showFrame(iv, manager.blastBitmapCache, animation.animatedValue)
}

/** Explosion frames of a big bomb. */
class BigBombBlastUpdateListener(
    private val iv: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) =
        showFrame(iv, manager.freezeBitmapCache, animation.animatedValue)
}

/** Smoke frames of a small bomb. */
class SmallBombBlastUpdateListener(
    private val iv: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) =
        showFrame(iv, manager.bombBitmapCache, animation.animatedValue)
}
