/*
 * Abstract binding for the pacman_reaction_bean layout with three image views and a reference to
 * the binding's root view. Subclasses pass in the images. The static methods inflate the layout or
 * bind an existing view of it through the binding library and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ThreeIconBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  public final androidx.appcompat.widget.AppCompatImageView iconThree;

  public final androidx.appcompat.widget.AppCompatImageView ivImageBig;

  /**
   * The root of the bean layout, faded as a whole when the bean blinks.
   */
  public final View iconFrame;

  /**
   * Parameters come as ivImage, ivImageBig, iconThree, which differs from the field order; callers
   * must follow this order.
   */
  public ThreeIconBaseBinding(Object root, View view,
      androidx.appcompat.widget.AppCompatImageView ivImage,
      androidx.appcompat.widget.AppCompatImageView ivImageBig,
      androidx.appcompat.widget.AppCompatImageView iconThree) {
    super(root, view, 0);
    this.ivImage = ivImage;
    this.ivImageBig = ivImageBig;
    this.iconThree = iconThree;
    // The same object as the view given to the super constructor, so it is the binding's root
    // view.
    this.iconFrame = view;
  }

  @NonNull
  public static ThreeIconBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeIconBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ThreeIconBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pacman_reaction_bean, parent, attachToParent, null);
  }

  @NonNull
  public static ThreeIconBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from pacman_reaction_bean instead of inflating a new one.
    return (ThreeIconBaseBinding) ViewDataBinding.bind(null, view, R.layout.pacman_reaction_bean);
  }
}
