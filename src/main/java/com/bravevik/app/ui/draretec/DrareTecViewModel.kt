package com.bravevik.app.ui.draretec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenratia.gkid.network.draretec.AwardStatusBean
import com.fenratia.gkid.network.draretec.EnrollResult
import com.fenratia.gkid.ui.base.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class DrareTecViewModel(
    val matchId: String,
    val title: String
) : DisposableViewModel() {

    /**
     * Stays null until an enrollment succeeds, and is null again once the activity handled it; the
     * activity ignores null.
     */
    val enrollResultFlow = MutableStateFlow<EnrollResult?>(null)

    val awardStatusFlow = MutableStateFlow<AwardStatusBean?>(null)

    /**
     * Needed because the view model takes matchId and title as constructor arguments.
     */
    class Factory(val matchId: String, val title: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DrareTecViewModel(matchId, title) as T
        }
    }
}
