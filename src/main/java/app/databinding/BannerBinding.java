package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a banner: two images, the layout, a close button and a FrameLayout.
 */
public abstract class BannerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView backgroundImage;
    public final ImageView cornerImage;
    public final RelativeLayout bannerLayout;
    public final ImageView closeButton;
    public final FrameLayout adContainer;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * backgroundImage, cornerImage and closeButton are all ImageView, so their order at call sites
     * is not type-checked.
     */
    public BannerBinding(Object obj, View view,
                         ImageView backgroundImage, ImageView cornerImage,
                         RelativeLayout bannerLayout, ImageView closeButton, FrameLayout adContainer) {
        super(obj, view, 0);
        this.backgroundImage = backgroundImage;
        this.cornerImage = cornerImage;
        this.bannerLayout = bannerLayout;
        this.closeButton = closeButton;
        this.adContainer = adContainer;
    }

}
