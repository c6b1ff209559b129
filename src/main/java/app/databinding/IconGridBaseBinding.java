/*
 * Abstract binding for the layout_chest_stretch layout that holds eight image views. Subclass
 * constructors supply the mapped views in order from one to eight. The static methods ask the
 * binding library to inflate that layout or bind an existing view of it, and cast the result to
 * this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class IconGridBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  /**
   * Fields are declared in a different order from the constructor, which takes them from iconOne
   * to iconEight; callers must follow the constructor order.
   */
  public final androidx.appcompat.widget.AppCompatImageView iconEight;

  public final androidx.appcompat.widget.AppCompatImageView iconFive;

  public final androidx.appcompat.widget.AppCompatImageView iconFour;

  public final androidx.appcompat.widget.AppCompatImageView iconOne;

  public final androidx.appcompat.widget.AppCompatImageView iconSeven;

  public final androidx.appcompat.widget.AppCompatImageView iconSix;

  public final androidx.appcompat.widget.AppCompatImageView iconThree;

  public final androidx.appcompat.widget.AppCompatImageView iconTwo;

  public IconGridBaseBinding(Object root, View view,
      androidx.appcompat.widget.AppCompatImageView iconOne,
      androidx.appcompat.widget.AppCompatImageView iconTwo,
      androidx.appcompat.widget.AppCompatImageView iconThree,
      androidx.appcompat.widget.AppCompatImageView iconFour,
      androidx.appcompat.widget.AppCompatImageView iconFive,
      androidx.appcompat.widget.AppCompatImageView iconSix,
      androidx.appcompat.widget.AppCompatImageView iconSeven,
      androidx.appcompat.widget.AppCompatImageView iconEight) {
    // Zero locally observed fields, so nothing in this binding is watched for changes.
    super(root, view, 0);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
  }

  @NonNull
  public static IconGridBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGridBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the root is added to parent during
    // inflation; the null last argument supplies no binding component.
    return (IconGridBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chest_stretch, parent, attachToParent, null);
  }

  @NonNull
  public static IconGridBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_chest_stretch instead of creating one.
    return (IconGridBaseBinding) ViewDataBinding.bind(null, view, R.layout.layout_chest_stretch);
  }
}
