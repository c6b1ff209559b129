/*
 * Dialog callback that sends a reset request for the wrapped homework on confirm. The
 * ResetResultHandler or the shared error handler takes the outcome on the main thread. Cancel does
 * nothing.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.HomeworkResetRequest
import com.bravevik.app.ui.user.register.SimpleDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeworkResetDialogListener(
    private val state: HomeworkFragment,
    private val wrapper: HwListItem
) : SimpleDialog.Callback2 {
    override fun onCancel() {
    }

    override fun onConfirm() {
        val presenter = state.dayState
        val request = HomeworkResetRequest()
        request.homework_id = wrapper.homework?.homework_id
        val disposable = NetworkApi.getInstance().resetHomework(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResetResultHandler(presenter, wrapper), HomeworkRequestErrorHandler)
        // Adding the disposable to dayState puts the request's subscription under that presenter's
        // disposal.
        presenter.addDisposable(disposable)
    }
}
