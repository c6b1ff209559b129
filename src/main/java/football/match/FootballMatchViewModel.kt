/*
 * Loads one live match and keeps a ticking match clock and a scoring-event timeline for the UI
 * through state and shared flows. loadMatchDetail fetches the detail, starts the RTC token and
 * MQTT credential requests in parallel, publishes the detail, restarts the clock through
 * updateTimeDisplay, and emits a timeline padded with placeholders. updateTimeDisplay cancels any
 * earlier timer and then ticks once per second until the match's maximum playing time. formatTime
 * and toTimelineItem each reuse one builder, so every result is copied out with toString before
 * the next call.
 */
package football.match

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video2.VideoPushMessage
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.manager.ManagerService
import com.fenratia.gkid.network.manager.MatchLiveDetailRsp
import com.fenratia.gkid.network.manager.MatchLiveEvent
import com.fenratia.gkid.network.manager.MatchLiveRtcRoom
import com.fenratia.gkid.network.manager.MqttCredentialsRsp
import com.fenratia.gkid.utils.launchCoroutine
import com.bravevik.app.utils.AppCommonUtils.showToast
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FootballMatchViewModel : ViewModel() {
    val managerService: ManagerService by lazy {
        NetworkApi.getInstance().buildService(
            NetworkApi.getInstance().managerHost,
            ManagerService::class.java
        )
    }
    private val timeBuilder = StringBuilder()
    /**
     * Set by loadMatchDetail to five seconds past the wall-clock time of the call.
     */
    val throttleUntilMillis = AtomicLong(0)
    private val eventTextBuilder = StringBuilder()

    /**
     * Three references to one type-3 message; each emitted list starts with them.
     */
    val placeholderEvents: List<VideoPushMessage> by lazy {
        val placeholder = VideoPushMessage(3)
        listOf(placeholder, placeholder, placeholder)
    }

    /**
     * After a load it holds exactly placeholderCount entries: the newest events, topped up with
     * placeholders when there are fewer events.
     */
    val messageList: LinkedList<VideoPushMessage> = LinkedList()
    val placeholderCount = 3

    val isLoading = MutableStateFlow<Boolean>(true)
    val matchEnded = MutableStateFlow<Boolean>(false)
    val matchDetail = MutableStateFlow<MatchLiveDetailRsp?>(null)
    val rtcRoom = MutableStateFlow<MatchLiveRtcRoom?>(null)
    val mqttCredentials = MutableStateFlow<MqttCredentialsRsp?>(null)

    val timeText = MutableStateFlow<String>("")

    // 比分事件流: (位置, 事件列表)
    val messageFlow = MutableSharedFlow<Pair<Int, List<VideoPushMessage>>>()
    // 定时器
    private var timerJob: Job? = null
    // 秒数
    val elapsedSeconds = AtomicLong(0)

    /**
     * Zero-pads minutes and seconds to two digits; minutes are not capped. Example: 125 with
     * suffix "+2" gives "02:05+2"; 6000 gives "100:00".
     */
    private fun formatTime(value: Long, suffix: String?): String {
        val builder = timeBuilder
        builder.clear()

        val minutes = value / 60
        val seconds = value % 60
        if (minutes < 10) {
            builder.append("0")
        }
        builder.append(minutes).append(":")
        if (seconds < 10) {
            builder.append("0")
        }
        builder.append(seconds)

        if (!suffix.isNullOrEmpty()) {
            builder.append(suffix)
        }
        return builder.toString()
    }

    /**
     * Example: 754 seconds with note "Goal" gives 12'34" Goal; 720 gives 12' with no seconds part.
     * The minutes are always appended, so a present note is always preceded by a space.
     */
    fun toTimelineItem(event: MatchLiveEvent): VideoPushMessage {
        val builder = eventTextBuilder
        builder.clear()

        val minutes = event.rel_match_time_in_sec / 60
        val seconds = event.rel_match_time_in_sec % 60

        builder.append(minutes).append("'")
        if (seconds > 0) {
            builder.append(seconds).append("\"")
        }
        if (!event.event_note.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append(" ")
            }
            builder.append(event.event_note)
        }

        val videoPushMessage = VideoPushMessage(
            type = 0,
            msgTime = event.rel_match_time_in_sec,
            iconUrl = event.icon_url,
            message = builder.toString()
        )

        return videoPushMessage
    }

    fun loadMatchDetail(id: String) {
        throttleUntilMillis.set(System.currentTimeMillis() + 5 * 1000L)

        // The finally block clears isLoading even when a request throws.
        viewModelScope.launchCoroutine {
            isLoading.value = true
            try {

            // 获取比分信息
            val data = managerService.getMatchLiveDetail(id)
            val dataBody = data.data
            if (!data.getSuccess() || dataBody == null) {
                showToast(data.msg ?: "服务异常")
            } else {
                // 获取 RTC Room Token
                val rtcChannel = async {
                    managerService.getRtcRoomToken(dataBody.live_room_id.orEmpty())
                }

                // 获取 MQTT 认证信息
                val mqttCredentialsChannel = async {
                    managerService.getMqttCredentials("match_live", id)
                }

                // Must come before updateTimeDisplay, which reads max_playing_sec and
                // is_match_ended from matchDetail.value.
                matchDetail.value = dataBody
                // 更新时间
                updateTimeDisplay(
                    dataBody.playing?.playing_duration_sec ?: 0, dataBody.playing?.stoppage_time_in_sec_tag,
                    dataBody.playing?.is_counting ?: false
                )

                // 更新比分事件
                val events = dataBody.events

                // Placeholders go first, then the events, and the front is trimmed to the last
                // three. Example: five events make eight entries and leave the last three events;
                // one event leaves two placeholders and that event.
                messageList.clear()
                val placeholderEvent = VideoPushMessage(3)
                for (i in 0 until placeholderCount) {
                    messageList.add(placeholderEvent)
                }

                events?.forEach { event ->
                    messageList.add(toTimelineItem(event))
                }

                while (messageList.size > placeholderCount) {
                    messageList.removeFirst()
                }

                // 发射事件流
                val list = ArrayList(placeholderEvents)
                for (event in messageList) {
                    list.add(event.copy())
                }
                // A separate coroutine keeps a suspended emit from delaying the RTC and MQTT
                // results.
                viewModelScope.launch {
                    messageFlow.emit(Pair(list.size - 2, list))
                }

                // 获取 RTC Room Token
                val rtcRoom = rtcChannel.await().unwrap()
                // 获取 MQTT 认证信息
                val mqttCredentials = mqttCredentialsChannel.await().unwrap()
                this@FootballMatchViewModel.rtcRoom.value = rtcRoom
                this@FootballMatchViewModel.mqttCredentials.value = mqttCredentials
            }

            } finally {
                isLoading.value = false
            }
        }
    }

    fun updateTimeDisplay(playingDurationSec: Long, stoppageTimeInSecTag: String?, isCounting: Boolean) {
        // Only one ticking loop may run, so any earlier timer is stopped before a new start time
        // is taken.
        timerJob?.cancel()

        // 记录开启的时间
        val elapsedRealtime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            timeText.value = formatTime(playingDurationSec, stoppageTimeInSecTag)
        }

        // Without a loaded detail the limit is Long.MAX_VALUE, so the clock never stops on time
        // alone.
        val maxMatchTimeInSec = matchDetail.value?.max_playing_sec ?: Long.MAX_VALUE
        val finished = matchDetail.value?.is_match_ended ?: false

        // Example: a limit of 5400 and a reported 5450 sets elapsedSeconds to 5400 and marks the
        // match ended without starting a timer.
        if (finished || playingDurationSec >= maxMatchTimeInSec) {
            // 比赛已经结束
            elapsedSeconds.set(min(maxMatchTimeInSec, playingDurationSec))
            matchEnded.value = true
            return
        } else {
            elapsedSeconds.set(playingDurationSec)
            if (!isCounting) {
                // 比赛已经暂停
                return
            }
        }

        // 定时器更新
        timerJob = viewModelScope.launch {
            // 固定1s更新一次
            while (true) {
                delay(1000)
                // 计算比赛此刻的时间
                val now = SystemClock.elapsedRealtime()
                // Elapsed time is measured from the snapshot, so late delay wake-ups do not
                // accumulate drift; integer division drops partial seconds.
                val elapsed = (now - elapsedRealtime) / 1000
                // 更新时间显示
                val totalDuration = playingDurationSec + elapsed
                elapsedSeconds.set(totalDuration)
                timeText.value = formatTime(totalDuration, stoppageTimeInSecTag)
                // The displayed text may show a value past the limit once, but elapsedSeconds is
                // clamped to the limit after the loop.
                if (elapsedSeconds.get() >= maxMatchTimeInSec) {
                    // 比赛已经结束, 停止定时器
                    break
                }
            }
            // 比赛达到时长
            elapsedSeconds.set(maxMatchTimeInSec)
            matchEnded.value = true
        }
    }
}
