/*
 * Runs a basketball dribbling drill on top of BasketballStandingDrill. On each active frame it
 * looks for a ball near the detected body, records when one was last seen, and plays a no-ball
 * hint after 8 seconds without one. When an interaction starts, it turns the action's height, hand
 * and orbit fields into labels. For timed drills it also picks an image resource and a voice clip,
 * but only when that combination changes. Hits play a sound tier chosen by count and refresh the
 * score; in timed drills the score shows remaining repeats over the repeat total. startDrill
 * registers the hit animation that findViews creates, so findViews has to run first.
 */
package com.bravevik.app.ui.drill;

import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.SoundPoolHelper;
import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;
import app.dispatch3.DispatchRunnable;
import app.drill3.BasketballStandingDrill;
import voice.DrillModel;
import app.init.TaskRunner;
import app.geometry.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.BasketballAction;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.Locale;

public final class BasketballDribbleActivity extends BasketballStandingDrill {
    public final String TAG = "BasketballActivity";
    /**
     * Target count taken from the interaction at its start. Timed drills show it as the max score,
     * and onHit uses it to derive the hit count.
     */
    public int repeat;
    /**
     * Set to repeat_count minus one at each interaction start. Timed drills display it as the
     * score.
     */
    public int remainingRepeats;
    public DrillModel dribbleRes;
    public TextView scoreText;
    public LottieAnimationView hitAnimView;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Static, so one value is shared by every instance of this activity. It is reset in startDrill
     * and on every frame that finds a ball.
     */
    public static long lastBallSeenTime = 0;

    /**
     * Reused each frame instead of allocating. When no ball is found it keeps the last ball's box.
     */
    public final RectF ballRect = new RectF();

