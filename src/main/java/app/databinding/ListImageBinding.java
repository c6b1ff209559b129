/*
 * Binds a layout whose root ConstraintLayout holds a title, an image and a list. The private
 * constructor passes the title to LayoutClassGradeItemBinding, casts the other two, clears the
 * root tag, registers this binding on the root and calls invalidateAll(). From then on the dirty
 * flag alone tracks state: invalidateAll() sets it and requests a rebind, and executeBindings()
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds four slots: 0 is the top layout, 1 is the title kept by LayoutClassGradeItemBinding, and 2 and 3 are
 * the image and list.
 */
public final class ListImageBinding extends LayoutClassGradeItemBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Any nonzero value counts as dirty. The constructor's invalidateAll() turns the initial
    * all-ones value into 1.
    */
   public long dirtyFlags = -1L;

   public ListImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
   }

   private ListImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (TextView)views[1]);
      // The casts check that slots 2 and 3 hold an ImageView and a RecyclerView. A layout change
      // that breaks this throws during construction.
      ImageView image = (ImageView)views[2];
      RecyclerView list = (RecyclerView)views[3];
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
      viewsWithIds.put(R.id.school_item_title, 1);
      viewsWithIds.put(R.id.school_item_arrow, 2);
      viewsWithIds.put(R.id.school_item_rv, 3);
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
