package app.wakeup

import com.iflytek.aikit.core.CoreListener
import com.iflytek.aikit.core.ErrType
import org.json.JSONObject

/**
 * Receives the engine authorisation result. On success the detector becomes IDLING, which lets
 * its listeners start listening; on failure listeners get the error and the state -1 (unavailable).
 */
class EngineListener(private val detector: WakeWordDetector) : CoreListener {
    override fun onAuthStateChange(type: ErrType, code: Int) {
        if (code == WakeWordDetector.SUCCESS_CODE) {
            detector.setState(WakeWordDetector.IDLING)
        } else {
            detector.notifyListeners(
                code,
                "engine auth failed: $code",
                JSONObject().putOpt("errCode", code).putOpt("type", type.name),
            )
            detector.setState(-1)
        }
    }
}
