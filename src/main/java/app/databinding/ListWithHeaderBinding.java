/*
 * Abstract data binding base that keeps a divider View, an ImageView, a LinearLayout container and
 * a RecyclerView. Each is set once by the constructor and read by callers through public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  public ListWithHeaderBinding(Object _bindingComponent, View _root,
      View divider, ImageView icon, LinearLayout container, RecyclerView list) {
    // A count of 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.icon = icon;
    this.container = container;
    this.list = list;
  }
}
