package app.animation

import android.view.View

/**
 * Holds the three views that one alpha animation fades together; a null view is skipped.
 */
class HwListPresenter(
    var firstView: View?,
    var secondView: View?,
    var thirdView: View?,
)
