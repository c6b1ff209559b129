/*
 * For stage 0 only, shows an uploading dialog and asks for signed upload targets for two scenes, a
 * zip and an mp4, under the host's record id. The response is observed on the main thread and
 * routed to the success or error handler. The subscription is registered on the host for disposal.
 * Any other stage does nothing.
 */
package app.skeleton

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.presign.SignBatchReq
import com.fenratia.gsport.ui.base.RouteConsumer
import com.bravevik.app.ui.homework.ActivityRouteConsumer
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity
import com.bravevik.app.widegt.dialog.ProgressDialog
import io.reactivex.android.schedulers.AndroidSchedulers

internal suspend fun stageEndUpload(stage: Int, host: SkeletonVideoAnalyzeActivity) {
    if (stage == 0) {
        ProgressDialog.showIt(host.supportFragmentManager, "Uploading...")
        val scenes = ArrayList<SignBatchReq.Scene>()
        scenes.add(SignBatchReq.Scene("application/octet-stream", "zip", "drill_skeleton"))
        scenes.add(SignBatchReq.Scene("video/mp4", "mp4", "drill_video"))
        val api = NetworkApi.getInstance()
            .signBatch(SignBatchReq("movement_compare_skeleton_video_shoot", host.record.record_id, scenes))
            .observeOn(AndroidSchedulers.mainThread())
        host.addDisposable(
            api.subscribe(
                RouteConsumer(0x16, SignBatchSuccessHandler(host)),
                ActivityRouteConsumer(0x14, SignBatchErrorHandler(host)),
            )
        )
        return
    }
}
