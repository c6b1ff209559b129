/*
 * Binds a layout with no variables to DetailPageBase. sViewsWithIds maps 25 view ids to slots
 * 1–25, and mapBindings fills a 26-slot array. The constructor passes 21 of those views to the
 * base, whose parameter types and order must match the casts. The views in slots 2, 10, 22 and 25
 * are only type-checked and then dropped. mDirtyFlags tracks pending work under this object's
 * lock: invalidateAll() sets it and requests a rebind, and executeBindings() clears it without
 * writing to any view.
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

public final class DetailPageBinding extends DetailPageBase {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set; hasPendingBindings() reports true for any non-zero value, so it stays true until
    * executeBindings() runs.
    */
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      // Clears the flags only. With no expressions, there is nothing to write into the views.
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Reads under the same lock that the two writers use, so the answer reflects the latest set
      // or clear.
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Stores 1, not the initial -1. hasPendingBindings() treats both values the same.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public DetailPageBinding(DataBindingComponent bindingComponent, View root) {
      // 26 slots: slot 0 for the root plus slots 1–25 from sViewsWithIds. The null means there are
      // no included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
   }

   private DetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Some mapped views have no field in the base binding; the casts still check their types.
      // Twenty-one views reach the base in its parameter order, not slot order; the ten TextViews
      // after textAt4 run 11, 15, 12, 7, 14, 9, 18, 5, 17, 19, and swapping two would still
      // compile.
      super(bindingComponent, root, (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[16], (TextView)bindings[24], (LinearLayout)bindings[23], (RecyclerView)bindings[1], (RecyclerView)bindings[21], (TextView)bindings[20], (TextView)bindings[6], (TextView)bindings[8], (TextView)bindings[4],
            (TextView)bindings[11], (TextView)bindings[15], (TextView)bindings[12], (TextView)bindings[7], (TextView)bindings[14],
            (TextView)bindings[9], (TextView)bindings[18], (TextView)bindings[5], (TextView)bindings[17], (TextView)bindings[19]);
      ConstraintLayout layoutAt3 = (ConstraintLayout)bindings[3];
      ConstraintLayout layoutAt13 = (ConstraintLayout)bindings[13];
      ConstraintLayout layoutAt10 = (ConstraintLayout)bindings[10];
      ConstraintLayout layoutAt16 = (ConstraintLayout)bindings[16];
      TextView textAt24 = (TextView)bindings[24];
      LinearLayout rowAt23 = (LinearLayout)bindings[23];
      LinearLayout rowAt2 = (LinearLayout)bindings[2];
      ProgressBar progressAt25 = (ProgressBar)bindings[25];
      RecyclerView listAt1 = (RecyclerView)bindings[1];
      RecyclerView listAt21 = (RecyclerView)bindings[21];
      TextView textAt20 = (TextView)bindings[20];
      TextView textAt6 = (TextView)bindings[6];
      TextView textAt8 = (TextView)bindings[8];
      TextView textAt4 = (TextView)bindings[4];
      AppCompatTextView labelAt22 = (AppCompatTextView)bindings[22];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Requests the first rebind only once every cast has succeeded. A failed cast above stops
      // construction before this line.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // Slot numbers are per class: this key is slot 1 here and in FragmentHomeworkWeekStatsBindingImpl, but 2131363432
      // below is slot 23 here and slot 4 in ImageRecyclerBinding.
      ids.put(R.id.rv_calendar, 1);
      ids.put(R.id.hwlist_v3, 2);
      // Keys written as bare numbers are mapped exactly like named ones. mapBindings uses only the
      // slot value.
      ids.put(2131362188, 3);
      ids.put(2131364290, 4);
      ids.put(2131364549, 5);
      ids.put(2131364287, 6);
      ids.put(2131364487, 7);
      ids.put(2131364289, 8);
      ids.put(2131364517, 9);
      ids.put(R.id.hwlist_v4, 10);
      ids.put(R.id.title_text_day, 11);
      ids.put(R.id.hwlist_tv_view, 12);
      ids.put(R.id.hwlist_ll_empty, 13);
      ids.put(R.id.hwlist_tv_summer_tag, 14);
      ids.put(R.id.hwlist_tv_action, 15);
      ids.put(R.id.hwlist_cl_reward, 16);
      ids.put(R.id.hwlist_tv_grade, 17);
      ids.put(R.id.hwlist_tv_equipment, 18);
      ids.put(R.id.hwlist_tv_point, 19);
      ids.put(2131364286, 20);
      ids.put(R.id.rv_list, 21);
      ids.put(R.id.hwlist_v20, 22);
      ids.put(R.id.honor_container, 23);
      ids.put(R.id.hwlist_title, 24);
      ids.put(R.id.pb_loading, 25);
      sViewsWithIds = ids;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // This layout declares no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so this always reports no change handled.
      return false;
   }
}
