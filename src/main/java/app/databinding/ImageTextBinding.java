/*
 * Binds a seven-slot layout with no variables to StatsBinding. sViewsWithIds maps six ids to slots
 * 1–6, and every one of them goes to the base constructor; slot 0 is the root ConstraintLayout.
 * invalidateAll(), executeBindings() and hasPendingBindings() share mDirtyFlags under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ImageTextBinding extends StatsBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clears the pending state. No values are bound, because the layout has no expressions.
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

   public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
      // Seven slots: the root plus the six ids in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Uses the base parameter order, not slot order: images 3 and 1, then TextViews 5, 4, 6 and
      // 2. Swapping two same-typed neighbours would still compile.
      super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6],
            (TextView) bindings[2]);
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      // Requests the first rebind after the root is tagged.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      ids.put(R.id.iv_medal, 1);
      ids.put(R.id.tv_seq, 2);
      ids.put(R.id.second_image, 3);
      ids.put(R.id.tv_score, 4);
      ids.put(R.id.tv_level, 5);
      ids.put(R.id.punch_tv_score, 6);
      sViewsWithIds = ids;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This layout declares no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so every field change is ignored.
      return false;
   }
}
