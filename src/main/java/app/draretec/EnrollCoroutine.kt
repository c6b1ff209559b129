package app.draretec

import com.bravevik.app.utils.CommonUtils2

/**
 * Body of EnrollInfoViewModel.enroll: publishes the enroll response, or shows a failure message
 * when there is none.
 */
suspend fun enrollCoroutine(viewModel: EnrollInfoViewModel, enrollNo: String) {
    val resp = DrareTecRepo.enroll(enrollNo)
    // A null response counts as failure. Show a toast and leave enrollResult unchanged.
    if (resp == null) {
        CommonUtils2.showToast("报名失败")
        return
    } else {
        viewModel.enrollResult.value = resp
    }
}
