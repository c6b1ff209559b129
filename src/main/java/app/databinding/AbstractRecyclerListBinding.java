package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list view, an empty view and two layouts.
 */
public abstract class AbstractRecyclerListBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final ConstraintLayout bottomLayout;

  public final View emptyView;

  public final RecyclerView itemsRecyclerView;

  public final ConstraintLayout topLayout;

  /**
   * Two ConstraintLayout parameters come first; swapping them in a call compiles but exchanges top
   * and bottom.
   */
  public AbstractRecyclerListBinding(Object _bindingComponent, View _root,
                                     ConstraintLayout bottomLayout, ConstraintLayout topLayout, RecyclerView itemsRecyclerView, View emptyView) {
    super(_bindingComponent, _root, 0);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.itemsRecyclerView = itemsRecyclerView;
    this.emptyView = emptyView;
  }
}
