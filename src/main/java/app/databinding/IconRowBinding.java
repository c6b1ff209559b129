/*
 * Abstract binding for R.layout.drill_jump_rope_change_ui holding four image views and one label.
 * The two inflate overloads and bind all use that same layout id through ViewDataBinding, so each
 * returned binding describes the same view tree, either freshly inflated or already existing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class IconRowBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView iconOne;
    public final androidx.appcompat.widget.AppCompatImageView iconTwo;
    public final androidx.appcompat.widget.AppCompatImageView iconThree;
    public final androidx.appcompat.widget.AppCompatImageView iconFour;
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    /**
     * The four icons share one type and are assigned by position only, so the order of the
     * arguments alone decides which view each field holds.
     */
    public IconRowBinding(Object bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatImageView iconOne,
        androidx.appcompat.widget.AppCompatImageView iconTwo,
        androidx.appcompat.widget.AppCompatImageView iconThree,
        androidx.appcompat.widget.AppCompatImageView iconFour,
        androidx.appcompat.widget.AppCompatTextView labelText
    ) {
        // Zero is passed as the local observable field count.
        super(bindingComponent, root, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelText = labelText;
    }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater ignores attachToParent when parent is null; when both are set, the root is
    // added to parent before the binding is returned.
    return (IconRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_jump_rope_change_ui, parent, attachToParent, null);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View view) {
    // Creates the binding over an existing view instead of inflating drill_jump_rope_change_ui
    // again.
    return (IconRowBinding) ViewDataBinding.bind(null, view, R.layout.drill_jump_rope_change_ui);
  }
}
