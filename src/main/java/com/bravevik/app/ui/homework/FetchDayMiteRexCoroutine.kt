package com.bravevik.app.ui.homework

class FetchDayMiteRexCoroutine(
    private val viewModel: MiteRexViewModel,
    private val dayIndex: Int
) {

    /**
     * Returns only once loadDayMiteRex(dayIndex) returns; needs a coroutine.
     */
    suspend fun run() {
        viewModel.loadDayMiteRex(dayIndex)
    }
}
