/*
 * Abstract binding for the item_match_normal layout that holds its root ConstraintLayout and two
 * AppCompatTextViews as public final fields. inflate() and bind() obtain the concrete binding
 * through ViewDataBinding with no binding component and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class TextPairBinding extends ViewDataBinding {
   public static final int defaultFlags;
   public final ConstraintLayout contentLayout;
   public final AppCompatTextView subtitle;
   public final AppCompatTextView title;

   public TextPairBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, AppCompatTextView subtitle, AppCompatTextView title) {
      // The 0 is the number of observable fields the base tracks; this binding registers none.
      super(bindingComponent, root, 0);
      this.contentLayout = contentLayout;
      this.subtitle = subtitle;
      this.title = title;
   }

   static {
      defaultFlags = 0;
   }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The concrete subclass comes from the binding registered for item_match_normal; the cast
    // assumes that binding is a TextPairBinding.
    return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_normal, parent, attachToParent, null);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View view) {
    // Binds an already-inflated view, passing null for the binding component.
    return (TextPairBinding) ViewDataBinding.bind(null, view, R.layout.item_match_normal);
  }
}
