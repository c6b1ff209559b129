/*
 * Binds a layout with a SurfaceView, a FrameLayout, a ProgressBar, a divider View and a title text
 * to VideoBaseBinding, with no bound data. mapBindings fills seven slots, with slot 0 for the
 * ConstraintLayout root and slots 1 to 6 from the id table. The private constructor casts five of
 * them in the base's order, clears the root tag and requests a first rebind. dirtyFlags tracks
 * whether that rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class VideoBinding extends VideoBaseBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.video_push_surface, 1);
        sparseIntArray.put(R.id.video_push_content, 2);
        // Keyed by a raw resource number instead of an R.id name; its view fills slot 3, which the
        // constructor does not pass on.
        sparseIntArray.put(2131363347, 3);
        sparseIntArray.put(R.id.video_push_divider, 4);
        sparseIntArray.put(R.id.video_push_title, 5);
        sparseIntArray.put(R.id.video_push_progress, 6);
    }

    public VideoBinding(DataBindingComponent root, View view) {
        // Six mapped ids plus the root give seven slots.
        this(root, view, mapBindings(root, view, 7, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private VideoBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Slot 5 (video_push_title) is passed first as an AppCompatTextView and slot 1
        // (video_push_surface) as the SurfaceView. Each cast throws if the layout's view has
        // another type.
        super(root, view, (AppCompatTextView) bindings[5], (SurfaceView) bindings[1], (FrameLayout) bindings[2],
                (ProgressBar) bindings[6], (View) bindings[4]);
        // Replaced by 1 in invalidateAll below; only 0 means clean.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no variables to apply, so the flag reset is all this does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so a concurrent hasPendingBindings already
            // sees pending work.
            this.dirtyFlags = 1;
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
