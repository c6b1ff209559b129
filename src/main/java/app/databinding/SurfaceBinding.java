/*
 * Binds a five-slot layout with no variables to SimpleTextBinding, passing it the GLSurfaceView in
 * slot 1 and the TextView in slot 2. The ImageViews in slots 3 and 4 are cast but kept nowhere.
 * Pending state lives in mDirtyFlags, which invalidateAll() sets and executeBindings() clears
 * under this object's lock.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class SurfaceBinding extends SimpleTextBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clears the flags. There are no expressions to bind.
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
         // Any non-zero value makes hasPendingBindings() true.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public SurfaceBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots: the root plus the four ids in sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private SurfaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // No fields in the base binding; the casts still check their types.
      // Only the GLSurfaceView in slot 1 and the TextView in slot 2 reach the base binding.
      super(bindingComponent, root, (GLSurfaceView) bindings[1], (TextView) bindings[2]);
      GLSurfaceView surfaceView = (GLSurfaceView) bindings[1];
      ImageView imageAt3 = (ImageView) bindings[3];
      ImageView imageAt4 = (ImageView) bindings[4];
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      // Registers this binding on the root view, so a later lookup by that tag returns this
      // binding.
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // Keys appear as numeric ids, and each maps to one of slots 1–4.
      ids.put(2131362836, 1);
      ids.put(2131364350, 2);
      ids.put(2131363013, 3);
      ids.put(2131363015, 4);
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
