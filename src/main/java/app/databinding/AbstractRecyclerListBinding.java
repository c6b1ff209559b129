/*
 * Gives typed access to a list dialog layout: a RecyclerView, an empty-state view, and top and
 * bottom ConstraintLayout bars. Callers either inflate the layout through the static inflate
 * overloads or wrap an existing view with bind. Both paths hand the same layout resource to
 * ViewDataBinding and cast what it returns to this type.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class AbstractRecyclerListBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final ConstraintLayout bottomLayout;

  public final View clEmpty;

  public final RecyclerView rvList;

  public final ConstraintLayout topLayout;

  public AbstractRecyclerListBinding(Object _bindingComponent, View _root,
                                     ConstraintLayout bottomLayout, ConstraintLayout topLayout, RecyclerView rvList, View clEmpty) {
    super(_bindingComponent, _root, 0);
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.rvList = rvList;
    this.clEmpty = clEmpty;
  }

  @NonNull
  public static AbstractRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root: there is no parent, so the caller must add the returned
    // root to a window or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (AbstractRecyclerListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_list_dialog, parent, attachToParent, null);
  }

  @NonNull
  public static AbstractRecyclerListBinding bind(@NonNull View view) {
    // The view must already be inflated from that layout; bind wraps it instead of inflating a new
    // one.
    return (AbstractRecyclerListBinding) ViewDataBinding.bind(null, view, R.layout.online_match_list_dialog);
  }
}
