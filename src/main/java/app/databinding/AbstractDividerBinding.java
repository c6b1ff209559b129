/*
 * Wraps one layout that carries a top and a bottom divider view and exposes both as final fields.
 * The static inflate and bind methods pass the same layout resource to ViewDataBinding and cast
 * whatever it returns to this type, so that result must be a subclass of this class. The
 * constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractDividerBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final View bottomDivider;

  public final View topDivider;

  public AbstractDividerBinding(Object _bindingComponent, View _root,
                                View topDivider, View bottomDivider) {
    // Zero local fields: this binding gives ViewDataBinding no observable data to track.
    super(_bindingComponent, _root, 0);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static AbstractDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractDividerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_football_dribble_pole, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractDividerBinding bind(@NonNull View view) {
    return (AbstractDividerBinding) ViewDataBinding.bind(null, view, R.layout.layout_football_dribble_pole);
  }
}
