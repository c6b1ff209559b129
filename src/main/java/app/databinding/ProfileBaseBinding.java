/*
 * Abstract binding for the online_match_entry_certificate layout. It holds the root
 * ConstraintLayout, a divider view, four image views, a row layout and eight text views.
 * Subclasses pass the mapped views to the constructor. The static methods inflate that layout or
 * bind an existing view of it through the binding library and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ProfileBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  /**
   * Field order here differs from the constructor, which runs rootLayout, divider, ivClose,
   * ivMatch, imageThree, ivAvatar, actionRow, tvAction and then textTwo to textEight; callers must
   * follow the constructor.
   */
  public final LinearLayoutCompat actionRow;

  public final AppCompatImageView ivAvatar;

  public final ImageView ivClose;

  public final ImageView imageThree;

  public final ImageView ivMatch;

  public final View divider;

  public final ConstraintLayout rootLayout;

  public final TextView textEight;

  public final TextView textFive;

  public final TextView textFour;

  public final TextView tvAction;

  public final TextView textSeven;

  public final TextView textSix;

  public final TextView textThree;

  public final TextView textTwo;

  public ProfileBaseBinding(Object root, View view,
      ConstraintLayout rootLayout, View divider, ImageView ivClose, ImageView ivMatch,
      ImageView imageThree, AppCompatImageView ivAvatar, LinearLayoutCompat actionRow,
      TextView tvAction, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven, TextView textEight) {
    // Zero locally observed fields, so no observable value of this binding triggers a rebind.
    super(root, view, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivMatch = ivMatch;
    this.imageThree = imageThree;
    this.ivAvatar = ivAvatar;
    this.actionRow = actionRow;
    this.tvAction = tvAction;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  @NonNull
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the root joins parent during inflation; the
    // null last argument supplies no binding component.
    return (ProfileBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_entry_certificate, parent, attachToParent, null);
  }

  @NonNull
  public static ProfileBaseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from online_match_entry_certificate instead of inflating a new
    // one.
    return (ProfileBaseBinding) ViewDataBinding.bind(null, view, R.layout.online_match_entry_certificate);
  }
}
