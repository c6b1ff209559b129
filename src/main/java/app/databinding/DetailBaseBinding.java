package app.databinding;

import android.view.View;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final Space firstSpace;

  public final Space secondSpace;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  public final AppCompatTextView text4;

  public final AppCompatTextView text5;

  public final AppCompatTextView text6;

  public final AppCompatTextView text7;

  public final View firstDivider;

  public final View secondDivider;

  public final View videoContainer;

  protected DetailBaseBinding(Object bindingComponent, View root, AppCompatTextView titleText, AppCompatImageView firstImage, AppCompatImageView secondImage, Space firstSpace, Space secondSpace, AppCompatTextView text1, AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5, AppCompatTextView text6, AppCompatTextView text7, View firstDivider, View secondDivider, View videoContainer) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstSpace = firstSpace;
    this.secondSpace = secondSpace;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.videoContainer = videoContainer;
  }
}
