/*
 * Holds the thirteen views of a video item as final fields set once by a subclass constructor,
 * among them a VideoView, a ProgressBar, a duration TextView and four SocietyPanelItemView panels.
 * No observed fields and no inflate or bind helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.bravevik.app.widegt.SocietyPanelItemView;

public abstract class SocietyVideoBinding extends ViewDataBinding {
    /**
     * Parameters are positional: the three ImageViews become coverImage, playIcon and thumbImage
     * in that order, and the four panels become itemOne to itemFour, so a subclass must pass them
     * in exactly this order.
     */
    public SocietyVideoBinding(Object obj, View view, View view2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView, SocietyPanelItemView societyPanelItemView, SocietyPanelItemView societyPanelItemView2, SocietyPanelItemView societyPanelItemView3, SocietyPanelItemView societyPanelItemView4, VideoView videoView) {
        super(obj, view, 0);
        this.divider = view2;
        this.coverImage = imageView;
        this.playIcon = imageView2;
        this.thumbImage = imageView3;
        this.infoLayout = linearLayout;
        this.actionLayout = linearLayout2;
        this.loadingBar = progressBar;
        this.durationText = textView;
        this.itemOne = societyPanelItemView;
        this.itemTwo = societyPanelItemView2;
        this.itemThree = societyPanelItemView3;
        this.itemFour = societyPanelItemView4;
        this.videoView = videoView;
    }

    public final View divider;
    public final ImageView coverImage;
    public final ImageView playIcon;
    public final ImageView thumbImage;
    public final LinearLayout infoLayout;
    public final LinearLayout actionLayout;
    public final ProgressBar loadingBar;
    public final TextView durationText;
    public final SocietyPanelItemView itemOne;
    public final SocietyPanelItemView itemTwo;
    public final SocietyPanelItemView itemThree;
    public final SocietyPanelItemView itemFour;
    public final VideoView videoView;
}
