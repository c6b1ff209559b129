/*
 * Click handler that shows the enroll dialog on DrareTecWebActivity's fragment manager.
 */
package app.draretec

import android.view.View
import com.bravevik.app.ui.draretec.DrareTecWebActivity

class EnrollDialogClick(private val activity: DrareTecWebActivity): Function1<View, Unit> {
    override fun invoke(it: View) {
        EnrollDialogFragment().show(activity.supportFragmentManager, "EnrollDialog")
    }
}
