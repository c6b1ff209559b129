package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.MultiProgressView;

/**
 * Seven views set once by position.
 */
public abstract class MultiProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MultiProgressView progressView;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Six arguments are AppCompatTextView, so only their order decides which text is title, left,
   * center, right, percent or footer.
   */
  public MultiProgressBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, MultiProgressView progressView, AppCompatTextView leftText,
      AppCompatTextView centerText, AppCompatTextView rightText, AppCompatTextView percentText,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.progressView = progressView;
    this.leftText = leftText;
    this.centerText = centerText;
    this.rightText = rightText;
    this.percentText = percentText;
    this.footerText = footerText;
  }
}
