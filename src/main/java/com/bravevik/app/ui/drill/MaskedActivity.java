package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import keypoint.KeyPointUtils;
import tracking.AimTracker;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.fenratia.gsport.utils.pose.MathUtils;

import java.util.ArrayList;

/**
 * One player's half of ShootingJumpPKActivity, written from callers (ShootingJumpPKActivity,
 * DrillDispatchTask 6, DrillTaskRunnable 23) after ShootingJumpActivity, the one-player game: a
 * shooter follows the player's hips over the play area, a hand picks up one of the player's balls
 * (the SkinFrameSets of its list: two shared centre sets and its own side set), the aim gesture
 * shoots it, and it scores on the player's own hoop with the one-player game's rules. The mask panel
 * dims the player's half until the player is first seen. Values not given by a caller are taken
 * from ShootingJumpActivity.
 */
public final class MaskedActivity {
    public View maskView;
    public ImageView shooterImage;
    public ImageView hoopImage;
    public ResultBanner shooter;
    public DrillTipCue hoop;
    public ShootingJumpPKActivity game;
    public ConstraintLayout layout;
    public ShootingJumpCallback callback;
    public Rect playArea;
    public int player;
    public float viewWidth;
    public float viewHeight;
    public float jumpVelocity;
    public AimTracker aimTracker;
    /** 0 waits for a ball, 1 holds one, 2 shot (rising), 3 falling onto the hoop. */
    public int state;
    public SkinFrameSet ball;
    public PointF ballHome;
    public ArrayList balls;

    /** The four highlight views start hidden; updateJuiceView shows them for difficulty 3. */
    public static void applyMask(ImageView view) {
        view.setVisibility(View.INVISIBLE);
    }

    public final void bind(DelegatingActivity activity, ConstraintLayout sceneLayout, ConstraintLayout backgroundLayout) {
        maskView = new View(activity.getApplicationContext());
        // The dim colour of GameDrillBaseActivity.getOverlayColor().
        maskView.setBackgroundColor(0x75000000);
        backgroundLayout.addView(maskView);
        hoopImage = new ImageView(activity.getApplicationContext());
        sceneLayout.addView(hoopImage);
        shooterImage = new ImageView(activity.getApplicationContext());
        sceneLayout.addView(shooterImage);
    }

