/*
 * Gives typed access to a ContentLoadingProgressBar and a text label in the layout_loading_button
 * layout. inflate() builds a new view tree and bind() wraps an existing one. Both go through
 * ViewDataBinding with that layout ID, and the result is cast to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ProgressBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final ContentLoadingProgressBar progressBar;
   public final AppCompatTextView label;

   public ProgressBinding(Object bindingComponent, View root, ContentLoadingProgressBar progressBar, AppCompatTextView label) {
      // The 0 tells ViewDataBinding there are no observable fields to watch.
      super(bindingComponent, root, 0);
      this.progressBar = progressBar;
      this.label = label;
   }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The trailing null supplies no DataBindingComponent, so no custom binding adapters are used.
    return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_loading_button, parent, attachToParent, null);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View view) {
    return (ProgressBinding) ViewDataBinding.bind(null, view, R.layout.layout_loading_button);
  }
}
