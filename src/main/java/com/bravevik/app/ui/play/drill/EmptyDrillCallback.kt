/*
 * Alignment callback whose onSkip does nothing, used when need_detect is false.
 */
package com.bravevik.app.ui.play.drill

import com.fenratia.gsport.ui.base.DrillPreAlignActivity

class EmptyDrillCallback : DrillPreAlignActivity.AlignCallback {
    override fun onSkip() {}
}
