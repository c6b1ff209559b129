package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {
  /**
   * Root comes first and the binding component last here. nav and icon share a type, as do three
   * and text, so a swap compiles.
   */
  public IconTextBaseBinding(View _root, View fun, AppCompatImageView nav, AppCompatImageView icon,
                             AppCompatTextView three, AppCompatTextView text, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.fun = fun;
    this.nav = nav;
    this.icon = icon;
    this.three = three;
    this.text = text;
  }

  public final View fun;

  public final AppCompatImageView nav;

  public final AppCompatImageView icon;

  public final AppCompatTextView three;

  public final AppCompatTextView text;
}
