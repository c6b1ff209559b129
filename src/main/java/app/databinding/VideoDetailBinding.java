/*
 * Concrete binding for a video detail layout with a ConstraintLayout root. The static id map sends
 * 18 view ids to slots 1 through 18, and mapBindings() fills a 19-slot array from the root. The
 * private constructor casts the slots into VideoPlayerBinding's parameter order, tags the root and
 * requests the first rebind. The dirtyFlags field, guarded by the instance lock, records a pending
 * rebind: invalidateAll() sets it, executeBindings() clears it, hasPendingBindings() reads it. No
 * variables or observed fields exist, so a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class VideoDetailBinding extends VideoPlayerBinding {
    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set, and becomes 1 when the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Eighteen ids fill indices 1 to 18. With the root at index 0, that makes the 19 slots
        // passed to mapBindings().
        viewIdMap.put(2131363080, 1);
        viewIdMap.put(2131364509, 2);
        viewIdMap.put(R.id.first_text, 3);
        viewIdMap.put(2131362271, 4);
        viewIdMap.put(2131363213, 5);
        viewIdMap.put(2131364625, 6);
        viewIdMap.put(2131364627, 7);
        viewIdMap.put(2131364624, 8);
        viewIdMap.put(2131362281, 9);
        viewIdMap.put(2131363223, 10);
        viewIdMap.put(2131364659, 11);
        viewIdMap.put(2131364660, 12);
        viewIdMap.put(2131364658, 13);
        viewIdMap.put(2131364487, 14);
        viewIdMap.put(R.id.poster_nick_name, 15);
        viewIdMap.put(2131364436, 16);
        viewIdMap.put(2131362326, 17);
        viewIdMap.put(2131364904, 18);
    }

    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots cover the root at 0 plus indices 1 to 18. The count must grow if an id is
        // mapped above 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdMap));
    }

    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. The sixth argument is the literal
        // null, so the superclass gets no view in that position, and the root, slot 0, is passed
        // eighth. Slots 4 and 9 are cast only to View, while slot 18 must be a VideoView.
        super(bindingComponent, root, (View)bindings[4], (View)bindings[9], (ConstraintLayout)bindings[17], (ImageView)bindings[1], (ImageView)bindings[5],
                null, (ImageView)bindings[10], (ConstraintLayout)bindings[0], (TextView)bindings[16], (TextView)bindings[3],
                (TextView)bindings[14], (TextView)bindings[15], (TextView)bindings[2], (TextView)bindings[8], (TextView)bindings[6],
                (TextView)bindings[7], (TextView)bindings[13], (TextView)bindings[11], (TextView)bindings[12], (VideoView)bindings[18]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under R.id.dataBinding so a lookup on the root view finds it.
        root.setTag(R.id.dataBinding, this);
        // Comes after every field is set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written into the views; the only effect is that hasPendingBindings() now
            // returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen
            // here.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        // Outside the synchronized block, so scheduling the rebind does not hold this binding's
        // lock.
        this.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so change reports are always declined.
        return false;
    }
}
