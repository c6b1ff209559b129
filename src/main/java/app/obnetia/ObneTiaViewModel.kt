/*
 * Holds the detail as LiveData for the screen and starts one load when the ViewModel is created.
 */
package app.obnetia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.obnetia.ObneTiaDetail
import kotlinx.coroutines.launch

class ObneTiaViewModel : ViewModel()  {

    val detail= MutableLiveData<ObneTiaDetail>()

    init {
        loadObneTiaDetail()
    }

    /**
     * Each call launches a new fetch in viewModelScope, which is cancelled when the ViewModel is
     * cleared.
     */
    fun loadObneTiaDetail() {
        viewModelScope.launch {
            // A failed fetch returns null and leaves the previous value in place.
            ObneTiaRepository.getObneTiaDetail()?.let {
                detail.value = it
            }
        }
    }
}
