/*
 * Binds a progress page layout of two CircleProgress views plus text, image and plain views, and
 * writes nothing into them. The static table assigns thirteen child ids to slots 1 to 13, and
 * mapBindings fills a fourteen-slot array with the root in slot 0. The private constructor casts
 * each slot into the superclass. After that, invalidateAll sets dirtyFlags to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports only that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.CircleProgress;

public final class CircleProgressBinding extends CircleProgressPageBase {
    /**
     * Named resource ids and plain integer ids are both looked up the same way by mapBindings when
     * it walks the tree.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.poster_nick_name, 1);
        viewIds.put(2131364432, 2);
        viewIds.put(2131364431, 3);
        viewIds.put(2131364917, 4);
        viewIds.put(2131362019, 5);
        viewIds.put(2131362492, 6);
        viewIds.put(R.id.tv_time, 7);
        viewIds.put(2131362018, 8);
        viewIds.put(2131362488, 9);
        viewIds.put(2131364387, 10);
        viewIds.put(R.id.hwhead_title_view, 11);
        viewIds.put(2131364436, 12);
        viewIds.put(2131363080, 13);
    }

    public CircleProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private CircleProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is passed third. A slot whose view has a different
        // type than its cast fails with a ClassCastException while the binding is being built.
        super(bindingComponent, root, (View)bindings[8], (View)bindings[5], (ConstraintLayout)bindings[0], (CircleProgress)bindings[9], (CircleProgress)bindings[6], (ImageView)bindings[13], (TextView)bindings[10], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[12], (TextView)bindings[1], (TextView)bindings[11], (TextView)bindings[7], (View)bindings[4]);
        this.dirtyFlags = -1L;
        // Clears the tag on contentLayout, so the marker that mapBindings read no longer sits on
        // that view.
        this.contentLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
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
