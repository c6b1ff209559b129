/*
 * Abstract binding that holds a constraint layout container, an icon, a recycler view, three text
 * views and a nested FooterBinding. It stores only what its constructor receives. Unlike the other
 * abstract bindings here, it tells the base class to track one local field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * A child binding, not a view; the footer's own views are reached through this object.
   */
  @NonNull
  public final FooterBinding footer;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerListBinding2(Object _bindingComponent, View _root, ConstraintLayout container,
      ImageView icon, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
      TextView countText, FooterBinding footer) {
    // The base class sizes its local field observer table from this count, so 1 reserves a single
    // slot.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.footer = footer;
  }
}
