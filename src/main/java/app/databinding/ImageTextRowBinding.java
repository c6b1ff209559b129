/*
 * Binds a settings-style row onto ItemHwCheatFrameBinding and fills that class's five public view
 * fields from a six-slot array. After tagging the root and scheduling a rebind, the binding has
 * nothing to bind: executeBindings clears the flags and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class ImageTextRowBinding extends ItemHwCheatFrameBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.left_icon_image, 1);
        VIEW_IDS.put(R.id.left_text_layout, 2);
        VIEW_IDS.put(R.id.left_title_space, 3);
        VIEW_IDS.put(R.id.setting_title_text, 4);
        VIEW_IDS.put(R.id.setting_content_text, 5);
    }

    public long dirtyFlags;

    public ImageTextRowBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private ImageTextRowBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Traced through ItemHwCheatFrameBinding: spacer is left_title_space, leftIcon is
        // left_icon_image, rightIcon is left_text_layout, titleText is setting_title_text and
        // subtitleText is setting_content_text. Slot 2 is cast to ImageView, so left_text_layout
        // must be an ImageView in the layout.
        super(component, view, (View) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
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
