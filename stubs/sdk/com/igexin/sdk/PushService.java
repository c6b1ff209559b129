// Stand-in for the Getui push SDK (com.getui:gtsdk, not on Maven Central; push cloud, HOST only).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push client's service; with no push connection to keep, it stops as soon as it starts. */
public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
