/*
 * Abstract binding that gives typed access to the views of the layout_pose layout: eleven image
 * views, one ClipIView, a constraint layout and a frame layout. The constructor only stores the
 * views it is given. The static inflate() and bind() methods ask the data binding library to build
 * or attach the concrete binding for layout_pose, then cast the result to this type. The
 * one-argument inflate() forwards to the three-argument form, so inflation always goes through
 * inflateInternal().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.ClipIView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ClipImageGridBinding extends ViewDataBinding {
  /**
   * This is set in the static block, not where it is declared, so it is not a compile-time
   * constant. Code that reads it reads the field at run time rather than an inlined value.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final ClipIView clipView;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final FrameLayout wrapperLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public ClipImageGridBinding(Object _bindingComponent, View _root, ImageView badgeImage,
      ImageView cornerImage, ConstraintLayout contentLayout, ImageView endImage, ImageView frameImage,
      ImageView iconImage, ImageView leftImage, ImageView markImage, ClipIView clipView,
      ImageView overlayImage, ImageView pointImage, ImageView rightImage, ImageView startImage,
      FrameLayout wrapperLayout) {
    // The 0 tells the base class that this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.badgeImage = badgeImage;
    this.cornerImage = cornerImage;
    this.contentLayout = contentLayout;
    this.endImage = endImage;
    this.frameImage = frameImage;
    this.iconImage = iconImage;
    this.leftImage = leftImage;
    this.markImage = markImage;
    this.clipView = clipView;
    this.overlayImage = overlayImage;
    this.pointImage = pointImage;
    this.rightImage = rightImage;
    this.startImage = startImage;
    this.wrapperLayout = wrapperLayout;
  }

  @NonNull
  public static ClipImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast works only if the library maps layout_pose to a subclass of this type. Otherwise it
    // throws ClassCastException.
    return (ClipImageGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_pose, parent, attachToParent, null);
  }

  @NonNull
  public static ClipImageGridBinding bind(@NonNull View view) {
    // Binds a view that is already inflated. The view must carry layout_pose's binding tag, or the
    // library rejects it.
    return (ClipImageGridBinding) ViewDataBinding.bind(null, view, R.layout.layout_pose);
  }
}
