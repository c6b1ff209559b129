/*
 * Result callback for deleting a report video. On success it posts a TextFlag for the activity's
 * recordId with false, toasts, then calls cancelFavorite(true). On failure it toasts and logs the
 * response message.
 */
package recordstats

import org.greenrobot.eventbus.EventBus
import com.fenratia.gkid.network.mall.BaseRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.record.FavPlayActivity

class DeleteReportHandler(private val activity: FavPlayActivity) : (BaseRsp) -> Unit {

    override fun invoke(rsp: BaseRsp) {
        if (rsp.isSuccess) {
            EventBus.getDefault().post(TextFlag(activity.recordId, false))
            activity.toastShort("删除报告视频成功!")
            activity.cancelFavorite(true)
        } else {
            activity.toastShort("删除报告视频失败，请重试!")
            LogUtils.error("VideoActivity", rsp.msg)
        }
    }

}
