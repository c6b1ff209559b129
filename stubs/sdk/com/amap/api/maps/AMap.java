/*
 * Stand-in for the AMap map (com.amap.api.maps.AMap, whose real class draws through the SDK's
 * native GL engine). It takes the place of the jar's class of the same name; the jar's model
 * classes (LatLng, PolylineOptions, MyLocationStyle, CameraUpdate...) are used as they are.
 * It keeps what it is handed: the polylines, the camera updates, the location style and settings.
 * A camera animation ends at once; a screenshot is a bitmap of the map view's size with the kept
 * polylines drawn in their colours, fitted to the view.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    /** Every polyline handed to the map, in order. */
    public final List<PolylineOptions> polylines = new ArrayList<>();
    /** Every camera update asked for (moved or animated), in order. */
    public final List<CameraUpdate> cameraUpdates = new ArrayList<>();

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private float minZoomLevel = 3f;
    private float maxZoomLevel = 20f;

    AMap(View view) {
        this.view = view;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final float getMinZoomLevel() {
        return minZoomLevel;
    }

    public final void setMinZoomLevel(float level) {
        minZoomLevel = level;
    }

    public final float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public final void setMaxZoomLevel(float level) {
        maxZoomLevel = level;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    public final void animateCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        cameraUpdates.add(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Keeps the polyline; no overlay object exists without the map engine, so the answer is null. */
    public final Polyline addPolyline(PolylineOptions options) {
        polylines.add(options);
        return null;
    }

    public final void getMapScreenShot(OnMapScreenShotListener listener) {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE8));
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (PolylineOptions line : polylines) {
            for (LatLng p : line.getPoints()) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        for (PolylineOptions line : polylines) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                canvas.drawLine((float) ((a.longitude - minLng) / span * width), (float) ((maxLat - a.latitude) / span * width),
                        (float) ((b.longitude - minLng) / span * width), (float) ((maxLat - b.latitude) / span * width), paint);
            }
        }
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 0);
    }
}
