/*
 * Shows and tears down an overlay view held in binding, starting the icon's frame animation and
 * stopping a rotating border drawable. A caller must assign binding, and optionally
 * borderDrawable, before show has any effect. hide stops both animations, detaches the root from
 * its parent and clears binding, so later show or hide calls do nothing until binding is set
 * again.
 */
package app.miterex

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageLinearBindingBase
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.widegt.drawable.AnimatedBorderDrawable

class LoadingOverlay(host: DelegatingActivity) {
    val activity: Activity = host
    var binding: ImageLinearBindingBase? = null
    var borderDrawable: AnimatedBorderDrawable? = null

    fun show() {
        binding?.let {
            val root = it.root
            // Cancelling a pending view animation first keeps a fade in progress from overriding
            // the full alpha set below.
            root.animate().cancel()
            root.visibility = View.VISIBLE
            root.alpha = 1f
            root.bringToFront()
            startIconAnimation(it)
        }
    }

    fun hide() {
        binding?.let {
            val root = it.root
            root.animate().cancel()
            stopIconAnimation(it)
            stopBorderAnimation()

            val parent = root.parent
            // Removing the root from its parent means hide leaves no view behind, so a later
            // binding must be attached again by its owner.
            if (parent is ViewGroup) parent.removeView(root)

            binding = null
        }
    }

    private fun startIconAnimation(vb: ImageLinearBindingBase) {
        val iconDrawable = vb.iconView.drawable
        if (iconDrawable is AnimationDrawable) {
            iconDrawable.start()
        }
    }

    private fun stopIconAnimation(vb: ImageLinearBindingBase) {
        val iconDrawable = vb.iconView.drawable
        if (iconDrawable is AnimationDrawable) {
            iconDrawable.stop()
        }
    }

    private fun stopBorderAnimation() {
        borderDrawable?.stopRotate()
        borderDrawable = null
    }
}
