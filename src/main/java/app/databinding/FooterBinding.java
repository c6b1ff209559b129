/*
 * Holds only the root view and inflates the new_splash_activity layout into this binding type,
 * with no parent and no binding component.
 */
package app.databinding;

import android.view.View;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.R;

public abstract class FooterBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public FooterBinding(View view, Object component)
    {
        super(component, view, 0);
    }

    public static FooterBinding inflate(LayoutInflater inflater) {
        // The result is cast, so the binding built for that layout must be a FooterBinding or a
        // ClassCastException follows.
        return (FooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_splash_activity, null, false, null);
    }
}
