/*
 * Binds a 12-slot layout with no variables to SearchBarBinding. sViewsWithIds maps eleven ids to
 * slots 1–11; ten of them go to the base constructor, and the ImageView in slot 6 is only
 * type-checked. Slot 0 is the root ConstraintLayout, whose tag is cleared. mDirtyFlags, under this
 * object's lock, is set by invalidateAll(), cleared by executeBindings() and tested by
 * hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchInputBinding extends SearchBarBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Zeroes the flags. The layout has no expressions, so nothing else runs.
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
         // Marks the binding pending with 1 before the rebind is requested.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   public SearchInputBinding(DataBindingComponent bindingComponent, View root) {
      // 12 slots: the root in slot 0 plus slots 1–11.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }

   private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // No field in the base binding; the cast still checks its type.
      // Base parameter order, not slot order: 5, 2, 4, 9, 8, 3, 7, 11, 10, 1; swapping two
      // same-typed views would still compile.
      super(bindingComponent, root, (ImageButton)bindings[5], (ImageButton)bindings[2], (EditText)bindings[4], (RecyclerView)bindings[9], (TextView)bindings[8], (View)bindings[3], (TextView)bindings[7], (ProgressBar)bindings[11], (TextView)bindings[10], (TextView)bindings[1]);
      ImageButton buttonAt5 = (ImageButton)bindings[5];
      ImageButton buttonAt2 = (ImageButton)bindings[2];
      EditText inputAt4 = (EditText)bindings[4];
      RecyclerView listAt9 = (RecyclerView)bindings[9];
      TextView textAt8 = (TextView)bindings[8];
      View viewAt3 = (View)bindings[3];
      TextView textAt7 = (TextView)bindings[7];
      ImageView imageAt6 = (ImageView)bindings[6];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      // Runs last, so the first rebind is requested only for a fully constructed binding.
      invalidateAll();
   }

   static {
      SparseIntArray ids = new SparseIntArray();
      // The slot values, not the order of the keys, decide where each view lands. Slot 6 is the
      // view the base never receives.
      ids.put(R.id.manualEntryCount, 1);
      ids.put(R.id.manualEntrySearch, 2);
      ids.put(R.id.searchBar, 3);
      ids.put(R.id.manualEntryKeyword, 4);
      ids.put(R.id.manualEntryBack, 5);
      ids.put(R.id.searchDivider, 6);
      ids.put(R.id.searchButton, 7);
      ids.put(R.id.resultsLabel, 8);
      ids.put(R.id.participantsList, 9);
      ids.put(R.id.manualEntryStatus, 10);
      ids.put(R.id.searchProgress, 11);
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
