/*
 * Concrete binding for a sheet layout with a LinearLayout root, four panel item views and a text
 * view, mapped into six slots by id. The root and the five views go to the base class in its
 * parameter order. With no variables, a bind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.SocietyPanelItemView;

public final class LayoutShareSheetBindingImpl extends LayoutShareSheetBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public LayoutShareSheetBindingImpl(DataBindingComponent root, View view) {
    // Six slots: the root at 0 and the five society_panel ids at 1 to 5.
    this(root, view, ViewDataBinding.mapBindings(root, view, 6, null, viewIndexes));
  }

  private LayoutShareSheetBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
    // Order is by parameter: the root, then society_panel_cancel from slot 5, then the panel items
    // from slots 3, 1, 4 and 2.
    super(root, view, (LinearLayout) bindings[0]
        ,(TextView) bindings[5]
        ,(SocietyPanelItemView) bindings[3]
        ,(SocietyPanelItemView) bindings[1]
        ,(SocietyPanelItemView) bindings[4]
        ,(SocietyPanelItemView) bindings[2]
        );
    rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Runs last, after the tag is set, so the scheduled rebind acts on a complete binding.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.society_panel_moments, 1);
    viewIndexes.put(R.id.society_panel_wx_friends, 2);
    viewIndexes.put(R.id.society_panel_dding, 3);
    viewIndexes.put(R.id.society_panel_more, 4);
    viewIndexes.put(R.id.society_panel_cancel, 5);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The flag stays non-zero, and this stays true, until executeBindings clears it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
