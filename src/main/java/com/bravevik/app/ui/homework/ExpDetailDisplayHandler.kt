/*
 * Callback for a UserExpDetailRsp that shows TopToast.showExpToast on the homework fragment's
 * activity, passing the stored type and the response data.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.user.UserExpDetailRsp
import com.bravevik.app.utils.TopToast

class ExpDetailDisplayHandler(
    private val fragment: HomeworkPrescriptionPresenter,
    private val type: Int
) : (UserExpDetailRsp) -> Unit {
    override fun invoke(rsp: UserExpDetailRsp) {
        // Null data ends the call before success is checked.
        val expDetail = rsp.data ?: return
        if (rsp.isSuccess) {
            TopToast.showExpToast(fragment.homeworkFragment.activity, type, expDetail)
        }
    }
}
