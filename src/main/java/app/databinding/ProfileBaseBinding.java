package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds fifteen views that a subclass constructor passes in parameter order.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final LinearLayoutCompat actionRow;

  public final AppCompatImageView avatarImage;

  public final ImageView imageOne;

  public final ImageView imageThree;

  public final ImageView imageTwo;

  public final View divider;

  public final ConstraintLayout rootLayout;

  public final TextView textEight;

  public final TextView textFive;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textSeven;

  public final TextView textSix;

  public final TextView textThree;

  public final TextView textTwo;

  /**
   * Parameter order differs from field order: rootLayout and divider come first and the eight
   * texts come last. Passing by field order would mismatch types or views.
   */
  public ProfileBaseBinding(Object root, View view,
      ConstraintLayout rootLayout, View divider, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, AppCompatImageView avatarImage, LinearLayoutCompat actionRow,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven, TextView textEight) {
    // No observable fields are tracked.
    super(root, view, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.avatarImage = avatarImage;
    this.actionRow = actionRow;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }
}
