/*
 * Holds the dialog's match list as a StateFlow that starts at null. Each fetch launches a
 * repository lookup in viewModelScope and publishes its data field, including null when the lookup
 * gives nothing.
 */
package app.draretec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.draretec.MatchInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DrareTecDrillsViewModel : ViewModel() {
    private val _drills = MutableStateFlow<List<MatchInfo>?>(null)
    val drills: StateFlow<List<MatchInfo>?> get() = _drills

    fun fetch(matchId: String) {
        viewModelScope.launch {
            _drills.emit(DrareTecRepo.matchInfo(matchId)?.data)
        }
    }
}
