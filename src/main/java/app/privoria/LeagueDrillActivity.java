/*
 * Live room activity that switches to a league flow when the drill data's live_type is "league".
 * In that flow each open_drill command starts a fresh per-round Record and score, the rank rows
 * use compact league layouts, and recording is turned off while time sync and auto-finish are
 * forced on. When the drill ends, the gameEnd response fills a ranking card sorted with
 * PlayerRankComparator. Most overrides branch on isLeagueMode() and otherwise defer to
 * LiveDrillPanel, except bindData, which acts only outside league mode. leagueScore and
 * leagueRecord are shared between the score getters and startDrillFromCommand, which carries the
 * last read score into the next round's record.
 */
package app.privoria;

import com.bravevik.app.R;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.live.Data;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.network.live.MyRank;
import com.fenratia.gkid.network.room.GameEndReq;
import com.fenratia.gkid.network.room.GameEndRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.record.Record;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import app.drill3.ScoreUpdateConsumer;
import app.camera2.CallbackAdapter;
import app.detect.ViewScaler;
import app.dispatch2.MultiCallback;
import app.dispatch2.PlayerRankComparator;
import com.bravevik.app.utils.DrillIntroConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LeagueDrillActivity extends LiveDrillPanel {

    public static final int INITIAL_VALUE4 = 0;
    public boolean drillEndedEarly;
    public TextView trainingRankTitle;
    public int leagueScore;
    public Record leagueRecord = new Record();

    /**
     * The command carries the drill id in value and the mode in value1, and a coach of exactly
     * "hide" hides the video. Any running countdown is finished and the current drill released
     * before the intro for the new drill is requested.
     */
    public final void startDrillFromCommand(LiveCmdMsg msg) {
        finishCountdown(false);
        String drillId = msg.getValue();
        String mode = msg.getValue1();
        boolean hideVideo = "hide".equals(msg.getCoach());

        releaseDrill();
        // subscribe only starts the request, so the league reset below runs right away rather than
        // after the intro arrives. Request errors go to CallbackAdapter kind 20.
        addDisposable(NetworkApi.getInstance().getDrillIntro(drillId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> LiveDrillActivity.launchDrill(this, hideVideo, mode, rsp),
                        new CallbackAdapter(this, 20)));

        // 联赛每一个回合的分数是单独的，都要从0起算，留着上一个回合分数
        if (isLeagueMode()) {
            leagueRecord = new Record();
            // lastScore gets whatever leagueScore held at this point, which is the value from the
            // most recent getCurrentScore() call. If the score was never read during the round, it
            // is 0 or that earlier reading.
            leagueRecord.setLastScore(leagueScore);
            leagueScore = 0;
            runOnUiThread(new DrillDispatchRunnable(this, 8));
        }
    }

    @Override
    public final Record getCurrentRecord() {
        // In league mode callers get the per-round record, with its score refreshed from
        // drillController on each call.
        if (isLeagueMode()) {
            if (drillController != null) {
                leagueRecord.setScore(drillController.getScore());
            }
            return leagueRecord;
        }
        return getRecord();
    }

    /**
     * In league mode this is also the only place that copies the controller's score into
     * leagueScore, outside the reset in startDrillFromCommand.
     */
    @Override
    public final int getCurrentScore() {
        if (isLeagueMode()) {
            // 获取最新的联赛回合分数
            if (drillController != null) {
                leagueScore = drillController.getScore();
            }
            return leagueScore;
        }
        return getScore();
    }

    /**
     * League mode shows 6 visible rank rows instead of 8.
     */
    @Override
    public final int getVisibleCount() {
        if (isLeagueMode()) {
            return 6;
        }
        return 8;
    }

    /**
     * League mode builds its history and self rows from the compact league layouts, sized by
     * inflateAndResize.
     */
    @Override
    public final View createHistoryView() {
        if (isLeagueMode()) {
            return inflateAndResize(R.layout.item_player_league);
        }
        return super.createHistoryView();
    }

    @Override
    public final View createSelfView() {
        if (isLeagueMode()) {
            return inflateAndResize(R.layout.item_player_bottom_league);
        }
        return super.createSelfView();
    }

    /**
     * In league mode the self row and history rows are all 32dp scaled. selfExpandedHeight equals
     * selfHeight, so the self row does not grow when expanded.
     */
    @Override
    public final void initSizes() {
        if (isLeagueMode()) {
            selfHeight = getScaledSize(dpToPx(32));
            selfExpandedHeight = selfHeight;
            historyItemHeight = getScaledSize(dpToPx(32));
            itemSpacing = historyItemHeight;
        } else {
            super.initSizes();
        }
    }

    /**
     * The base drill end runs first. Only then is the backend told, by the record id, that a
     * league game ended. Success goes to MultiCallback kind 14 and errors to ScoreUpdateConsumer
     * kind 0.
     */
    @Override
    public final void endDrill() {
        super.endDrill();
        if (isLeagueMode()) {
            // 告诉后台游戏结束
            try {
                addDisposable(NetworkApi.getInstance().gameEnd(new GameEndReq(getRecord().getRecord_id(), null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MultiCallback(this, 14),
                                new ScoreUpdateConsumer(this, 0)));
            } catch (Exception e) {
                LogUtils.exception("PrivoRiaBaseActivity", e);
            }
        }
    }

    /**
     * A record that exists but has is_complete 0 marks the exit as early. showLeagueRanking then
     * shows the plain finished text instead of the user's placement.
     */
    @Override
    public final void onExitClicked() {
        Record endDrillRecord = getRecord();
        if (endDrillRecord != null && endDrillRecord.getIs_complete() == 0) {
            drillEndedEarly = true;
        }
        super.onExitClicked();
    }

    /**
     * Rebuilds the league training-rank card. The card is added to the root layout only when
     * self_challenge_layout exists. The challenge views are set up afterwards in either case.
     */
    @Override
    public final void setupTrainingRank() {
        ConstraintLayout challengeContainer = findViewById(R.id.self_challenge_layout);
        if (challengeContainer != null) {
            challengeContainer.removeAllViews();
            View rankView = LayoutInflater.from(getContext()).inflate(R.layout.train_rank_list_layout, null, false);
            // The card is scaled from a 375x667 design size relative to the root layout.
            ViewScaler.createScaleSpec(375f, 667f, getCl_root()).applyToView(rankView);

            trainingRankTitle = rankView.findViewById(R.id.training_rank_title);
            if (challengeInfoList != null) {
                // The count includes the user: 4 challengers give "(5)".
                trainingRankTitle.setText(String.format(Locale.CHINA, "训练排名(%d)", challengeInfoList.size() + 1));
            }

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            // The card is pinned to the parent's top-start corner, 20dp down and 40dp in.
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topMargin = dpToPx(20);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.setMarginStart(dpToPx(40));

            if (getCl_root() != null) {
                getCl_root().addView(rankView, params);
            }
        }

        setupChallengeViews();
        // 当新的自己排名层加入后，计算一次宽度
        ImageView backgroundView = selfHolder.ivBackground;
        // getWidth() reads the current layout, so the background only matches once the self row
        // has been measured.
        int targetWidth = selfHolder.itemView.getWidth();
        DensityUtils.applyWidth(targetWidth, backgroundView);
    }

    /**
     * League mode hides the second home button. The result info layout is made INVISIBLE rather
     * than GONE, so it keeps its space. The rank card is shown straight away with no data;
     * onGameEnd fills its rows later.
     */
    @Override
    public final void showDrillEndView() {
        super.showDrillEndView();
        if (isLeagueMode()) {
            TextView homeBtn2 = findViewById(R.id.btn_home2);
            if (homeBtn2 != null) {
                homeBtn2.setVisibility(View.GONE);
            }
            ConstraintLayout resultInfoLayout = findViewById(R.id.result_info_layout);
            if (resultInfoLayout != null) {
                resultInfoLayout.setVisibility(View.INVISIBLE);
            }
            showLeagueRanking(null);
        }
    }

    @Override
    public final boolean shouldAutoFinish() {
        if (isLeagueMode()) {
            return true;
        }
        return autoFinish;
    }

    @Override
    public final void onGameEnd(GameEndRsp rsp) {
        // 排行榜信息添加代码
        showLeagueRanking(rsp);
    }

    /**
     * In league mode, a room with no challengers and at most 3 players forces a ranking re-layout.
     * For example, count 2 with an empty list calls refreshRanking(true). Otherwise the rank is
     * rebuilt only once challenge rows exist. Any exception here, such as from a null list, is
     * logged rather than thrown.
     */
    @Override
    public final void onPlayerCountChanged(int count) {
        if (isLeagueMode()) {
            try {
                if (challengeInfoList.size() == 0 && count <= 3) {
                    refreshRanking(true);
                } else if (challengeActive) {
                    reloadChallenges();
                }
            } catch (Exception e) {
                LogUtils.exception("LiveLeagueActivity", e);
            }
        } else {
            super.onPlayerCountChanged(count);
        }
    }

    /**
     * equals is called on the constant, so a null live_type gives false instead of throwing.
     */
    public final boolean isLeagueMode() {
        return "league".equals(getDrillData().live_type);
    }

    /**
     * Outside league mode, time sync applies only to recorded lives that are played as live and
     * whose status is not "ending".
     */
    @Override
    public final boolean isTimeSyncEnabled() {
        if (isLeagueMode()) {
            return true;
        }
        return "record".equals(getDrillData().live_type)
                && !"ending".equals(currentDrill.getLivesBean().getStatus())
                && "live".equals(getDrillData().playing_type);
    }

    /**
     * Only outside league mode: first closes the drill-list panel, then slides the rank panel in
     * from the left over 300ms. New data is bound only when the rank panel is not already shown.
     */
    @Override
    public final void bindData(Data data, boolean showTotal) {
        if (!isLeagueMode()) {
            hidePanel2();
            if (!panelVisible2) {
                panelVisible2 = true;
                // Any previous slide is cancelled and dropped so two animators never move
                // panelContainer at once.
                if (panelAnimator2 != null) {
                    if (panelAnimator2.isRunning()) {
                        panelAnimator2.cancel();
                    }
                    panelAnimator2 = null;
                }
                lastShownTime = System.currentTimeMillis();
                panelContainer.setVisibility(View.VISIBLE);
                // The title reads as the rank name followed by the total. For example, rank name
                // "班级" and total 12 give "班级排名 (12人)".
                rankTitleText.setText(String.format(Locale.CHINA, "%s排名 (%d人)", data.getRank_name(),
                        data.getRank_total()));
                RankAdapter adapter = messageAdapter;
                adapter.setShowRankCount(showTotal);
                adapter.setRanks(data.getRank_list());
                adapter.notifyDataSetChanged();
                if (data.getMy_rank() != null) {
                    MyRank myRank = data.getMy_rank();
                    // Rank 3 is shown as "3.".
                    myRankText.setText(String.format("%s.", myRank.getRank_no()));
                    setTypeface(myRankText, getTypeface());
                    GlideImageUtil.loadRoundedUrl(myAvatarImage, myRank.getHead_img_url());
                    // With showTotal the count is shown plain, otherwise with a plus sign, so 5
                    // becomes "+5". It shows "-" when interaction is off or the count is null.
                    myRankCountText.setText(interactEnabled && myRank.getRank_count() != null
                            ? String.format(Locale.CHINA, showTotal ? "%d" : "+%d", myRank.getRank_count()) : "-");
                    setTypeface(myRankCountText, getTypeface());
                }
                panelAnimator2 = ObjectAnimator.ofFloat(panelContainer, "translationX", -panelContainer.getWidth(), 0)
                        .setDuration(300);
                panelAnimator2.start();
            }
        }
    }

    /**
     * League rounds are never screen-recorded.
     */
    @Override
    public final boolean isRecordingAllowed() {
        if (isLeagueMode()) {
            return false;
        }
        return super.isRecordingAllowed();
    }

    /**排行榜显示*/
    public final void showLeagueRanking(GameEndRsp rsp) {
        // The card is made visible even when no data has arrived yet, which is how
        // showDrillEndView uses this method with null.
        CardView resultRankCard = findViewById(R.id.result_rank_card);
        if (resultRankCard != null) {
            resultRankCard.setVisibility(View.VISIBLE);
        }
        if (rsp == null || rsp.getData() == null || rsp.getData().getPlayers() == null) {
            return;
        }

        List<GameEndRsp.Data.Player> players = rsp.getData().getPlayers();

        // 更新标题
        TextView resultRankTitle = findViewById(R.id.result_rank_title);
        if (resultRankTitle != null) {
            resultRankTitle.setText(String.format(Locale.CHINA, "课程排名(%d)", players.size()));
        }

        // This sorts the response's own list in place. After sorting, position i maps to rank i +
        // 1.
        Collections.sort(players, new PlayerRankComparator(7));

        // 添加每一项
        LinearLayout rankList = findViewById(R.id.result_rank_list);
        // Old rows are cleared so repeated calls do not stack duplicate rows.
        rankList.removeAllViews();
        for (int i = 0; i < players.size(); i++) {
            GameEndRsp.Data.Player player = players.get(i);
            // A player is the current user when the user id matches NetworkApi's logged-in id
            // exactly.
            boolean isUser = NetworkApi.getInstance().getUserID().equals(player.getUser_id());
            if (isUser) {
                final String tipText;
                if (i == 0) {
                    tipText = "课程结束，恭喜您获得第一名";
                } else {
                    tipText = String.format(Locale.CHINA, "课程结束，获得第%d名", i + 1);
                }
                // After an early exit the placement text is replaced by the plain finished
                // message.
                final String finalTipText = drillEndedEarly ? "课程已结束" : tipText;
                TextView tipTv = findViewById(R.id.result_message_tv);
                if (tipTv != null) {
                    tipTv.setText(finalTipText);
                }
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            View playItem = inflater.inflate(R.layout.item_player_ranking_league, null, false);
            // Each row is 52dp tall before the 375x667 scaling is applied.
            playItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(52)));

            ViewScaler.createScaleSpec(375f, 667f, getCl_root()).applyToView(playItem);
            rankList.addView(playItem);

            if (isUser) {
                // The user's own row gets a 20%-opacity white background.
                playItem.setBackgroundColor(0x33FFFFFF);
            }

            TextView rankingTv = playItem.findViewById(R.id.ranking_tv);
            rankingTv.setText(String.valueOf(i + 1));
            int rank = i + 1;
            // Only ranks 1 to 3 get a special colour; other ranks keep the layout's text colour.
            if (rank == 1) {
                rankingTv.setTextColor(0xFFFFC16E);
            } else if (rank == 2) {
                rankingTv.setTextColor(0xFFC6C6C6);
            } else if (rank == 3) {
                rankingTv.setTextColor(0xFFFFB8A9);
            }

            // An empty avatar or nickname leaves the layout's default in place.
            if (!TextUtils.isEmpty(player.getAvatar())) {
                ImageView imageView = playItem.findViewById(R.id.player_avatar_iv);
                GlideImageUtil.loadRoundedUrl(imageView, player.getAvatar());
            }
            if (!TextUtils.isEmpty(player.getNickname())) {
                TextView nameTextView = playItem.findViewById(R.id.league_name_tv);
                nameTextView.setText(player.getNickname());
            }

            TextView rankRecordTv = playItem.findViewById(R.id.ranking_record);
            rankRecordTv.setText(String.valueOf(player.getAll_score()));
        }
    }
}
