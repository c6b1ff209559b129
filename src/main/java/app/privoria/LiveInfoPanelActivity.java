/*
 * Extends the message-list screen with a slide-out info panel and a rank list. findViews binds the
 * panel's texts, cover image and the user's own rank row, and wires the back icon to a click
 * router. It then hides the panel and builds the rank list with a RankAdapter tied to this
 * activity. hidePanel slides the panel left by its own width and marks it GONE only when the slide
 * ends.
 */
package app.privoria;

import com.bravevik.app.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.PanelClickRouter;
import com.fenratia.gkid.network.live.Data;

public class LiveInfoPanelActivity extends ListPageActivity {
    public static final int DEFAULT_VALUE3 = 0;
    public ConstraintLayout panelContainer;
    public TextView panelTitle;
    public TextView titleText3;
    public TextView subtitleText;
    public TextView infoText;
    public TextView tipText;
    public ImageView coverImage;
    /** The rank panel's title and the user's own row (rank, avatar, count), filled by LeagueDrillActivity.bindData. */
    public TextView rankTitleText;
    public TextView myRankText;
    public ImageView myAvatarImage;
    public TextView myRankCountText;
    /**
     * hidePanel returns at once while this is false and clears it before animating. Repeated calls
     * during a slide therefore start nothing new.
     */
    public boolean panelVisible2;
    public RankAdapter messageAdapter;
    public long lastShownTime;
    public RecyclerView messageList;
    public ObjectAnimator panelAnimator2;


    public final void hidePanel() {
        if (!panelVisible2) {
            return;
        }
        panelVisible2 = false;
        // Any earlier slide is cancelled before being replaced, so two animators never drive
        // translationX at once.
        if (panelAnimator2 != null) {
            if (panelAnimator2.isRunning()) {
                panelAnimator2.cancel();
            }
            panelAnimator2 = null;
        }
        // Slides from 0 to minus the panel's width; for example, a 400 px panel ends at -400. The
        // width is read now, so a panel that is not yet laid out has width 0 and does not move.
        panelAnimator2 = ObjectAnimator.ofFloat(panelContainer, "translationX",
                0, -panelContainer.getWidth())
                .setDuration(300);
        panelAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is applied only after the slide, so the panel stays visible while moving.
                // Cancelling an animator also fires onAnimationEnd, so a cancelled slide still
                // hides the panel.
                panelContainer.setVisibility(View.GONE);
            }
        });
        panelAnimator2.start();
    }

    public void bindData(Data data, boolean animate) {
        throw null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void findViews() {
        super.findViews();

        panelContainer = findViewById(R.id.cl_show_panel);
        panelTitle = findViewById(R.id.full_title);
        ImageView imageView1 = findViewById(R.id.iv_back_icon);

        // The back icon is looked up only to attach its click router; no field keeps it.
        imageView1.setOnClickListener(new PanelClickRouter(this, 17));

        titleText3 = findViewById(R.id.normal_title);
        subtitleText = findViewById(R.id.sub_title);
        infoText = findViewById(R.id.detail);
        tipText = findViewById(R.id.tip);
        coverImage = findViewById(R.id.cover_image);
        rankTitleText = findViewById(R.id.rank_title);
        myRankText = findViewById(R.id.my_rank_no);
        myAvatarImage = findViewById(R.id.my_rank_avatar);
        myRankCountText = findViewById(R.id.my_rank_count);

        // The flag starts false, so this call slides the panel only if something has already set
        // it true; otherwise it does nothing.
        hidePanel();

        messageList = findViewById(R.id.message_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        messageList.setLayoutManager(layoutManager);
        // This RankAdapter is a field of its own. The LiveMessageAdapter set on recycler_view in
        // ListPageActivity is a separate, local object.
        messageAdapter = new RankAdapter(this);
        messageList.setAdapter(messageAdapter);
        // This list's touch listener gets argument 1, while the list in ListPageActivity gets 0.
        messageList.setOnTouchListener(new DrillTouchListener(this, 1));
    }
}
