/*
 * Abstract binding for the item_competition_participant layout. It holds an ImageView and two
 * TextViews from a subclass, and its static helpers cast ViewDataBinding's result for that layout
 * to this type.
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

public abstract class ImageTextPairBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * Root comes first and the binding component last. bibNumberText and nameText share a type, so swapping them
   * compiles.
   */
  public ImageTextPairBaseBinding(View _root, ImageView photoImage, TextView bibNumberText, TextView nameText,
                                  Object _bindingComponent) {
    // Although the parameters put root first, super still receives the component first and the
    // root second. The fields are assigned by name, so photoImage comes from the second argument.
    super(_bindingComponent, _root, 0);
    this.bibNumberText = bibNumberText;
    this.nameText = nameText;
    this.photoImage = photoImage;
  }

  public final TextView bibNumberText;

  public final TextView nameText;

  public final ImageView photoImage;

  @NonNull
  public static ImageTextPairBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextPairBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fixed, so the result is whatever binding ViewDataBinding produces for
    // item_competition_participant, and a binding of any other class makes this cast throw.
    return (ImageTextPairBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_competition_participant, parent, attachToParent, null);
  }

  @NonNull
  public static ImageTextPairBaseBinding bind(@NonNull View view) {
    // Passes null as the binding component. The view must be bound to item_competition_participant
    // for the cast to succeed.
    return (ImageTextPairBaseBinding) ViewDataBinding.bind(null, view, R.layout.item_competition_participant);
  }
}
