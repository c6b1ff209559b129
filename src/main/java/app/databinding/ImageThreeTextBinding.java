/*
 * Abstract binding for the item_homework_apply_record layout. It holds an avatar image view and
 * three AppCompat text views. The static inflate() overloads and bind() hand the work to the data
 * binding library with that layout id and cast what it returns. The constructor stores the four
 * views and registers no observed fields.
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

public abstract class ImageThreeTextBinding extends ViewDataBinding {
  /**
   * Initialized in a static block, so it is not a compile-time constant and its reads are not
   * inlined.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageThreeTextBinding(Object _bindingComponent, View _root, AppCompatImageView ivAvatar,
      AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.ivAvatar = ivAvatar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so the caller adds the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is cast to this abstract type; ClassCastException follows if the layout maps to
    // another binding class.
    return (ImageThreeTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_homework_apply_record, parent, attachToParent, null);
  }

  @NonNull
  public static ImageThreeTextBinding bind(@NonNull View view) {
    // Binds a view that is already inflated. The library checks the view's tag against
    // item_homework_apply_record.
    return (ImageThreeTextBinding) ViewDataBinding.bind(null, view, R.layout.item_homework_apply_record);
  }
}
