/*
 * Paged loader for the record list: arg true reloads from page 1, and false appends the next page,
 * using RecordsViewModel's page and hasMore as shared state.
 */
package app.draretec

/** 我的-赛事弹窗-记录 */
suspend fun recordsFetch(arg: Boolean, viewModel: RecordsViewModel, id: String) {
    if (arg) {
        viewModel.page = 1
        viewModel.hasMore = true
    } else {
        // Skips the request once a short page has been seen.
        if (!viewModel.hasMore) return
        viewModel.page++
    }
    val body = DrareTecRepo.myRecord(page = viewModel.page, pageSize = viewModel.pageSize, id)?.data
    // When a load-more gets a null body, page is rolled back so the same page is requested next
    // time.
    if (body != null) {
        // A page shorter than pageSize, for example 7 of 20, marks the last page; appended pages
        // go into a new list so the StateFlow emits.
        if (body.size < viewModel.pageSize) viewModel.hasMore = false
        if (arg) viewModel.records.value = body
        else viewModel.records.value = ArrayList<Any?>(viewModel.records.value.size + body.size)
            .apply { addAll(viewModel.records.value) }
            .apply { addAll(body) }
    } else if (!arg) viewModel.page--
}
