/*
 * Binds a four-slot layout: the root ConstraintLayout, an inner ConstraintLayout, a RecyclerView
 * and a plain view, all handed to AbstractRecyclerListBinding. Construction maps the view tree,
 * clears the root tag, registers this binding on the root and marks it dirty. After that,
 * executeBindings() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerCardBinding extends AbstractRecyclerListBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Any nonzero value reads as dirty. The constructor's invalidateAll() sets it to 1.
    */
   public long dirtyFlags = -1L;

   public RecyclerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
   }

   private RecyclerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // The arguments are slots 0, 3, 2 and 1, which are the root, clstab_cl_empty, rv_match and
      // om_cl_empty. The two ConstraintLayout arguments would still compile if swapped.
      super(bindingComponent, root, (ConstraintLayout)views[0], (ConstraintLayout)views[3], (RecyclerView)views[2], (View)views[1]);
      // topLayout holds slot 0, so this clears the root's tag just as the other bindings clear
      // views[0].
      this.topLayout.setTag((Object)null);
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

      this.requestRebind();
   }

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.om_cl_empty, 1);
      viewsWithIds.put(R.id.rv_match, 2);
      viewsWithIds.put(R.id.clstab_cl_empty, 3);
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
