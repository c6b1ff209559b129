package app.video2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenratia.gkid.utils.LogUtils
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo

@SuppressLint("StaticFieldLeak")
class VideoRtcViewModel(
  @SuppressLint("StaticFieldLeak") application: Application
) : AndroidViewModel(application) {
  private val application = application
  @JvmField val tag = "VideoRtcViewModel"
  @JvmField var rtcVideo: RTCVideo? = null
  @JvmField var rtcRoom: RTCRoom? = null
  @JvmField val connected = kotlinx.coroutines.flow.MutableStateFlow(false)
  @JvmField val micOn = kotlinx.coroutines.flow.MutableStateFlow(false)
  @JvmField val speaking = kotlinx.coroutines.flow.MutableStateFlow(false)
  @JvmField val cameraOn = kotlinx.coroutines.flow.MutableStateFlow(false)
  override fun onCleared() {
    disconnect()
  }

  fun disconnect() {
    rtcRoom?.let {
      // Each teardown has its own runCatching, so a failure here does not skip destroying the engine.
      runCatching {
        it.leaveRoom()
        it.destroy()
      }.onFailure { t ->
        LogUtils.exception(tag, t)
      }
    }
    rtcRoom = null
    rtcVideo?.let {
      runCatching {
        it.stopAudioCapture()
        it.stopVideoCapture()
        RTCVideo.destroyRTCVideo()
      }.onFailure { t ->
        LogUtils.exception(tag, t)
      }
    }
    // References are cleared even if teardown threw.
    rtcVideo = null
    // connected, micOn and cameraOn are reset; speaking is kept so a reconnect restarts capture.
    connected.value = false
    micOn.value = false
    cameraOn.value = false
  }
}
