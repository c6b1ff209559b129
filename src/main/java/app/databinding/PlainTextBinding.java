/*
 * Binds a five-slot layout with no variables to ItemStatsBinding. Slots 1–4 from sViewsWithIds all
 * go to the base, whose constructor takes the root first and the binding component last.
 * mDirtyFlags marks pending rebinds under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class PlainTextBinding extends ItemStatsBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   public PlainTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private PlainTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order differs from the sibling bindings: the root comes first and
      // bindingComponent last. The three TextViews go in slot order 4, 2, 1.
      super(root, (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], bindingComponent);
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      // Requests the first rebind after the root has been tagged.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing the flags is all a rebind does here.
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
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // Each id maps to one of slots 1–4, and slot 0 is left for the root.
      ids.put(R.id.title, 1);
      ids.put(R.id.gym_practice_end, 2);
      ids.put(R.id.live_iv_back, 3);
      ids.put(R.id.third_text, 4);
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
