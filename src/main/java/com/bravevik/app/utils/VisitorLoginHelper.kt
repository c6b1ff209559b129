/*
 * Logs in as a visitor with the device udid and cached share code. On success it opens the home
 * screen, stores the login response and finishes the current activity; on failure it shows the
 * error message as a toast.
 */
package com.bravevik.app.utils

import com.bravevik.app.utils.AppCommonUtils.showToast
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.LoginVisitorReq
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.AccountStore
import com.bravevik.app.ui.home.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import app.detect.SettingsCache

object VisitorLoginHelper {

    fun loginAsVisitor(activity: BaseActivity) {
        val udid = NetworkApi.getUdid(activity)
        // Visitor login uses the device udid and the cached share code. Results are handled on the
        // AndroidSchedulers.mainThread() scheduler.
        val disposable = NetworkApi.getInstance().visitorLogIn(
            LoginVisitorReq(udid).setShare_code(SettingsCache.getShareCode(activity))
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // HomeActivity is started before the response is saved, and both happen in the
                // same main-thread callback.
                HomeActivity.start(activity)
                NetworkApi.getInstance().saveLoginRsp(activity, it)
                AccountStore.getInstance()
                activity.finish()
            }, {
                showToast(it.message ?: "")
            })

        // Adding the subscription to the activity's disposables ties its lifetime to that
        // activity.
        activity.addDisposable(disposable)
    }
}
