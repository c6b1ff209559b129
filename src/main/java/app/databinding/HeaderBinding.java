/*
 * Exposes an icon, a title, a subtitle, a count text and a divider for the
 * online_match_record_item layout. Instances come either from inflating that layout or from
 * binding a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class HeaderBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public final TextView countText;
	
    public final ImageView iconView;
	
    public final View dividerView;
	
    public final TextView subtitleText;
	
    public final TextView titleText;
	
	public HeaderBinding(Object component, View view, ImageView iconView, TextView titleText, TextView subtitleText, TextView countText, View dividerView)
    {
        super(component, view, 0);
		this.iconView = iconView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.countText = countText;
		this.dividerView = dividerView;
    }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding the library builds for this layout is cast to HeaderBinding, so it must be of
    // that type. With a null parent there is nothing to attach to, whatever attachToParent says.
    return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.online_match_record_item, parent, attachToParent, null);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the same layout instead of inflating a new one.
    return (HeaderBinding) ViewDataBinding.bind(null, view, R.layout.online_match_record_item);
  }
}
