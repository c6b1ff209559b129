package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bravevik.app.R;
import com.bravevik.app.widegt.ShareView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class PunchBindingBase extends ViewDataBinding {
  public final LinearLayout layoutData;

  public final ConstraintLayout clContent;

  public final ConstraintLayout layoutRecord;

  public final View divider;

  public final TextTripleBinding dataFirst;

  public final TextTripleBinding dataSecond;

  public final TextTripleBinding dataThird;

  public final ImageView ivAvatar;

  public final ImageView ivBottomIcon;

  public final ImageView ivBadge;

  public final ImageView ivQrCode;

  public final LinearProgressIndicator lpiLevel;

  public final TextView tvCategory;

  public final TextView tvLevel;

  public final TextView tvNickName;

  public final TextView tvNote;

  public final TextView tvProgress;

  public final TextView tvRecord;

  public final TextView tvSlogan;

  public final TextView tvTitle;

  public final ShareView titleBar;

  protected PunchBindingBase(Object bindingComponent, View root, LinearLayout layoutData, ConstraintLayout clContent, ConstraintLayout layoutRecord, View divider, TextTripleBinding dataFirst, TextTripleBinding dataSecond, TextTripleBinding dataThird, ImageView ivAvatar, ImageView ivBottomIcon, ImageView ivBadge, ImageView ivQrCode, LinearProgressIndicator lpiLevel, TextView tvCategory, TextView tvLevel, TextView tvNickName, TextView tvNote, TextView tvProgress, TextView tvRecord, TextView tvSlogan, TextView tvTitle, ShareView titleBar) {
    super(bindingComponent, root, 0);
    this.layoutData = layoutData;
    this.clContent = clContent;
    this.layoutRecord = layoutRecord;
    this.divider = divider;
    this.dataFirst = dataFirst;
    this.dataSecond = dataSecond;
    this.dataThird = dataThird;
    this.ivAvatar = ivAvatar;
    this.ivBottomIcon = ivBottomIcon;
    this.ivBadge = ivBadge;
    this.ivQrCode = ivQrCode;
    this.lpiLevel = lpiLevel;
    this.tvCategory = tvCategory;
    this.tvLevel = tvLevel;
    this.tvNickName = tvNickName;
    this.tvNote = tvNote;
    this.tvProgress = tvProgress;
    this.tvRecord = tvRecord;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static PunchBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (PunchBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.activity_punch, parent, attachToParent, null);
  }

  @NonNull
  public static PunchBindingBase bind(@NonNull View view) {
    return (PunchBindingBase) ViewDataBinding.bind(null, view, R.layout.activity_punch);
  }
}
