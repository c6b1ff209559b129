/*
 * Paging state read and changed by recordsFetch; records starts as an empty list.
 */
package app.draretec

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class RecordsViewModel: ViewModel() {

    val records = MutableStateFlow<List<Any?>>(listOf())

    val pageSize = 20

    var page = 1

    var hasMore = true
}
