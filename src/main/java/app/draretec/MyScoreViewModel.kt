/*
 * Holds the latest my-result data, which is null until myScoreFetch emits or when a request fails.
 */
package app.draretec

import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.draretec.MyResult
import kotlinx.coroutines.flow.MutableStateFlow

class MyScoreViewModel: ViewModel() {

    val myScore = MutableStateFlow<MyResult?>(null)
}
