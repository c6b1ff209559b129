/*
 * Binds a five-slot layout with no variables to ListWithHeaderBinding. The four ids in
 * sViewsWithIds fill slots 1–4, all of which go to the base constructor, and slot 0 is the root
 * ConstraintLayout. mDirtyFlags tracks pending work under this object's lock; invalidateAll() sets
 * it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRecyclerBinding extends ListWithHeaderBinding {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1, so a rebind is pending from construction. Any non-zero value counts as pending.
    */
   public long mDirtyFlags = -1L;

   public ImageRecyclerBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private ImageRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each of slots 1–4 is passed exactly once, in the base parameter order 1, 2, 4, 3.
      super(bindingComponent, root, (View)bindings[1], (ImageView)bindings[2], (LinearLayout)bindings[4], (RecyclerView)bindings[3]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Called last, after the root view has been tagged with this binding.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Stores 1. hasPendingBindings() only checks for non-zero.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      ids.put(R.id.honor_divider, 1);
      ids.put(R.id.iv_back, 2);
      ids.put(R.id.rv_honor_list, 3);
      // R.id.honor_container maps to slot 4 here and is passed to the base as its LinearLayout.
      ids.put(R.id.honor_container, 4);
      sViewsWithIds = ids;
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
