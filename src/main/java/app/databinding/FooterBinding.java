package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds no view fields; only the root and component reach the base class.
 */
public abstract class FooterBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public FooterBinding(View view, Object component)
    {
        super(component, view, 0);
    }
}
