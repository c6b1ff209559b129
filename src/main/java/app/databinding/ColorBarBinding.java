/*
 * Binds a four-slot layout made of a root ConstraintLayout, two plain views passed to
 * AbstractDividerBinding, and an image view. Construction maps the tree, hands slots 1 and 2 to
 * the superclass, tags the root and marks the binding dirty. Later executeBindings() calls just
 * clear that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ColorBarBinding extends AbstractDividerBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts with all bits set. The constructor's invalidateAll() call sets it to 1.
    */
   public long dirtyFlags = -1L;

   public ColorBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
   }

   private ColorBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (View)views[1], (View)views[2]);
      // Slots 1 to 3 are cast again into locals, so construction throws if the layout puts another
      // view type in any of them.
      View firstBar = (View)views[1];
      View secondBar = (View)views[2];
      AppCompatImageView image = (AppCompatImageView)views[3];
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Resets the dirty flags.
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   // Reports whether the binding is dirty.
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks the binding as dirty.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind() is called after the lock is released, so whatever it triggers does not
      // hold this object's monitor.
      this.requestRebind();
   }

   static {
      viewsWithIds = new SparseIntArray();
      // Keys are view IDs and values are the slot numbers the constructor reads, so a change on
      // either side must be matched on the other.
      viewsWithIds.put(2131362012, 1);
      viewsWithIds.put(2131362013, 2);
      viewsWithIds.put(2131363227, 3);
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
