/*
 * Extension and helper functions for Android views: adding a child only when it is absent,
 * detaching from a parent, a scale-pulse click animation, time-gated click listeners, center-based
 * positioning, margins, image loading and showing a dialog fragment after state checks. Each
 * listener helper keeps its last click time in a variable captured by that one listener.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R

/**
 * Does nothing if child is already a direct child of parent; otherwise it first detaches child
 * from any other parent, because Android rejects adding a view that already has one.
 */
fun addViewSafely(child: View, parent: ConstraintLayout, layoutParam: ViewGroup.LayoutParams?) {
    val indexOfChild = parent.indexOfChild(child)
    if (indexOfChild == -1) {
        if (child.parent != null) {
            child.removeFromParent()
        }
        if (layoutParam != null) {
            parent.addView(child, layoutParam)
        } else {
            parent.addView(child)
        }

    }
}
/**
 * Sets a click listener that plays a 300 ms pulse down to 0.9 scale and back on both axes; one
 * AnimatorSet is built here and reused for every accepted click.
 */
fun animateClick(view: View, callback: (View) -> Unit) {
    val accelerateInterpolator = AccelerateDecelerateInterpolator()

    // design the animation
    val animX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f).apply {
        duration = 300
        interpolator = accelerateInterpolator
    }
    val animY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f).apply {
        duration = 300
        interpolator = accelerateInterpolator
    }

    // play both animations together
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animX, animY)
    animatorSet.addListener(AnimationEndCallback(view, callback))

    // start the animation on click, ignoring clicks that come too soon after the previous one
    val clickInterval = 1000L
    var lastClickTime = 0L
    view.setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > clickInterval) {
            lastClickTime = now
            animatorSet.start()
        }
    }
}
fun View.getCenterPoint(): PointF {
    return PointF(this.x + this.width / 2, this.y + this.height / 2)
}
fun View.getCenterX()=this.x + this.width / 2
fun View.getCenterY()=this.y + this.height / 2
fun ImageView.loadImage(url: String) {
    GlideImageUtil.loadWithPlaceholder(R.mipmap.img_holder, this, url)
}
fun View.removeFromParent() {
    val parentViewGroup: ViewGroup? = this.parent as? ViewGroup
    parentViewGroup?.removeView(this)
}

fun View.setDebouncedClickListener(block: (View) -> Unit) {
    // ignore clicks that come too soon after the previous one
    val clickInterval = 1000L
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The gap must exceed one second: after a click accepted at 5000, a click at 6000 is
        // dropped and one at 6001 runs block.
        if (now - lastClickTime > clickInterval) {
            lastClickTime = now
            block(it)
        }
    }
}

fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // The cast throws unless the view's layout params are MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}
fun View.setDebouncedClickListenerWithDelay(duration: Long,listener: () -> Unit) {
    // ignore clicks that come within the given duration of the previous one
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > duration) {
            lastClickTime = now
            listener()
        }
    }
}
fun DialogFragment.showDialogSafely(
    manager: FragmentManager,
    fragmentName: String
) = manager.run {
    // isAdded resolves to the dialog, since FragmentManager has no such property; isStateSaved and
    // isDestroyed come from the manager.
    if (!isStateSaved && !isDestroyed && !isAdded) {
        this@showDialogSafely.show(manager, fragmentName)
    }
}
fun View.setCenter(pos: PointF) {
    this.setCenterX(pos.x)
    this.setCenterY(pos.y)
}
/**
 * Half the width is taken as a float, so a width of 101 shifts the view by 50.5.
 */
fun View.setCenterX(x: Float) {
    this.setX(x - this.width / 2f)
}
fun View.setCenterY(y: Float) {
    this.setY(y - this.height / 2f)
}
