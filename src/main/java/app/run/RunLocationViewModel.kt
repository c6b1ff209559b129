/*
 * Keeps the live state of an outdoor walk or run as state flows and drives a timer that ticks once
 * a second. start begins a run or resumes one and relaunches the timer; pause cancels the timer.
 * elapsedSeconds is rebuilt on each tick from timeRecord's reference time plus its stored
 * duration, so start and pause must keep timeRecord in step.
 */
package app.run

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.bravevik.app.ui.run.RunRecord
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RunLocationViewModel(application: Application, private val initHandle: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * Walking is chosen when the saved-state drill's name equals the walking tag; a missing drill
     * means running.
     */
    val isWalking by lazy {
        (initHandle.get<BaseDrill>("OutsideRunActivity_base_drill"))?.name == "walking_outdoor_2207"
    }
    val activityName by lazy {
        if (isWalking) "健步走" else "户外跑"
    }

    var startTime = 0L
    var resumeTime = 0L
    var pauseTime = 0L

    //<editor-fold desc="param容器">
    val segments = arrayListOf<List<TimeLocation>>() //轨迹
    val mode = MutableStateFlow(1)
    var lastLocation: AMapLocation? = null
    val lastSpeed = MutableStateFlow(-1F)
    val runStatus = MutableStateFlow(RunState.RUN)
    val lockState = MutableStateFlow(LockState.UNLOCK)
    val accuracyLevel = MutableStateFlow(SignalLevel.HIGH)
    val settings = MutableStateFlow(RunSetting(false, false, false))
    val timeRecord = MutableStateFlow(TimeRecord(0))
    val elapsedSeconds = MutableStateFlow(0)
    val speed = MutableStateFlow(0F)
    val distance = MutableStateFlow(0F)
    val statusText = MutableStateFlow<String>("")
    var timerJob: Job? = null

    var lastTime = 0L
    var speedRecord: SpeedRecord? = null

    var state = 1
    var signalLevel = 2

    var eventData: EventData? = null
    val runRecord = RunRecord()
    //</editor-fold>

    init {
        // Starts with one empty track segment, and each resume appends another, so every pause
        // splits the track.
        segments += arrayListOf<TimeLocation>()
    }

    fun start(isResume: Boolean) {
        timerJob?.cancel()
        runStatus.value = RunState.RUN
        resumeTime = System.currentTimeMillis()
        if (isResume) {
            segments += arrayListOf<TimeLocation>()
            // Resuming moves the reference time forward in place and keeps the stored duration.
            timeRecord.value.time = System.currentTimeMillis()
        } else {
            startTime = System.currentTimeMillis()
            timeRecord.value = TimeRecord(startTime)
            // The id is the first nine UUID characters, the start time in seconds, the formatted
            // user number and a suffix; for example, 1a2b3c4d- with 1234 seconds and user 007
            // gives 1a2b3c4d-1234-007-V2.
            runRecord.record_id = UUID.randomUUID().toString().substring(0, 9) + //UUID记录id
                                  startTime / 1000 + //时间戳
                                  "-" + NetworkApi.getInstance().formatUserNo +
                                  "-V2"
        }
        timerJob = viewModelScope.launch {
            delay(1000)
            while (true) {
                // For example, 30 s since the reference time plus 90 s stored gives 120.
                elapsedSeconds.value = ((System.currentTimeMillis() -
                                         timeRecord.value.time) / 1000 +
                                        timeRecord.value.duration).toInt()
                delay(1000)
            }
        }
    }

    fun pause(needTimer: Boolean) {
        timerJob?.cancel()
        runStatus.value = RunState.PAUSE
        if (needTimer) {
            timeRecord.value.run {
                // Adds the whole seconds since the last reference time, and the fraction is
                // dropped on each pause.
                duration += (System.currentTimeMillis() - timeRecord.value.time) / 1000
            }
        } else {
            pauseTime = System.currentTimeMillis()
        }
    }
}
