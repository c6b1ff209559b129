/*
 * Binds a nine-slot layout. Its root ConstraintLayout and one plain view go to
 * AbstractLayoutViewBinding, while an inner layout, five image views and a text view are cast from
 * their slots. Construction maps the view tree, clears the root's tag, registers this object on
 * the root and marks the binding dirty. After that, executeBindings() only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemGamePopTopBindingImpl extends AbstractLayoutViewBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * All bits are set until the constructor's invalidateAll() call sets it to 1. hasPendingBindings() counts any nonzero value
    * as dirty.
    */
   public long dirtyFlags = -1L;

   public ItemGamePopTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 9 is the slot count: slot 0 for the root plus the eight IDs in viewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewsWithIds));
   }

   private ItemGamePopTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slot 0 becomes the superclass field rootLayout, whose tag is cleared below. Slot 5 is the
      // plain view.
      super(bindingComponent, root, (ConstraintLayout)views[0], (View)views[5]);
      ConstraintLayout innerLayout = (ConstraintLayout)views[2];
      AppCompatImageView firstImage = (AppCompatImageView)views[6];
      AppCompatImageView secondImage = (AppCompatImageView)views[3];
      AppCompatImageView thirdImage = (AppCompatImageView)views[8];
      AppCompatImageView fourthImage = (AppCompatImageView)views[7];
      AppCompatImageView fifthImage = (AppCompatImageView)views[1];
      AppCompatTextView textView = (AppCompatTextView)views[4];
      // Clearing the tag drops the layout marker that mapBindings read to place this view in slot
      // 0.
      this.rootLayout.setTag((Object)null);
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
      // Some keys are raw view IDs and some are named R.id constants. Each maps to the slot the
      // constructor casts, so a type mismatch shows up as a ClassCastException during
      // construction.
      viewsWithIds.put(2131363233, 1);
      viewsWithIds.put(R.id.layout_data, 2);
      viewsWithIds.put(R.id.iv_bottom_icon, 3);
      viewsWithIds.put(2131364682, 4);
      viewsWithIds.put(2131364873, 5);
      viewsWithIds.put(2131362291, 6);
      viewsWithIds.put(2131363063, 7);
      viewsWithIds.put(2131363050, 8);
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
