package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.widegt.ShareView;

public abstract class GymDetailBinding extends ViewDataBinding {
  public final ImageView arrowIcon;

  public final ImageView backButton;

  public final ImageView coverButton;

  public final ImageView playButton;

  public final ImageView shareButton;

  public final ImageView titleIcon;

  public final LinearLayout mixedButton;

  public final RecyclerView evaluationList;

  public final RecyclerView groupList;

  public final RecyclerView subDrillList;

  public final ShareView shareView;

  // written from callers (GymDetailIntroHandler, GymDetailDataHandler): which slot holds which of these five
  // TextViews is not pinned, as the layout is not in the checkout.
  public final TextView drillDescText;

  public final TextView drillInfoText;

  public final AppCompatTextView drillNameText;

  public final AppCompatTextView rankContainer;

  public final TextView rankTitle;

  public final TextView infoText6;

  public final TextView infoText7;

  public final TextView ruleText;

  public final TextView startButton;

  public final LayoutMyRecordsBinding statsItem;

  protected GymDetailBinding(Object bindingComponent, View root, ImageView arrowIcon, ImageView backButton, ImageView coverButton, ImageView playButton, ImageView shareButton, ImageView titleIcon, LinearLayout mixedButton, RecyclerView groupList, RecyclerView subDrillList, RecyclerView evaluationList, ShareView shareView, TextView drillDescText, TextView drillInfoText, AppCompatTextView drillNameText, AppCompatTextView rankContainer, TextView rankTitle, TextView infoText6, TextView infoText7, TextView ruleText, TextView startButton, LayoutMyRecordsBinding statsItem) {
    super(bindingComponent, root, 0);
    this.arrowIcon = arrowIcon;
    this.backButton = backButton;
    this.coverButton = coverButton;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.titleIcon = titleIcon;
    this.mixedButton = mixedButton;
    this.evaluationList = evaluationList;
    this.groupList = groupList;
    this.subDrillList = subDrillList;
    this.shareView = shareView;
    this.drillDescText = drillDescText;
    this.drillInfoText = drillInfoText;
    this.drillNameText = drillNameText;
    this.rankContainer = rankContainer;
    this.rankTitle = rankTitle;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.ruleText = ruleText;
    this.startButton = startButton;
    this.statsItem = statsItem;
  }
}
