/*
 * Success callback for the group intro request. It stores the default drill on the activity, fills
 * the name, description, session count and cover, and hands the sub drills to subDrillAdapter. It
 * then starts the drill detail request, whose result goes to GymDetailDataHandler, so that handler
 * only runs after this one has filled drillInfoText. A response without the success flag changes
 * nothing.
 */
package com.bravevik.app.ui.detail

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import kotlin.jvm.internal.Lambda
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 每个分组的简介
 */
internal class GymDetailIntroHandler(private val activity: GymDetailActivity): Lambda<Unit>(1), (SmallSortGroupIntroRsp) -> Unit {
    override fun invoke(rsp: SmallSortGroupIntroRsp) {
        if (rsp.isSuccess) {
            activity.defaultDrill = rsp.data?.default_drill
            activity.binding.apply {
                rsp.data?.default_drill?.also {
                    drillNameText.text = it.display_name
                    drillDescText.text = it.desc
                    // Sets the base text that GymDetailDataHandler later prefixes with the
                    // duration.
                    drillInfoText.text = "${it.session_count}个小节"
                    // The 16 dp value is converted to pixels for the current screen density before
                    // the picture is loaded into coverButton.
                    GlideImageUtil.loadCropped(DensityUtils.dp2px(activity, 16f), coverButton, it.picture)
                }
            }
            activity.subDrillAdapter?.apply {
                subDrills = rsp.data?.sub_drills
                notifyDataSetChanged()
            }
            // The detail is requested only when the default drill has an id; the handlers run on
            // the scheduler given by AndroidSchedulers.mainThread().
            rsp.data?.default_drill?.drill_id?.also { drillId ->
                activity.addDisposable(
                    NetworkApi.getInstance().getDrillDetailV3(drillId, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            GymDetailDataHandler(activity),
                            GymDetailDataErrorHandler(activity)
                        )
                )
            }
        }
    }
}
