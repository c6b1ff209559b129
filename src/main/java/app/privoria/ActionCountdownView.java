package app.privoria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.network.live.LiveCmdMsg;

/**
 * Shows a timed action or rest command: an intro animation, a per-second countdown, then the
 * finish.
 */
public class ActionCountdownView extends ExperienceTipActivity {
    public TextView countdownText;
    public LiveCmdMsg currentCmd;
    public long endTime;
    public View hintView2;
    public long lastTick;
    public TextView statusText;

    /**
     * A null command counts as not resting.
     */
    public static boolean isRestCmd(LiveCmdMsg liveCmdMsg) {
        if (liveCmdMsg == null) {
            return false;
        }
        return "rest".equals(liveCmdMsg.getCmd());
    }

    /**
     * liveCmdMsg must not be null; its value is the duration in whole seconds.
     */
    public final void startCountdown(LiveCmdMsg liveCmdMsg) {
        // The countdown starts after the 2.1 s intro animation.
        this.endTime = getElapsedMills() + 2100L;
        this.currentCmd = liveCmdMsg;
        // lastTick 0 forces the first frame to refresh the numbers.
        this.lastTick = 0L;
        this.hintView2.setVisibility(View.VISIBLE);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText(isRestCmd(liveCmdMsg) ? "休息一下" : "跟着做");
        this.countdownText.setVisibility(View.VISIBLE);
        this.countdownText.setText(String.valueOf(liveCmdMsg.getValue()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.hintView2, "alpha", 0.0f, 1.0f).setDuration(300L));
        animatorSet.play(ObjectAnimator.ofFloat(this.statusText, "alpha", this.statusText.getAlpha(), 1.0f).setDuration(300L));
        animatorSet.play(ObjectAnimator.ofFloat(this.statusText, "translationY", -this.canvasHeight / 2.0f, 0.0f).setDuration(300L));
        setTypeface(this.countdownText, getTypeface());
        animatorSet.play(ObjectAnimator.ofFloat(this.countdownText, "alpha", 0.0f, 0.5f).setDuration(300L));
        // The fade-outs start at 1800 ms and end at 2100 ms, matching the endTime offset.
        animatorSet.play(ObjectAnimator.ofFloat(this.hintView2, "alpha", this.hintView2.getAlpha(), 0.0f).setDuration(300L)).after(1800L);
        animatorSet.play(ObjectAnimator.ofFloat(this.statusText, "alpha", this.statusText.getAlpha(), 0.0f).setDuration(300L)).after(1800L);
        animatorSet.play(ObjectAnimator.ofFloat(this.countdownText, "alpha", this.countdownText.getAlpha(), 0.0f).setDuration(300L)).after(1800L);
        animatorSet.addListener(new ActionAnimatorListener(this));
        animatorSet.start();
    }

    @Override
    public void findViews() {
        super.findViews();
        this.hintView2 = findViewById(com.drill.playa.R.id.hint_layout);
        this.countdownText = (TextView) findViewById(com.drill.playa.R.id.tv_countdown);
        this.statusText = (TextView) findViewById(com.drill.playa.R.id.tv_status);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int progress;
        float ratio;
        float clampedRatio;
        super.onAnimationUpdate(valueAnimator);
        if (isCountingDown()) {
            // Elapsed time counts from endTime, which is the end of the intro.
            long elapsed = getElapsedMills() - this.endTime;
            long lastTick = this.lastTick;
            // Text updates only when the whole second changes, or on the first frame.
            if (lastTick == 0 || lastTick / 1000 != elapsed / 1000) {
                int elapsedSeconds = (int) (elapsed / 1000);
                if (this.currentCmd != null) {
                    // The command value must parse as an integer, otherwise parseInt throws here.
                    int remaining = Integer.parseInt(this.currentCmd.getValue()) - elapsedSeconds;
                    if (remaining < 0) {
                        remaining = 0;
                    }
                    this.titleText.setText(String.valueOf(remaining));
                    // Reaching zero finishes the command as completed.
                    if (remaining == 0) {
                        finishCountdown(remaining == 0);
                    } else if ((remaining % 15 == 0 || remaining == 10 || remaining == 5) && elapsedSeconds > 0) {
                        this.countdownText.setText(String.valueOf(remaining));
                        ObjectAnimator.ofFloat(this.countdownText, "alpha", 0.0f, 0.5f, 0.5f, 0.5f, 0.5f, 0.0f).setDuration(1600L).start();
                    }
                }
            }
            if (this.currentCmd != null) {
                // Progress runs from 0 to 1000: elapsed ms divided by (seconds × 10) gives a
                // percent, e.g. 15000 ms of 30 s gives 50, which becomes 500.
                float parsedRatio = ((float) elapsed) / (Float.parseFloat(this.currentCmd.getValue()) * 10.0f);
                if (parsedRatio < 0.0f) {
                    ratio = 0.0f;
                } else {
                    ratio = parsedRatio;
                }
                // Clamped at 100 percent, so overruns stop at 1000.
                if (ratio > 100.0f) {
                    clampedRatio = 100.0f;
                    progress = (int) (clampedRatio * 10.0f);
                } else {
                    clampedRatio = ratio;
                    progress = (int) (clampedRatio * 10.0f);
                }
                this.progressView.setProgress(progress);
            }
            // Stored on every counting frame so the next frame can compare whole seconds.
            this.lastTick = elapsed;
        }
    }

    /**
     * Clears countdown state; a completed command also plays its finish animation, calls
     * onActionFinished and adds 10 experience.
     */
    public final void finishCountdown(boolean completed) {
        this.hintView2.setVisibility(View.GONE);
        this.countdownText.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.endTime = 0L;
        this.lastTick = 0L;
        LiveCmdMsg liveCmdMsg = this.currentCmd;
        // The command is cleared before the callbacks so isCountingDown is false while they run.
        this.currentCmd = null;
        if (completed) {
            if (isRestCmd(liveCmdMsg)) {
                LiveMessageAdapter.LiveMessage liveMessage = new LiveMessageAdapter.LiveMessage();
                liveMessage.setType("msg_finish_rest");
            } else {
                LiveMessageAdapter.LiveMessage liveMessage2 = new LiveMessageAdapter.LiveMessage();
                liveMessage2.setType("msg_finish_action");
            }
            showHintOnUi(2000L, isRestCmd(liveCmdMsg) ? "lottie/rest_finish" : "lottie/action_finish", true);
            onActionFinished();
            getRecord().addExp(10.0f);
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this.experienceContainer, "alpha", this.experienceContainer.getAlpha(), 0.0f);
        objectAnimatorOfFloat.setDuration(300L);
        objectAnimatorOfFloat.addListener(new RestAnimatorListener(this));
        objectAnimatorOfFloat.start();
    }

    /**
     * True only after the intro ends, since endTime lies 2100 ms after the start.
     */
    public final boolean isCountingDown() {
        return this.currentCmd != null && getElapsedMills() >= this.endTime;
    }

    @Override
    public void handleCmdMsg(LiveCmdMsg liveCmdMsg) {
        throw null;
    }
}
