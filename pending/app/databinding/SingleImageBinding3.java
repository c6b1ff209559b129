package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class SingleImageBinding3 extends AbstractImageBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Overwritten with 1 by the p() call in the constructor. n() reports dirty for any nonzero
    * value.
    */
   public long dirtyFlags = -1L;

   public SingleImageBinding3(androidx.databinding.c_2 bindingComponent, View root) {
      // Two slots: 0 is the top ConstraintLayout, and 1 is the image listed in viewsWithIds.
      Object[] views = ViewDataBinding.r(bindingComponent, root, 2, null, viewsWithIds);
      super(bindingComponent, root, (ImageView)views[1]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Stores this binding on the root under the dataBinding key, so code holding only the view
      // can get it back.
      root.setTag(R.id.dataBinding, this);
      this.p();
   }

   // Resets the dirty flags.
   @Override
   public final void k() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   // Reports whether the binding is dirty.
   @Override
   public final boolean n() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks the binding as dirty.
   @Override
   public final void p() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.t();
   }

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(2131362155, 1);
   }
}
