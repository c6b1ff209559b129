// Stand-in for paho-mqtt-android (hannesa2 fork, info.mqtt.android.service; JitPack only, not on Maven Central).
package info.mqtt.android.service.ping;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.mqtt.ping.MqttPingScheduler;

/**
 * Sends one keep-alive ping on the connection MqttPingScheduler holds and waits for its outcome:
 * success when the ping is acknowledged, failure when it fails or there is no connection.
 */
public class PingWorker extends Worker {
    public PingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        ClientComms comms = MqttPingScheduler.connection;
        if (comms == null) {
            return Result.failure();
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean acknowledged = new AtomicBoolean(false);
        IMqttToken token = comms.checkForActivity(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                acknowledged.set(true);
                done.countDown();
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                done.countDown();
            }
        });
        if (token == null) {
            // No ping was due, so nothing is awaited.
            return Result.success();
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.failure();
        }
        return acknowledged.get() ? Result.success() : Result.failure();
    }
}
