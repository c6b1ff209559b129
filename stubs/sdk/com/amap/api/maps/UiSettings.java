/*
 * Stand-in for the AMap map's settings (com.amap.api.maps.UiSettings, which the real SDK backs with
 * its native engine). It takes the place of the jar's class of the same name and keeps the values set.
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public final boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public final boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
