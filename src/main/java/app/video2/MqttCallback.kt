/*
 * Paho callback for the stream screen. It logs lost connections with their throwable and ignores
 * delivery confirmations. Each arrived message becomes a VideoLiveMqttMessage for the activity's
 * onMqttMessage.
 */
package app.video2

import com.fenratia.gkid.network.manager.VideoLiveMqttMessage
import com.fenratia.gkid.utils.LogUtils
import org.eclipse.paho.client.mqttv3.MqttMessage as ArrivedMessage
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken as DeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback as MessageCallback

class MqttCallback(private val activity: AbsVideoPushActivity) : MessageCallback {

    //连接断开
    override fun connectionLost(e: Throwable?) {
        LogUtils.errorWithThrowable(activity.logTag, "mqtt connectionLost==>", e)
    }

    override fun deliveryComplete(token: DeliveryToken?) {
    }

    //订阅的主题有消息过来：这里处理接收的消息
    override fun messageArrived(topic: String?, m: ArrivedMessage?) {
        LogUtils.info(activity.logTag, "mqtt messageArrived===>topic=$topic ;message=$m")
        var messageModel: VideoLiveMqttMessage? = null
        try {
            // Parses the message's payload text as JSON. A null message becomes the text "null",
            // which Gson maps to null. Malformed JSON is logged. Neither case reaches
            // onMqttMessage.
            messageModel = activity.gson.fromJson(m.toString(), VideoLiveMqttMessage::class.java)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(activity.logTag, "mqtt message error analysis:", e)
        }
        messageModel?.let {
            activity.onMqttMessage(it)
        }
    }
}
