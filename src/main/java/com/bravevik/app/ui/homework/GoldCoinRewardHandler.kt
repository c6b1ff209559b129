package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.user.UserExpDetailRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.TopToast

/**
 * Result of the experience request made after a prescription item with gold-coin rewards is
 * finished: shows the reward toast with coins as the gain, or only logs the server message.
 */
class GoldCoinRewardHandler(
    private val presenter: HomeworkPrescriptionPresenter,
    private val coins: Int
) : (UserExpDetailRsp) -> Unit {

    override fun invoke(response: UserExpDetailRsp) {
        if (response.isSuccess && response.data != null) {
            TopToast.showExpToast(presenter.homeworkFragment.activity, coins, response.data)
        } else {
            LogUtils.error("HwPrescriptionFragment", response.msg)
        }
    }
}
