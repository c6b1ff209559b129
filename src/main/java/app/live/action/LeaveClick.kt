/*
 * Debounced tap handler that calls LiveDetailActivity.addStartReminder with the given activity.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.LiveDetailActivity

class LeaveClick(private val activity: LiveDetailActivity) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        LiveDetailActivity.addStartReminder(activity)
    }
}