    public final void configure(ShootingJumpPKActivity game, float viewHeight, float viewWidth, Rect area,
            PointF shooterPosition, PointF hoopPosition, int player, ConstraintLayout layout, ShootingJumpCallback callback) {
        this.game = game;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        this.playArea = area;
        this.player = player;
        this.layout = layout;
        this.callback = callback;
        this.aimTracker = new AimTracker(viewHeight / 30.0f);
        this.jumpVelocity = viewHeight * 1.2f;
        this.state = 0;
        this.ball = null;

        // The mask covers this player's half: player 1 the left one, player 2 the right one.
        maskView.setX(player == 1 ? 0.0f : viewWidth / 2.0f);
        maskView.setY(0.0f);
        maskView.setLayoutParams(new ConstraintLayout.LayoutParams((int) (viewWidth / 2.0f), (int) viewHeight));
        maskView.setVisibility(View.VISIBLE);

        long now = System.currentTimeMillis();
        hoop = new DrillTipCue(game.getActivity(), new int[0], now, 0);
        hoop.size = new ScaledSize(viewWidth, viewHeight);
        hoop.currentSize = new ScaledSize(242.0f, 209.0f, viewWidth, viewHeight, true);
        hoop.position = hoopPosition;
        hoop.selectHintIds(false);
        hoop.view = hoopImage;
        hoop.layout = layout;
        hoop.refreshFrame(hoopImage, now);
        hoop.removeView();

        shooter = new ResultBanner(game.getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), now);
        shooter.size = hoop.size;
        shooter.currentSize = new ScaledSize(248.0f, 444.0f, viewWidth, viewHeight, true);
        shooter.setPose(1);
        shooter.position = shooterPosition;
        shooter.view = shooterImage;
        shooter.layout = layout;
        shooter.applyImageResource();
        shooter.removeView();
    }

    /** This player's key points (DrillDispatchTask 6) with the balls it may take. */
    public final void track(ArrayList sets, PointF[] keyPoints) {
        this.balls = sets;
        if (maskView.getVisibility() == View.VISIBLE) {
            game.runOnUiThread(new DrillTaskRunnable(this, 23));
        }
        // Hip x (key points 9 and 10) within this player's half, mapped onto the play area.
        float half = viewWidth / 2.0f;
        float left = player == 1 ? 0.0f : half;
        float posX = (KeyPointUtils.getPoint(keyPoints, 9).x + KeyPointUtils.getPoint(keyPoints, 10).x) / 2.0f;
        if (posX < left) posX = left;
        if (posX > left + half) posX = left + half;
        posX = MathUtils.mapToRange(playArea.right - playArea.left, posX - left, half, playArea.left);

        if (state == 0) {
            PointF hand1 = KeyPointUtils.getPoint(keyPoints, 7);
            PointF hand2 = KeyPointUtils.getPoint(keyPoints, 8);
            MaskedActivity other = this == game.leftMask ? game.watermelonViews : game.leftMask;
            for (Object o : sets) {
                SkinFrameSet set = (SkinFrameSet) o;
                if (set.hidden || set == other.ball) {
                    continue;
                }
                if (set.computeBounds().contains(hand1.x, hand1.y) || set.computeBounds().contains(hand2.x, hand2.y)) {
                    ball = set;
                    ballHome = new PointF(set.position.x, set.position.y);
                    state = 1;
                    shooter.setPose(2);
                    hoop.selectHintIds(false);
                    game.showRing(300, set.position, false);
                    game.playSuccessSound();
                    break;
                }
            }
        }
        if (state == 1) {
            if (aimTracker.detect(keyPoints)) {
                state = 2;
                ball.velocity = new PointF(0.0f, -jumpVelocity);
                shooter.setPose(3);
                game.playSound("shooting_jump_ball_shot.mp3");
            } else {
                ball.position = new PointF(posX, shooter.getTop() + ball.size.height * 0.5f);
            }
        }
        shooter.position = new PointF(posX, shooter.position.y);
    }

    /** Per frame (ShootingJumpPKActivity.onValueUpdated); dt is passed to the ball's move as in the one-player game. */
    public final void updateProgress(float dt) {
        shooter.applyImageResource();
        shooter.removeView();
        hoop.refreshFrame(hoopImage, System.currentTimeMillis());
        hoop.removeView();
        if (ball == null || state < 2) {
            return;
        }
        ball.move(dt);
        if (state == 2) {
            // Rises until its bottom plus a quarter of its height is above the hoop top, then falls.
            if (ball.getBottom() + ball.size.height * 0.25f < hoop.getTop()) {
                state = 3;
                ball.velocity = new PointF(0.0f, jumpVelocity * 1.05f);
            }
        } else if (ball.getBottom() > hoop.currentSize.height * 0.2f + hoop.getTop()) {
            boolean overlapX = ball.getRight() > hoop.getLeft() && ball.getLeft() < hoop.getRight();
            float overlapRatio = overlapX ? (Math.min(ball.getRight(), hoop.getRight())
                    - Math.max(ball.getLeft(), hoop.getLeft())) / ball.size.width : 0.0f;
            if (overlapRatio >= 0.85f) {
                // Points are the set's hit count (2/3/4), doubled for a ball wholly inside the hoop.
                int points = ball.h;
                if (overlapRatio >= 1.0f) {
                    points *= 2;
                }
                if (player == 1) {
                    game.onHit(false, points);
                    game.refreshDrillScore();
                } else {
                    game.onHitB(false, points);
                    game.refreshDrillScoreB();
                }
                game.playSound("shooting_jump_success.mp3");
                game.showScoreAnim(points, hoop.position);
                game.showRing(300, hoop.position, false);
                hoop.selectHintIds(true);
            } else {
                game.playSound("shooting_jump_failed.mp3");
            }
            finishShot();
        }
    }

    /**
     * The ball goes back where it was taken; a side (bonus) set is used once and hidden again.
     * A hidden side set of this player comes back by ShootingJumpPKActivity.rollScoreChance.
     */
    public final void finishShot() {
        SkinFrameSet shot = ball;
        ball = null;
        state = 0;
        shooter.setPose(1);
        ShootingJumpPKActivity.setupJuice(shot, ballHome, shot.difficulty);
        SkinFrameSet side = balls != null && balls.size() > 2 ? (SkinFrameSet) balls.get(2) : null;
        if (shot == side) {
            shot.hidden = Boolean.TRUE;
        } else if (side != null && side.hidden && ShootingJumpPKActivity.rollScoreChance(game)) {
            side.reset();
        }
    }
}
