/*
 * Places the activity's card view under the changed view. It first unregisters the activity's
 * layoutChangeListener from sceneLayout. It then sets the card's left margin to the view's left.
 */
package com.bravevik.app.ui.drill

import android.view.View
import android.view.ViewGroup
import com.fenratia.gkid.utils.DensityUtils

class CrunchesLayoutListener(
    private val activity: CrunchesSideActivity,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        with(activity) {
            sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
            val scaleLp = mBinding.cardView.layoutParams as ViewGroup.MarginLayoutParams
            scaleLp.leftMargin = left
            // Top margin is the view's bottom plus DensityUtils.dp(context, 8f), so the card sits
            // just below.
            scaleLp.topMargin = DensityUtils.dp(view.context, 8f) + bottom
            mBinding.cardView.layoutParams = scaleLp
        }
    }
}
