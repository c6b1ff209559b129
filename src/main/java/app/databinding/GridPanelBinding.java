/*
 * Wraps a layout's grid view and one text view as typed fields. Static helpers inflate that
 * layout, with or without a parent, or bind a view already inflated from it.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class GridPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final GridView gridView;
    public final AppCompatTextView emptyText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public GridPanelBinding(Object obj, View view, GridView gridView, AppCompatTextView emptyText) {
        super(obj, view, 0);
        this.gridView = gridView;
        this.emptyText = emptyText;
    }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned object is whatever binding the library made for this layout id; the cast throws
    // ClassCastException if that object is not a GridPanelBinding.
    return (GridPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.test_activity_debug_util, parent, attachToParent, null);
  }

  @NonNull
  public static GridPanelBinding bind(@NonNull View view) {
    return (GridPanelBinding) ViewDataBinding.bind(null, view, R.layout.test_activity_debug_util);
  }
}
