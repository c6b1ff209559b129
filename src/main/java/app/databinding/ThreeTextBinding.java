/*
 * Gives typed access to three TextViews and an AppCompatTextView in the
 * dialog_run_outside_permission layout. The static inflate() and bind() methods go through
 * ViewDataBinding with that layout ID and cast the result. A subclass supplies the views to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ThreeTextBinding extends ViewDataBinding {
   public static final int INIT_MARKER = 0;
   public final TextView tvBtn;
   public final TextView tvClose;
   public final TextView thirdText;
   public final AppCompatTextView titleText;

   /**
    * Root comes first and bindingComponent last, the reverse of ViewDataBinding's order. tvBtn,
    * tvClose and thirdText share a type, so swapping them still compiles.
    */
   public ThreeTextBinding(View root, TextView tvBtn, TextView tvClose, TextView thirdText, AppCompatTextView titleText, Object bindingComponent) {
      super(bindingComponent, root, 0);
      this.tvBtn = tvBtn;
      this.tvClose = tvClose;
      this.thirdText = thirdText;
      this.titleText = titleText;
   }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ThreeTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_run_outside_permission, parent, attachToParent, null);
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View view) {
    return (ThreeTextBinding) ViewDataBinding.bind(null, view, R.layout.dialog_run_outside_permission);
  }
}
