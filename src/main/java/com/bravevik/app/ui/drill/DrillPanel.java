/*
 * Runs a seesaw drill in which the player's pose tilts a physics plate, and balls that fall from
 * the tilted board land in a blue or a red basket. startDrill lays out the views and creates the
 * plate body once, then resets the scoring state. detectHit feeds each pose result to the
 * detector, then clamps and smooths the target angle, spawns a ball when none is in play, and
 * reports changes in the streak as hits. onAnimationUpdate moves the falling ball's view to follow
 * its physics body and checks which basket it reached. It also applies any new target angle to the
 * plate body. The methods share currentAngle and lastAppliedAngle, ballState, dropSide, and streak
 * and lastScore, and divide pixel values by 700 to get world units.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jbox2d.dynamics.Body;
import org.jbox2d.collision.shapes.PolygonShape;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SeeSawDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.ui.drill.DrillKindUiTask;
import com.bravevik.app.ui.drill.PositionUpdateTask;
import com.bravevik.app.ui.drill.ResetFlagListener;
import com.bravevik.app.ui.drill.ShowPanelsListener;
import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.common.Vec2;

import java.util.Random;

/**
 * 跷跷板训练
 */
public final class DrillPanel extends DrillBaseActivity {
    /**
     * Ball state 0, in which a new ball may be spawned; onHit also passes it to
     * advanceInteraction.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Receives every HumanResult in detectHit, even before started is true, so its history is
     * already filled when angles are first read.
     */
    public SeeSawDetect seeSawDetect;//检测器
    public Body ballBody;

    //篮球在视图的x轴位置
    public Random posRandom;
    //投篮和方向, <50 左边 >=50 右边
    public Random sideRandom;

    /**
     * Created once in startDrill and reused on restarts; its position is in world units (pixels /
     * 700) and its angle is in radians.
     */
    public Body plateBody;
    public int boardLength, boardHeight;
    public ImageView boardView, plateView, blueBasket, redBasket;
    public ImageView blueBall, redBall;

    /**
     * Bound, in the same degrees as currentAngle, that detectHit clamps the detected bar angle to;
     * startDrill derives it from the board's end points.
     */
    public float maxAngle;
    public float basketY;

    /**
     * Target plate angle in degrees, written by detectHit and applied to plateBody in
     * onAnimationUpdate.
     */
    public float currentAngle = 0;
    /**
     * Starts at -1 so that the first onAnimationUpdate sees a difference from currentAngle (0) and
     * sets the plate transform.
     */
    public float lastAppliedAngle = -1;


    /**
     * Passed to DrillKindUiTask whenever the angle changes.
     */
    private final static int ROTATE = 15;

    /**
     * startDrill sets both to the canvas width; screenWidth bounds the x of the score label.
     */
    public int screenWidth, canvasWidth;

    public int basketWidth, ballSize;
    public float boardBaseY = -1;
    public float boardY;

    //是否开始检测行为
    public boolean started = false;

    //球的状态 0:可出球 2:下落中 3:入篮
    public int ballState;
    //<50 表示左边, >=50 表示右边
    public int dropSide;

    //上次上报的分数
    public int lastScore;
    //当前连续进球数
    public int streak;
    public AssetLoader assetLoader;

    /**
     * Places a new ball at a random x over the board and hands its pixel x and world x to
     * PositionUpdateTask on the UI thread. For example, with canvasWidth 1080, plateWidth 240 and
     * boardLength 720, plateOffset is 300 and range is 480, so ballX lies in 300..779.
     */
    public final void spawnBall() {
        int range = boardLength * 2 / 3;
        int plateWidth = DensityUtils.dp2px(getContext(), 80);
        int randomX = posRandom.nextInt(range);
        int plateOffset = canvasWidth / 2 - plateWidth;
        int ballX = plateOffset + randomX;
        //0-50为左边投篮 50-100位右边
        dropSide = sideRandom.nextInt(100);
        // Converts the ball's centre to world units; with ballX 300 and ballSize 138 this is (300
        // + 69) / 700 ≈ 0.527.
        float posX = (ballX + ballSize / 2.0f) / 700f;
        runOnUiThread(new PositionUpdateTask(this, ballX, posX, 0f, 1));
    }

