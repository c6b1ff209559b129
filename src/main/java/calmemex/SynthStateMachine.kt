/*
 * Implements the status codes listed below as a guarded state machine shared by all track threads.
 * changeStatus rejects transitions that the current state does not allow. It applies the change
 * with a compare-and-set and runs the new state's side effects: starting or waking track threads,
 * timing, or stopping. It then notifies the listeners. Track threads poll shouldStop, which blocks
 * on lock while paused until a resume, a stop or an error wakes them.
 */
package calmemex

import app.gl.video.SynthTimer
import logging.log
import synth.SynthController
import media.synth.SynthListener
import java.util.concurrent.atomic.AtomicInteger

abstract class SynthStateMachine : SynthController {

    //0初始状态
    //1编码中
    //2已暂停（当前的编码操作被暂停，等待resume后继续操作）
    //3已被手动结束
    //4合成成功，并结束
    //-1程序内部错误 //未分类的异常
    //-2合成失败（找不到可用的片段或轨）
    //-3没有可启动的轨片段，且并非所有轨都已完成
    val status = AtomicInteger(0)

    //监听器
    val listeners = HashSet<SynthListener>()
    //暂停锁
    protected val lock = Object()
    //合成计时
    private val timer = SynthTimer()

    //本类和子类中均有使用
    fun changeStatus(newCode: Int) {
        val oldCode = status.get()
        log("changeToStatus==>oldCode=$oldCode;newCode=$newCode")

        //状态变化的限定条件，非法转化
        when (newCode) {
            0 -> {
                //非接管状态，被上次的手动停止
                if (!(oldCode == 3 || oldCode == 4)) return
            }
            1 -> {
                //非支持状态，初始控制器，手动恢复暂停
                if (!(oldCode == 0 || oldCode == 2)) return
            }
            2 -> {
                //只支持1
                if (!(oldCode == 1)) return
            }
            3 -> {
                //非导出状态，手动
                if (!(oldCode == 1 || oldCode == 2)) return
            }
            4 -> {
                //非导出状态，全完成
                if (!(oldCode == 1 || oldCode == 2)) return
            }
        }
        // If another thread changed the status after it was read, this call is dropped rather than
        // retried.
        if (!status.compareAndSet(oldCode, newCode)) return

        when (newCode) {
            1 -> {
                val isStarted = oldCode == 0
                // Treats the object as a SynthTrackRunner. isStarted is true only when leaving
                // state 0, and it becomes the configCodec flag, so a resume from pause does not
                // reconfigure codecs.
                val runner = this as SynthTrackRunner
                var startCount = 0
                var threadAlive = false
                var failed = false
                for ((trackId, trackInfo) in runner.trackRecorders) {
                    val input = runner.findInputForTrack(trackId)
                    val track = input?.getTrack(trackId)
                    // When no input is left for this track, finishing it checks whether the whole
                    // synthesis is complete.
                    if (input == null) {
                        runner.onTrackPartFinish(trackInfo)
                    } else if (track == null) {
                        changeStatus(-2)//既然没有资源了直接设置总体失败
                        failed = true
                        break
                    } else {
                        startCount++
                        threadAlive = threadAlive || trackInfo.thread?.isAlive == true
                        runner.onTrackPartStart(track, trackInfo, isStarted)
                    }
                }
                if (!failed) {
                    if (startCount == 0) {
                        // If nothing could start, the status is -2 when every track is already at
                        // the end, otherwise -3.
                        if (runner.allTracksFinished()) {
                            changeStatus(-2)
                        } else {
                            changeStatus(-3)
                        }
                    } else if (threadAlive) {
                        synchronized(lock) { lock.notifyAll() }
                    }
                }
                if (failed || startCount == 0) return
                // The timer is accumulated only if it is still running, then restarted from now.
                if (!timer.stopped) timer.accumulate()
                timer.startTime = System.currentTimeMillis()
                timer.stopped = false
            }

            //初始状态无需处理
            0 -> {
            }

            2 -> {
                if (!timer.stopped) {
                    timer.accumulate()
                    timer.stopped = true
                }
            }

            3 -> {
                // resumeAll wakes paused threads so that their shouldStop sees state 3, and it
                // calls stopAll if any track still has an input.
                this.resumeAll()
                timer.stopped = true
                timer.accumulate()
            }

            4 -> {
                //合成成功结束
                timer.stopped = true
                timer.accumulate()
                this.stopAll()
            }

            else -> {
                // Error states -1, -2 and -3 follow the same path as a manual stop.
                this.resumeAll()
                timer.stopped = true
                timer.accumulate()
            }
        }
        log("onStateChanged==>oldCode=$oldCode;newCode=$newCode")
        for (l in listeners) {
            l.onStatusChanged(newCode)
        }
    }

    /**
     * Returns true on a manual stop or a negative status. In state 2 it blocks on lock and, once
     * notified, returns true only if the state became 3 or negative, otherwise false so the caller
     * continues. The status is read again inside the lock so that a pause which has already ended
     * is not waited on.
     */
    protected fun shouldStop(): Boolean {
        val current = status.get()
        when (current) {
            3 -> return true
            2 -> {
                synchronized(lock) {
                    val status1 = status.get()
                    if (status1 == 2) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        val status2 = status.get()
                        if (status2 == 3 || status2 < 0) {
                            return true
                        }
                    } else if (status1 == 3) {
                        return true
                    }
                    return false
                }
            }
        }
        if (current < 0) {
            return true
        }
        return false
    }

    protected abstract fun resumeAll()

    protected abstract fun stopAll()
}
