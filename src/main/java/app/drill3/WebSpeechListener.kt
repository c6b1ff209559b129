/*
 * Turns wake-up engine callbacks into WebSpeechViewModel.postResult calls with codes 2 for
 * success, -100 for error, 1 for open, 0 for close and -1 for error. It also calls start3 on the
 * detector once, when the wake-word status first reaches 2.
 */
package app.drill3

import androidx.lifecycle.viewModelScope
import app.wakeup.WakeUpListener
import app.wakeup.WakeWordDetector
import com.fenratia.gkid.network.teacher.TeacherManagerRepo
import com.fenratia.gkid.network.teacher.WakeupStartReq
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebSpeechListener(
    private val viewModel: WebSpeechViewModel,
    private val callback: WakeWordDetector
) : WakeUpListener {
    override fun onWakeUpResult(status: Int, message: String?, data: JSONObject) {
        if (status == 0) {
            WebSpeechViewModel.postResult(viewModel, 2, "success", data)
            viewModel.params?.also {
                // With PARAM_SINGLE set, recording ends after the first successful result; a
                // missing key reads as false.
                if (it.optBoolean("PARAM_SINGLE")) {
                    callback.finishRecording()
                }
            }
        } else {
            // putOpt skips a null message, so the error data is then an empty object.
            WebSpeechViewModel.postResult(
                viewModel,
                -100,
                "error",
                JSONObject().putOpt("message", message)
            )
        }
    }

    override fun onStatusChanged(status: Int, wakewordStatus: Int) {
        if (wakewordStatus == 2 && viewModel.needInit) {
            // needInit is cleared before starting so that later status-2 callbacks do not start
            // again; if params is null the flag is still cleared and nothing starts.
            viewModel.needInit = false
            viewModel.params?.let {
                callback.start3(it)
            }
        }
        if (wakewordStatus == 3) { // 连接成功
            WebSpeechViewModel.postResult(viewModel, 1, "open", null)
            // 主动推送一次状态
            viewModel.viewModelScope.launch {
                TeacherManagerRepo.postWakeupStart(WakeupStartReq(viewModel.obtainDeviceId()))
            }
        } else {
            // Close wins over unavailable: status 3 with wake-word status -1 posts only close.
            // Wake-word status 2 also reaches this branch.
            if (status == 3) {
                WebSpeechViewModel.postResult(viewModel, 0, "close", null)
            } else if (wakewordStatus == -1) { // 不可用
                WebSpeechViewModel.postResult(viewModel, -1, "error", null)
            }
        }
    }
}