    /**
     * @param isLeft 为true代表投入左边篮筐
     */
    public final void animateBallDrop(boolean isLeft) {
        // The drop scores only when the ball colour matches the basket: a blue ball (dropSide <
        // 50) must go left, and a red ball must go right.
        boolean needTracked;

        final ImageView ballView;
        if (dropSide < 50) {
            ballView = blueBall;
        } else {
            ballView = redBall;
        }
        float currentX = ballView.getX();
        float targetX;
        final ImageView basketView;
        if (isLeft) {
            // Moves the ball half its size outward, toward the basket it is entering.
            targetX = currentX - ballSize / 2.0f;
            if (dropSide < 50) {
                needTracked = true;
            } else {
                needTracked = false;
            }
            basketView = blueBasket;
        } else {
            targetX = currentX + ballSize / 2.0f;
            if (dropSide < 50) {
                needTracked = false;
            } else {
                needTracked = true;
            }
            basketView = redBasket;
        }
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(ballView, "translationX",
                currentX, targetX);
        xAnim.setDuration(300);

        float currentY = ballView.getY();
        float targetY = basketY + ballSize / 2.0f;
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(ballView, "translationY",
                currentY, targetY);
        yAnim.setDuration(300);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ballView, "alpha",
                1.0f, 0.0f);
        // The ball slides toward the basket and fades out over 300 ms; the basket and the score
        // react only when this set ends.
        AnimatorSet dropAnimSet = AnimatorFactory.newSetWithDuration(alphaAnim, 300);
        dropAnimSet.playTogether(xAnim, yAnim, alphaAnim);
        dropAnimSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                //篮子下沉再回弹
                final float moveDown = 60;

