// Stand-in for paho-mqtt-android (hannesa2 fork, info.mqtt.android.service; JitPack only, not on Maven Central).
package info.mqtt.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that hosts MQTT connections; the app only uses it as their context. */
public class MqttService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
