/*
 * Binds a six-slot layout made of a root ConstraintLayout, three text views passed to
 * MemberCardBinding, and two image views. The public constructor maps the view tree into slots.
 * The private one casts them, tags the root with this binding and calls invalidateAll(), which
 * sets the dirty flag and asks for a rebind. executeBindings() only clears the flag, because
 * setVariable() and onFieldChange() accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageTextStatBinding extends MemberCardBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * Starts with all bits set. The invalidateAll() call in the constructor sets it to 1, and any nonzero value
    * reads as dirty.
    */
   public long dirtyFlags = -1L;

   public ImageTextStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // 6 is the slot count: the root plus the five IDs listed in viewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
   }

   private ImageTextStatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // The superclass gets slots 5, 3 and 2 in that order, which viewsWithIds maps to
      // live_action_button, first_text and title. Reordering either list changes which view lands
      // in which field.
      super(bindingComponent, root, (TextView)views[5], (TextView)views[3], (TextView)views[2]);
      ImageView firstImage = (ImageView)views[4];
      ImageView secondImage = (ImageView)views[1];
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
      viewsWithIds.put(R.id.live_iv_back, 1);
      viewsWithIds.put(R.id.title, 2);
      viewsWithIds.put(R.id.first_text, 3);
      viewsWithIds.put(R.id.live_cover_image, 4);
      viewsWithIds.put(R.id.live_action_button, 5);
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
