/*
 * Abstract binding for a map screen layout. It keeps final references to an AMap TextureMapView,
 * three icons, text labels, three dividers and an overlay view. All of them come from the
 * constructor, and callers read them through public fields. The class only stores these views and
 * sets nothing on them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;

public abstract class MapBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView addressLabel;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatTextView contactLabel;

    /**
     * distanceLabel and hintLabel are plain TextView, while the other labels are
     * AppCompatTextView, so subclasses must pass views of exactly these types.
     */
    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView durationLabel;

    @NonNull
    public final AppCompatTextView endLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final AppCompatImageView locateIcon;

    /**
     * TextureMapView comes from the AMap SDK, and this class makes no calls on it.
     */
    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final View overlay;

    @NonNull
    public final AppCompatTextView phoneLabel;

    @NonNull
    public final AppCompatTextView priceLabel;

    @NonNull
    public final AppCompatTextView routeLabel;

    @NonNull
    public final AppCompatTextView startLabel;

    @NonNull
    public final AppCompatTextView stopLabel;

    @NonNull
    public final AppCompatTextView titleLabel;
    /**
     * Parameters run in this order: the overlay, the three icons, the map, the labels, then the
     * three dividers. This differs from the field declarations, and a subclass must match it. Most
     * arguments share the AppCompatTextView type, so swapping two still compiles but ties a field
     * to the wrong label.
     */
    public MapBinding(Object bindingComponent, View view, View overlay, AppCompatImageView backIcon, AppCompatImageView closeIcon, AppCompatImageView locateIcon, TextureMapView mapView, AppCompatTextView titleLabel, AppCompatTextView addressLabel, TextView distanceLabel, AppCompatTextView routeLabel, AppCompatTextView durationLabel, AppCompatTextView priceLabel, AppCompatTextView startLabel, AppCompatTextView endLabel, AppCompatTextView stopLabel, AppCompatTextView phoneLabel, AppCompatTextView contactLabel, TextView hintLabel, View dividerTop, View dividerMiddle, View dividerBottom) {
        super(bindingComponent, view, 0);
        this.overlay = overlay;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.locateIcon = locateIcon;
        this.mapView = mapView;
        this.titleLabel = titleLabel;
        this.addressLabel = addressLabel;
        this.distanceLabel = distanceLabel;
        this.routeLabel = routeLabel;
        this.durationLabel = durationLabel;
        this.priceLabel = priceLabel;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.stopLabel = stopLabel;
        this.phoneLabel = phoneLabel;
        this.contactLabel = contactLabel;
        this.hintLabel = hintLabel;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }
}
