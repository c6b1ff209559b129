/*
 * Adds a vertical progress track for duration challenges. Each past challenger and the current
 * user is an icon that slides up between a top line and a bottom line in proportion to the amount
 * finished over the drill's finish_amount. Setup runs initViewStub, which inflates the track only
 * for duration challenges, then findViews, then initScene, which builds the holders and rank
 * entries. startDrill shows or hides the track, and each score change moves an icon and calls
 * refreshRanking. Drills that are not duration challenges fall through to the parent's behaviour.
 */
package com.fenratia.gsport.ui.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.OrientationState;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.model.record.DrillChallenge;
import com.fenratia.gsportuibase.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PercentChallengeDrill extends DrillChallengeBaseActivity {
    public ConstraintLayout challengeLayout;
    public ImageView topLine;
    public View bottomLine;

    /**
     * The track is shown only when there are challenge records to compare against. Subclasses can
     * override this to turn the track off.
     */
    public boolean isPercentChallengeEnabled() {
        return hasChallengeRecords();
    }

    @Override
    public void findViews() {
        super.findViews();
        this.challengeLayout = (ConstraintLayout) findViewById(R.id.cl_drill_percent_challenge);
        this.topLine = (ImageView) findViewById(R.id.view_percent_top_line);
        this.bottomLine = findViewById(R.id.view_percent_bottom_line);
    }

    @Override
    public void initScene() {
        super.initScene();
        if (!isDurationChallenge()) {
            return;
        }
        // Holders are built only once; later calls reuse them and only reset ranks and positions
        // below. There are three history slots, and slot i is used only when challenge info exists
        // at index i; otherwise its view is hidden. For example, with two infos, slots 1 and 2 are
        // filled and slot 3 is GONE.
        if (this.historyHolders.size() == 0) {
            ArrayList aList = new ArrayList();
            aList.add(new DrillChallengeBaseActivity.HistoryViewHolder(this.findViewById(R.id.cl_his_percent_1)));
            aList.add(new DrillChallengeBaseActivity.HistoryViewHolder(this.findViewById(R.id.cl_his_percent_2)));
            aList.add(new DrillChallengeBaseActivity.HistoryViewHolder(this.findViewById(R.id.cl_his_percent_3)));
            for (int i = 0; i < aList.size(); ++i) {
                if (i < this.challengeInfoList.size()) {
                    this.historyHolders.add((DrillChallengeBaseActivity.HistoryViewHolder) aList.get(i));
                    BaseDrill.ChallengeInfo info = (BaseDrill.ChallengeInfo) this.challengeInfoList.get(i);
                    // A slot whose info has no icon URL is still added to historyHolders, but is
                    // not made visible here.
                    if (!TextUtils.isEmpty(info.challenge_his_icon)) {
                        GlideImageUtil.loadRoundedUrl(((DrillChallengeBaseActivity.HistoryViewHolder) this.historyHolders.get(i)).ivIcon, info.challenge_his_icon);
                        ((DrillChallengeBaseActivity.HistoryViewHolder) this.historyHolders.get(i)).itemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((DrillChallengeBaseActivity.HistoryViewHolder) aList.get(i)).itemView != null) {
                        (((DrillChallengeBaseActivity.HistoryViewHolder) aList.get(i)).itemView).setVisibility(View.GONE);
                    }
                }
            }
        }
        // The user's own icon is also created once, with the login user's head image when one
        // exists. The login response and its data are read without a null check, so this throws if
        // either is absent.
        if (this.selfHolder == null) {
            this.selfHolder = new DrillChallengeBaseActivity.SelfViewHolder(this.findViewById(R.id.cl_my_percent_icon));
            LoginRsp.UserInfo info = NetworkApi.getInstance().getLoginRsp().data.user_info;
            if ((info != null) && (!TextUtils.isEmpty(info.getHead_img_url()))) {
                GlideImageUtil.loadRoundedUrl(this.selfHolder.ivIcon, info.getHead_img_url());
            }
        }
        // Rank entries are rebuilt on every call. History holders get ranks 0, 1, 2 in slot order
        // and the user gets the next rank, so with two history holders the user starts at rank 2.
        // All scores reset to 0 and all icons return to their laid-out position.
        int counter = 0;
        this.rankedHolders.clear();
        Iterator iterator = this.historyHolders.iterator();
        while (iterator.hasNext()) {
            DrillChallengeBaseActivity.HistoryViewHolder holder = (DrillChallengeBaseActivity.HistoryViewHolder) iterator.next();
            holder.rank = counter;
            holder.score = 0;
            holder.itemView.setTranslationY(0.0F);
            DrillChallengeBaseActivity.RankEntry entry = new DrillChallengeBaseActivity.RankEntry();
            entry.holder = holder;
            this.rankedHolders.add(entry);
            ++counter;
        }
        DrillChallengeBaseActivity.SelfViewHolder self = this.selfHolder;
        self.rank = counter;
        self.score = 0;
        DrillChallengeBaseActivity.RankEntry selfRank = new DrillChallengeBaseActivity.RankEntry();
        selfRank.holder = this.selfHolder;
        this.rankedHolders.add(selfRank);
        this.selfHolder.itemView.setTranslationY(0.0F);
    }

    @Override
    public void initViewStub() {
        super.initViewStub();
        if (isDurationChallenge()) {
            this.inflateViewStub(R.id.vs_drill_percent_challenge);
        }
    }

    @Override
    public final void layoutItems(boolean first) {
        if (isDurationChallenge()) {
            if ((first && selfHolder.rank == 0)) {
                playSuccessYeah();
            }
        } else {
            super.layoutItems(first);
        }
    }

    @Override
    public void onChallengeScoreChanged(DrillChallenge challenge) {
        // Moves a challenger's icon up by the share of the target they have finished, capped at
        // the full track. For example, with a track of 400 px, a target of 100 and 25 finished,
        // percent is 0.25 and the icon moves to -100 px. A non-positive target, or a track not yet
        // laid out, skips the move but still re-ranks.
        if (isDurationChallenge()) {
            int targetAmount = getDrillData().finish_amount;
            float height = this.bottomLine.getY() - this.topLine.getY();
            if ((targetAmount > 0) && (height > 0.0F)) {
                // The float cast before dividing keeps the fraction; integer division would give 0
                // until the target is reached.
                float percent = (float) challenge.getRecord().getFinish_amount(getDrillData().finish_type) / targetAmount;
                if (percent >= 1.0F) {
                    percent = 1.0F;
                }
                animateTranslationY(-height * percent, challenge.viewHolder.itemView);
            }
            refreshRanking();
        } else {
            super.onChallengeScoreChanged(challenge);
        }
    }

    @Override
    public void refreshDrillScore() {
        // Applies the same move to the user's own icon, using the current record. The parent's
        // refreshDrillScore runs afterwards in every case.
        if ((isDurationChallenge() && this.hasChallengeRecords())) {
            int targetAmount = getDrillData().finish_amount;
            float height = this.bottomLine.getY() - this.topLine.getY();
            if (  ( targetAmount > 0 ) && ( height > 0.0F ) ) {
                float percent = (float) getRecord().getFinish_amount(getDrillData().finish_type) / targetAmount;
                if (percent > 1.0F) {
                    percent = 1.0F;
                }
                animateTranslationY(-height * percent, selfHolder.itemView);
            }
            refreshRanking();
        }
        super.refreshDrillScore();
    }

    @Override
    public void startDrill() {
        super.startDrill();
        if (isDurationChallenge()) {
            if (this.isPercentChallengeEnabled()) {
                this.challengeLayout.setVisibility(View.VISIBLE);
                // In landscape the track is anchored to the start edge with 109 dp top, 35 dp
                // bottom and 12 dp start margins. Setting endToEnd to -1 clears the end
                // constraint, so only the start edge holds it.
                if (OrientationState.landscape) {
                    ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) challengeLayout.getLayoutParams();
                    layout.topMargin = dpToPx(109.0F);
                    layout.bottomMargin = dpToPx(35.0F);
                    layout.setMarginStart(dpToPx(12.0F));
                    layout.startToStart=0;
                    layout.endToEnd=-1;
                    challengeLayout.setLayoutParams(layout);
                }
            } else {
                this.challengeLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.challengeLayout != null) {
                this.challengeLayout.setVisibility(View.GONE);
            }
        }
    }
}
