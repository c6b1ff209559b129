/*
 * Abstract binding that holds a recycler view, an AppCompat toolbar and a title text view, stores
 * them once, and watches no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  public ToolbarListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
      Toolbar toolbar, AppCompatTextView titleText) {
    // 0 observable local fields, so no field change triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
