/*
 * Binds a five-slot layout: a root ConstraintLayout, an inner ConstraintLayout and three text
 * views, which go to AbstractThreeTextBinding. Construction maps the view tree, registers this
 * object on the root view and calls invalidateAll() to set the dirty flag and request a rebind.
 * executeBindings() only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TextCardBinding extends AbstractThreeTextBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * All bits are set at first. The constructor's invalidateAll() writes 1, and
    * hasPendingBindings() treats any nonzero value as dirty.
    */
   public long dirtyFlags = -1L;

   public TextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
   }

   private TextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // The text slots go in as 3, 2 and 4, which viewsWithIds maps to hwhead_title_view, title
      // and tv_expire_update. All three are TextViews, so a reorder still compiles.
      super(bindingComponent, root, (TextView)views[3], (TextView)views[2], (TextView)views[4]);
      ConstraintLayout contentLayout = (ConstraintLayout)views[1];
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

      this.requestRebind();
   }

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(2131362189, 1);
      viewsWithIds.put(R.id.title, 2);
      viewsWithIds.put(R.id.hwhead_title_view, 3);
      viewsWithIds.put(R.id.tv_expire_update, 4);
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
