/*
 * Concrete Unity activity whose launch hands this class, the request code and the drill to
 * UnityBaseActivity.launchInner.
 */
package com.bravevik.app.unity

import android.app.Activity
import com.fenratia.gkid.network.home.BaseDrill

class UnityActivity : UnityMemTraceActivity() {
    companion object {
        @JvmStatic
        fun launch(activity: Activity, requestCode: Int, drill: BaseDrill) {
            UnityBaseActivity.launchInner(activity, UnityActivity::class.java, requestCode, drill)
        }
    }
}
