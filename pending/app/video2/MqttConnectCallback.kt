package app.video2

import android.os.Bundle
import androidx.appcompat.widget.j1_2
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
    qos: Int, // 设置想要的qos级别
    activityToken: String
  ) {
    // Both manager.h and manager.i must be set, or this throws NullPointerException before
    // anything is logged.
    val connection = manager.h!!.d(manager.i!!)
    // log it
    val debug = "subscribe({$topic},${j1_2.k(qos)},{null}, {$activityToken}"
    val service = connection.a
    service.h(debug)

    val callbackAction = "subscribe"
    val bundle = Bundle()
    bundle.putString(".callbackAction", callbackAction)
    bundle.putString(".activityToken", activityToken)
    // The invocation context is put explicitly as null.
    bundle.putString(".invocationContext", null)

    val client = connection.m
    // When the client is null or this check fails, nothing is subscribed and the same bundle is
    // reported with an error message.
    if (client != null && client.d.h()) {
      val userToken = connection.a_2(bundle)
      try {
        connection.m!!.o(topic, d.a_2.b(qos), userToken)
      } catch (e: Exception) {
        // A failure from the subscribe call is passed on with the same bundle rather than
        // rethrown.
        connection.h(bundle, e)
      }
      return
    }

    // Connection has been lost
    bundle.putString(".errorMessage", "not connected")
    service.i("subscribe not connected")
    service.b(connection.e, info.mqtt.android.service.Status.ERROR, bundle)
  }

  override fun onSuccess(asyncActionToken: org.eclipse.paho.client.mqttv3.IMqttToken?) {
    LogUtils.debug(credentials.tag, "connect success")
    // Set before any subscription is issued, so observers see true even if a subscribe later
    // fails.
    credentials.connected.value = true
    // A null topic list subscribes to nothing.
    mqttCredentialsRsp.topic_list?.forEach {
      subscribeByToken(it, d.a_2.c(3)[0], manager.f(hg.m_2(manager, null)))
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
