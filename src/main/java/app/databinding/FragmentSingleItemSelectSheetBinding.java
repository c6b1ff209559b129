/*
 * Holds typed references to a container, two text views and a wheel picker. The constructor,
 * called by a subclass, stores each reference once; there are no inflate or bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.WheelView2;

public abstract class FragmentSingleItemSelectSheetBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LinearLayoutCompat pickerLayout;
    public final TextView confirmButton;
    public final TextView cancelButton;
    public final WheelView2 wheelPicker;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * confirmButton and cancelButton are both TextView, so passing them in swapped order compiles
     * and wires each field to the other view.
     */
    public FragmentSingleItemSelectSheetBinding(Object obj, View view,
                               LinearLayoutCompat pickerLayout,
                               TextView confirmButton, TextView cancelButton,
                               WheelView2 wheelPicker) {
        super(obj, view, 0);
        this.pickerLayout = pickerLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.wheelPicker = wheelPicker;
    }

}
