package app.video2

import com.fenratia.gkid.network.manager.MqttCredentialsRsp
import com.fenratia.gkid.utils.LogUtils

/**
 * Reacts to the outcome of a connect attempt: on success it subscribes to every topic in the
 * credentials response, and on failure it only logs.
 */
internal class MqttConnectCallback(
  private val credentials: VideoMqttViewModel,
  private val mqttCredentialsRsp: MqttCredentialsRsp,
  private val manager: info.mqtt.android.service.MqttAndroidClient
) : org.eclipse.paho.client.mqttv3.IMqttActionListener {
  private fun subscribeByToken(
    topic: String, // 需要订阅的topic
    qos: Int // 设置想要的qos级别
  ) {
    // log it
    val debug = "subscribe({$topic},$qos)"
    LogUtils.debug(credentials.tag, debug)

    // When the client is not connected, nothing is subscribed and only the error is logged
    // (the fork's service reported it the same way).
    if (manager.isConnected()) {
      // MqttAndroidClient.subscribe (its service-side steps were inlined here); a failure is
      // reported to the listener rather than rethrown.
      manager.subscribe(topic, qos, null, null)
      return
    }

    // Connection has been lost
    LogUtils.error(credentials.tag, "subscribe not connected")
  }

  override fun onSuccess(asyncActionToken: org.eclipse.paho.client.mqttv3.IMqttToken?) {
    LogUtils.debug(credentials.tag, "connect success")
    // Set before any subscription is issued, so observers see true even if a subscribe later
    // fails.
    credentials.connected.value = true
    // A null topic list subscribes to nothing.
    mqttCredentialsRsp.topic_list?.forEach {
      // QoS 0 (at most once), the first QoS value.
      subscribeByToken(it, 0)
    }
  }

  /**
   * The connected flag is left unchanged here.
   */
  override fun onFailure(srcToken: org.eclipse.paho.client.mqttv3.IMqttToken?, exception: Throwable?) {
    LogUtils.error(credentials.tag, "connect error: ${exception?.message}")
    exception?.printStackTrace()
  }
}
