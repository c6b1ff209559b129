/*
 * Abstract base for bindings of an item layout with a root ConstraintLayout, an image and two text
 * views, keeping those views in public final fields set once by the constructor. The static
 * inflate and bind methods go through ViewDataBinding with the item_match_games layout and cast
 * the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ItemBaseBinding extends ViewDataBinding {
    /**
     * Zero observable fields, matching the 0 handed to the ViewDataBinding constructor.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ItemBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // The 0 is the number of local observable fields, so no field changes are watched.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

  @NonNull
  public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_match_games, parent, attachToParent, null);
  }

  @NonNull
  public static ItemBaseBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast to this type would throw if that view belonged to a
    // layout bound to another class.
    return (ItemBaseBinding) ViewDataBinding.bind(null, view, R.layout.item_match_games);
  }
}
