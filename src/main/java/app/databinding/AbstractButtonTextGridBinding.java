package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonTextGridBinding extends ViewDataBinding {
  public final AppCompatButton btnAgain;

  public final AppCompatButton btnBack;

  public final AppCompatImageView indicator;

  public final ConstraintLayout track;

  public final AppCompatImageView ivLevel;

  public final AppCompatTextView tvDesc;

  public final AppCompatTextView tvLevel1;

  public final AppCompatTextView tvLevel2;

  public final AppCompatTextView tvLevel3;

  public final AppCompatTextView tvLevel4;

  public final AppCompatTextView tvLevel5;

  public final AppCompatTextView tvTitle;

  protected AbstractButtonTextGridBinding(Object bindingComponent, View root, AppCompatButton btnAgain, AppCompatButton btnBack, AppCompatImageView indicator, ConstraintLayout track, AppCompatImageView ivLevel, AppCompatTextView tvDesc, AppCompatTextView tvLevel1, AppCompatTextView tvLevel2, AppCompatTextView tvLevel3, AppCompatTextView tvLevel4, AppCompatTextView tvLevel5, AppCompatTextView tvTitle) {
    super(bindingComponent, root, 0);
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.indicator = indicator;
    this.track = track;
    this.ivLevel = ivLevel;
    this.tvDesc = tvDesc;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvTitle = tvTitle;
  }
}
