// Stand-in for the Android Paho service client (info.mqtt.android): hannesa2 fork of paho-mqtt-android, JitPack only, not on Maven Central.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The fork's client runs the connection inside MqttService; this stand-in runs it in-process on
 * Paho's own MqttAsyncClient (which speaks ws:// and wss://), with the members the app calls.
 */
public class MqttAndroidClient {
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            this.client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            return client.connect(options, userContext, callback);
        } catch (MqttException e) {
            if (callback != null) {
                callback.onFailure(null, e);
            }
            return null;
        }
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) {
        try {
            return client.subscribe(topic, qos, userContext, callback);
        } catch (MqttException e) {
            if (callback != null) {
                callback.onFailure(null, e);
            }
            return null;
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /** Disconnects if connected and frees the client; safe to call more than once. */
    public void disconnect() {
        try {
            if (client.isConnected()) {
                client.disconnect().waitForCompletion(3000);
            }
        } catch (MqttException ignored) {
        }
        try {
            client.close();
        } catch (MqttException ignored) {
        }
    }
}
