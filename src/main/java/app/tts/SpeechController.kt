package app.tts

import android.app.Application
import com.bytedance.speech.speechengine.SpeechEngine
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Owns one ByteDance speech engine. startEngine configures it (configureEngine) and sends the
 * start directive; a refused start is passed to reportError as {"err_code","err_msg"}. running
 * follows the engine's start (1001) and stop (1002) messages.
 */
abstract class SpeechController(
    @JvmField val scope: CoroutineScope,
    protected val application: Application,
    protected val configDir: String,
) {
    val engine = SpeechEngine()
    val running = AtomicBoolean(false)

    abstract fun getEngineName(): String

    open fun configureEngine(engine: SpeechEngine) {
        engine.setOptionString("debug_path", configDir)
    }

    /** Configures and starts the engine; returns the directive result (0 = accepted). */
    fun startEngine(): Int {
        configureEngine(engine)
        val result = engine.sendDirective(1000, "")
        if (result != 0) {
            reportError(
                JSONObject()
                    .putOpt("err_code", result)
                    .putOpt("err_msg", "${getEngineName()} start failed")
                    .toString()
            )
        }
        return result
    }

    open fun reportError(str: String) {
        LogUtils.error(getEngineName(), "engine error: $str")
    }

    open fun onSpeechMessage(type: Int, data: ByteArray, len: Int) {
        when (type) {
            1001 -> running.set(true)
            1002 -> running.set(false)
        }
    }
}
