/*
 * Holds a banner View, a title TextView and five LayoutClassGradeItemBinding slots as public final
 * fields for subclasses. The constructor stores each argument in its field and tells
 * ViewDataBinding to track five local fields for observable changes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarSlotsBindingBase extends ViewDataBinding {
    public final LayoutClassGradeItemBinding slotFour;
    public final LayoutClassGradeItemBinding slotTwo;
    public final View bannerView;
    public final TextView titleView;
    public final LayoutClassGradeItemBinding slotThree;
    public final LayoutClassGradeItemBinding slotOne;
    public final LayoutClassGradeItemBinding slotFive;

/**
 * The five slots share the LayoutClassGradeItemBinding type, so a misordered argument compiles but fills the
 * wrong slot field.
 */
public ToolbarSlotsBindingBase(final Object o, final View view, final View bannerView, final LayoutClassGradeItemBinding slotOne, final LayoutClassGradeItemBinding slotTwo, final LayoutClassGradeItemBinding slotThree, final LayoutClassGradeItemBinding slotFour, final LayoutClassGradeItemBinding slotFive, final TextView titleView) {
        // The count 5 equals the number of LayoutClassGradeItemBinding slot fields.
        super(o, view, 5);
        this.bannerView = bannerView;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.slotFour = slotFour;
        this.slotFive = slotFive;
        this.titleView = titleView;
    }
}
