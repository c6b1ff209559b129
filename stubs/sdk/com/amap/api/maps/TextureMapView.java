/*
 * Stand-in for the AMap map view (com.amap.api.maps.TextureMapView, whose real class renders through the
 * SDK's native library). It takes the place of the jar's class of the same name: the same plain view as the
 * {@link MapView} stand-in, whose map keeps the polylines and camera updates it is handed.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
