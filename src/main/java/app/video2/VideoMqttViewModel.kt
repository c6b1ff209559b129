/*
 * Owns the MQTT client and a connected flag that callers observe; disconnect() tears the client
 * down and resets the flag, and clearing the view model runs the same teardown.
 */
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
  val urlBuilder = StringBuilder()
  var mqttManager: info.mqtt.android.service.MqttAndroidClient? = null
  val connected = kotlinx.coroutines.flow.MutableStateFlow(false)

  override fun onCleared() {
    disconnect()
  }

  fun disconnect() {
    LogUtils.info(tag, "disconnect")
    mqttManager?.let {
      // MqttAndroidClient.disconnect() (its service-side steps were inlined here): disconnects
      // and frees the connection.
      it.disconnect()
    }
    // The client is nulled after the let, so a repeated call skips the disconnect and only logs
    // and resets the flag.
    mqttManager = null
    connected.value = false
  }
}
