package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;
import com.bravevik.app.widegt.ShareView;

public abstract class BaseShareBinding extends ViewDataBinding {
  public final ConstraintLayout clShare;

  public final AppCompatImageView ivAvatar;

  public final IconTextBaseBinding content;

  public final ShareView shareView;

  public final AppCompatTextView beatsText;

  public final AppCompatTextView evaluateText;

  public final AppCompatTextView nickNameText;

  public final AppCompatTextView scoreText;

  public final AppCompatTextView summaryText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView tvNewRecord;

  protected BaseShareBinding(Object bindingComponent, View root, ConstraintLayout clShare, AppCompatImageView ivAvatar, IconTextBaseBinding content, ShareView shareView, AppCompatTextView beatsText, AppCompatTextView evaluateText, AppCompatTextView nickNameText, AppCompatTextView scoreText, AppCompatTextView summaryText, AppCompatTextView timeText, AppCompatTextView titleText, AppCompatTextView tvNewRecord) {
    super(bindingComponent, root, 0);
    this.clShare = clShare;
    this.ivAvatar = ivAvatar;
    this.content = content;
    this.shareView = shareView;
    this.beatsText = beatsText;
    this.evaluateText = evaluateText;
    this.nickNameText = nickNameText;
    this.scoreText = scoreText;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.tvNewRecord = tvNewRecord;
  }

  @NonNull
  public static BaseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (BaseShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_drill_poster, parent, attachToParent, null);
  }

  @NonNull
  public static BaseShareBinding bind(@NonNull View view) {
    return (BaseShareBinding) ViewDataBinding.bind(null, view, R.layout.activity_drill_poster);
  }
}
