/*
 * Binds a title TextView and a body ImageView of the dialog_hw_anti_cheat_intro layout. inflate
 * builds that layout and bind attaches to a view already inflated from it; each casts the
 * ViewDataBinding result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractTextImageBinding extends ViewDataBinding {
  public static final int bindingIndex = 0;
  
  public final TextView titleText;
  
  public final ImageView ivBody;
  
  public AbstractTextImageBinding(Object bindingComponent, View root, TextView titleText, ImageView ivBody) {
    super(bindingComponent, root, bindingIndex);
    this.titleText = titleText;
    this.ivBody = ivBody;
  }

  @NonNull
  public static AbstractTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so no container's layout parameters are applied and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractTextImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hw_anti_cheat_intro, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractTextImageBinding bind(@NonNull View view) {
    return (AbstractTextImageBinding) ViewDataBinding.bind(null, view, R.layout.dialog_hw_anti_cheat_intro);
  }
}
