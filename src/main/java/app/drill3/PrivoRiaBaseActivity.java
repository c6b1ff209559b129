/*
 * Adds a networked room mode to the interaction drill. A drill is realtime when initData finds a
 * "realtime_game" or "dance_game" event type, and in team mode when a subclass makes isTeamMode
 * return true; otherwise most overrides fall back to the base drill. In realtime, the drill
 * animator's millisecond value is cut into one onElapsedSeconds call per second. That call moves
 * through three phases keyed on preAligning, prepareShown and drillStarted: it polls room status
 * during pre-align, polls with challenger updates while the prepare layout shows, and sends the
 * own score once the drill runs. syncChallengers and updateChallengeScores apply room status and
 * game update responses by rebuilding or rescoring the challenger rows. Network results are
 * observed on the main thread because they touch views, and each subscription is handed to
 * addDisposable.
 */
package app.drill3;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.CallbackAdapter;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.arena.ArenaRoomServerRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.room.GameEndRsp;
import com.fenratia.gkid.network.room.GameUpdateReq;
import com.fenratia.gkid.network.room.GameUpdateRsp;
import com.fenratia.gkid.network.room.RoomStatusRsp;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.record.DrillChallenge;
import com.fenratia.gsport.ui.base.AlignAnimListener;
import com.fenratia.gsport.ui.base.DrillChallengeBaseActivity.BaseViewHolder;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.bravevik.app.R;
import debug.DebugConfig;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.EventDispatcher;
import events.AnimGroup;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivoRiaBaseActivity extends InteractionDrillActivity {
    public ConstraintLayout prepareLayout;
    public TextView         prepareTextView;
    /**
     * Set by showPrepareAfterPreAlign and cleared by hidePrepareView. While true, each elapsed
     * second polls room status with challenger updates, and pausing a realtime room ends it.
     */
    public boolean          prepareShown;
    public String           roomStatus;
    /**
     * Last code toasted by onGameFail; the same code again is not toasted a second time.
     */
    public int              lastErrorCode;
    /**
     * Last message toasted by handleRequestError; kept per activity so repeated identical failures
     * show one toast.
     */
    public String           lastErrorMessage;
    public int              statusFlag;
    /**
     * Compared with the clock in onElapsedSeconds: pre-align polls only once 8000 ms have passed
     * since this value.
     */
    public long lastPollTime;
    /**
     * Animator value in ms from the previous frame; only its whole-second part (value / 1000) is
     * compared with the new frame.
     */
    public long lastAnimationValue;
    /**
     * Set only in initData from the drill's event type; false until then.
     */
    public boolean realtimeMode;
    /** Own score at the last room ranking; the next ranking uses only the gain since then. */
    public int pendingCount;

    public PrivoRiaBaseActivity() {
        realtimeMode = false;
        lastPollTime = 0;
        lastAnimationValue = 0;
    }

    /**
     * Every error is logged, but the toast depends on the message text, so the same failure
     * reported again shows no new toast.
     */
    public static void handleRequestError(PrivoRiaBaseActivity activity, Throwable e) {
        LogUtils.exception("PrivoRiaBaseActivity", e);
        String message = activity.lastErrorMessage;
        // Only toast when the message differs from the last one shown
        if (message == null || !message.equals(e.getMessage())) {
            activity.toastLong(e.getMessage());
            activity.lastErrorMessage = e.getMessage();
        }
    }

    @Override
    public final float getItemScale() {
        // Room modes draw items at a fixed scale of 1 instead of the base scale.
        if (isRealtime() || isTeamMode()) return 1;
        return super.getItemScale();
    }

    @Override
    public final boolean hasChallengeRecords() {
        // In room modes, records exist as soon as any challenger is in the list.
        if (isRealtime() || isTeamMode()) return challenges.size() > 0;
        return super.hasChallengeRecords();
    }

    public final void updateRoomStatus(String status) {
        // Posts an AnimGroup event only when the status changes. While roomStatus is still null,
        // each call posts, even with a null status.
        if (roomStatus == null || !roomStatus.equals(status)) {
            roomStatus = status;
            org.greenrobot.eventbus.EventBus.getDefault().post(new AnimGroup(roomStatus));
        }
    }

    @Override
    public View createHistoryView() {
        // Only realtime rooms use the room row layouts; team mode keeps the base history and self
        // views.
        if (isRealtime()) {
            return inflateAndResize(R.layout.item_room_history);
        }
        return super.createHistoryView();
    }

    @Override
    public View createSelfView() {
        if (isRealtime()) {
            return inflateAndResize(R.layout.item_room_self);
        }
        return super.createSelfView();
    }

    public boolean isRoomMode() {
        return isRealtime() || isTeamMode();
    }

    @Override
    public void initSizes() {
        // Room rows use fixed scaled sizes: the self row is 60dp tall, and history rows are 46dp
        // tall with the same 46dp as item spacing.
        if (isRealtime() || isTeamMode()) {
            selfExpandedHeight = selfHeight = getScaledSize(dpToPx(60));
            historyItemHeight = itemSpacing = getScaledSize(dpToPx(46));
        } else super.initSizes();
    }

    @Override
    public String getActivityTitle() {
        if (isRealtime() || isTeamMode()) {
            // No title is shown in room modes.
            return null;
        }
        return super.getActivityTitle();
    }

    @Override
    public void endRecord() {
        super.endRecord();
        // Stops each row's scale animation, own and challengers', and clears the reference so a
        // later startDrill creates a new one.
        if (isRealtime() || isTeamMode()) {
            BaseViewHolder holder = selfHolder;
            if (holder != null && holder.animatorSet != null) {
                holder.animatorSet.cancel();
                holder.animatorSet = null;
            }
            for (DrillChallenge challenge : challenges) {
                if (challenge.viewHolder != null && challenge.viewHolder.animatorSet != null) {
                    challenge.viewHolder.animatorSet.cancel();
                    challenge.viewHolder.animatorSet = null;
                }
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        if (isRealtime()) {
            int value = (int) animation.getAnimatedValue();
            // Fires once per new whole second. A previous value of 1999 and a new value of 2016
            // give 1 and 2, so onElapsedSeconds(2) runs; 2016 then 2033 both stay in second 2, so
            // nothing runs. A stored 0 always fires.
            if (lastAnimationValue == 0 || lastAnimationValue / 1000 != value / 1000) {
                onElapsedSeconds(value / 1000);
            }
            lastAnimationValue = value;
        }
    }

    /**
     * Branch order matters: pre-align wins over the prepare layout, and the score update runs only
     * when neither applies.
     */
    public void onElapsedSeconds(int elapsedSeconds) {
        if (DebugConfig.isDebug()) {
            LogUtils.debug("PrivoRiaBaseActivity", "onRoomElapsedSeconds() called with: seconds = [" + elapsedSeconds + "]");
        }
        try {
            if (preAligning) {
                // Pre-align ends on its own after 15 seconds of animator time. Before that, room
                // status is polled without challenger updates, at most once per 8 seconds measured
                // from lastPollTime.
                if (elapsedSeconds >= 15) {
                    onPreAlignSuccess();
                } else {
                    if (System.currentTimeMillis() >= lastPollTime + 8 * 1000) {
                        pollRoomStatus(false);
                    }
                }
            } else if (prepareShown) {
                // While the prepare layout is up, the prepare text is hidden and room status is
                // polled every second with updateChallenges true, so the challenger rows follow
                // the room.
                if (prepareTextView != null) {
                    prepareTextView.setVisibility(View.GONE);
                }
                pollRoomStatus(true);
            } else {
                if (drillStarted()) {
                    sendGameUpdate();
                }
            }
        } catch (Exception e) {
            LogUtils.exception("PrivoRiaBaseActivity", e);
        }
    }

    public final void sendGameUpdate() {
        try {
            // Sends the current score together with getGameId(), which is null in this class
            // unless a subclass overrides it.
            addDisposable(NetworkApi.getInstance().gameUpdate(new GameUpdateReq(getCurrentScore(), getGameId()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScoreUpdateConsumer(this, 1), new AlignResultConsumer(this, 1)));
        } catch (Exception e) {
            LogUtils.exception("PrivoRiaBaseActivity", e);
        }
    }

    public Integer getGameId() {
        return null;
    }

    public final void pollRoomStatus(boolean updateChallenges) {
        try {
            // updateChallenges goes to RoomStatusConsumer: false during pre-align, true while the
            // prepare layout shows.
            addDisposable(NetworkApi.getInstance().roomStatus().observeOn(AndroidSchedulers.mainThread()).subscribe(new RoomStatusConsumer(this, updateChallenges)
                    , new EventDispatcher(this, 16)));
        } catch (Exception e) {
            LogUtils.exception("PrivoRiaBaseActivity", e);
        }
    }

    public boolean isRealtime() {
        return realtimeMode;
    }

    @Override
    public boolean needUpdateView() {
        // Room rows change every second, so views are always refreshed in room modes.
        if (isRealtime() || isTeamMode()) {
            return true;
        }
        return super.needUpdateView();
    }

    @Override
    public void onPreAlignSuccess() {
        super.onPreAlignSuccess();
        // The server is told of the alignment only in a realtime room, online, and only when a
        // game server client exists, which initData creates from the drill's event_extra.
        if (isRealtime() && !isOfflineMode() && NetworkApi.getInstance().getRetrofitGame() != null) {
            try {
                addDisposable(NetworkApi.getInstance().alignSuccess().observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new AlignResultConsumer(this, 0), new CallbackDispatcher(this, 18)));
            } catch (Exception e) {
                LogUtils.exception("PrivoRiaBaseActivity", e);
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onGameEnd(GameEndRsp gameEndRsp) {
    }

    public final void onGameFail(int code, String msg) {
        LogUtils.error("PrivoRiaBaseActivity", "onFail() called with: code = [" + code + "], msg = [" + msg + "]");
        // The toast is shown once per distinct code, but the finish check below runs on every
        // call. Codes 101000 and 101001 therefore close the activity even when their toast is
        // skipped.
        if (code != lastErrorCode) {
            toastLong(msg);
            lastErrorCode = code;
        }
        switch (code) {
            case 101001:
            case 101000:
                finish();
                break;
        }
    }

    @Override
    public void startDrill() {
        // Room modes build the challenger list before the base start runs.
        if (isRealtime() || isTeamMode()) {
            buildChallenges();
        }
        super.startDrill();
        // In realtime, each row, own first and then challengers, gets a new scale animator. Any
        // running one is cancelled first, so two never drive the same view.
        if (isRealtime()) {
            if (selfHolder != null) {
                if (selfHolder.animatorSet != null) {
                    selfHolder.animatorSet.cancel();
                    selfHolder.animatorSet = null;
                }
                selfHolder.animatorSet = selfHolder.createScaleAnimator();
                selfHolder.animatorSet.addListener(new AlignAnimListener(selfHolder));
                selfHolder.animatorSet.start();
            }
            for (DrillChallenge challenge : challenges) {
                if (challenge.viewHolder != null) {
                    if (challenge.viewHolder.animatorSet != null) {
                        challenge.viewHolder.animatorSet.cancel();
                        challenge.viewHolder.animatorSet = null;
                    }
                    challenge.viewHolder.animatorSet = challenge.viewHolder.createScaleAnimator();
                    challenge.viewHolder.animatorSet.addListener(new AlignAnimListener(challenge.viewHolder));
                    challenge.viewHolder.animatorSet.start();
                }
            }
        }
    }

    /**
     * Needs a laid-out selfHolder, because its width sets the background image width. The
     * container is then pinned to the parent (id 0) at top and bottom, 81dp from the top, with no
     * end margin.
     */
    public void layoutChallengeView() {
        setupChallengeViews();
        int width = selfHolder.itemView.getWidth();
        ImageView view = selfHolder.ivBackground;
        DensityUtils.fitWidth(width, view);
        challengeContainer.setVisibility(View.VISIBLE);
        challengeContainer.setBackgroundResource(R.drawable.bg_room_history);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) challengeContainer.getLayoutParams();
        layoutParams.bottomToBottom = 0;
        layoutParams.setMarginEnd(0);
        layoutParams.topToTop = 0;
        layoutParams.topMargin = dpToPx(81);
        challengeContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void showDrillEndView() {
        super.showDrillEndView();
        // In room modes the end view hides its report, retry and close buttons.
        if (isRealtime() || isTeamMode()) {
            getDrillEndView().hideReport();
            getDrillEndView().hideRetry();
            getDrillEndView().hideClose();
        }
    }

    @Override
    public void showPrepareAfterPreAlign() {
        // Room modes show the room's preparing layout instead of the base prepare step; its views
        // are looked up once and reused. Setting prepareShown switches onElapsedSeconds to polling
        // with challenger updates, and hidePrepareView later runs the base step.
        if (isRealtime() || isTeamMode()) {
            if (prepareLayout == null) {
                prepareLayout = findViewById(R.id.preparing_room);
                prepareTextView = findViewById(R.id.textPrepare);
            }
            prepareLayout.setVisibility(View.VISIBLE);
            long now = System.currentTimeMillis();
            if (prepareTextView != null) {
                prepareTextView.setVisibility(View.GONE);
            }
            prepareShown = true;
        } else super.showPrepareAfterPreAlign();
    }

    /**
     * Subclasses override this to turn on team mode.
     */
    public boolean isTeamMode() {
        return false;
    }

    @Override
    public final boolean isCountChallenge() {
        // Room modes always count as count challenges.
        if (isRealtime() || isTeamMode()) return true;
        return super.isCountChallenge();
    }

    @Override
    public void refreshDrillScore() {
        // In realtime, the own row's score text is refreshed from the record before the base
        // refresh.
        if (isRealtime()) {
            if (selfHolder != null) {
                updateScore(selfHolder.scoreTextView, getRecord(),  true);
            }
        }
        super.refreshDrillScore();
    }

    @Override
    public void onRecordUpload(RecordRsp recordRsp) {
        // Room modes fill the end view and, when progress_mills is positive, start a room
        // countdown in whole seconds. A realtime room gets 5000 ms from initData, so the countdown
        // is 5 seconds.
        if (isRealtime() || isTeamMode()) {
            getDrillEndView().fillViewData(getRecord(), getRecordB(), recordRsp, isRecordBroke(1f, true));
            if (getDrillData().progress_mills > 0) {
                getDrillEndView().startRoomCountDown((int) (getDrillData().progress_mills / 1000), new CallbackAdapter(this, 11));
            }
        } else {
            super.onRecordUpload(recordRsp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing a realtime room while aligning, preparing or playing ends it with
        // finishWithResult(false).
        if (isRealtime()) {
            if (isPreAlign() || prepareShown || drillStarted()) {
                finishWithResult(false);
            }
        }
    }

    @Override
    public void onExitClicked() {
        // Room modes ask for confirmation before leaving.
        if (isRoomMode()) {
            showQuitDialog();
        } else {
            super.onExitClicked();
        }
    }

    public final void showQuitDialog() {
        // Warns that the match is not over and that a forced exit blocks a new match for 5
        // minutes. The exit button goes to DialogConfirmListener; the continue button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("比赛尚未结束。强制退出后将在5分钟内无法重新开赛。")
                .setNegativeButton("退出", new DialogConfirmListener(this, 0))
                .setPositiveButton("继续", null).show();
    }

    public final void hidePrepareView() {
        // Reverses what syncChallengers does while preparing.
        prepareShown = false;
        if (prepareLayout != null) {
            prepareLayout.setVisibility(View.GONE);
        }
        // Move the challenge list back from the prepare layout to the align container
        ConstraintLayout containerView = (ConstraintLayout) findViewById(R.id.alignContainer);
        // The container moves only if it currently sits in prepareLayout, so a repeated call does
        // not move it again.
        if (containerView != null && challengeContainer != null && prepareLayout != null && challengeContainer.getParent() == prepareLayout) {
            prepareLayout.removeView(challengeContainer);
            containerView.addView(challengeContainer);
        }

        for (DrillChallenge challenge : challenges) {
            challenge.viewHolder.rhv.rotateView(false);
        }
        String fileName = "sound/effect/speedup.mp3";
        playSoundPoolAsserts(fileName);
        // Calls the base prepare step directly, skipping this class's room override of the same
        // method.
        super.showPrepareAfterPreAlign();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Realtime intercepts every key release, team mode only Back. Both show the quit dialog
        // and report the key as not handled.
        if (isRealtime() || (isTeamMode() && keyCode == KeyEvent.KEYCODE_BACK)) {
            showQuitDialog();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getDrillData() != null) {
            // Either event type makes the drill a realtime room. Without drill data, realtimeMode
            // keeps its constructor value, false.
            if ("realtime_game".equals(getDrillData().event_type) || "dance_game".equals(getDrillData().event_type)) {
                realtimeMode = true;
                String eventExtra = getDrillData().event_extra;
                // The room's game server (api/super_game/real_time/server's data: host, g_server) comes
                // with the drill as its event_extra; the room calls go to it. // written from callers
                try {
                    // If event_extra does not parse, the error is logged; if it has no host,
                    // nothing happens. In both cases no game server client is set up here.
                    ArenaRoomServerRsp.Data gameServer = new com.google.gson.Gson().fromJson(eventExtra, ArenaRoomServerRsp.Data.class);
                    if (gameServer != null && gameServer.getHost() != null) {
                        NetworkApi.getInstance().initArenaGameRetrofit(gameServer.getHost(), gameServer.getG_server());
                    }
                } catch (Exception e) {
                    LogUtils.exception("PrivoRiaBaseActivity", e);
                }
                // Realtime rooms always use a 5000 ms progress time, which onRecordUpload later
                // reads for its countdown.
                getDrillData().progress_mills = 5 * 1000;
            } else {
                realtimeMode = false;
            }
        }
    }

    @Override
    public void initScene() {
        // A realtime room skips the base scene setup.
        if (!isRealtime()) {
            super.initScene();
        }
    }

    public final void syncChallengers(RoomStatusRsp statusRsp) {
        // userID must be non-null, since equals is called on it to skip the own user.
        String userID = NetworkApi.getInstance().getUserID();

        if (statusRsp != null && statusRsp.getData() != null && statusRsp.getData().getPlayers() != null) {
            // Rebuilds only when the player count differs from the challengers plus the own user.
            // With 3 players and 2 challengers nothing is rebuilt, while a fourth player triggers
            // a full rebuild.
            if (statusRsp.getData().getPlayers().size() != challengeInfoList.size() + 1) {
                challengeInfoList.clear();
                for (RoomStatusRsp.Data.Player player : statusRsp.getData().getPlayers()) {
                    if (userID.equals(player.getUser_id())) {
                        continue;
                    }
                    BaseDrill.ChallengeInfo info = new BaseDrill.ChallengeInfo();
                    info.challenge_his_icon = player.getAvatar();
                    info.challenge_his_name = player.getNickname();
                    info.challenge_user_id = player.getUser_id();
                    // Room challengers start with an empty JSON record.
                    info.challenge_record = "{}";
                    challengeInfoList.add(info);
                }
                // Views are cleared, laid out and rebuilt for the new list, then the container
                // moves into the prepare layout; hidePrepareView moves it back.
                clearViews();
                layoutChallengeView();
                buildChallenges();
                ConstraintLayout containerView = (ConstraintLayout) findViewById(R.id.alignContainer);
                if (containerView != null && challengeContainer != null && prepareLayout != null && challengeContainer.getParent() == containerView) {
                    containerView.removeView(challengeContainer);
                    prepareLayout.addView(challengeContainer);
                }
                LogUtils.debug("PrivoRiaBaseActivity", "initChallenge() called with: rsp = [" + gson.toJson(statusRsp) + "], size = [" + challengeInfoList.size() + "]");
            }
            for (RoomStatusRsp.Data.Player player : statusRsp.getData().getPlayers()) {
                if (userID.equals(player.getUser_id())) {
                    continue;
                }
                for (DrillChallenge challenge : challenges) {
                    if (challenge.getChallengeInfo().challenge_user_id.equals(player.getUser_id())) {
                        // Each other player's row turns by game status: rotateView(false) for
                        // "calibration" or "ready", and true for any other status, null included.
                        if ("calibration".equals(player.getGame_status()) || "ready".equals(player.getGame_status())) {
                            challenge.viewHolder.rhv.rotateView(false);
                        } else {
                            challenge.viewHolder.rhv.rotateView(true);
                        }
                    }
                }
            }
        }
    }

    public final void updateChallengeScores(GameUpdateRsp updateRsp) {
        // updateRsp must be non-null. Scores are matched to challengers by user id, and a player
        // with no matching id or a null score is skipped.
        if (updateRsp.getData() != null && updateRsp.getData().getPlayers() != null) {
            for (GameUpdateRsp.Data.Player player : updateRsp.getData().getPlayers()) {
                for (DrillChallenge challenge : challenges) {
                    if (challenge.getChallengeInfo().challenge_user_id.equals(player.getUser_id())) {
                        if (player.getGame_score() != null) {
                            challenge.updateScore(player.getGame_score());
                            updateScore(challenge.viewHolder.scoreTextView, challenge.getRecord(),  false);
                        }
                    }
                }
            }
            // The ranking is refreshed once, after all players are applied, and only when a player
            // list came back.
            refreshRanking();
        }
    }
}
