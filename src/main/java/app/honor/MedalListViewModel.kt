package app.honor

import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.honor.MedalInfo

/**
 * 勋章列表 ViewModel
 * 负责管理勋章列表数据和用户身份判断
 */
class MedalListViewModel(
    initialList: ArrayList<MedalInfo>,
    initialPage: Int,
    userId: String,
    userName: String,
    val typeTitle: String,
    @JvmField val honorType: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
) : ViewModel() {

    /**
     * 勋章列表数据
     */
    @JvmField
    val medalList: ArrayList<MedalInfo> = initialList

    /**
     * 当前页码
     */
    @JvmField
    var page: Int = initialPage

    /**
     * 判断是否为当前用户页面
     */
    val isSelf: Boolean = userId == NetworkApi.getInstance().userID
}
