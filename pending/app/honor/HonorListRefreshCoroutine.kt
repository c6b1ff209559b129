package app.honor

import com.bravevik.app.ui.honor.HonorListViewModel

suspend fun HonorListViewModel.HonorListRefreshCoroutine() {
    hasMore = true
    page = 1
    val response = HonorRepo.fetchHonorList(page, pageSize, userId)
    if (response != null) {
        if (response.isSuccess() && (response.getData()?.medal_info?.size ?: 0) > 0) {
            // A page shorter than pageSize is the last one; e.g. 7 medals with pageSize 10 stops
            // further loading.
            if ((response.getData()?.medal_info?.size ?: 0) < pageSize) {
                hasMore = false
            }
            groupMedalsByMonth(
                list = ArrayList(response.getData()?.medal_info?.size ?: 0),
                it = response
            )
            return
        }
        // Failure or empty data clears the months; a null response leaves them unchanged.
        medalMonths.value = arrayListOf()
    }
}
