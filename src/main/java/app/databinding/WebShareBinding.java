/*
 * Binds a web page layout with no variables to WebViewBinding, combining its own views with two
 * included layouts. sIncludes tells mapBindings that slot 0 includes the layouts whose bindings
 * fill slots 1 and 2, and sViewsWithIds places the other views in slots 3–9. The constructor
 * registers the two child bindings, and the three binding methods then forward to them.
 * invalidateAll() invalidates both children, executeBindings() runs both after clearing its own
 * flags, and hasPendingBindings() is true if this binding or either child has pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.coolindicator.sdk.CoolIndicator;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bravevik.app.widegt.ShareView;
import com.bravevik.app.widegt.TitleBar;

public final class WebShareBinding extends WebViewBinding {
   /**
    * Describes the layouts included under slot 0, so that mapBindings creates their bindings in
    * slots 1 and 2.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   public WebShareBinding(DataBindingComponent bindingComponent, View root) {
      // Ten slots: the root, two included bindings, and seven views from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private WebShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is the ImagePairBaseBinding and slot 2 the ConstraintBaseBinding. The base,
      // however, takes slot 6, then 2, then 1, then the root in slot 0 and the BridgeWebView in
      // slot 5.
      super(bindingComponent, root, (ConstraintLayout)bindings[6], (ConstraintBaseBinding)bindings[2], (ImagePairBaseBinding)bindings[1], (ConstraintLayout)bindings[0], (BridgeWebView)bindings[5]);
      // Some mapped views have no field in the base binding; the casts still check their types.
      CoolIndicator indicator = (CoolIndicator)bindings[7];
      FrameLayout frameAt9 = (FrameLayout)bindings[9];
      Space spaceAt3 = (Space)bindings[3];
      ShareView shareView = (ShareView)bindings[8];
      TitleBar titleBarView = (TitleBar)bindings[4];

      // Reads the fields the base constructor stored. setContainedBinding records this binding as
      // each child's container.
      ViewDataBinding emptyState = this.emptyState;
      if (emptyState != null) {
         setContainedBinding(emptyState);
      }
      ViewDataBinding titleBar = this.titleBar;
      if (titleBar != null) {
         setContainedBinding(titleBar);
      }

      // Clears the tag on the content view stored by the base.
      this.content.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
      // Both included bindings must be non-null here, as in hasPendingBindings() and invalidateAll(); only the constructor
      // checks for null.
      executeBindingsOn(this.titleBar);
      executeBindingsOn(this.emptyState);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Checks its own flags under the lock first, then asks each child outside it. The first
         // source that has pending work returns true.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.titleBar.hasPendingBindings()) {
         return true;
      }
      if (this.emptyState.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Sets value 4 rather than the 1 the other bindings here use; hasPendingBindings() tests only for
         // non-zero, so either counts.
         this.mDirtyFlags = 4L;
      }
      // Invalidates both children too, so each of them also reports pending work.
      this.titleBar.invalidateAll();
      this.emptyState.invalidateAll();
      this.requestRebind();
   }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0 includes two layouts. The first name and layout go to slot 1 and the second to
        // slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_society_entrance", "layout_no_network"}, new int[]{1, 2}, new int[]{R.layout.layout_society_entrance, R.layout.layout_no_network});

        sViewsWithIds = new SparseIntArray();
        // Slots 3–9 hold the remaining views. Slots 1 and 2 are absent because the includes fill
        // them.
        sViewsWithIds.put(2131364120, 3);
        sViewsWithIds.put(2131364998, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.web_action_row, 6);
        sViewsWithIds.put(2131362164, 7);
        sViewsWithIds.put(2131364997, 8);
        sViewsWithIds.put(2131362811, 9);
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
