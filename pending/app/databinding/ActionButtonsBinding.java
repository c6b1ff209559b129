package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ActionButtonsBinding extends AbstractTwoButtonBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts with all 64 bits set. The p() call at the end of the constructor replaces it with 1.
    */
   public long dirtyFlags = -1L;

   public ActionButtonsBinding(androidx.databinding.c_2 bindingComponent, View root) {
      // The 5 is the slot count, one more than the highest slot read, views[4].
      Object[] views = ViewDataBinding.r(bindingComponent, root, 5, null, viewsWithIds);
      // Arguments follow the parent constructor's parameter order, not slot order: 3, 4, 2, 1.
      super(bindingComponent, root, (AppCompatButton)views[3], (AppCompatButton)views[4], (AppCompatTextView)views[2], (AppCompatTextView)views[1]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Called last, after super has received every view.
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
      // Each value is a slot the constructor reads. A repeated id key would overwrite its earlier
      // entry.
      viewsWithIds.put(2131364352, 1);
      viewsWithIds.put(2131364334, 2);
      viewsWithIds.put(2131362069, 3);
      viewsWithIds.put(2131362081, 4);
   }
}
