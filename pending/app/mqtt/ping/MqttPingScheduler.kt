/*
 * Schedules keep-alive pings for a Paho MQTT client through WorkManager: each schedule call
 * enqueues a new one-time PingWorker request, delayed by the given interval and independent of
 * earlier requests. The WorkManager comes from the MqttService context at construction. start
 * derives the first delay from the shared companion connection, which must be assigned before
 * start runs.
 */
package app.mqtt.ping

import info.mqtt.android.service.MqttService
import info.mqtt.android.service.ping.PingWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.eclipse.paho.client.mqttv3.MqttPingSender
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Schedules pings to the MQTT broker using [PingWorker].
 */
class MqttPingScheduler : MqttPingSender {
    private val workManager: WorkManager

    constructor(service: MqttService) {
        workManager = WorkManager.getInstance(service)
    }

    override fun schedule(intervalInMillis: Long) {
        timber.log.Timber.d("Schedule next alarm at " + (System.currentTimeMillis() + intervalInMillis))


        val builder = OneTimeWorkRequest.Builder(PingWorker::class.java)
        // initial delay of the request; the scheduled time must not overflow
        builder.setInitialDelay(intervalInMillis, TimeUnit.MILLISECONDS)
        // The check runs before build and enqueue, so an oversized delay throws
        // IllegalArgumentException and nothing is queued; for example, an interval of 60000 passes
        // and the worker runs about 60 s later.
        require(Long.MAX_VALUE - System.currentTimeMillis() > TimeUnit.MILLISECONDS.toMillis(intervalInMillis)) {
            "The given initial delay is too large and will cause an overflow!"
        }
        val pingWorker = builder.build() as OneTimeWorkRequest

        workManager.enqueue(Collections.singletonList(pingWorker))
    }

    override fun start() {
        // Throws NullPointerException if connection was never set; the stored value is read as
        // nanoseconds and converted, so 30000000000 becomes a 30000 ms delay.
        val state = connection!!.i
        schedule(TimeUnit.NANOSECONDS.toMillis(state.i))
    }

    override fun stop() {
        workManager.b()
    }

    companion object {
        @JvmField
        var connection: org.eclipse.paho.client.mqttv3.internal.ClientComms? = null
    }
}
