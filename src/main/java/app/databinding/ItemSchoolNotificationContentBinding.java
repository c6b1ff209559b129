/*
 * Holds a recycler list and four text views for one layout; a subclass passes them in, and the
 * base tracks no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSchoolNotificationContentBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public final AppCompatTextView firstText;
	
    public final AppCompatTextView fourthText;
	
    public final RecyclerView recyclerList;
	
    public final AppCompatTextView secondText;
	
    public final AppCompatTextView thirdText;
	
	/**
	 * The list comes before the four texts, and the texts are stored as first through fourth in
	 * the order given.
	 */
	public ItemSchoolNotificationContentBinding(Object component, View view, RecyclerView recyclerList, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText)
    {
        super(component, view, 0);
		this.recyclerList = recyclerList;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
    }
}
