package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.live.LiveVideoView;
import com.bravevik.app.widegt.ShareView;
import com.bravevik.app.widegt.UsersWidget2;

public abstract class LiveDetailBinding extends ViewDataBinding {
  public final ConstraintLayout clPunch;

  public final ConstraintLayout clStatus;

  public final ImageView coachAvatar;

  public final ImageView coverImage;

  public final ImageView ivBack;

  public final ImageView ivPlayOverlay;

  public final ImageView ivShare;

  public final LinearLayout btnHelp;

  public final LinearLayout btnRules;

  public final LiveVideoView lvvVideoView;

  public final View recordDivider;

  public final RelativeLayout shareLayout;

  public final RecyclerView drillList;

  public final RecyclerView rvRecord;

  public final TextView actionButton;

  public final TextView coachNameText;

  public final TextView countdownText;

  public final TextView introText;

  public final TextView metaText;

  public final TextView overlayView;

  public final TextView titleText;

  public final TextView tvDrillTitle;

  public final TextView tvLiveTime;

  public final TextView tvRecordTitle;

  public final TextView viewerCountText;

  public final ShareView shareView;

  public final UsersWidget2 viewUsers;

  protected LiveDetailBinding(Object bindingComponent, View root, ConstraintLayout clPunch, ConstraintLayout clStatus, ImageView coachAvatar, ImageView coverImage, ImageView ivBack, ImageView ivPlayOverlay, ImageView ivShare, LinearLayout btnHelp, LinearLayout btnRules, LiveVideoView lvvVideoView, View recordDivider, RelativeLayout shareLayout, RecyclerView drillList, RecyclerView rvRecord, TextView actionButton, TextView coachNameText, TextView countdownText, TextView introText, TextView metaText, TextView overlayView, TextView titleText, TextView tvDrillTitle, TextView tvLiveTime, TextView tvRecordTitle, TextView viewerCountText, ShareView shareView, UsersWidget2 viewUsers) {
    super(bindingComponent, root, 0);
    this.clPunch = clPunch;
    this.clStatus = clStatus;
    this.coachAvatar = coachAvatar;
    this.coverImage = coverImage;
    this.ivBack = ivBack;
    this.ivPlayOverlay = ivPlayOverlay;
    this.ivShare = ivShare;
    this.btnHelp = btnHelp;
    this.btnRules = btnRules;
    this.lvvVideoView = lvvVideoView;
    this.recordDivider = recordDivider;
    this.shareLayout = shareLayout;
    this.drillList = drillList;
    this.rvRecord = rvRecord;
    this.actionButton = actionButton;
    this.coachNameText = coachNameText;
    this.countdownText = countdownText;
    this.introText = introText;
    this.metaText = metaText;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.tvDrillTitle = tvDrillTitle;
    this.tvLiveTime = tvLiveTime;
    this.tvRecordTitle = tvRecordTitle;
    this.viewerCountText = viewerCountText;
    this.shareView = shareView;
    this.viewUsers = viewUsers;
  }

  @NonNull
  public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (LiveDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_detail, parent, attachToParent, null);
  }

  @NonNull
  public static LiveDetailBinding bind(@NonNull View view) {
    return (LiveDetailBinding) ViewDataBinding.bind(null, view, R.layout.activity_live_detail);
  }
}
