/*
 * Debounced click handler that takes the current release's everyday_release_id and requests punch
 * share data. On the main thread it hands a success to PunchShareSuccessHandler and an error to
 * ShowErrorToastHandler.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.DebouncedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers

class PunchClickListener(private val fragment: GymFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View) {
        // If there is no current release or no id, the click does nothing.
        val release = fragment.viewModel.getCurrentRelease() ?: return
        val num = release.everyday_release_id ?: return
        // The id is converted with toInt and sent as a string.
        val subscribe = NetworkApi.getInstance().getPunchGymnasticsShare("" + num.toInt())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                PunchShareSuccessHandler(fragment),
                ShowErrorToastHandler(fragment)
            )
        // The subscription is registered with the fragment so the fragment can dispose of the
        // request.
        fragment.addDisposable(subscribe)
    }
}
