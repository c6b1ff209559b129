/*
 * Gives typed access to an image view and four text views of the homework_calendar_item layout. A
 * concrete subclass supplies the views. Callers get an instance through inflate() or bind(), which
 * go through ViewDataBinding with that layout ID and cast the result.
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

public abstract class FourTextBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final ImageView ivStatus;
   public final TextView tvCornerTag;
   public final TextView secondText;
   public final TextView tvStatus;
   public final TextView fourthText;

   /**
    * Root comes first and bindingComponent last, as in ThreeTextBinding. The four TextViews after
    * the image share a type, so a swap still compiles.
    */
   public FourTextBinding(View root, ImageView ivStatus, TextView tvCornerTag, TextView secondText, TextView tvStatus, TextView fourthText, Object bindingComponent) {
      // ViewDataBinding takes the component first, so the arguments are reordered here. The 0
      // means no observable fields are tracked.
      super(bindingComponent, root, 0);
      this.ivStatus = ivStatus;
      this.tvCornerTag = tvCornerTag;
      this.secondText = secondText;
      this.tvStatus = tvStatus;
      this.fourthText = fourthText;
   }

  @NonNull
  public static FourTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The trailing null supplies no DataBindingComponent.
    return (FourTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.homework_calendar_item, parent, attachToParent, null);
  }

  @NonNull
  public static FourTextBinding bind(@NonNull View view) {
    return (FourTextBinding) ViewDataBinding.bind(null, view, R.layout.homework_calendar_item);
  }
}
