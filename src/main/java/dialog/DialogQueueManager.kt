/*
 * Keeps one global queue of dialog tasks and decides when the next one may be shown. enqueue adds
 * a task with a priority, turns auto-run off and schedules a check after 300 ms in the activity's
 * lifecycle scope. That check turns auto-run on, waits out any remaining gap and calls tryRunNext.
 * tryRunNext proceeds only when auto-run is on, the gap has passed and no DialogFragment exists
 * anywhere in the activity's fragment tree. It then sets the next gap and wakes one thread waiting
 * on the queue's lock.
 */
package dialog

import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.utils.TaskQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * 全局对话框队列管理器
 * - 使用 TaskQueue 作为对话框展示队列；
 * - 通过 autoRunNext/autoRunJob 实现延时自动运行下一个对话框。
 */
object DialogQueueManager {
    val queue :TaskQueue= TaskQueue()
    private val lock = Any()
    private val nextRunTime = AtomicLong(0)
    private val autoRunEnabled = AtomicBoolean(false)
    private var autoRunJob: Job? = null
    var activity: FragmentActivity? = null

    fun enqueue(priority: Int, dialog: TaskQueue.Task) {
        synchronized(queue) {
            val target = SystemClock.elapsedRealtime() + 100
            queue.enqueue(priority, dialog, target)
        }
        autoRunEnabled?.set(false)
        autoRunNext(300)
    }

    private fun autoRunNext(timeout: Long) {
        // Each call cancels the pending check, so a burst of enqueues gives one check 300 ms after
        // the last of them.
        autoRunJob?.cancel()
        // With no activity set, no job is launched and the queue is not advanced.
        autoRunJob = activity?.lifecycleScope?.launch {
            delay(timeout)
            autoRunEnabled?.set(true)
            var delayDiff = nextRunTime.get() - System.currentTimeMillis()
            if (delayDiff > 10) {
                delay(delayDiff)
            }
            tryRunNext(timeout, false)
        }
    }

    // 递归检查页面：只要存在任何一个 DialogFragment 就算有弹窗
    fun hasDialogFragment(fm: FragmentManager): Boolean {
        val fragments = fm.fragments
        for (f in fragments) {
            if (f is DialogFragment) return true
            // Child fragment managers are searched recursively, so a dialog nested inside another
            // fragment also counts.
            if (hasDialogFragment(f.childFragmentManager)) return true
        }
        return false
    }

    fun tryRunNext(timeout: Long, reSchedule: Boolean) {
        // 检查页面是否有弹窗
        val shouldRun = autoRunEnabled?.get() == true && System.currentTimeMillis() + 10 >= nextRunTime.get() && (activity?.let { !hasDialogFragment(it.supportFragmentManager) } ?: true)
        
        if (!shouldRun) {
            if (reSchedule) autoRunNext(timeout)
            return
        }
        // The next run is allowed only after timeout milliseconds, which spaces dialogs apart.
        nextRunTime.set(System.currentTimeMillis() + timeout)
        synchronized(queue) {
            if (queue.head.next != null) {
                synchronized(queue.lock) {
                    (queue.lock as java.lang.Object).notify()
                }
            }
        }
    }
}
