/*
 * Holds name, value and label text views for one layout. The two constructors store them the same
 * way and differ only in where the component argument sits.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MemberCardBinding extends ViewDataBinding
{
	public final TextView nameText;
	
    public final TextView valueText;
	
    public final TextView labelText;
	
	public MemberCardBinding(Object component, View view, TextView nameText, TextView valueText, TextView labelText)
    {
        super(component, view, 0);
		this.nameText = nameText;
		this.valueText = valueText;
		this.labelText = labelText;
    }
	
	/**
	 * Makes the same assignments as the first constructor, with the component moved to the end of
	 * the argument list.
	 */
	public MemberCardBinding(View view, TextView nameText, TextView valueText, TextView labelText, Object component)
    {
        super(component, view, 0);
		this.nameText = nameText;
		this.valueText = valueText;
		this.labelText = labelText;
    }
}
