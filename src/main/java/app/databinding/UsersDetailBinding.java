/*
 * Binds a large layout that has no variables, made of text views, progress indicators,
 * UsersWidget2 views and containers. mapBindings walks the view tree with a 51-entry id table into
 * a 52-slot array. 47 slots go to the superclass in its parameter order, four ConstraintLayouts
 * are cast and dropped, and slot 0 is the root, whose tag is cleared before it is tagged with this
 * binding. After that, the only state is a lock-guarded dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.widegt.UsersWidget2;

public final class UsersDetailBinding extends DashboardBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots run from 1 to 51 with no gaps. Each is read once, either by the super call or by
        // one of the four discarded casts.
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_card_level, 2);
        viewIds.put(R.id.cl_month, 3);
        viewIds.put(R.id.tv_level, 4);
        viewIds.put(R.id.uw_first, 5);
        viewIds.put(R.id.count_label, 6);
        viewIds.put(R.id.lpi_level, 7);
        viewIds.put(R.id.tv_class_complete, 8);
        viewIds.put(R.id.remark_label, 9);
        viewIds.put(R.id.tv_third_names, 10);
        viewIds.put(R.id.tv_yesterday, 11);
        viewIds.put(R.id.tv_week, 12);
        viewIds.put(R.id.level_label, 13);
        viewIds.put(R.id.tip_label, 14);
        viewIds.put(R.id.period_label, 15);
        viewIds.put(R.id.iv_not_summarize, 16);
        viewIds.put(R.id.section_layout, 17);
        viewIds.put(R.id.tv_you_complete, 18);
        viewIds.put(R.id.cl_month_second, 19);
        viewIds.put(R.id.detail_label, 20);
        viewIds.put(R.id.users_widget_week, 21);
        viewIds.put(R.id.cl_yesterday, 22);
        viewIds.put(R.id.cl_last_week_board, 23);
        viewIds.put(R.id.tv_num_card_week, 24);
        viewIds.put(R.id.tv_train_time, 25);
        viewIds.put(R.id.users_widget_pattern, 26);
        viewIds.put(R.id.cl_month_first, 27);
        viewIds.put(R.id.tv_first_names, 28);
        viewIds.put(R.id.rank_label, 29);
        viewIds.put(R.id.uw_seconds, 30);
        viewIds.put(R.id.cl_level, 31);
        viewIds.put(R.id.tv_second_names, 32);
        viewIds.put(R.id.summary_label, 33);
        viewIds.put(R.id.uw_thirds, 34);
        viewIds.put(R.id.cl_month_third, 35);
        viewIds.put(R.id.stats_layout, 36);
        viewIds.put(R.id.tv_cody, 37);
        viewIds.put(R.id.stats_header_layout, 38);
        viewIds.put(R.id.tv_nick, 39);
        viewIds.put(R.id.tv_daily_stats, 40);
        viewIds.put(R.id.pb_level, 41);
        viewIds.put(R.id.tv_average_raw_hit, 42);
        viewIds.put(R.id.tv_say, 43);
        viewIds.put(R.id.pb_your_homework, 44);
        viewIds.put(R.id.hwpunch_bottom_layout, 45);
        viewIds.put(R.id.tv_improve, 46);
        viewIds.put(R.id.uw_level, 47);
        viewIds.put(R.id.tv_num_card_total, 48);
        viewIds.put(R.id.tv_num_card_month, 49);
        viewIds.put(R.id.honor_container, 50);
        viewIds.put(R.id.no_more, 51);
    }

    public UsersDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 52 is the 51 mapped ids plus the root in slot 0; a new id must take slot 52 and raise
        // this count to 53.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 52, null, viewIds));
    }

    private UsersDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the superclass signature, not slot order, so slot 2 comes first
        // and slot 1 ninth. Slots 5, 21, 26, 30, 34 and 47 must be UsersWidget2, slots 7, 41 and
        // 44 LinearProgressIndicator, and slots 16, 22 and 35 LinearLayoutCompat, or the casts
        // throw ClassCastException. Most other slots are TextViews, so swapping two of them
        // compiles but binds the wrong text.
        super(bindingComponent, view, (TextView) bindings[2], (LinearLayoutCompat) bindings[35], (ConstraintLayout) bindings[3], (LinearLayoutCompat) bindings[22], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[19], (ImageView) bindings[1], (LinearLayout) bindings[50], (LinearLayoutCompat) bindings[16], (LinearProgressIndicator) bindings[41], (LinearProgressIndicator) bindings[44], (LinearProgressIndicator) bindings[7], (TextView) bindings[51], (TextView) bindings[46], (UsersWidget2) bindings[47], (TextView) bindings[48], (TextView) bindings[49], (TextView) bindings[24], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[32], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[25], (TextView) bindings[8], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[37], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[29], (TextView) bindings[33], (TextView) bindings[20], (UsersWidget2) bindings[26], (UsersWidget2) bindings[5], (UsersWidget2) bindings[30], (UsersWidget2) bindings[34], (UsersWidget2) bindings[21]);
        // Views not kept by this binding are still cast to check their types.
        ConstraintLayout statsHeaderLayout = (ConstraintLayout) bindings[38];
        ConstraintLayout statsLayout = (ConstraintLayout) bindings[36];
        ConstraintLayout sectionLayout = (ConstraintLayout) bindings[17];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[45];
        // invalidateAll below replaces -1 with 1, so hasPendingBindings is true until the first
        // rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated here because there are no variables; clearing the flag is the
            // whole effect.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether -1 or 1, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called after the synchronized block ends, so the flag write is finished
        // before scheduling starts.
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