                // The basket dips 60 px below basketY and springs back over 400 ms;
                // ResetFlagListener is notified when the bounce ends.
                float[] values = new float[3];
                values[0] = basketY;
                values[1] = basketY + moveDown;
                values[2] = basketY;
                ObjectAnimator yAnim = ObjectAnimator.ofFloat(basketView, "translationY", values);
                yAnim.setDuration(400);
                yAnim.addListener(new ResetFlagListener(DrillPanel.this));
                yAnim.start();
                float scoreViewX = basketView.getX() + basketWidth / 2.0f;
                // Keeps the score label x in [100, screenWidth - 200] so that it stays on screen
                // near either edge.
                if (scoreViewX < 100) {
                    scoreViewX = 100;
                } else if (scoreViewX > screenWidth - 200) {
                    scoreViewX = screenWidth - 200;
                }
                PointF pointF = new PointF(scoreViewX, basketView.getY() - 150);
                //投入篮筐 加一分
                if (needTracked) {
                    // A correct basket extends the streak, and the streak value is shown as the
                    // score.
                    streak++;
                    showScoreAnim(streak, pointF, false);
                } else {
                    //投入其他篮筐
                    streak = 0;
                    // With streak already 0 and lastScore 0, detectHit would see no change and
                    // would not report the -3; setting lastScore to -1 makes it differ from
                    // streak.
                    if (lastScore == 0) {
                        //设置一个默认值
                        lastScore = -1;
                    }
                    showScoreAnim(-3, pointF, false);
                }
            }
        });
        dropAnimSet.start();
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        assetLoader = new AssetLoader(AppFileUtils.getCacheRoot(activity), "drill/seesaw");
        assetLoader.prepare();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        super.onAnimationUpdate(animator);
        // While the drill is inactive, neither the ball nor the plate angle is updated.
        if (!drillActive) {
            return;
        }
        // State 2 means falling: the view follows the body. The basket thresholds are the board
        // ends minus half a ball; with canvas 1080, board 720 and ball 138, x > 831 is the right
        // basket and x <= 111 is the left.
        if (ballState == 2) {
            final ImageView ballView;
            if (dropSide < 50) {
                ballView = blueBall;
            } else {
                ballView = redBall;
            }
            //转换弧度为角度 并同步到控件
            ballView.setRotation(ballBody.getAngle() * 57.295776f);
            // Body positions are multiplied by 700 to get pixels, then offset by half the view
            // width and a third of its height.
            ballView.setTranslationX(700 * ballBody.getPosition().x - ballView.getWidth() / 2);
            ballView.setTranslationY(700 * ballBody.getPosition().y - ballView.getHeight() / 3);
            if (ballView.getX() > (canvasWidth + boardLength - ballSize) / 2f) {
                //右边篮筐进球
                ballState = 3;
                animateBallDrop(false);
            } else if (ballView.getX() <= (canvasWidth - boardLength - ballSize) / 2f) {
                //左边篮筐进球
                ballState = 3;
                animateBallDrop(true);
            } else if (700 * ballBody.getPosition().y >= getCanvasHeight()) {
                //表示没有在篮筐范围内, 会直接落在地面上
                ballState = 0;
            }
        }
        // The transform is set only when detectHit has produced a new angle, keeping the pivot at
        // the stored plateX and plateY.
        if (lastAppliedAngle != currentAngle && plateBody != null) {
            float angleRad = (float) Math.toRadians(currentAngle);
            plateBody.setTransform(new Vec2(plateX, plateY), angleRad);
            lastAppliedAngle = currentAngle;
        }
    }

    public final void release() {

    }

    public float plateX;
    public float plateY;

    @Override
    public final void startDrill() {
        Drill.DetectConfig config = new Drill.DetectConfig();
        seeSawDetect = new SeeSawDetect(config);
        posRandom = new Random();
        sideRandom = new Random();

        float canvasHeight = getCanvasHeight();
        canvasWidth = screenWidth = getCanvasWidth();

        int plateWidth = DensityUtils.dp2px(getContext(), 95);
        int plateHeight = DensityUtils.dp2px(getContext(), 120);
        boardLength = DensityUtils.dp2px(getContext(), 240);
        boardHeight = DensityUtils.dp2px(getContext(), 30);
        int basketMargin = DensityUtils.dp2px(getContext(), 20);
        basketWidth = DensityUtils.dp2px(getContext(), 96);
        int basketHeight = DensityUtils.dp2px(getContext(), 74);
        ballSize = DensityUtils.dp2px(getContext(), 46);

        // The board sits 170 dp above the canvas bottom, and its image is drawn 6 dp lower; the
        // baskets' bottoms line up with the plate's bottom.
        boardBaseY = canvasHeight - DensityUtils.dp2px(getContext(), 170);
        boardY = boardBaseY + DensityUtils.dp2px(getContext(), 6);
        basketY = boardBaseY + plateHeight - basketHeight;

        // The pivot is at the board centre, rightLoc is at the board's right end, and endLoc is 45
        // dp further along y; AppUtils.getAngle over these points gives maxAngle.
        PointF centerLoc = new PointF(canvasWidth / 2f, plateHeight);
        PointF rightLoc = new PointF((canvasWidth + boardLength) / 2f, plateHeight);
        int rise = DensityUtils.dp2px(getContext(), 45);
        //终点 针对支点
        PointF endLoc = new PointF((canvasWidth + boardLength) / 2f, plateHeight + rise);
        maxAngle = (float) AppUtils.getAngle(rightLoc, endLoc, centerLoc);
        // Views are created only on the first startDrill, and later calls reuse them; both balls
        // are hidden again on every call.
        if (blueBasket == null) {
            blueBasket = new ImageView(getContext());
            blueBasket.setImageDrawable(assetLoader.drawable("basket_blue.png"));
            sceneLayout.addView(blueBasket);
            ViewGroup.LayoutParams layoutParams = blueBasket.getLayoutParams();
            layoutParams.width = basketWidth;
            layoutParams.height = basketHeight;
            blueBasket.setLayoutParams(layoutParams);
            //起始坐标
            float posX = (canvasWidth - boardLength) / 2f - basketWidth + basketMargin;
            blueBasket.setX(posX);
            blueBasket.setVisibility(View.INVISIBLE);
        }

        if (redBasket == null) {
            redBasket = new ImageView(getContext());
            redBasket.setImageDrawable(assetLoader.drawable("basket_red.png"));
            sceneLayout.addView(redBasket);
            ViewGroup.LayoutParams layoutParams = redBasket.getLayoutParams();
            layoutParams.width = basketWidth;
            layoutParams.height = basketHeight;
            redBasket.setLayoutParams(layoutParams);
            //起始坐标
            float posX = (canvasWidth + boardLength) / 2f - basketMargin;
            redBasket.setX(posX);
            redBasket.setVisibility(View.INVISIBLE);
        }

        if (boardView == null) {
            boardView = new ImageView(getContext());
            boardView.setImageDrawable(assetLoader.drawable("seesaw_board.png"));
            sceneLayout.addView(boardView);
            ViewGroup.LayoutParams layoutParams = boardView.getLayoutParams();
            layoutParams.width = boardLength;
            layoutParams.height = boardHeight;
            boardView.setLayoutParams(layoutParams);
            boardView.setX((canvasWidth - boardLength) / 2f);
            boardView.setY(boardY);
            boardView.setVisibility(View.INVISIBLE);
        }

        if (plateView == null) {
            plateView = new ImageView(getContext());
            plateView.setImageDrawable(assetLoader.drawable("seesaw_board_plate.png"));
            sceneLayout.addView(plateView);
            ViewGroup.LayoutParams layoutParams = plateView.getLayoutParams();
            layoutParams.width = plateWidth;
            layoutParams.height = plateHeight;
            plateView.setLayoutParams(layoutParams);
            plateView.setX((canvasWidth - plateWidth) / 2f);
            plateView.setY(boardBaseY);
            plateView.setVisibility(View.INVISIBLE);
        }

        if (blueBall == null) {
            blueBall = new ImageView(getContext());
            blueBall.setImageDrawable(assetLoader.drawable("img_ball_blue@3x.png"));
            sceneLayout.addView(blueBall);
            ViewGroup.LayoutParams layoutParams = blueBall.getLayoutParams();
            layoutParams.width = layoutParams.height = ballSize;
            blueBall.setLayoutParams(layoutParams);
            blueBall.setVisibility(View.INVISIBLE);
        } else {
            blueBall.setVisibility(View.INVISIBLE);
        }
        if (redBall == null) {
            redBall = new ImageView(getContext());
            redBall.setImageDrawable(assetLoader.drawable("img_ball_red@3x.png"));
            sceneLayout.addView(redBall);
            ViewGroup.LayoutParams layoutParams = redBall.getLayoutParams();
            layoutParams.width = layoutParams.height = ballSize;
            redBall.setLayoutParams(layoutParams);
            redBall.setVisibility(View.INVISIBLE);
        } else {
            redBall.setVisibility(View.INVISIBLE);
        }
        // The board slides from mid-canvas down to boardY while fading in, and the plate starts
        // the same distance above boardBaseY so that both move together.
        ObjectAnimator boardYAnim = ObjectAnimator.ofFloat(boardView, "translationY", canvasHeight / 2, boardY);
        boardYAnim.setDuration(300);
        ObjectAnimator boardAlphaAnim = ObjectAnimator.ofFloat(boardView, "alpha", 0.0f, 1.0f);
        boardAlphaAnim.setDuration(300);

        ObjectAnimator yAnim = ObjectAnimator.ofFloat(plateView, "translationY", boardBaseY - (boardY - canvasHeight / 2), boardBaseY);
        yAnim.setDuration(300);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(plateView, "alpha", 0.0f, 1.0f);
        AnimatorSet set = AnimatorFactory.newSetWithDuration(alphaAnim, 300);
        set.playTogether(yAnim, alphaAnim, boardYAnim, boardAlphaAnim);
        set.start();
        set.addListener(new ShowPanelsListener(this));
        boardView.setVisibility(View.VISIBLE);
        plateView.setVisibility(View.VISIBLE);
        // On a restart the existing body is levelled, and lastAppliedAngle is set to match so that
        // onAnimationUpdate does not reapply it.
        if (plateBody != null) {
            //初始角度
            float angleRad = (float) Math.toRadians(0);
            plateBody.setTransform(new Vec2(plateX, plateY), angleRad);
            currentAngle = 0;
            lastAppliedAngle = 0;
        } else {
            // On the first run the body is centred on the board image in world units, and its box
            // is half the board's size in both directions.
            plateX = canvasWidth / 2f / 700f;
            plateY = (boardY + boardHeight / 2f) / 700f;
            BodyDef bodySetup = new BodyDef();
            Vec2 center = new Vec2(plateX, plateY);
            Vec2 position = bodySetup.position;
            position.x = center.x;
            position.y = center.y;
            plateBody = world.createBody(bodySetup);

            PolygonShape edge = new PolygonShape();
            edge.setAsBox(boardLength / 2f / 700f, boardHeight / 2f / 700f);
            //初始角度
            float angleRad = (float) Math.toRadians(0);
            plateBody.setTransform(new Vec2(plateX, plateY), angleRad);
            plateBody.createFixture(edge, 0f).refilter(); // written from callers: density 0 (static body)
            edge = null; // jbox2d shapes are plain Java objects: nothing native to free
        }
        // Scoring starts at zero with equal values, so detectHit reports nothing until the first
        // drop changes the streak.
        streak = 0;
        lastScore = 0;
        started = false;
        ballState = DEFAULT_STATE;
        super.startDrill();
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect animatorBound, HumanResult humanResult) {
        // Pose data is fed to the detector before the started check, so it builds history even
        // while angles are ignored.
        seeSawDetect.add(humanResult);
        //检测到人只在开始的时候, 停止后不在检测
        if (!started) {
            return null;
        }
        // The detected bar angle is clamped to ±maxAngle before any smoothing.
        SeeSawDetect.SeeSawInfo model = seeSawDetect.getSeeSawInfo(getBody_average_visible());
        if (model != null) {
            float newRotate = model.barAngle;
            if (newRotate > maxAngle) newRotate = maxAngle;
            else if (newRotate < -maxAngle) newRotate = -maxAngle;
            // 计算相对旋转量 = 当前目标角度 - 上次实际角度
            float deltaAngle = newRotate - currentAngle;
            // Changes under 0.2° or over 20°, and NaN, are discarded; NaN fails both comparisons,
            // so it needs its own check. A ball is still spawned if none is in play.
            if (Math.abs(deltaAngle) < 0.2 || Math.abs(deltaAngle) > 20 || Double.isNaN(deltaAngle)) {
                if (ballState == DEFAULT_STATE) {
                    spawnBall();
                }
            } else {
                LogUtils.error("SeeSawActivity", "SeeSawDetect rotate ---> " + deltaAngle + " current: " + currentAngle + " ballStatus: " + ballState);
                // Changes of 2° or more are smoothed. With the same sign, current 10 and bar 15
                // give a delta of 5, so 10·0.8 + 5·0.6 = 11. Otherwise, current 10 and bar 4 give
                // a delta of -6, so 5 - 3 = 2. Smaller changes use the clamped bar angle directly.
                if (Math.abs(deltaAngle) >= 2) {
                    // 变化较大时, 与当前角度加权平滑
                    if ((deltaAngle > 0 && currentAngle > 0)
                            || (deltaAngle < 0 && currentAngle < 0)) {
                        newRotate = currentAngle * 0.8f + deltaAngle * 0.6f;
                    } else {
                        newRotate = currentAngle / 2 + deltaAngle / 2;
                    }
                }
                currentAngle = newRotate;
                runOnUiThread(new DrillKindUiTask(this, ROTATE));
                if (ballState == DEFAULT_STATE) {
                    spawnBall();
                }
            }
        }
        // Whenever the streak differs from the last report, the score is set to the streak, or to
        // -3 when the streak is 0, and a Hit is returned; otherwise the action does its own hit
        // detection.
        if (lastScore != streak) {
            lastScore = streak;
            double score;
            if (streak > 0) {
                score = streak;
            } else {
                score = -3;
            }
            action.setScore(score);
            return new Hit();
        } else {
            return action.hitDetect(animatorBound, humanResult);
        }
    }

    @Override
    public final void onHit(Interaction sprite, Action action, ObjectModel model) {
        // After the base handling, a success sound plays and the interaction advances with state
        // 0.
        super.onHit(sprite, action, model);
        //播放成功音效
        playSuccessSound();
        advanceInteraction(DEFAULT_STATE);
    }
}
