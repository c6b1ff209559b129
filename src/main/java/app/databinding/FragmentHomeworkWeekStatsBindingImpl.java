/*
 * Binds a layout with no variables to StatsBase. sViewsWithIds maps 16 view ids to slots 1–16, and
 * mapBindings fills a 17-slot array. The constructor passes seven TextViews plus the RecyclerView
 * in slot 1 to the base. Slots 2, 5, 8, 9, 11, 14, 15 and 16 are only type-checked.
 * invalidateAll() sets mDirtyFlags under this object's lock and requests a rebind;
 * executeBindings() clears it, and hasPendingBindings() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentHomeworkWeekStatsBindingImpl extends StatsBase {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set, so hasPendingBindings() is true before executeBindings() first runs.
    */
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      // Zeroes the flags. There are no expressions to evaluate, so this is the whole rebind.
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Reads under the same lock that executeBindings() and invalidateAll() write under.
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Marks the binding pending with 1. requestRebind() below runs after the lock is
         // released.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public FragmentHomeworkWeekStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 17 slots: slot 0 is the root ConstraintLayout, and slots 1–16 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
   }

   private FragmentHomeworkWeekStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Some mapped views have no field in the base binding; the casts still check their types.
      // Seven TextViews reach the base in its parameter order (slots 4, 7, 10, 12, 13, 3, 6), so
      // swapping two would still compile; listAt1 comes last.
      super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[6], (RecyclerView) bindings[1]);
      ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
      LinearLayout rowAt9 = (LinearLayout) bindings[9];
      LinearLayout rowAt15 = (LinearLayout) bindings[15];
      ProgressBar progressAt5 = (ProgressBar) bindings[5];
      ProgressBar progressAt8 = (ProgressBar) bindings[8];
      ProgressBar progressAt16 = (ProgressBar) bindings[16];
      RecyclerView listAt11 = (RecyclerView) bindings[11];
      TextView textAt4 = (TextView) bindings[4];
      TextView textAt7 = (TextView) bindings[7];
      TextView textAt10 = (TextView) bindings[10];
      TextView textAt12 = (TextView) bindings[12];
      TextView textAt13 = (TextView) bindings[13];
      TextView textAt3 = (TextView) bindings[3];
      TextView textAt6 = (TextView) bindings[6];
      RecyclerView listAt1 = (RecyclerView) bindings[1];
      AppCompatTextView labelAt14 = (AppCompatTextView) bindings[14];
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      // Requests the first rebind after the base fields are set and the root is tagged with this
      // binding.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      ids.put(R.id.rv_calendar, 1);
      ids.put(R.id.hwweek_v2, 2);
      ids.put(R.id.hwweek_v3, 3);
      ids.put(R.id.hwweek_v4, 4);
      ids.put(R.id.hwweek_v5, 5);
      ids.put(R.id.hwweek_v6, 6);
      ids.put(R.id.hwweek_v7, 7);
      ids.put(R.id.hwweek_v8, 8);
      ids.put(R.id.hwweek_v9, 9);
      ids.put(R.id.hwweek_v10, 10);
      ids.put(R.id.hwweek_v11, 11);
      ids.put(R.id.hwweek_v12, 12);
      ids.put(R.id.hwweek_v13, 13);
      // R.id.hwlist_v20 takes slot 14 here and is cast to AppCompatTextView, as it is at slot 22
      // in DetailPageBinding.
      ids.put(R.id.hwlist_v20, 14);
      ids.put(R.id.hwweek_v15, 15);
      ids.put(R.id.hwweek_v16, 16);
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
