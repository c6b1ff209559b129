package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBaseBinding extends ViewDataBinding {
  /**
   * Root comes first and the binding component last here. leftIcon and qrCode share a type, as do primaryText
   * and secondaryText, so a swap compiles.
   */
  public IconTextBaseBinding(View _root, View divider, AppCompatImageView leftIcon, AppCompatImageView qrCode,
                             AppCompatTextView primaryText, AppCompatTextView secondaryText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.qrCode = qrCode;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public final View divider;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView qrCode;

  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;
}
