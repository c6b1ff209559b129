package app.draretec

import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.draretec.EnrollGroupInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds state for group info and enroll result
 */
class EnrollInfoViewModel : ViewModel() {
    /**
     * Both stay null until a fetch or an enroll sets them.
     */
    val groupInfo = MutableStateFlow<EnrollGroupInfo?>(null)
    val enrollResult = MutableStateFlow<BaseResponse<*>?>(null)
}
