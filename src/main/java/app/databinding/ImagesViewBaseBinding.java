package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImagesViewBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * targetIcon and rippleView are both AppCompatImageView, so their order at the call site decides which
   * field gets which view.
   */
  public ImagesViewBaseBinding(Object _bindingComponent, View _root, AppCompatImageView targetIcon,
                               AppCompatImageView rippleView, View pulseView) {
    super(_bindingComponent, _root, 0);
    this.targetIcon = targetIcon;
    this.rippleView = rippleView;
    this.pulseView = pulseView;
    this.targetArea = _root;
  }

  public final AppCompatImageView targetIcon;

  public final AppCompatImageView rippleView;

  public final View pulseView;

  /**
   * The root of the layout: the area the icon, ripple and pulse views sit in.
   */
  public final View targetArea;

  @NonNull
  public static ImagesViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesViewBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ImagesViewBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_high_jump, parent, attachToParent, null);
  }

  @NonNull
  public static ImagesViewBaseBinding bind(@NonNull View view) {
    return (ImagesViewBaseBinding) ViewDataBinding.bind(null, view, R.layout.layout_high_jump);
  }
}
