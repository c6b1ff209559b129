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
    /**
     * Maps 51 layout view ids to slots 1 to 51, with slot 0 for the root ConstraintLayout. Slots
     * 17, 36, 38 and 45 are only cast locally, not passed on.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(2131363035, 1);
        viewIds.put(2131361959, 2);
        viewIds.put(2131362246, 3);
        viewIds.put(2131364578, 4);
        viewIds.put(2131364864, 5);
        viewIds.put(2131364583, 6);
        viewIds.put(2131363497, 7);
        viewIds.put(2131364540, 8);
        viewIds.put(2131364584, 9);
        viewIds.put(2131364295, 10);
        viewIds.put(2131364291, 11);
        viewIds.put(2131364296, 12);
        viewIds.put(2131364695, 13);
        viewIds.put(2131364694, 14);
        viewIds.put(2131364696, 15);
        viewIds.put(2131363448, 16);
        viewIds.put(2131362298, 17);
        viewIds.put(2131364441, 18);
        viewIds.put(2131362330, 19);
        viewIds.put(2131364845, 20);
        viewIds.put(2131364867, 21);
        viewIds.put(2131362274, 22);
        viewIds.put(2131362275, 23);
        viewIds.put(2131364288, 24);
        viewIds.put(2131364514, 25);
        viewIds.put(2131364863, 26);
        viewIds.put(2131362276, 27);
        viewIds.put(2131364292, 28);
        viewIds.put(2131364736, 29);
        viewIds.put(2131364865, 30);
        viewIds.put(2131362277, 31);
        viewIds.put(2131364294, 32);
        viewIds.put(2131364788, 33);
        viewIds.put(2131364866, 34);
        viewIds.put(2131362242, 35);
        viewIds.put(2131362243, 36);
        viewIds.put(2131364569, 37);
        viewIds.put(2131362241, 38);
        viewIds.put(2131364570, 39);
        viewIds.put(2131364571, 40);
        viewIds.put(2131363495, 41);
        viewIds.put(2131364567, 42);
        viewIds.put(2131364568, 43);
        viewIds.put(2131363496, 44);
        viewIds.put(2131362317, 45);
        viewIds.put(2131364177, 46);
        viewIds.put(2131364178, 47);
        viewIds.put(2131364179, 48);
        viewIds.put(2131364180, 49);
        viewIds.put(2131363432, 50);
        viewIds.put(2131363613, 51);
    }

    public UsersDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 52 is one more than the highest slot (51). An id mapped to 52 would need this size
        // raised, or it has no place in the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 52, null, viewIds));
    }

    private UsersDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are picked by slot number, not in slot order. The superclass parameter order
        // decides which slot goes where, so renumbering viewIds means updating these indices too.
        super(bindingComponent, view, (TextView) bindings[2], (LinearLayoutCompat) bindings[35], (ConstraintLayout) bindings[3], (LinearLayoutCompat) bindings[22], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[19], (ImageView) bindings[1], (LinearLayout) bindings[50], (LinearLayoutCompat) bindings[16], (LinearProgressIndicator) bindings[41], (LinearProgressIndicator) bindings[44], (LinearProgressIndicator) bindings[7], (TextView) bindings[51], (TextView) bindings[46], (UsersWidget2) bindings[47], (TextView) bindings[48], (TextView) bindings[49], (TextView) bindings[24], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[32], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[18], (TextView) bindings[25], (TextView) bindings[8], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[37], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[29], (TextView) bindings[33], (TextView) bindings[20], (UsersWidget2) bindings[26], (UsersWidget2) bindings[5], (UsersWidget2) bindings[30], (UsersWidget2) bindings[34], (UsersWidget2) bindings[21]);
        // Views not kept by this binding are still cast to check their types.
        ConstraintLayout statsHeaderLayout = (ConstraintLayout) bindings[38];
        ConstraintLayout statsLayout = (ConstraintLayout) bindings[36];
        ConstraintLayout sectionLayout = (ConstraintLayout) bindings[17];
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[45];
        // -1 sets every flag bit, so hasPendingBindings is true even before invalidateAll narrows
        // it to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clears pending state without writing to any view, since nothing is bound from data.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // The rebind request is made after releasing the lock.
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
