/*
 * Holds a root view, a divider view and a title text view for one layout, and gives the data
 * binding base zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBinding extends ViewDataBinding
{
	public final TextView titleText;
	
    public final View dividerView;
	
	public CommentItemBinding(View view, View dividerView, TextView titleText, Object component)
    {
        super(component, view, 0);
		this.titleText = titleText;
		this.dividerView = dividerView;
    }
}
