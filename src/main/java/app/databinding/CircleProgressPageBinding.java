/*
 * Binds a page layout with no variables and twelve ID-mapped views, among them two circle progress
 * widgets, an image and several text views. The constructor has mapBindings collect the views into
 * a 13-slot array and passes them to the base class in the order the base constructor declares. It
 * then tags the root and schedules a first rebind. After that the methods only manage a single
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.CircleProgress;

public final class CircleProgressPageBinding extends CircleProgressPageBase {
  public static final SparseIntArray viewIds;

  static {
    // Each entry maps a view ID to its slot in the bindings array; an ID that is absent from the
    // inflated tree leaves its slot null.
    viewIds = new SparseIntArray();
    viewIds.put(2131364432, 1);
    viewIds.put(2131364431, 2);
    viewIds.put(2131362019, 3);
    viewIds.put(2131362492, 4);
    viewIds.put(R.id.tv_time, 5);
    viewIds.put(2131362018, 6);
    viewIds.put(2131362488, 7);
    viewIds.put(2131364387, 8);
    viewIds.put(R.id.hwhead_title_view, 9);
    viewIds.put(R.id.poster_nick_name, 10);
    viewIds.put(2131364436, 11);
    viewIds.put(2131363080, 12);
  }

  public long dirtyFlags = -1;

  public CircleProgressPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
  }

  private CircleProgressPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the base parameters: for example, the view with ID tv_time
    // lands in slot 5 and is passed as the last TextView, while the base's final parameter always
    // receives null. A view of an unexpected class fails its cast here.
    super(bindingComponent, root, (View) bindings[6], (View) bindings[3], (ConstraintLayout) bindings[0], (CircleProgress) bindings[7], (CircleProgress) bindings[4], (ImageView) bindings[12], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[5], null);
    ConstraintLayout innerBp0 = (ConstraintLayout) bindings[0];
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
