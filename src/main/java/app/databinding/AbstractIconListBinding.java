package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three icons and two captions.
 */
public abstract class AbstractIconListBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final TextView firstCaption;

  public final AppCompatImageView firstIcon;

  public final TextView secondCaption;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  /**
   * Three icons then two captions, unlike field order; same-type arguments swapped in a call still
   * compile but bind the wrong views.
   */
  public AbstractIconListBinding(Object _bindingComponent, View _root,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      TextView firstCaption, TextView secondCaption) {
    super(_bindingComponent, _root, 0);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
  }
}
