/*
 * Stand-in for the AMap map view (com.amap.api.maps.TextureMapView, whose real class renders through the
 * SDK's native library). It takes the place of the jar's class of the same name: a plain view whose
 * map ({@link AMap} stand-in) keeps the polylines and camera updates it is handed.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }
}
