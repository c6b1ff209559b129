package app.video2

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenratia.gkid.utils.LogUtils

@SuppressLint("StaticFieldLeak")
internal class VideoMqttViewModel(
  @SuppressLint("StaticFieldLeak") application: Application
) : AndroidViewModel(application) {

  private val application = application
  val tag = "VideoMqttViewModel"
  val logBuffer = StringBuilder()
  var mqttManager: info.mqtt.android.service.MqttAndroidClient? = null
  val connected = kotlinx.coroutines.flow.MutableStateFlow(false)

  override fun onCleared() {
    disconnect()
  }

  /**
   * Safe to call repeatedly: without a manager it only logs and resets the state below.
   */
  fun disconnect() {
    LogUtils.info(tag, "disconnect")
    mqttManager?.let {
      val token = it.f(hg.m_2(it, null))
      // Throws NullPointerException if h or i was never set.
      val service = it.h!!
      val clientHandle = it.i!!
      service.d(clientHandle).f(token)
      service.a.remove(clientHandle)
      service.stopSelf()
    }
    // Cleared even when no manager existed.
    mqttManager = null
    connected.value = false
  }
}
