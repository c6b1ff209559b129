/*
 * Handles an experience-detail response. On success with data, it shows the experience toast for
 * the stored expType over the presenter fragment's activity. On failure, it logs the response
 * message. The toast is shown at once unless a showing dialog window supplies a decor view to post
 * it on.
 */
package com.bravevik.app.ui.homework

import android.app.Dialog
import android.view.View
import com.fenratia.gkid.network.user.UserExpDetailRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.TopToast

class ExpDetailResultHandler(
    private val presenter: HomeworkPresenter,
    private val expType: Int
) : (UserExpDetailRsp) -> Unit {

    // Never assigned, so the toast path is always taken.
    private val dialog: Dialog? = null

    override fun invoke(response: UserExpDetailRsp) {
        if (response.isSuccess && response.data != null) {
            val listFragment = presenter.fragment
            val dialog = this.dialog
            var decorView: View? = null
            // The window and isShowing checks must both pass before the decor view is taken;
            // otherwise decorView stays null.
            if (dialog != null && dialog.window != null && dialog.isShowing) {
                val window = dialog.window
                if (window != null) {
                    decorView = window.decorView
                }
            }
            if (decorView == null) {
                TopToast.showExpToast(
                    listFragment.activity,
                    expType, response.data
                )
            } else {
                // The toast waits 500 ms, posted on the showing dialog's decor view.
                decorView.postDelayed({
                    TopToast.showExpToast(
                        listFragment.activity,
                        expType, response.data
                    )
                }, 500)
            }
        } else {
            LogUtils.error("HwListFragment", response.msg)
        }
    }
}
