/*
 * Binds a screen with an app bar, tab layout, pager, several RecyclerViews, Groups, texts and one
 * included card layout to MainBaseBinding, with no bound data of its own. mapBindings fills 41
 * slots: the CoordinatorLayout root at 0, the ConstraintLayout holding the include at 1, the
 * include's child binding at 2, and id-mapped views at 3 to 40. The constructor hands these to the
 * base, clears the root and content tags and registers includedBanner as a child. invalidateAll,
 * executeBindings and hasPendingBindings each forward to that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.bravevik.app.ui.homework.BannerIndicator;

public final class SportBinding extends MainBaseBinding {
    /**
     * Marks which slot holds the binding of the included card rather than a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // The size 41 matches the slot count. setIncludes states that the view in slot 1 contains
        // one layout_sport_one_hour_card include whose binding goes in slot 2.
        ViewDataBinding.IncludedLayouts includes2 = new ViewDataBinding.IncludedLayouts(41);
        includes = includes2;
        includes2.setIncludes(1, new String[]{"layout_sport_one_hour_card"}, new int[]{2}, new int[]{R.layout.layout_sport_one_hour_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The ids start at slot 3, because slots 0 to 2 are the root, the include's parent and the
        // child binding.
        sparseIntArray.put(R.id.hwtab_app_bar_layout, 3);
        sparseIntArray.put(R.id.hwtab_v4, 4);
        sparseIntArray.put(R.id.hwtab_group_three, 5);
        sparseIntArray.put(R.id.hwtab_view_two, 6);
        sparseIntArray.put(R.id.rv_banner, 7);
        sparseIntArray.put(R.id.hwtab_banner_indicator, 8);
        sparseIntArray.put(R.id.hwtab_v9, 9);
        sparseIntArray.put(R.id.hwtab_v10, 10);
        sparseIntArray.put(R.id.hwtab_title_text, 11);
        sparseIntArray.put(R.id.hwtab_card_view, 12);
        sparseIntArray.put(R.id.rv_apply_records, 13);
        sparseIntArray.put(R.id.hwtab_top_divider, 14);
        sparseIntArray.put(R.id.hwtab_bottom_divider, 15);
        sparseIntArray.put(R.id.hwtab_v16, 16);
        sparseIntArray.put(R.id.hwtab_v17, 17);
        sparseIntArray.put(R.id.hwtab_v18, 18);
        sparseIntArray.put(R.id.hwtab_group_apply, 19);
        sparseIntArray.put(R.id.hwtab_text_five, 20);
        sparseIntArray.put(R.id.rv_match, 21);
        sparseIntArray.put(R.id.hwtab_group_four, 22);
        sparseIntArray.put(R.id.hwtab_view_one, 23);
        sparseIntArray.put(R.id.hwtab_text_nine, 24);
        sparseIntArray.put(R.id.hwtab_text_ten, 25);
        sparseIntArray.put(R.id.rv_task, 26);
        sparseIntArray.put(R.id.hwtab_content_layout, 27);
        sparseIntArray.put(R.id.hwtab_text_eight, 28);
        sparseIntArray.put(R.id.hwtab_view_three, 29);
        sparseIntArray.put(R.id.hwtab_text_four, 30);
        sparseIntArray.put(R.id.hwtab_tv_identify_status, 31);
        sparseIntArray.put(R.id.hwtab_back_image, 32);
        sparseIntArray.put(R.id.hwtab_text_seven, 33);
        sparseIntArray.put(R.id.hwtab_text_six, 34);
        sparseIntArray.put(R.id.hwtab_group_identify_success, 35);
        sparseIntArray.put(R.id.hwtab_text_three, 36);
        sparseIntArray.put(R.id.hwtab_msg_entry, 37);
        sparseIntArray.put(R.id.hwtab_tv_msg_dot, 38);
        sparseIntArray.put(R.id.hwtab_tab_layout, 39);
        sparseIntArray.put(R.id.hwtab_pager, 40);
    }

    public SportBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 41, includes, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private SportBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 0 is the CoordinatorLayout, slot 2 is cast to MultiProgressBinding, slot 39 is the
        // SlidingTabLayout and slot 40 the ViewPager2. Slots 4, 9, 10, 16, 17 and 18 are filled by
        // mapBindings but not passed on.
        super(root, view, (AppBarLayout) bindings[3], (View) bindings[14], (View) bindings[15],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[27], (Group) bindings[19],
                (Group) bindings[35], (Group) bindings[5], (Group) bindings[22], (BannerIndicator) bindings[8],
                (ImageView) bindings[37], (AppCompatImageView) bindings[32], (CardView) bindings[12],
                (MultiProgressBinding) bindings[2], (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[13], (RecyclerView) bindings[7], (RecyclerView) bindings[21],
                (RecyclerView) bindings[26], (SlidingTabLayout) bindings[39], (AppCompatTextView) bindings[11],
                (TextView) bindings[31], (TextView) bindings[38], (TextView) bindings[36], (TextView) bindings[30],
                (TextView) bindings[20], (TextView) bindings[34], (TextView) bindings[33], (TextView) bindings[28],
                (TextView) bindings[24], (TextView) bindings[25], (View) bindings[23], (View) bindings[6],
                (View) bindings[29], (ViewPager2) bindings[40]);
        this.dirtyFlags = -1;
        // The base's contentLayout and coordinator fields receive the cleared tags that the other
        // bindings clear through the bindings array.
        this.contentLayout.setTag(null);
        // Registering the child makes this binding its container, so a rebind the child requests
        // goes through this binding; a null child is skipped.
        ViewDataBinding viewDataBinding = this.includedBanner;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.coordinator.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs after the own flag is cleared, so the child's pending bindings run in the same
        // pass.
        executeBindingsOn(this.includedBanner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding itself is clean; the child decides the result then.
        if (this.includedBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; hasPendingBindings only tests against 0.
            this.dirtyFlags = 2;
        }
        // The child is invalidated before this binding asks for a rebind, so the coming pass
        // refreshes both.
        this.includedBanner.invalidateAll();
        requestRebind();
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
