/*
 * Abstract binding base for a share sheet: a LinearLayout root, a title text and four
 * SocietyPanelItemView entries. All are passed in by a subclass and stored in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.SocietyPanelItemView;

public abstract class LayoutShareSheetBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final SocietyPanelItemView firstItem;
    public final SocietyPanelItemView secondItem;
    public final SocietyPanelItemView thirdItem;
    public final SocietyPanelItemView fourthItem;
    /**
     * Passed to ViewDataBinding as the number of observable fields to track; zero means none.
     */
    public static final int bindingIndex = 0;


    public LayoutShareSheetBinding(Object bindingComponent, View root, LinearLayout rootLayout, TextView titleText,
                                SocietyPanelItemView firstItem, SocietyPanelItemView secondItem,
                                SocietyPanelItemView thirdItem, SocietyPanelItemView fourthItem) {
        super(bindingComponent, root, bindingIndex);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }
}
