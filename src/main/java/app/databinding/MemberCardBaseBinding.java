package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MemberCardBaseBinding extends ViewDataBinding {
  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final AppCompatImageView thirdImage;

  public final AppCompatImageView fourthImage;

  public final AppCompatImageView fifthImage;

  public final View firstView;

  public final View secondView;

  public final AppCompatTextView actionText;

  public final TextView firstText;

  public final TextView secondText;

  protected MemberCardBaseBinding(Object bindingComponent, View root, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, AppCompatImageView fourthImage, AppCompatImageView fifthImage, View firstView, View secondView, AppCompatTextView actionText, TextView firstText, TextView secondText) {
    super(bindingComponent, root, 0);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstView = firstView;
    this.secondView = secondView;
    this.actionText = actionText;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
