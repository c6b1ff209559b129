package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarSlotsBindingBase extends ViewDataBinding {
    public final ImageListBinding2 slotFour;
    public final ImageListBinding2 slotTwo;
    public final View bannerView;
    public final TextView titleView;
    public final ImageListBinding2 slotThree;
    public final ImageListBinding2 slotOne;
    public final ImageListBinding2 slotFive;

/**
 * The five slots share the ImageListBinding2 type, so a misordered argument compiles but fills the
 * wrong slot field.
 */
public ToolbarSlotsBindingBase(final Object o, final View view, final View bannerView, final ImageListBinding2 slotOne, final ImageListBinding2 slotTwo, final ImageListBinding2 slotThree, final ImageListBinding2 slotFour, final ImageListBinding2 slotFive, final TextView titleView) {
        // Passes 5 here, where every other base in this package passes 0.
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
