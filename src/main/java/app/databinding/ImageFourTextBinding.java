/*
 * Abstract binding for the item_cloud_body_test layout. It exposes one image view and four
 * AppCompat text views. Instances come from the static inflate() overloads or from bind(), and
 * each of these delegates to the data binding library with this layout id. The constructor only
 * stores the views, in the same order as its parameters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImageFourTextBinding extends ViewDataBinding {
  /**
   * It gets its value in the static block rather than at declaration, so callers read the field
   * itself and do not get a compiled-in copy.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageFourTextBinding(Object _bindingComponent, View _root, AppCompatImageView icon,
      AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText,
      AppCompatTextView fourthText) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static ImageFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFourTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The library creates the concrete subclass registered for item_cloud_body_test; the cast
    // fails if that class does not extend this type.
    return (ImageFourTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_cloud_body_test, parent, attachToParent, null);
  }

  @NonNull
  public static ImageFourTextBinding bind(@NonNull View view) {
    // Attaches to a view tree that already exists instead of inflating one; that tree must come
    // from item_cloud_body_test.
    return (ImageFourTextBinding) ViewDataBinding.bind(null, view, R.layout.item_cloud_body_test);
  }
}
