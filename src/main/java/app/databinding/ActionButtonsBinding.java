/*
 * Binds a five-slot layout whose root ConstraintLayout holds two text views and two buttons, and
 * hands those four views to AbstractTwoButtonBinding. The public constructor maps the view tree
 * into a slot array. The private one casts each slot, registers this object on the root view and
 * calls invalidateAll(), which marks the binding dirty and asks for a rebind. executeBindings()
 * only clears that mark, because setVariable() and onFieldChange() accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ActionButtonsBinding extends AbstractTwoButtonBinding {
   /**
    * Maps each child view ID to its slot in the array that mapBindings returns. Slot 0 is the root
    * and is not listed here.
    */
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts with all 64 bits set. The invalidateAll() call at the end of the constructor replaces it with 1.
    */
   public long dirtyFlags = -1L;

   public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
   }

   private ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slots reach the superclass out of ID order: 3 and 4 are the buttons, 2 is err_content and
      // 1 is err_title, so these numbers must stay in step with viewsWithIds.
      super(bindingComponent, root, (AppCompatButton)views[3], (AppCompatButton)views[4], (AppCompatTextView)views[2], (AppCompatTextView)views[1]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Tagging the root with this binding lets the library find the binding again from the view.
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
      viewsWithIds.put(R.id.err_title, 1);
      viewsWithIds.put(R.id.err_content, 2);
      viewsWithIds.put(R.id.err_retry_button, 3);
      viewsWithIds.put(R.id.err_confirm_button, 4);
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
