/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient, whose real
 * class in the location jar needs the AMap network location service). It takes the place of the
 * jar's class of the same name (the project's classes come first on the class path); the jar's
 * AMapLocation and AMapLocationClientOption are used as they are.
 *
 * It plays a track file: the system property "amap.track" names a text file with one fix a line,
 * "latitude,longitude,seconds[,city,district]" ('#' starts a comment). After startLocation() each fix
 * reaches the listener on the main thread at its time (seconds after the first line's time), as a
 * GPS fix with good accuracy; stopLocation() pauses the track and startLocation() goes on from the
 * next fix. Without the property, or when the file cannot be read, no fix comes.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** The system property naming the track file. */
    public static final String TRACK_PROPERTY = "amap.track";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option;
    private AMapLocation last;
    private boolean started;
    private List<String[]> track;
    private int next;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        if (track == null) {
            track = readTrack();
        }
        if (next >= track.size()) {
            return;
        }
        // Stopping pauses the track; starting again goes on from the next fix not yet played.
        double from = Double.parseDouble(track.get(next)[2].trim());
        for (int i = next; i < track.size(); i++) {
            String[] fix = track.get(i);
            long delay = Math.round((Double.parseDouble(fix[2].trim()) - from) * 1000);
            handler.postDelayed(() -> deliver(fix), delay);
        }
    }

    private void deliver(String[] fix) {
        if (!started) {
            return;
        }
        next++;
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(fix[0].trim()));
        location.setLongitude(Double.parseDouble(fix[1].trim()));
        location.setTime(System.currentTimeMillis());
        location.setGpsAccuracyStatus(AMapLocation.GPS_ACCURACY_GOOD);
        location.setErrorCode(0);
        if (fix.length > 4) {
            location.setCity(fix[3].trim());
            location.setDistrict(fix[4].trim());
        }
        last = location;
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private static List<String[]> readTrack() {
        List<String[]> fixes = new ArrayList<>();
        String path = System.getProperty(TRACK_PROPERTY);
        if (path == null || path.isEmpty()) {
            return fixes;
        }
        try {
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                String text = line.contains("#") ? line.substring(0, line.indexOf('#')) : line;
                if (!text.trim().isEmpty()) {
                    fixes.add(text.split(","));
                }
            }
        } catch (IOException e) {
            fixes.clear();
        }
        return fixes;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }
}
