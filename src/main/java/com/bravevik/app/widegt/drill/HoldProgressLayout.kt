/*
 * Shows a bordered horizontal progress bar that animates to each new value and, once an animation
 * ends at the maximum, hides the bar and plays a looping Lottie fire animation in its place. The
 * bar joins this layout only through addInnerView, while the fire view goes into a separate scene
 * layout through attachLottie, which copies this layout's position into it. updateProgress drives
 * one shared animator, and reset cancels it and returns to an empty, visible bar.
 */
package com.bravevik.app.widegt.drill

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.DrawableUtils
import com.bravevik.app.widegt.drawable.RoundClipDrawable

/**
 * 进度条，进度满时切换为火焰动画
 */
class HoldProgressLayout(context: Context) : ConstraintLayout(context) {

  companion object {
    /**
     * Serves as both the bar's max and the clamp bound in updateProgress, so a full bar means
     * progress 100.
     */
    const val MAX_PROGRESS = 100
  }

  /**
   * Read only when progressBar is first built, as the inset of the inner layers, so assigning it
   * afterwards does not change the drawn border.
   */
  var borderWidth = 6

  private val progressBar by lazy {
    ProgressBar(context).apply {
      // A zero size with all four parent constraints centres the bar and sizes it by the
      // percentages, 88.67% of the parent's width and 35% of its height.
      layoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        leftToLeft = LayoutParams.PARENT_ID
        rightToRight = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        matchConstraintPercentWidth = 0.88666666f
        matchConstraintPercentHeight = 0.35f
      }
      max = MAX_PROGRESS
      val mask = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(-0x32b2, -0xbab3)
      )
      // Three layers: a full-size background, a dark layer inset by borderWidth, and the gradient
      // clipped horizontally from the start; below API 23 the gradient layer has no inset.
      progressDrawable = LayerDrawable(
        arrayOf(
          DrawableUtils.colorDrawable(-0x67000000),
          InsetDrawable(
            DrawableUtils.colorDrawable(0x5F000000),
            borderWidth
          ),
          if (Build.VERSION.SDK_INT < 23)
            RoundClipDrawable(
              mask,
              Gravity.START,
              ClipDrawable.HORIZONTAL
            )
          else
            InsetDrawable(
              RoundClipDrawable(
                mask,
                Gravity.START,
                ClipDrawable.HORIZONTAL
              ), borderWidth
            )
        )
      ).apply {
        // These ids let ProgressBar find its layers, and it sets the level of the
        // android.R.id.progress layer in proportion to progress.
        setId(0, android.R.id.background)
        setId(1, android.R.id.secondaryProgress)
        setId(2, android.R.id.progress)
      }

      // Clear the indeterminate-only flag so the bar can show determinate progress
      try {
        // The field is private to ProgressBar, so it is reached by reflection; if the lookup or
        // set throws, the error is only printed and construction goes on.
        val field = ProgressBar::class.java.getDeclaredField("mOnlyIndeterminate")
        field.isAccessible = true
        field.set(this, false)
      } catch (e: Exception) {
        e.printStackTrace()
      }
      isIndeterminate = false
    }
  }

  private val lazyAnimator by lazy {
    // One animator serves every update, and updateProgress sets fresh start and end values before
    // each start.
    ObjectAnimator.ofInt(progressBar, "progress", 0, MAX_PROGRESS).apply {
      duration = 300
      interpolator = LinearInterpolator()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // Android also calls onAnimationEnd after a cancel, so the check is on the animated
          // value: a run cut off below 100 does not switch to fire.
          if ((getAnimatedValue() as Int) >= MAX_PROGRESS) {
            changeToFullStatus()
          }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }
  }

  /**
   * Starts hidden and loops until hideFullStatus cancels it; it appears on screen only after
   * attachLottie adds it to the scene.
   */
  val lvFire: LottieAnimationView by lazy {
    LottieAnimationView(context).apply {
      setAnimation("lottie/progress/data.json")
      setImageAssetsFolder("lottie/progress/images")
      repeatCount = LottieDrawable.INFINITE
      visibility = View.GONE
    }
  }

  /**
   * playAnimation is skipped when the animation is already running, so repeated full updates do
   * not restart it.
   */
  internal fun changeToFullStatus() {
    lvFire.apply {
      visibility = View.VISIBLE
      if (!isAnimating) {
        playAnimation()
      }
    }
    progressBar.visibility = GONE
  }

  private fun hideFullStatus() {
    lvFire.apply {
      visibility = View.GONE
      if (isAnimating) {
        cancelAnimation()
      }
    }
    progressBar.visibility = VISIBLE
  }

  fun addInnerView() {
    addView(progressBar)
  }

  fun attachLottie(
    lottieScene: ConstraintLayout,
    lottieFore: MutableSet<LottieAnimationView>
  ) {
    // The cast requires this layout's params to already be ConstraintLayout params; only the size,
    // the vertical constraints and the left and top margins are copied.
    val layout = layoutParams as LayoutParams
    lvFire.layoutParams = LayoutParams(layout.width, layout.height).apply {
      topToTop = layout.topToTop
      bottomToBottom = layout.bottomToBottom
      leftMargin = layout.leftMargin
      topMargin = layout.topMargin
    }
    // A view can have only one parent, so this should run once.
    lottieScene.addView(lvFire)
    lottieFore.add(lvFire)
  }

  fun reset() {
    // Cancel comes first because it may fire onAnimationEnd and show the fire when the value had
    // reached 100, which hideFullStatus then undoes.
    lazyAnimator.cancel()
    hideFullStatus()
    progressBar.progress = 0
  }

  fun updateProgress(progress: Int) {
    // Clamps to 0..MAX_PROGRESS, so 150 becomes 100 and -5 becomes 0.
    val p = if (progress < 0) 0
    else if (progress > MAX_PROGRESS) MAX_PROGRESS
    else progress
    lazyAnimator.apply {
      // A cancelled run leaves progressBar.progress at its in-between value, which becomes both
      // the comparison base and the new start.
      if (isRunning) {
        cancel()
      }
    }
    // A value equal to the current one changes nothing, so sending 100 again keeps the fire
    // showing.
    if (p == progressBar.progress) {
      return
    }
    // Any value below full hides the fire at once, before the bar animates down.
    if (p < MAX_PROGRESS) {
      hideFullStatus()
    }
    lazyAnimator.run {
      // Example: with the bar at 40 and progress 120, p is 100, the bar animates from 40 to 100
      // over 300 ms, and onAnimationEnd then shows the fire.
      setIntValues(progressBar.progress, p)
      start()
    }
  }
}
