/*
 * Handles a debounced tap that books the shown live course. It sends the detail's live id to the
 * booking endpoint and takes the reply on the main thread. A successful reply goes to
 * AppointResultHandler and an error goes to LocalizedErrorMessageToast. The resulting Disposable
 * is handed to the activity's addDisposable.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.network.live.LiveAppointReq
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gsport.ui.base.RouteConsumer
import com.bravevik.app.ui.homework.ActivityRouteConsumer
import com.bravevik.app.ui.live.LiveDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class AppointClick(
    private val detail: CourseDetailRsp.CourseDetail,
    private val activity: LiveDetailActivity
) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        val liveId: String? = detail.live_id
        // A course without a live id makes the tap do nothing: no request and no toast.
        if (liveId != null) {
            NetworkApi.getInstance().makeLiveAppoint(LiveAppointReq(liveId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RouteConsumer(
                        10,
                        AppointResultHandler(
                            detail,
                            activity
                        )
                    ), ActivityRouteConsumer(
                        8,
                        LocalizedErrorMessageToast
                    )
                )
                .let { activity.addDisposable(it) }
        }
    }
}
