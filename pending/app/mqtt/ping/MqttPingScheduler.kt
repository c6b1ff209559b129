package app.mqtt.ping

import info.mqtt.android.service.MqttService
import info.mqtt.android.service.ping.PingWorker
import n4.l_2
import workdb.b0_2
import rl.p_2
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Schedules pings to the MQTT broker using [PingWorker].
 */
class MqttPingScheduler : p_2 {
    private val workManager: b0_2

    constructor(service: MqttService) {
        workManager = b0_2.f(service)
    }

    /**
     * Schedules one PingWorker run after intervalInMillis.
     */
    override fun a(intervalInMillis: Long) {
        zm.a_2.a.a("Schedule next alarm at " + (System.currentTimeMillis() + intervalInMillis))


        val builder = l_2.a_2(PingWorker::class.java)
        // initial delay of the request; the scheduled time must not overflow
        builder.b.g = TimeUnit.MILLISECONDS.toMillis(intervalInMillis)
        // Throws IllegalArgumentException when now plus the delay would overflow Long.MAX_VALUE.
        require(Long.MAX_VALUE - System.currentTimeMillis() > builder.b.g) {
            "The given initial delay is too large and will cause an overflow!"
        }
        val pingWorker = builder.a() as l_2

        workManager.d(Collections.singletonList(pingWorker))
    }

    override fun start() {
        // Throws NullPointerException if connection was never assigned.
        val state = connection!!.i
        // The stored interval is in nanoseconds. For example, 60_000_000_000 ns becomes 60_000 ms.
        a(TimeUnit.NANOSECONDS.toMillis(state.i))
    }

    override fun stop() {
        workManager.b()
    }

    companion object {
        @JvmField
        var connection: sl.a_2? = null
    }
}
