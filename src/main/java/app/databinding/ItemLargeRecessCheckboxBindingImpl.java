/*
 * Binds a two-slot layout: a root ConstraintLayout and one image view, which goes to
 * AbstractImageBinding. Construction maps the view tree, registers this object on the root view
 * and marks it dirty so that a rebind is requested. executeBindings() only clears the dirty flag,
 * because the layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemLargeRecessCheckboxBindingImpl extends AbstractImageBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Overwritten with 1 by the invalidateAll() call in the constructor. hasPendingBindings() reports dirty for any nonzero
    * value.
    */
   public long dirtyFlags = -1L;

   public ItemLargeRecessCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 2 slots: 0 for the root and 1 for recess_dot, the only entry in viewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
   }

   private ItemLargeRecessCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // The cast must match the type of the recess_dot view, or construction throws
      // ClassCastException.
      super(bindingComponent, root, (ImageView)views[1]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Called last, after the tag is set, so the rebind is requested only once the binding is
      // fully wired.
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
      viewsWithIds.put(R.id.recess_dot, 1);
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
