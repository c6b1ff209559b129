/*
 * Callback for a favorite request on FavPlayActivity. On success it updates the activity's
 * favorite state and icon, broadcasts a FavEvent and shows a toast. On failure it only toasts the
 * response message.
 */
package recordstats

import org.greenrobot.eventbus.EventBus
import com.fenratia.gkid.network.user.UserFavRsp
import com.bravevik.app.ui.record.FavPlayActivity
import events.FavEvent

class CollectVideoHandler(private val activity: FavPlayActivity) : (UserFavRsp) -> Unit {

    override fun invoke(rsp: UserFavRsp) {
        if (rsp.isSuccess) {
            // collection_id becomes null when the response carries no data.
            activity.collectionId = rsp.data?.collection_id
            activity.favorited = true
            FavPlayActivity.updateFavIcon(activity)
            EventBus.getDefault().post(FavEvent())
            activity.toastShort("收藏成功")
        } else {
            activity.toastShort(rsp.msg)
        }
    }

}
