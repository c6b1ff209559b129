package recordstats

import android.view.View
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.FavReq
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.record.FavPlayActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * "加入收藏" on the video page: favourites the record by its id; CollectVideoHandler then stores
 * the collection id and flips the icon. Without a record id nothing is sent.
 */
class FavoriteClickListener(private val activity: FavPlayActivity) : DebouncedClickListener() {

    override fun onNoDoubleClick(view: View) {
        val recordId = activity.recordId
        if (recordId.isNullOrEmpty()) return
        val disposable = NetworkApi.getInstance()
            .fav(FavReq(recordId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { CollectVideoHandler(activity).invoke(it) },
                { LogUtils.error("VideoActivity", it.message) }
            )
        activity.addDisposable(disposable)
    }
}
