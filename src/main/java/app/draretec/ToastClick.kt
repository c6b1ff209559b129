/*
 * Click handler that shows the activity's canNotEnrollReason text as a short toast.
 */
package app.draretec

import android.view.View
import com.bravevik.app.ui.draretec.DrareTecWebActivity

class ToastClick(private val activity: DrareTecWebActivity): Function1<View, Unit> {
    override fun invoke(it: View) {
        activity.toastShort(activity.canNotEnrollReason)
    }
}
