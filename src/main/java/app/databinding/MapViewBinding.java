/*
 * Binds a layout that has no variables to twenty views, including a TextureMapView in slot 3.
 * mapBindings walks the view tree with the id table into a 21-slot array. The private constructor
 * passes slots 1 to 20 to the superclass in its parameter order and treats slot 0 as the root.
 * After construction, only the lock-guarded dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.amap.api.maps.TextureMapView;

public final class MapViewBinding extends MapBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The super call reads each of slots 1 to 20 exactly once; a new id needs slot 21 and a
        // count of 22.
        viewIds.put(R.id.title, 1);
        viewIds.put(2131363063, 2);
        viewIds.put(2131363502, 3);
        viewIds.put(2131364613, 4);
        viewIds.put(2131364617, 5);
        viewIds.put(2131364610, 6);
        viewIds.put(2131364494, 7);
        viewIds.put(2131364879, 8);
        viewIds.put(2131364614, 9);
        viewIds.put(2131364880, 10);
        viewIds.put(2131363208, 11);
        viewIds.put(2131364615, 12);
        viewIds.put(2131364616, 13);
        viewIds.put(2131364881, 14);
        viewIds.put(2131363207, 15);
        viewIds.put(2131364611, 16);
        viewIds.put(2131364612, 17);
        viewIds.put(2131363054, 18);
        viewIds.put(2131364385, 19);
        viewIds.put(2131364384, 20);
    }

    public MapViewBinding(DataBindingComponent bindingComponent, View view) {
        // 21 is the root plus twenty mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIds));
    }

    private MapViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order comes from the superclass signature, so slot numbers jump around, for example 18,
        // 2, 15, 11, 3. Several AppCompatTextView slots sit side by side and would still compile
        // if swapped.
        super(bindingComponent, view, (View) bindings[18], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[11], (TextureMapView) bindings[3], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[19], (TextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[5], (TextView) bindings[1], (View) bindings[8], (View) bindings[10], (View) bindings[14]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Requests the first rebind right after construction; the map view is only cast here and
        // gets no calls.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the scheduled rebind has run executeBindings.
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
