/*
 * Click handler inside the my-score dialog that opens the drills dialog on the host activity's
 * fragment manager and then closes the my-score dialog.
 */
package app.draretec

import android.view.View
import com.bravevik.app.ui.draretec.DrareTecMyScoreDialog

/** 培训 */
class DrillsDialogClick(private val fragment: DrareTecMyScoreDialog): Function1<View, Unit> {
    override fun invoke(it: View) {
        DrareTecDrillsDialog().show(
            fragment.requireActivity().supportFragmentManager,
            "DrareTecDrillsDialog"
        )
        // Runs after show, which needed requireActivity, and still works if state has already been
        // saved.
        fragment.dismissAllowingStateLoss()
    }
}
