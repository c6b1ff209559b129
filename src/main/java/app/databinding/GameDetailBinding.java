/*
 * Binds a detail layout that embeds an item_game_waiting layout inside a CardView, and binds no
 * values of its own. The static block registers the include and an id table, and mapBindings
 * builds fourteen slots. The constructor passes the included binding, the card and one text view
 * to the superclass. The included binding is then attached as a child, so invalidateAll,
 * hasPendingBindings and executeBindings each act on both this binding and header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class GameDetailBinding extends CardHolderBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        String[] layouts = new String[]{"item_game_waiting"};
        includes = new ViewDataBinding.IncludedLayouts(14);
        // The view at index 1 includes one layout, bound at index 2
        includes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.item_game_waiting});
        viewIds = new SparseIntArray();
        viewIds.put(2131363296, 3);
        viewIds.put(R.id.title_bar, 4);
        viewIds.put(2131362170, 5);
        viewIds.put(R.id.second_image, 6);
        viewIds.put(2131362807, 7);
        viewIds.put(R.id.recycler_view, 8);
        viewIds.put(2131362321, 9);
        viewIds.put(2131364799, 10);
        viewIds.put(2131363063, 11);
        viewIds.put(2131364798, 12);
        viewIds.put(2131364735, 13);
    }

    public GameDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private GameDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included layout's binding object rather than a view, which is why it is
        // cast to ItemGameWaitingBinding.
        super(bindingComponent, root, (ItemGameWaitingBinding)bindings[2], (CardView)bindings[1], (TextView)bindings[10]);
        this.dirtyFlags = -1L;
        ViewDataBinding included = this.header;
        if (included != null) {
            // Registers header as a contained binding, so rebind requests from header are routed
            // through this binding.
            setContainedBinding(included);
        }

        this.card.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        // Own flags are cleared first, then the include runs its pending work, so one pass updates
        // both.
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // This point is reached only when this binding is clean; the include can still report
        // pending work of its own.
        return this.header.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.header.invalidateAll();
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
