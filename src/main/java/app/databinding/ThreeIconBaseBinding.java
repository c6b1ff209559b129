package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three icons. They are taken in one, two, three order even though the fields are declared
 * alphabetically.
 */
public abstract class ThreeIconBaseBinding extends ViewDataBinding {

  public static final int defaultFlags = 0;

  public final androidx.appcompat.widget.AppCompatImageView iconOne;

  public final androidx.appcompat.widget.AppCompatImageView iconThree;

  public final androidx.appcompat.widget.AppCompatImageView iconTwo;

  public ThreeIconBaseBinding(Object root, View view,
      androidx.appcompat.widget.AppCompatImageView iconOne,
      androidx.appcompat.widget.AppCompatImageView iconTwo,
      androidx.appcompat.widget.AppCompatImageView iconThree) {
    // Zero observable fields. All three icons are final.
    super(root, view, 0);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
  }
}
