/*
 * Binds a six-slot layout: a root ConstraintLayout, three image views and two text views, with all
 * five children handed to AbstractIconListBinding in slot order. Construction maps the view tree,
 * registers this object on the root and marks it dirty. executeBindings() only resets the flag,
 * because setVariable() and onFieldChange() take nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemStartPageNewContentBindingImpl extends AbstractIconListBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts with all bits set. The constructor's invalidateAll() replaces it with 1, and any
    * nonzero value makes hasPendingBindings() return true.
    */
   public long dirtyFlags = -1L;

   public ItemStartPageNewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
   }

   private ItemStartPageNewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slots 1 to 5 follow the viewsWithIds order: the three icons, then the two captions.
      super(bindingComponent, root, (AppCompatImageView)views[1], (AppCompatImageView)views[2], (AppCompatImageView)views[3], (TextView)views[4], (TextView)views[5]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Resets the dirty flags.
   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Only this flag is reset. No view is written, since the layout binds no values.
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
         // The lock covers only the flag write. requestRebind() runs after it is released.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.iv_icon1, 1);
      viewsWithIds.put(R.id.iv_icon2, 2);
      viewsWithIds.put(R.id.iv_icon3, 3);
      viewsWithIds.put(R.id.tv_caption1, 4);
      viewsWithIds.put(R.id.tv_caption2, 5);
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
