/*
 * Exposes eight image views and a title text for the drill_jump_rope_close_ui layout. Instances
 * come from inflating that layout or from binding an existing view. ImageGridBindingImpl is one
 * subclass; it feeds its slots 2 to 9 into the eight image parameters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class OrderItemBinding extends ViewDataBinding
{
	public static final int defaultFlags = 0;
	
	public final AppCompatImageView iconEight;
	
    public final AppCompatImageView iconFive;
	
    public final AppCompatImageView iconFour;
	
    public final AppCompatImageView iconOne;
	
    public final AppCompatImageView iconSeven;
	
    public final AppCompatImageView iconSix;
	
    public final AppCompatImageView iconThree;
	
    public final AppCompatImageView iconTwo;
	
    public final AppCompatTextView titleText;
	
	/**
	 * The image parameters arrive in order from one to eight, followed by the title, while the
	 * fields are declared alphabetically. Each is stored in the field of the same name, and super
	 * tracks no observed fields.
	 */
	public OrderItemBinding(Object component, View view, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven, AppCompatImageView iconEight, AppCompatTextView titleText)
    {
        super(component, view, 0);
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.iconFour = iconFour;
		this.iconFive = iconFive;
		this.iconSix = iconSix;
		this.iconSeven = iconSeven;
		this.iconEight = iconEight;
		this.titleText = titleText;
    }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast requires the binding the library builds for this layout to be an OrderItemBinding,
    // or a ClassCastException follows.
    return (OrderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_jump_rope_close_ui, parent, attachToParent, null);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from the same layout rather than inflating a new one.
    return (OrderItemBinding) ViewDataBinding.bind(null, view, R.layout.drill_jump_rope_close_ui);
  }
}
