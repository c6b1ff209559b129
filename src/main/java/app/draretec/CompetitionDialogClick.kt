/*
 * Click handler for DrareTecWebActivity: when the activity's isEnd flag is set it opens endH5 in
 * WebActivity, otherwise it shows the my-score dialog.
 */
package app.draretec

import android.view.View
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.draretec.DrareTecMyScoreDialog
import com.bravevik.app.ui.draretec.DrareTecWebActivity

class CompetitionDialogClick(private val activity: DrareTecWebActivity): Function1<View, Unit> {
    override fun invoke(it: View) {
        if (activity.isEnd) {
            WebActivity.start(activity, activity.endH5)
        } else {
            DrareTecMyScoreDialog().show(activity.supportFragmentManager, "CompetitionMyScoreDialog")
        }
    }
}
