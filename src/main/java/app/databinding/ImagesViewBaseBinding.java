package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImagesViewBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * avatar and name are both AppCompatImageView, so their order at the call site decides which
   * field gets which view.
   */
  public ImagesViewBaseBinding(Object _bindingComponent, View _root, AppCompatImageView avatar,
                               AppCompatImageView name, View two) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.name = name;
    this.two = two;
  }

  public final AppCompatImageView avatar;

  public final AppCompatImageView name;

  public final View two;
}
