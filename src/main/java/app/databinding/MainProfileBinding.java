package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.widegt.ShareView;

public final class MainProfileBinding extends GymDetailBinding {
   public static final ViewDataBinding.IncludedLayouts includedLayouts;
   public static final SparseIntArray viewsWithIds;
   /**
    * Any nonzero value reads as dirty. invalidateAll() sets it to 2 rather than the 1 used by the other
    * bindings here.
    */
   public long dirtyFlags = -1L;

   public MainProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // The 23 matches the size given to includedLayouts below, and slots run from 0 to 22.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
   }

   private MainProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
      // Arguments follow the parent constructor's parameter order, not slot order. Many share the
      // TextView or ImageView type, so a swap still compiles.
      super(bindingComponent, root, (ImageView)views[20], (ImageView)views[5], (ImageView)views[15], (ImageView)views[6], (ImageView)views[3], (ImageView)views[21], (LinearLayout)views[13], (RecyclerView)views[12], (RecyclerView)views[19], (RecyclerView)views[18], (ShareView)views[22], (TextView)views[10], (TextView)views[7], (AppCompatTextView)views[16], (AppCompatTextView)views[17], (TextView)views[14], (TextView)views[9], (TextView)views[8], (TextView)views[4], (TextView)views[11], (LayoutMyRecordsBinding)views[2]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      ((LinearLayout)views[1]).setTag((Object)null);
      if(this.statsItem != null) {
         setContainedBinding(this.statsItem);
      }

      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Resets the dirty flags, then those of the included records layout.
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      executeBindingsOn(this.statsItem);
   }

   // Reports whether this binding or the included records layout is dirty.
   @Override
   public final boolean hasPendingBindings() {
      // The lock is released before statsItem is asked, so that call never runs while this
      // lock is held.
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.statsItem.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   // Marks this binding and the included records layout as dirty.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      // The included binding is marked before requestRebind() runs on this one.
      this.statsItem.invalidateAll();
      this.requestRebind();
   }

   static {
      ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(23);
      String[] layoutNames = new String[]{"layout_my_records"};
      // The 1 and 2 here are the slots the constructor reads as the LinearLayout and the
      // LayoutMyRecordsBinding. Keep them in step.
      layouts.setIncludes(1, layoutNames, new int[]{2}, new int[]{R.layout.layout_my_records});
      includedLayouts = layouts;
      viewsWithIds = new SparseIntArray();
      // Slots 0 to 2 are taken by the top layout, the LinearLayout and the include, so mapped ids
      // start at slot 3.
      viewsWithIds.put(2131363245, 3);
      viewsWithIds.put(R.id.honor_detail_text, 4);
      viewsWithIds.put(R.id.live_iv_back, 5);
      viewsWithIds.put(R.id.fav_image_view3, 6);
      viewsWithIds.put(R.id.first_text, 7);
      viewsWithIds.put(R.id.tv_score, 8);
      viewsWithIds.put(R.id.hwhead_title_view, 9);
      viewsWithIds.put(2131364450, 10);
      viewsWithIds.put(R.id.hwlist_tv_point, 11);
      viewsWithIds.put(R.id.rv_description, 12);
      viewsWithIds.put(2131363428, 13);
      viewsWithIds.put(2131364505, 14);
      viewsWithIds.put(2131363110, 15);
      viewsWithIds.put(2131364501, 16);
      viewsWithIds.put(2131364502, 17);
      viewsWithIds.put(R.id.rv_evaluation, 18);
      viewsWithIds.put(R.id.rv_drill, 19);
      viewsWithIds.put(R.id.appoint_close, 20);
      viewsWithIds.put(R.id.live_iv_share, 21);
      viewsWithIds.put(2131364137, 22);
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
