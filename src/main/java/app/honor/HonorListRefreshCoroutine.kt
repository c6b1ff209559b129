/*
 * Reloads the honor list from page one: resets hasMore and page, fetches, and passes a successful
 * non-empty response to groupMedalsByMonth; a page shorter than pageSize clears hasMore.
 */
package app.honor

import com.bravevik.app.ui.honor.HonorListViewModel

suspend fun HonorListViewModel.HonorListRefreshCoroutine() {
    hasMore = true
    page = 1
    val response = HonorRepo.fetchHonorList(page, pageSize, userId)
    if (response != null) {
        if (response.isSuccess() && (response.data?.medal_info?.size ?: 0) > 0) {
            if ((response.data?.medal_info?.size ?: 0) < pageSize) {
                hasMore = false
            }
            HonorListViewModel.groupMedalsByMonth(
                this,
                ArrayList(response.data?.medal_info?.size ?: 0),
                response
            )
            return
        }
        // Failed or empty responses publish an empty list; a null response from a caught fetch
        // error leaves medalMonths unchanged.
        medalMonths.value = arrayListOf()
    }
}
