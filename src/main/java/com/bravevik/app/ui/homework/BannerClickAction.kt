/*
 * Banner click handler that passes the tapped view's context and the banner's url to
 * H5NativeInteraction.parse.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import com.fenratia.gsport.ui.base.H5NativeInteraction

class BannerClickAction(private val action: HomeworkHeadRsp.Banner) : (View) -> Unit {
    override fun invoke(view: View) {
        H5NativeInteraction.parse(view.context, action.url)
    }
}
