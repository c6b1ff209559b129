/*
 * Binds a panel layout of thirteen ID-mapped views and passes all of them to the base class. They
 * include a video view, a progress bar, three images, two linear layouts, a plain view, a text
 * view and four panel item views. The root constraint layout in slot 0 is not passed; it is only
 * untagged. No variables are declared, so the rest of the class tracks one dirty flag under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.SocietyPanelItemView;

public final class SocietyPanelLayoutBinding extends SocietyVideoBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.fav_video_view, 1);
    viewIds.put(R.id.fav_image_view3, 2);
    viewIds.put(R.id.fav_linear_layout, 3);
    viewIds.put(R.id.iv_back, 4);
    viewIds.put(R.id.fav_image_view2, 5);
    viewIds.put(R.id.pb_loading, 6);
    viewIds.put(R.id.fav_linear_layout2, 7);
    viewIds.put(R.id.tab_fav, 8);
    viewIds.put(R.id.fav_item_share, 9);
    viewIds.put(R.id.tab_download, 10);
    viewIds.put(R.id.tab_delete, 11);
    viewIds.put(R.id.story_line2, 12);
    viewIds.put(R.id.sub_title, 13);
  }

  public long dirtyFlags = -1;

  public SocietyPanelLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: slot 0 for the root and slots 1 to 13 for viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
  }

  private SocietyPanelLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, tab_fav in slot 8 is the third panel item argument, after tab_delete from slot
    // 11 and tab_download from slot 10.
    super(bindingComponent, root, (View) bindings[12], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (ProgressBar) bindings[6], (TextView) bindings[13], (SocietyPanelItemView) bindings[11], (SocietyPanelItemView) bindings[10], (SocietyPanelItemView) bindings[8], (SocietyPanelItemView) bindings[9], (VideoView) bindings[1]);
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
      // Clearing the flag to zero is all a rebind does here, since no expressions are bound.
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any non-zero value means a rebind is pending.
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
