/*
 * Loads the my-result data for a competition id into MyScoreViewModel.myScore; a failed request
 * emits null.
 */
package app.draretec

import android.util.Log

/** 我的-赛事弹窗 */
suspend fun myScoreFetch(viewModel: MyScoreViewModel, id: String) {
    try {
        viewModel.myScore.emit(DrareTecRepo.myResult(id)?.data)
    } catch (e: Exception) {
        Log.e("MYScore", e.message.orEmpty())
    }
}
