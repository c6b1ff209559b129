/*
 * Binds a layout that has no variables. The static table maps 22 view ids to slots 1–22, and
 * mapBindings fills a 23-slot array from the root view. The constructor hands three of those views
 * to ThreeViewBinding and only type-checks the rest. Pending work is tracked in mDirtyFlags under
 * this object's lock: the constructor's invalidateAll() sets it and requests a rebind,
 * executeBindings() clears it with nothing else to apply, and hasPendingBindings() reports whether
 * it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ActivityRopeVideoAnalyzeBindingImpl extends ThreeViewBinding {
   /**
    * Maps view resource ids to slot indexes in the bindings array. It is filled once in the static
    * block, before any constructor can pass it to mapBindings.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set; hasPendingBindings() only tests for non-zero, so any set bit counts as pending.
    */
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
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
         // Sets a single bit rather than restoring -1. Any non-zero value makes
         // hasPendingBindings() true. requestRebind() then asks the framework to run the pending
         // bindings.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public ActivityRopeVideoAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The 23 is the slot count: slot 0 for the root FrameLayout plus the 22 ids in
      // sViewsWithIds. The null means the layout includes no other layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
   }

   private ActivityRopeVideoAnalyzeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Most mapped views have no field in the base binding; the casts still check their types.
      // Only slots 16, 19 and 10 reach the base, in its parameter order rather than slot order.
      super(bindingComponent, root, (View) bindings[16], (View) bindings[19], (View) bindings[10]);
      AppCompatImageView imageAt22 = (AppCompatImageView) bindings[22];
      View viewAt16 = (View) bindings[16];
      View viewAt19 = (View) bindings[19];
      AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
      AppCompatImageView imageAt13 = (AppCompatImageView) bindings[13];
      AppCompatImageView imageAt18 = (AppCompatImageView) bindings[18];
      AppCompatImageView imageAt21 = (AppCompatImageView) bindings[21];
      ConstraintLayout layoutAt6 = (ConstraintLayout) bindings[6];
      ConstraintLayout layoutAt15 = (ConstraintLayout) bindings[15];
      FrameLayout frameAt14 = (FrameLayout) bindings[14];
      ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
      ProgressBar progressAt8 = (ProgressBar) bindings[8];
      Space spaceAt7 = (Space) bindings[7];
      AppCompatTextView textAt11 = (AppCompatTextView) bindings[11];
      AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
      AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
      AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
      AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
      AppCompatTextView textAt17 = (AppCompatTextView) bindings[17];
      AppCompatTextView textAt20 = (AppCompatTextView) bindings[20];
      AppCompatTextView textAt9 = (AppCompatTextView) bindings[9];
      ((FrameLayout) bindings[0]).setTag((Object) null);
      // Tags the root with this binding so that a later lookup through the dataBinding tag finds
      // this instance instead of binding again.
      root.setTag(R.id.dataBinding, this);
      // Runs as the last step, after every cast has succeeded, so the first rebind is requested
      // only for a fully built binding.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // Keys are view ids and values are slots. Each slot from 1 to 22 is used exactly once.
      ids.put(R.id.sva_root_layout, 1);
      ids.put(R.id.sva_time_text, 2);
      ids.put(R.id.sva_subtitle_text, 3);
      ids.put(R.id.sva_status_text, 4);
      ids.put(R.id.sva_action_icon, 5);
      ids.put(2131363338, 6);
      ids.put(2131364111, 7);
      ids.put(R.id.pb_progress, 8);
      ids.put(R.id.title, 9);
      ids.put(R.id.sva_footer_divider, 10);
      ids.put(R.id.sva_title_text, 11);
      ids.put(2131364440, 12);
      ids.put(2131363238, 13);
      ids.put(R.id.sva_content_frame, 14);
      ids.put(2131363342, 15);
      ids.put(R.id.sva_divider_top, 16);
      ids.put(2131364721, 17);
      ids.put(2131363272, 18);
      ids.put(R.id.sva_divider_bottom, 19);
      ids.put(2131364745, 20);
      ids.put(2131363276, 21);
      ids.put(R.id.video_push_title, 22);
      sViewsWithIds = ids;
   }

   /**
    * Returns false for every variable id, which tells callers the variable was not accepted.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This layout declares no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so every field change is reported as not handled.
      return false;
   }
}
