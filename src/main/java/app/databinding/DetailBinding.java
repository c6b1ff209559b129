/*
 * Holds typed references to twelve views of one layout so callers reach them without lookups. The
 * class is abstract, so a subclass must supply the views, and the data binding base tracks no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public final ImageView avatarImage;
	
    public final ConstraintLayout contentLayout;
	
    public final View firstDivider;
	
    public final View secondDivider;
	
    public final TextView firstLabel;
	
    public final TextView fourthLabel;
	
    public final RecyclerView itemList;
	
    public final TextView secondLabel;
	
    public final TextView subtitleText;
	
    public final LinearLayout tagContainer;
	
    public final TextView thirdLabel;
	
    public final TextView titleText;
	
	/**
	 * Parameters arrive in a different order from the field declarations, so a subclass must pass
	 * views by position as listed here. Each view is stored in the field of the same name, and the
	 * 0 given to super means no observable fields are tracked.
	 */
	public DetailBinding(Object component, View view, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, LinearLayout tagContainer, View firstDivider, View secondDivider, ImageView avatarImage, RecyclerView itemList, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel)
    {
        super(component, view, 0);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.contentLayout = contentLayout;
		this.tagContainer = tagContainer;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
		this.avatarImage = avatarImage;
		this.itemList = itemList;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
    }
}