    /**
     * Passes straight through to the superclass when there is no result, when auxiliary drawing is
     * requested, or when the drill is inactive. Otherwise it searches the detected boxes for a
     * ball relative to the body rect before delegating.
     */
    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean drawAuxiliary) {
        if (humanResult == null || drawAuxiliary || !drillActive) {
            return super.drawHumanAction(humanResult, width, height, drawAuxiliary);
        }

        var bboxes = humanResult.getbBoxes();
        var bodyRect = humanResult.getBodyRect(true);
        var ballBBox = BasketballHintHelper.findBall(bboxes, bodyRect);

        if (ballBBox != null && isShowPoints()){
            drawBox(ballBBox);
        }

        // Example: ball last seen at t=0 ms and missing at t=8001 ms, so the hint plays and the
        // timer restarts. While the ball stays missing, the hint repeats at most once every 8
        // seconds.
        if (ballBBox == null)
        {
            if (System.currentTimeMillis() - lastBallSeenTime > 8000){
                SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/hint_noball.mp3");
                lastBallSeenTime = System.currentTimeMillis();
            }
        }
        else
        {
            ballRect.set(ballBBox.x1, ballBBox.y1, ballBBox.x2, ballBBox.y2);
            lastBallSeenTime = System.currentTimeMillis();
        }
        return super.drawHumanAction(humanResult, width, height, drawAuxiliary);
    }

    /**
     * Builds the score label and hit animation in code after the superclass views exist, because
     * it adds them to sceneLayout and lottieForeLayout.
     */
    @Override
    public final void findViews() {
        super.findViews();

        // Must exist before loadLocalAnimation reads it further down.
        dribbleRes = new DrillModel(activity, "bball_dribble");

        scoreText = new TextView(getContext());
        float scoreTextSize = DensityUtils.dpToPx(getContext(), 16);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
        scoreText.setTextColor(getResources().getColor(R.color.white));
        TextPaint paint = scoreText.getPaint();
        paint.setFakeBoldText(true);

        ConstraintLayout.LayoutParams scoreTextParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Zero is ConstraintLayout's parent id, so the label is pinned to the parent's
        // bottom-start corner.
        scoreTextParams.bottomToBottom = 0;
        scoreTextParams.bottomMargin = DensityUtils.dpToPx(getContext(), 16);
        scoreTextParams.startToStart = 0;
        scoreTextParams.setMarginStart(DensityUtils.dpToPx(getContext(), 10));
        scoreText.setLayoutParams(scoreTextParams);

        // In live mode the label stays in the layout but is fully transparent.
        if (isInLive())
        {
            scoreText.setAlpha(0);
        }

        {
            hitAnimView = new LottieAnimationView(activity);
            AppUtils.loadLocalAnimation(hitAnimView, dribbleRes, "hit");
            hitAnimView.setVisibility(View.INVISIBLE);
            // Square size derived from a base of 200, scaled by canvas width and drill
            // orientation.
            int animSize = (int) AppUtils.scaleLandscapeValue(200, getCanvasWidth(), getDrillData().orientation);
            var params = new ConstraintLayout.LayoutParams(animSize, animSize);
            hitAnimView.setLayoutParams(params);
            hitAnimView.addAnimatorListener(new HideViewAnimatorListener(this));
            lottieForeLayout.addView(hitAnimView);
        }

        sceneLayout.addView(scoreText);
    }

    /**
     * Parses game_config into currentDrill before the superclass loads. A parse failure is only
     * printed: currentDrill keeps its previous value and the superclass load still runs.
     */
    @Override
    public final void loadDrillJson() {
        String game_config = getDrillData().game_config;
        try {
            currentDrill = gson.fromJson(game_config, Drill.class);
            Log.i(TAG, "initData: drillJson = " + game_config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.loadDrillJson();
    }

    /**
     * Lets the task with code 6 be posted only on the first interaction of this activity instance.
     */
    public boolean isFirstInteraction = true;
    @Override
    public final void onInteractionStarted(Interaction interaction) {
        repeat = interaction.getRepeat();
        remainingRepeats = interaction.getRepeat_count() - 1;
        BasketballAction act = (BasketballAction) interaction.getActions().get(0);
        Body body = (Body) act.getBody().get(0);
        String height = "";
        String handside = "";
        String orbit = "";
        // Height falls back to the generic dribble label when it is neither high nor low. Hand and
        // orbit stay empty when nothing matches, and orbit is compared case-insensitively.
        if (act.getHeight().equals("high"))
            height = "高位运球";
        else if (act.getHeight().equals("low"))
            height = "低位运球";
        else
            height = "运球";

        if (body.getBody_part().equals("left_hand"))
            handside = "左手";
        else if (body.getBody_part().equals("right_hand"))
            handside = "右手";
        else if (body.getBody_part().equals("change_hand"))
            handside = "换手";
        else if (body.getBody_part().equals("crossover_hand"))
            handside = "体前变向";

        if (act.getOrbit().toLowerCase().equals("v"))
            orbit = "V字";
        else if (act.getOrbit().toLowerCase().equals("o"))
            orbit = "InOut";
        if (isTimeDrill())
        {
            int flowerResId = 0;
            // Example: left_hand, orbit "v", height "low", repeat 20 gives "左手V字低位运球x20" and a
            // resultText of "x20".
            String promptText = String.format(Locale.CHINA, "%s%s%sx%d", handside, orbit, height, repeat);
            var resultText = String.format(Locale.CHINA, "x%d", repeat);
            // For a single hand, the V orbit wins over height. Change-hand uses one id whatever
            // the height, crossover ignores orbit, and an unmatched hand leaves the id at 0.
            switch (handside)
            {
                case "左手":
                    switch (orbit)
                    {
                        case "V字":
                            flowerResId = 2131689821;
                            break;
                        default:
                            switch (height)
                            {
                                case "运球":
                                    flowerResId = 2131689815;
                                    break;
                                case "低位运球":
                                    flowerResId = 2131689817;
                                    break;
                                case "高位运球":
                                    flowerResId = 2131689816;
                                    break;
                            }
                            break;
                    }
                    break;
                case "右手":
                    switch (orbit) {
                        case "V字":
                            flowerResId = 2131689822;
                            break;
                        default:
                            switch (height)
                            {
                                case "运球":
                                    flowerResId = 2131689819;
                                    break;
                                case "低位运球":
                                    flowerResId = 2131689820;
                                    break;
                                case "高位运球":
                                    flowerResId = 2131689818;
                                    break;
                            }
                            break;
                    }
                    break;
                case "换手":
                    flowerResId = 2131689811;
                    break;
                case "体前变向":
                    switch (height)
                    {
                        case "高位运球":
                            flowerResId = 2131689813;
                            break;
                        case "低位运球":
                            flowerResId = 2131689814;
                            break;
                        case "运球":
                            flowerResId = 2131689812;
                            break;
                    }
                    break;
            }

            // The prompt is posted on every interaction start. The image, the delayed task and the
            // voice clip follow only when the hand, orbit and height combination differs from the
            // previous one.
            runOnUiThread(new MixedUiCallbackTask(3, BasketballDribbleActivity.this, promptText));
            final String currentAction = String.format(Locale.CHINA, "%s%s%s", handside, orbit, height);
            // Example: two interactions in a row with the same labels, so the second skips the
            // image, delayed task and voice.
            if (!lastDrillKey.equals(currentAction)) {
                runOnUiThread(new DispatchRunnable(BasketballDribbleActivity.this, flowerResId, resultText, 4));
                // Posts task 9 through mHandler 2000 ms after the change.
                mHandler.postDelayed(new com.ss.bytertc.engine.video.impl.DispatchRunnable(BasketballDribbleActivity.this, 9), 2000L);
                // The voice clip follows the same priority as the image. For a single hand, the V
                // orbit comes first, then low, then high, then generic; crossover goes by height
                // only.
                if (handside == "换手")
                {
                    SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_change.mp3");
                }
                else if (handside == "左手")
                {
                    if (orbit == "V字")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_l_v.mp3");
                    }
                    else if(height == "低位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_l_low.mp3");
                    }
                    else if (height == "高位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_l_high.mp3");
                    }
                    else
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_l.mp3");
                    }
                }
                else if (handside == "右手")
                {
                    if (orbit == "V字")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_r_v.mp3");
                    }
                    else if(height == "低位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_r_low.mp3");
                    }
                    else if (height == "高位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_r_high.mp3");
                    }
                    else
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_r.mp3");
                    }
                }
                else if (handside == "体前变向")
                {
                    if(height == "低位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_low_crossover.mp3");
                    }
                    else if (height == "高位运球")
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_high_crossover.mp3");
                    }
                    else
                    {
                        SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/dribble_crossover.mp3");
                    }
                }
                // Records the change time for the hint helper and stores the new combination so an
                // identical next interaction is skipped.
                BasketballHintHelper.lastDrillChangeTime = System.currentTimeMillis();
                lastDrillKey = String.format(Locale.CHINA, "%s%s%s", handside, orbit, height);
            }
        }
        else
        {
            // Non-timed drills show the three labels followed by a challenge suffix.
            String temp = String.format(Locale.CHINA, "%s%s%s挑战", handside, orbit, height);
            runOnUiThread(new DrillTask(0, BasketballDribbleActivity.this, temp));
        }

        if (isFirstInteraction)
        {
            runOnUiThread(new TaskRunner(BasketballDribbleActivity.this, 6));
            isFirstInteraction = false;
        }
    }

    public String lastDrillKey = "";

    /**
     * Example: a timed drill with repeat 20 shows "/20".
     */
    @Override
    public final String getFormatMaxScore() {
        if (isTimeDrill()) {
            return String.format(Locale.CHINA, "/%d", repeat);
        } else {
            return super.getFormatMaxScore();
        }
    }

    /**
     * Timed drills ignore the passed score and show remainingRepeats.
     */
    @Override
    public final String getFormatScore(int score) {
        if (!isTimeDrill()) {
            return String.format(Locale.CHINA, "%d", score);
        } else {
            return String.format(Locale.CHINA, "%d", remainingRepeats);
        }
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel object) {
        super.onHit(interaction, action, object);

        // Sound tiers: up to 10 gives hit3, 11 to 20 gives hit2, above 20 gives hit1. Example:
        // repeat 30 and remainingRepeats 14 gives 16, so hit2 plays.
        var hitCount = repeat - remainingRepeats;
        if (hitCount <= 10) {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/hit3.wav");
        } else if (hitCount <= 20) {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/hit2.wav");
        } else {
            SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/bball/hit1.wav");
        }

        runOnUiThread(new ClearUiTask(BasketballDribbleActivity.this, 6));
        // In timed drills getFormatScore ignores the score, so this only triggers a
        // refresh.
        refreshDrillScore();
    }

    /**
     * Asks the camera renderer to track both body and ball, which supplies the boxes that findBall
     * searches.
     */
    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public final void startDrill() {
        getApplicationContext();
        // Resets the last-seen time so the 8-second no-ball hint counts from the drill start, not
        // from a previous session.
        BasketballHintHelper.setBallVisible(getBall_visible());
        lastBallSeenTime = System.currentTimeMillis();
        super.startDrill();
        // Added after the superclass start, using the view built in findViews.
        lottieFore.add(hitAnimView);
    }

    /**
     * Skips the human voice hint only for the bball_dribble_300 playing type; every other type
     * defers to the superclass.
     */
    @Override
    public final void playHumanVoiceHint() {
        if ("bball_dribble_300".equals(getDrillData().playing_type)) {
            return;
        }
        super.playHumanVoiceHint();
    }
}
