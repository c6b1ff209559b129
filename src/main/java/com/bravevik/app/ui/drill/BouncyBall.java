/*
 * Moves one ball between two players across a net, with state stepping from parked on a pillar
 * (1), through serveBall, to served (2) and in flight (3); updateBall drives each frame. In
 * flight, move adds gravity to velocity.y, clamps x against the net limits or outer wall of the
 * ball's half, clamps y between top and floor, and lets that half's basket knock the ball back.
 * checkBounds then reflects off walls or, on a floor hit, reports to the drill and parks the ball.
 * flipVelocityX turns a net-limit clamp into an x reversal.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

import com.fenratia.gsport.utils.pose.MathUtils;
import app.drill.anim.ScaledSize;

public final class BouncyBall extends BaseBall {

    /**
     * Static, so each construction overwrites these for every instance; they are rescaled from the
     * newest canvas size.
     */
    public static float ACC_SPEED_X;
    public static float ACC_SPEED_Y;
    public static float MAX_SPEED_X;
    public static float MAX_SPEED_Y;

    public final Court court;
    public final Hoop leftPillar;
    public final Hoop rightPillar;
    public final DrillItemSprite leftBasket;
    public final DrillItemSprite rightBasket;
    /**
     * The canvas is split at court.position.x; RectF.contains is half-open, so a ball exactly on
     * that x is in the right half only, and one outside the canvas is in neither.
     */
    public final RectF leftCourtRect;
    public final RectF rightCourtRect;
    /**
     * Net-side x limits, a quarter of the court width either side of its centre; court x 640 and
     * width 400 give 540 and 740.
     */
    public final float leftPillarX;
    public final float rightPillarX;
    public final float halfImageW;
    public final float halfImageH;
    public final float radius;
    public final DualPlayerDrill drillGame;
    /**
     * Set to 1 on a floor hit, 2 by a finished serve and 3 by updateBall; serveBall acts only in 1
     * and updateBall only in 2 and 3.
     */
    public int state;
    /**
     * Summed by serveBall while parked; cleared when the ball is served.
     */
    public float readyTime = 0;
    public float PLAYER_SPEED = 4.1f;
    /**
     * Summed in updateBall's state 2 branch and cleared once above 0.5.
     */
    public float hitSp = 0f;


    public BouncyBall(DelegatingActivity activity, PointF position, PointF velocity, double weight, ImageView imageView, float canvasW, float canvasH, ConstraintLayout root, Court court, Hoop leftPillar, Hoop rightPillar, DrillItemSprite leftBasket, DrillItemSprite rightBasket, DualPlayerDrill drillGame) {
        super(activity, position, velocity, weight, imageView, canvasW, canvasH, root);

        // With canvasW 1280 and canvasH 720: MAX_SPEED_X 320, MAX_SPEED_Y about 257.1, ACC_SPEED_X
        // 20, ACC_SPEED_Y 20.
        MAX_SPEED_X = canvasW / 4.0F;
        MAX_SPEED_Y = (float) (canvasH / 2.8);

        ACC_SPEED_X = canvasW / 64f;
        ACC_SPEED_Y = canvasH / 36f;


        this.court = court;
        this.leftPillar = leftPillar;
        this.rightPillar = rightPillar;
        this.leftBasket = leftBasket;
        this.rightBasket = rightBasket;

        currentSize = new ScaledSize(88, 88, canvasW, canvasH, true);

        this.halfImageW = currentSize.width / 2f;
        this.halfImageH = currentSize.height / 2f;
        imageResId = R.drawable.ic_fluent_shape_square_24_filled;

        leftCourtRect = new RectF(0, 0, court.position.x, canvasH);

        rightCourtRect = new RectF(court.position.x, 0, canvasW, canvasH);

        leftPillarX = court.position.x - court.currentSize.width / 4f;

        rightPillarX = court.position.x + court.currentSize.width / 4f;
        radius = currentSize.width / 2f;
        this.drillGame = drillGame;
    }


    @Override
    public void move(float deltaTime) {
        // velocity scales with deltaTime, but the gravity step below adds a fixed 9.8 per call.
        float newX = position.x + velocity.x * deltaTime;
        float newY;

        velocity.y = velocity.y + 9.8f;//重力加速度 m/s^2
        newY = position.y + velocity.y * deltaTime;
        // The half is chosen from the position before this step, not from where the ball lands.
        if (leftCourtRect.contains(position.x, position.y)) {  //在左边半场

            // Larger y is lower, so at or below the court's top edge the ball may not pass the net
            // limit; leftPillarX 540 and halfImageW 44 cap newX at 496.
            if (position.y >= (court.position.y - court.halfHeight)) { //已经过网

                if (newX + halfImageW > leftPillarX) {
                    newX = leftPillarX - halfImageW;
                }
            } else {  //没有过网
                // Above the court's top edge only the outer wall limits x, so the ball can cross
                // into the other half.
                if (newX > halfImageW) {

                } else {
                    newX = halfImageW;
                }
            }

        } else if (rightCourtRect.contains(position.x, position.y)) { //在右边半场
            if (position.y >= (court.position.y - court.halfHeight)) {  //已经过网
                if (newX - halfImageW < rightPillarX) {
                    newX = rightPillarX + halfImageW;
                }
            } else {  //没有过网
                if (newX < canvasWidth - halfImageW) {

                } else {
                    newX = canvasWidth - halfImageW;
                }
            }
        }

        //撞顶部边界检测
        if (newY > halfImageH) {
            //撞底部边界检测
            if (newY < offsetY - halfImageH) {

            } else {
                // This leaves the ball's bottom exactly at offsetY, which meets checkBounds' floor
                // test (>=) when updateBall calls it right after move.
                newY = offsetY - halfImageH;
            }
        } else {
            // This puts the top edge at 0, which checkBounds turns into a y reflection unless a
            // side wall reflects first.
            newY = halfImageH;
        }

        position = new PointF(newX, newY);
        //撞对应半场的球框检测
        if (leftCourtRect.contains(position.x, position.y)) {
            // Only the basket of the half holding the clamped position is tested.
            bounceOff(leftBasket);

        } else if (rightCourtRect.contains(position.x, position.y)) {
            bounceOff(rightBasket);
        }

    }

    /**
     * Contact needs the ball's bottom above the basket's centre y and the MathUtils.sqrtPowerSum
     * result of the vertical gap and dx squared within the sum of radii. Then the ball leaves
     * toward the side of the basket centre it is on, x speed grown by ACC_SPEED_X: moving right at
     * 100 with ACC_SPEED_X 20 gives 120 when right of centre, -120 when left. With velocity.x 0, x
     * is unchanged.
     */
    public void bounceOff(DrillItemSprite basket) {
        if (position.y + radius >= basket.position.y)  //球比框低了
            return;
        double dx = Math.abs(position.x - basket.position.x);
        if (MathUtils.sqrtPowerSum(Math.abs(position.y - basket.position.y), 2.0, Math.pow(dx, 2.0)) <= radius + basket.radius) {
            if (velocity.x > 0) {//球的速度方向向右
                if (leftCourtRect.contains(position.x, position.y)) {//球在篮板的左边（接着左框）
                    if (position.x >= basket.position.x) {//球的发心在框外
                        velocity.x += ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    } else {
                        velocity.x = -velocity.x - ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    }

                }
                if (rightCourtRect.contains(position.x, position.y)) {//球在篮板的右边（接着右框）
                    if (position.x >= basket.position.x) {// 在框的右边
                        velocity.x += ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    } else {
                        velocity.x = -velocity.x - ACC_SPEED_X;  //在框的左边，反向弹回
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    }
                }

            }
            // This is an else: only one of the two blocks runs per contact, even if the block
            // above turned velocity.x negative.
            else if (velocity.x < 0) { //球的速度向左
                if (leftCourtRect.contains(position.x, position.y)) {//球在左边接着左框
                    if (position.x >= basket.position.x) {// 向右
                        velocity.x = -velocity.x + ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");

                    } else {// 向左
                        velocity.x += -ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    }
                }
                if (rightCourtRect.contains(position.x, position.y)) {//球在右边接着右框
                    if (position.x >= basket.position.x) {//向右
                        velocity.x = -velocity.x + ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    } else {//向左
                        velocity.x -= ACC_SPEED_X;
                        drillGame.playEffectSound("bouncy_ball_hit.mp3");
                    }

                }
            }
            if (Math.abs(-900.0F) > Math.abs(-900.0F)) {
                velocity.y = -900.0F;
            } else {
                // Every contact sets vertical speed to ACC_SPEED_Y - 900, upward since smaller y
                // is higher; ACC_SPEED_Y 20 gives -880.
                velocity.y = ACC_SPEED_Y + -900.0F;
                LogUtils.info("BouncyBallPKActivity", "ACC_SPEED_Y:  " + ACC_SPEED_Y);
            }
        }
    }

    /**
     * Reverses x when the ball is low enough to meet the net and touches its half's net limit;
     * move clamps the edge exactly onto leftPillarX or rightPillarX, so the >= and <= tests catch
     * that clamp.
     */
    public void flipVelocityX() {
        if (leftCourtRect.contains(position.x, position.y)) {  //在左边半场
            if ((position.x + halfImageW >= leftPillarX) && position.y >= (court.position.y - court.halfHeight)) {
                velocity = new PointF(-velocity.x, velocity.y);
            }
        } else if (rightCourtRect.contains(position.x, position.y)) {  //在右边半场
            if ((position.y >= (court.position.y - court.halfHeight)) && position.x - halfImageW <= rightPillarX) {
                velocity = new PointF(-velocity.x, velocity.y);
            }
        }
    }

    /**
     * The floor check wins over the walls, and only one wall reflects per call. A floor hit left
     * of canvasWidth / 2 calls onHitB, otherwise onHit, both with 10. The ball is then parked on the
     * pillar chosen by the toggled, shared DualPlayerDrill.isReady.
     */
    public void checkBounds() {
        if (position.y + halfImageH >= offsetY) {
            drillGame.playEffectSound("bouncy_ball_fail.mp3");
            if (position.x < canvasWidth / 2f) {
                drillGame.onHitB(false, 10);
                drillGame.refreshDrillScoreB();
            } else {
                drillGame.onHit(false, 10);
                drillGame.refreshDrillScore();
            }

            DualPlayerDrill.isReady = !DualPlayerDrill.isReady;
            if (DualPlayerDrill.isReady) {
                // The parked point is the pillar's centre x and half its height above its centre
                // y, the same point serveBall uses.
                position = new PointF(leftPillar.position.x, leftPillar.position.y - leftPillar.currentSize.height / 2.0F);
                applyImageResource();
                removeView();
            } else {
                position = new PointF(rightPillar.position.x, rightPillar.position.y - rightPillar.currentSize.height / 2.0F);
                applyImageResource();
                removeView();
            }
            // state 1 stops updateBall moving the ball until serveBall serves it.
            state = 1;
        } else if (position.x - halfImageW <= 0) {//撞左边边界
            velocity = new PointF(-velocity.x, velocity.y);
        } else if (position.x + halfImageW >= canvasWidth) {//撞右边边界
            velocity = new PointF(-velocity.x, velocity.y);
        } else if (position.y - halfImageH <= 0) //撞顶部边界
            velocity = new PointF(velocity.x, -velocity.y);

    }

    /**
     * Runs only in state 1. Once the summed ready exceeds 500 the ball is served and PLAYER_SPEED
     * drops by 0.1 per serve until it reaches 3. With canvasWidth 1080 and speed 4.0, the serve x
     * speed is 270.
     */
    public void serveBall(float ready, boolean isLeft) {
        if (state == 1) {
            readyTime += ready;//ready任意值
            LogUtils.info("Kai:  ", "ready:  " + ready);
            LogUtils.info("Kai:  ", "readyTime:  " + readyTime);
            // The sum carries over between calls, so ready values of 200 per call serve on the
            // third call at 600.
            if (readyTime > 500) {
                if (PLAYER_SPEED>3){
                    PLAYER_SPEED-=0.1f;
                }else {
                    PLAYER_SPEED = 3;
                }
                if (isLeft) {
                    position = new PointF(leftPillar.position.x, leftPillar.position.y - leftPillar.currentSize.height / 2.0F);
                    // Positive y heads toward the floor side at first; the two sides differ only
                    // in the sign of x.
                    velocity = new PointF(canvasWidth / PLAYER_SPEED, MAX_SPEED_Y);
                } else {
                    position = new PointF(rightPillar.position.x, rightPillar.position.y - rightPillar.currentSize.height / 2.0F);
                    velocity = new PointF(-(canvasWidth / PLAYER_SPEED), MAX_SPEED_Y);

                }
                readyTime = 0;
                state = 2;
            } else {
                // Until served the ball stays on the pillar top with zero velocity and is redrawn
                // each call.
                if (isLeft) {
                    position = new PointF(leftPillar.position.x, leftPillar.position.y - leftPillar.currentSize.height / 2.0F);
                } else {
                    position = new PointF(rightPillar.position.x, rightPillar.position.y - rightPillar.currentSize.height / 2.0F);
                }
                velocity = new PointF(0, 0);
                applyImageResource();
                removeView();
            }
        }
    }


    /**
     * A state 2 call sets state to 3 at once, so the state 3 block runs in the same call unless
     * checkBounds has parked the ball back in state 1.
     */
    public void updateBall(float normalizedDeltaTime) {
        if (state == 2) {
            this.hitSp = this.hitSp + normalizedDeltaTime;
            LogUtils.info("Hb:  ", " " + this.hitSp);
            LogUtils.info("Hb:  ", "Y speed:  " + this.velocity.y);
            state = 3;
            if (this.hitSp > 0.5) {
                state = 3;
                this.hitSp = 0;
            }
            applyImageResource();
            removeView();
            checkBounds();
            flipVelocityX();
        }
        if (state == 3) {
            // Order matters: move clamps first, checkBounds handles floor and walls, then
            // flipVelocityX reverses a net-limit clamp.
            move(normalizedDeltaTime);
            applyImageResource();
            removeView();
            checkBounds();
            flipVelocityX();
        }

    }
}
