/*
 * Exposes eight views of one layout as final fields. Static inflate and bind methods go through
 * ViewDataBinding with that layout's id and cast the binding it returns to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class CardInfoBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final AppCompatImageView avatar;
    public final AppCompatImageView badge;
    public final View divider;
    public final TextView footerText;
    public final TextView timeText;
    public final TextView nameText;
    public final AppCompatTextView actionText;
    public final TextView contentText;

    /**
     * Argument order differs from field order: nameText, timeText and contentText come before
     * actionText and footerText.
     */
    public CardInfoBinding(Object bindingComponent, View view, AppCompatImageView avatar, AppCompatImageView badge, View divider, TextView nameText, TextView timeText, TextView contentText, AppCompatTextView actionText, TextView footerText) {
        super(bindingComponent, view, 0);
        this.avatar = avatar;
        this.badge = badge;
        this.divider = divider;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast throws ClassCastException if the binding produced for this layout id is not a
    // subclass of this class.
    return (CardInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fragment_run_share_content_food, parent, attachToParent, null);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View view) {
    // The view must be the root of that layout, since ViewDataBinding.bind resolves the binding
    // from the layout id.
    return (CardInfoBinding) ViewDataBinding.bind(null, view, R.layout.layout_fragment_run_share_content_food);
  }
}
