/*
 * Holds two captioned icons and a third icon from one list-item layout as final fields, stored
 * exactly as the constructor receives them. The single static inflate method passes the parent and
 * attach flag straight to ViewDataBinding.inflateInternal for that item layout and casts the
 * result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bravevik.app.R;

public abstract class AbstractIconListBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final TextView firstCaption;

  public final AppCompatImageView firstIcon;

  public final TextView secondCaption;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView ivIcon3;

  public AbstractIconListBinding(Object _bindingComponent, View _root,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView ivIcon3,
      TextView firstCaption, TextView secondCaption) {
    super(_bindingComponent, _root, 0);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.ivIcon3 = ivIcon3;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
  }

  public static AbstractIconListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent only supplies layout parameters and the returned
    // root is left unattached.
    return (AbstractIconListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_start_page_new_content, parent, attachToParent, null);
  }
}
