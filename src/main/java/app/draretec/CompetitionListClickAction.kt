package app.draretec

import android.view.View
import com.bravevik.app.ui.draretec.DrareTecWebActivity

/**
 * Click action in DrareTecWebActivity that opens the competition list dialog.
 */
class CompetitionListClickAction(
    private val activity: DrareTecWebActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        // A new dialog is created on each click; the tag identifies it in the fragment manager.
        DrareTecDrillsDialog().show(activity.supportFragmentManager, "CompetitionListDialog")
    }
}
