/*
 * Gives static inflate and bind entry points for one layout resource, each returning the binding
 * cast to this abstract type, which holds an image view and four text views.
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

/**
 * Holds an iconView and four text views. Each field is final and assigned once in the constructor from
 * the arguments the subclass passes.
 */
public abstract class PosterItemBinding extends ViewDataBinding {
    public PosterItemBinding(View root
        ,ImageView iconView
        ,TextView titleView
        ,TextView subtitleView
        ,TextView confirmButton
        ,TextView genre
        ,Object bindingComponent
    ) {
        // The constructor takes the root first and the binding component last, then forwards them
        // in ViewDataBinding's order with 0 observed fields.
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.genre = genre;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    public final TextView confirmButton;

    public final TextView genre;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final TextView titleView;

    public static final int bindingFlags = 0;

  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (PosterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hw_cheat_penalty, parent, attachToParent, null);
  }

  @NonNull
  public static PosterItemBinding bind(@NonNull View view) {
    // Builds the binding for a view already inflated from the same layout resource, using no
    // binding component.
    return (PosterItemBinding) ViewDataBinding.bind(null, view, R.layout.dialog_hw_cheat_penalty);
  }
}
