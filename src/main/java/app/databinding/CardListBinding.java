/*
 * Binds a layout that has no variables. sViewsWithIds maps eight view ids to slots 1–8, and
 * mapBindings fills a nine-slot array from the root. The constructor passes slots 1 and 5 to
 * TwoViewBinding. mDirtyFlags is guarded by this object's lock: it starts at -1, invalidateAll()
 * sets it to 1, executeBindings() clears it, and hasPendingBindings() reports whether it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListBinding extends TwoViewBinding {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Any non-zero value means a rebind is pending. Only executeBindings() sets it back to zero.
    */
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing the flags is the whole rebind, because there are no expressions to evaluate.
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public CardListBinding(DataBindingComponent bindingComponent, View root) {
      // Nine slots: slot 0 is the root ConstraintLayout, and slots 1–8 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
   }

   private CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Views without a field in the base binding; the casts still check their types.
      // Only slots 1 and 5 reach the base binding; both are plain Views, so their order matters
      // and a swap would still compile.
      super(bindingComponent, root, (View) bindings[1], (View) bindings[5]);
      View viewAt1 = (View) bindings[1];
      AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
      ConstraintLayout layoutAt7 = (ConstraintLayout) bindings[7];
      RecyclerView listAt8 = (RecyclerView) bindings[8];
      AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
      AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
      AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      // Runs last, so the first rebind is requested only after the base fields are set and the
      // root is tagged.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // Slots 1 and 5 are the two views handed to the base constructor. The other ids here are
      // only type-checked.
      ids.put(2131362055, 1);
      ids.put(R.id.om_cl_empty, 2);
      ids.put(2131364398, 3);
      ids.put(2131364738, 4);
      ids.put(R.id.divider_detail, 5);
      ids.put(R.id.second_image, 6);
      ids.put(2131363325, 7);
      ids.put(R.id.rv_drills, 8);
      sViewsWithIds = ids;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This layout declares no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so every field change is ignored.
      return false;
   }
}
