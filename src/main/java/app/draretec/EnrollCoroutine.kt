package app.draretec

import com.bravevik.app.utils.AppCommonUtils

/**
 * Body of EnrollInfoViewModel.enroll: publishes the enroll response, or shows a failure message
 * when there is none.
 */
suspend fun enrollCoroutine(viewModel: EnrollInfoViewModel, enrollNo: String) {
    val resp = DrareTecRepo.enroll(enrollNo)
    // A null response counts as failure. Show a toast and leave enrollResult unchanged.
    if (resp == null) {
        AppCommonUtils.showToast("报名失败")
        return
    } else {
        viewModel.enrollResult.value = resp
    }
}
