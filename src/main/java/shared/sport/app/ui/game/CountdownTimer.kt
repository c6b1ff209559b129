package shared.sport.app.ui.game

import android.os.Handler
import android.os.Looper

/**
 * One-shot timer on the main thread: start() calls [onFinish] after [duration] ms unless stop()
 * comes first. [state] is 1 while counting down and 0 otherwise.
 */
class CountdownTimer {

    var duration = 0L
    var onFinish: (() -> Unit)? = null
    var state = 0
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable {
        state = 0
        onFinish?.invoke()
    }

    fun start() {
        handler.removeCallbacks(finishTask)
        state = 1
        handler.postDelayed(finishTask, duration)
    }

    fun stop() {
        handler.removeCallbacks(finishTask)
        state = 0
    }
}
