/*
 * Debounced click listener that calls the activity's cancelFavorite with false when the view is
 * tapped.
 */
package recordstats

import android.view.View
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.record.FavPlayActivity

class RetryClickListener(private val activity: FavPlayActivity) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View) {
        activity.cancelFavorite(false)
    }

}
