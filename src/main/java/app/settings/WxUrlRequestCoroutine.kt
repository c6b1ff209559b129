/*
 * Fetches the use_problem URL and publishes it to HelpViewModel, skipping null or empty values.
 */
package app.settings

import app.home.handlers.HomeRepo

class WxUrlRequestCoroutine(private val viewModel: HelpViewModel) {
  suspend fun requestToWXUrl() {
    HomeRepo.getToWXUrl()?.use_problem.let { url ->
      if (url != null && url.isNotEmpty()) {
        viewModel.useProblem.value = url
      }
    }
  }
}
