/*
 * Fetches out-of-school sport detail from HomeRepo and publishes it to the tab view model's state
 * flow.
 */
package com.bravevik.app.ui.homework

import app.home.handlers.HomeRepo

class LoadOutSchoolSportCoroutine(private val viewModel: HomeworkTabFragViewModel) {
    suspend fun run() {
        // A null result leaves the previous value in place rather than clearing it.
        HomeRepo.getOutSchoolSportDetail()?.let {
            viewModel.outSchoolSport.value = it
        }
    }
}
