/*
 * Binds a three-slot layout with no variables to TwoTextBinding. It passes the TextViews in slots
 * 1 and 2 to the base and clears the root's tag. mDirtyFlags tracks pending rebinds under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class LabelBinding extends TwoTextBinding {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1, so a rebind is pending from construction until executeBindings() runs.
    */
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Any non-zero value counts as pending for hasPendingBindings().
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public LabelBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Both arguments are TextViews, so slots 1 and 2 must stay in this order for the base fields
      // to point at the right views.
      super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      // Runs last, after the root is tagged with this binding.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      ids.put(R.id.first_text, 1);
      ids.put(R.id.tv_more, 2);
      sViewsWithIds = ids;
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
