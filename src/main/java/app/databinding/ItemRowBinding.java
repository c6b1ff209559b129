/*
 * Abstract binding for the dialog_confirm_exit_match_live layout. It holds five views in final
 * fields and has static inflate and bind helpers that create the binding registered for that
 * layout and cast it to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ItemRowBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The parameter order is nameText, iconImage, valueText, separator, container, which differs
     * from the order of the field declarations. A subclass must follow the parameter list.
     */
    public ItemRowBinding(Object bindingComponent, View view, AppCompatTextView nameText, AppCompatImageView iconImage, AppCompatTextView valueText, View separator, ConstraintLayout container) {
        super(bindingComponent, view, 0);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.separator = separator;
        this.container = container;
    }

    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout container;

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_exit_match_live, parent, attachToParent, null);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View view) {
    // This wraps an existing view tree of this layout. The cast fails if the binding registered
    // for the layout is another type.
    return (ItemRowBinding) ViewDataBinding.bind(null, view, R.layout.dialog_confirm_exit_match_live);
  }
}
