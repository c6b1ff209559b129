/*
 * Gives typed access to a layout's five views (two images, a relative layout, a close image and a
 * frame container). Static helpers either inflate that layout or attach to a view already inflated
 * from it, and each returns the subclass the data binding library built for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class BannerBinding extends ViewDataBinding {
    /**
     * It is assigned in the static block rather than at its declaration, so it is not a
     * compile-time constant, and other classes read the field instead of inlining 0.
     */
    public static final int DEFAULT_FLAGS;
    public final ImageView backgroundImage;
    public final ImageView cornerImage;
    public final RelativeLayout bannerLayout;
    public final ImageView closeButton;
    public final FrameLayout adContainer;

    static {
        DEFAULT_FLAGS = 0;
    }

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

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and false, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (BannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_running_man, parent, attachToParent, null);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View view) {
    return (BannerBinding) ViewDataBinding.bind(null, view, R.layout.layout_running_man);
  }
}
