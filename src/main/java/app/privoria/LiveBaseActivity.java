package app.privoria;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.Locale;

import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import app.detect.ViewScaler;

/**
 * Base for live drill screens: a landscape 16:9 canvas, per-second panel updates and a score
 * ceiling of 9999.
 */
public class LiveBaseActivity extends DrillBaseActivity {
    public float canvasHeight;
    public long lastElapsedMills = 0L;
    public ConstraintLayout topLayout;
    public ConstraintLayout videoContainer;
    public boolean ready;

    @Override
    public final void checkDirectionOnStart() {
    }

    /**
     * Null when no drill is loaded.
     */
    public final String getDrillLiveId() {
        Drill drill = this.currentDrill;
        if (drill == null) {
            return null;
        }
        return drill.getLivesBean().getLive_id();
    }

    @Override
    public void findViews() {
        super.findViews();
        initTopViews();
        initBottomViews();
        this.topLayout = (ConstraintLayout) findViewById(com.drill.playa.R.id.top_layout);
        this.videoContainer = (ConstraintLayout) findViewById(com.drill.playa.R.id.video_container);
        findViewById(com.drill.playa.R.id.leftHand).setVisibility(View.GONE);
        // This window attribute change is applied only on API 28 and up.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Live clock start, posted by LiveDrillActivity.findViews once its timer view exists. The clock
     * is the frame loop, whose onAnimationUpdate writes the time once a second.
     */
    public final Runnable timerRunnable = this::onStartTimer;

    /** Starts the live clock; LiveDrillActivity skips it while a round runs. */
    public void onStartTimer() {
        startFrameLoop();
    }

    /** Stops the live clock started by onStartTimer, as onPause stops the frame loop. */
    public void onStopTimer() {
        mHandler.removeCallbacks(timerRunnable);
        synchronized (this) {
            isAnimating = false;
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    /** Hook for the top bar's views, run by findViews before top_layout is looked up; no subclass overrides it. */
    public void initTopViews() { // written from callers
    }

    /** Hook for the bottom bar's views, run by findViews right after initTopViews. */
    public void initBottomViews() { // written from callers
    }

    @Override
    public final void initViewStub() {
        super.initViewStub();
        inflateViewStub(com.drill.playa.R.id.stub_live_start);
        inflateViewStub(com.drill.playa.R.id.stub_live_start2);
    }

    @Override
    public final boolean isCloseVideo() {
        return true;
    }

    @Override
    public final boolean isLive() {
        return true;
    }

    public final void markReady() {
        this.ready = true;
    }

    @Override
    public final boolean needUpdateView() {
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        super.onAnimationUpdate(valueAnimator);
        // The int cast limits elapsed time to about 24.8 days of milliseconds.
        int elapsedMills = (int) getElapsedMills();
        long lastElapsedMills = this.lastElapsedMills;
        // Runs once per elapsed second.
        if (lastElapsedMills == 0 || lastElapsedMills / 1000 != elapsedMills / 1000) {
            int seconds = elapsedMills / 1000;
            // Assumes this activity is a LiveDrillPanel and, outside drills, a
            // LiveScoreDrillActivity; other subclasses fail the cast.
            LiveDrillPanel liveDrillPanel = (LiveDrillPanel) this;
            if (DebugConfig.isDebug()) {
                LogUtils.debug("LiveBaseActivity", new StringBuilder("onLiveElapsedSeconds() called with: seconds = [").append(seconds).append("], isInDrill()").append(liveDrillPanel.isInDrill2()).toString());
            }
            if (!liveDrillPanel.isInDrill2()) {
                // Minutes wrap at 60, e.g. 3725 s shows 02:05.
                liveDrillPanel.timerView.setText(String.format(Locale.CHINA, "%02d:%02d", Integer.valueOf((seconds / 60) % 60), Integer.valueOf(seconds % 60)));
                LeagueDrillActivity liveScoreDrillActivity = (LeagueDrillActivity) liveDrillPanel;
                // Outside league mode with interaction on, every fifth second refreshes the score,
                // adding one point on every such second except second 0.
                if (!liveScoreDrillActivity.isLeagueMode() && seconds % 5 == 0 && liveScoreDrillActivity.interactEnabled) {
                    if (seconds > 0) {
                        liveScoreDrillActivity.onHitScore(1);
                    }
                    liveScoreDrillActivity.refreshDrillScore();
                }
            }
            // Panels hide after 10 s and 6 s without activity; abs also covers a clock set
            // backwards.
            if (liveDrillPanel.panelContainer.getVisibility() == 0 && Math.abs(System.currentTimeMillis() - liveDrillPanel.lastShownTime) >= 10000) {
                liveDrillPanel.hidePanel();
            }
            if (liveDrillPanel.drillPanel.getVisibility() == 0 && Math.abs(System.currentTimeMillis() - liveDrillPanel.lastUpdateTime) >= 6000) {
                liveDrillPanel.hidePanel2();
            }
        }
        this.lastElapsedMills = elapsedMills;
    }

    @Override
    public final void onHit(boolean hit, int score, boolean unlimited) {
        // Caps the score at 9999.
        if (unlimited) {
            if (score > 9999) {
                score = 9999;
            }
        } else if (getRecord().getScore() + score > 9999.0d) {
            score = 9999 - ((int) getRecord().getScore());
        }
        super.onHit(hit, score, unlimited);
    }

    @Override
    public final void onHitScore(int score, boolean unlimited) {
        // Same ceiling as onHit.
        if (unlimited) {
            if (score > 9999) {
                score = 9999;
            }
        } else if (getRecord().getScore() + score > 9999.0d) {
            score = 9999 - ((int) getRecord().getScore());
        }
        super.onHitScore(score, unlimited);
    }

    @Override
    public final void playBgMusic() {
    }

    @Override
    public final void resizeCanvas() {
        float newCanvasHeight;
        super.resizeCanvas();
        DensityUtils.getScreenWidth(getContext());
        int screenHeight = DensityUtils.getScreenHeight(getContext());
        float canvasHeight = this.canvasHeight;
        // Computed once and cached; zero or below means the canvas has not been measured yet.
        if (!(canvasHeight > 0.0f)) {
            int width = DensityUtils.getScreenWidth(getContext());
            int height = DensityUtils.getScreenHeight(getContext());
            // Portrait dimensions are swapped so width is always the long side.
            if (width < height) {
                LogUtils.debug("LiveBaseActivity", "getLiveCanvasHeight() switch width = " + width + ", height = " + height);
                int swap = height;
                height = width;
                width = swap;
            }
            // Fits a 16:9 canvas into the landscape screen.
            if (width * 9.0f >= height * 16.0f) {
                newCanvasHeight = height;
            } else {
                newCanvasHeight = (width * 9.0f) / 16.0f;
            }
            this.canvasHeight = newCanvasHeight;
            canvasHeight = newCanvasHeight;
        }
        // The scale factor is the canvas height divided by 375 dp.
        ViewScaler.scaleViewByDensity(canvasHeight / dpToPx(375.0f), this.videoContainer);
        // The root and top layouts shrink only when the canvas is shorter than the screen.
        if (canvasHeight < screenHeight) {
            DensityUtils.setViewHeight(canvasHeight, getCl_root());
            DensityUtils.setViewHeight(canvasHeight, this.topLayout);
        }
    }

    @Override
    public final void showNobody(boolean show) {
    }

    public void updateLiveTime(long time) {
        throw null;
    }

    public boolean isInDrill2() {
        throw null;
    }

    public boolean isReplay() {
        throw null;
    }

    public void onLiveStart() {
        throw null;
    }

    public void onActionFinished() {
        throw null;
    }
}
