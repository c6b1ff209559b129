/*
 * Holds final, non-null references to a title bar and two text views of one layout; a subclass
 * constructor passes these in once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.TitleBar;

public abstract class ActivityPrivacyItemBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  public ActivityPrivacyItemBinding(Object _bindingComponent, View _root,
      TitleBar titleBar, AppCompatTextView leftText, AppCompatTextView rightText) {
    // A local field count of zero means this binding watches no observable data.
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
