/*
 * Drives one cake sprite in a two-sided collision drill. Each frame, updateProgress runs down the
 * stun and boost timers, applies the left and right piece rotations for the mapped state, and
 * moves this sprite and its peer. It then checks the turnaround and return conditions. In move,
 * horizontal motion is clamped against half of offset, so a side-2 sprite stays left of that line
 * and a side-3 sprite stays right of it, and both pieces and any linked ball are carried along.
 * When the sprite gets back to its start point, reset restores its positions and velocities. If a
 * ball was carried, reset also reports an item event and schedules a new item one second later.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import graphics.CameraStateHelper;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 月饼碰撞演练对象
 */
public final class CakePairSprite extends MovingIconAnimation {

    /**
     * 运动状态
     */
    public int state = 1;

    /**
     * 左边月饼空间对象
     */
    public final PivotRotateSprite leftPiece;
    /**
     * Holds the same PointF object the left piece had at construction. reset assigns it back. move
     * gives the pieces new PointF objects instead of changing this one, so motion here leaves the
     * snapshot intact.
     */
    public final PointF leftOrigin;
    /**
     * 右边月饼空间对象
     */
    public final PivotRotateSprite rightPiece;
    /**
     * The same snapshot for the right piece, which reset restores.
     */
    public final PointF rightOrigin;
    /**
     * 对应的影响对象
     */
    public final MovingIconAnimation peerPiece;
    /**
     * 序列帧动画对象
     */
    public final ImageSequenceAnimation controller;
    /**
     * 起始坐标
     */
    public final PointF startPos;
    /**
     * 左右最大移动位置
     */
    public final PointF limitPos;

    /**
     * 位置,2左侧,3右侧
     */
    public final int side;
    /**
     * 是否携带球
     */
    public boolean linked;
    /**
     * 携带的球空间对象
     */
    public PopInSprite attachedBall;
    /**
     * 回调接口
     */
    public final CakeBattleCallback listener;
    /**
     * 定时器操作对象
     */
    public Disposable timerDisposable;

    /**
     * Remaining stun time in dTime units. updateProgress counts it down and plays controller
     * sequence 1 when it reaches zero.
     */
    public float stunTimer = 0f;
    /**
     * Remaining boost time. When updateProgress runs it down to zero, the listener's activity gets
     * the launch point for this side reset.
     */
    public float boostTimer = 0f;

    /**
     * 构造函数
     *
     * @param startPos   起始坐标
     * @param LPoint     左右最大移动位置
     */
    public CakePairSprite(DelegatingActivity activity, PointF startPos, PointF speed,
                          double angle, ImageView imageView,
                          ScaledSize size, float top_bound, float bottom, ConstraintLayout layout,
                          int time_limit,
                          PivotRotateSprite leftPiece, PivotRotateSprite rightPiece,
                          MovingIconAnimation peerPiece, ImageSequenceAnimation controller,
                          PointF LPoint, int side, CakeBattleCallback listener) {
        super(activity, startPos, speed, angle,
                imageView, size, top_bound, layout, time_limit);
        this.leftPiece = leftPiece;
        // Stores a reference to the piece's current PointF, not a copy.
        this.leftOrigin = leftPiece.position;
        this.rightPiece = rightPiece;
        this.rightOrigin = rightPiece.position;
        this.peerPiece = peerPiece;
        this.controller = controller;
        this.startPos = startPos;
        this.limitPos = LPoint;
        this.side = side;
        // No ball is attached at first, so reset skips the item event until linked and
        // attachedBall are set from outside.
        this.linked = false;
        this.listener = listener;
        this.stunTimer = 0f;
        this.boostTimer = 0f;
    }

    /**
     * 水平移动,两侧月饼和携带的球跟随移动,不越过中线
     *
     * @param dTime 刷新间隔时间
     */
    @Override
    public final void move(float dTime) {
        // Half of the inherited offset is the dividing line that neither side may cross.
        float topOffset = offset;
        if (side == 2) {
            // Left side: x advances by velocity times dTime, then is pulled back so the right edge
            // (x + halfWidth) stops at offset/2. Example: offset 1000, width 200 and proposed x
            // 450 give an edge of 550, which is past 500, so x becomes 400.
            float x = velocity.x * dTime + position.x;
            float halfWidth = currentSize.width / 2f;
            float halfBound = topOffset / 2f;
            if (halfWidth + x > halfBound) {
                x = halfBound - halfWidth;
            }
            position = new PointF(x, position.y);
            // Both pieces are placed at this sprite's right edge and keep their own y.
            leftPiece.position = new PointF(currentSize.width / 2f + x, leftPiece.position.y);
            rightPiece.position = new PointF(currentSize.width / 2f + x, rightPiece.position.y);
            Sprite ball = attachedBall;
            // A linked ball is placed just past the right edge. Its new x is the smaller of that
            // spot and its current x, so this step can only hold the ball or pull it left.
            if (ball != null && linked) {
                float edge = currentSize.width / 2f + x;
                float ballX = ball.currentSize.width / 2f + edge;
                float maxX = ball.position.x;
                ball.position = new PointF(ballX > maxX ? maxX : ballX, attachedBall.position.y);
            }
        } else if (side == 3) {
            // Right side mirrors the left: the left edge (x - halfWidth) is held at offset/2 or
            // beyond. Example: offset 1000, width 200 and proposed x 550 give a left edge of 450,
            // which is below 500, so x becomes 600.
            float x = velocity.x * dTime + position.x;
            float halfWidth = currentSize.width / 2f;
            float halfBound = topOffset / 2f;
            float clamped = x - halfWidth < halfBound ? halfWidth + halfBound : x;
            position = new PointF(clamped, position.y);
            // Both pieces are placed at this sprite's left edge.
            leftPiece.position = new PointF(position.x - currentSize.width / 2f, leftPiece.position.y);
            rightPiece.position = new PointF(position.x - currentSize.width / 2f, rightPiece.position.y);
            Sprite ball = attachedBall;
            // The ball is placed just before the left edge and takes the larger of that spot and
            // its current x, so it can only stay or move right.
            if (ball != null && linked) {
                float ballX = position.x - currentSize.width / 2f - ball.currentSize.width / 2f;
                float minX = ball.position.x;
                ball.position = new PointF(ballX < minX ? minX : ballX, attachedBall.position.y);
            }
        }
    }

    /**
     * 进度更新方法
     *
     * @param dTime 刷新间隔时间
     */
    @Override
    public final void updateProgress(float dTime) {
        // The stun ends once: the timer is clamped to zero so this block is skipped on later
        // frames, and controller sequence 1 plays at that moment.
        if (stunTimer > 0f) {
            stunTimer -= dTime;
            if (stunTimer <= 0f) {
                stunTimer = 0f;
                controller.playSequence(1);
            }
        }
        if (boostTimer > 0f) {
            boostTimer -= dTime;
            if (boostTimer <= 0f) {
                boostTimer = 0f;
                // This block requires the listener to be a PKEventListener, because it writes
                // launch coordinates on that listener's activity.
                final CakeBattlePKActivity.PKEventListener listener = (CakeBattlePKActivity.PKEventListener) this.listener;
                // Side is mapped first. Case 1 sets the left launch point to half the view width
                // and a twenty-first of the height. Case 2 sets the right launch point to minus
                // half the width at the same height.
                int tmp = CameraStateHelper.mapState(side);
                switch (tmp) {
                    case 1:
                        listener.activity.leftLaunchX = listener.activity.viewWidth / 2f;
                        listener.activity.leftLaunchY = listener.activity.viewHeight / 21f;
                        break;
                    case 2:
                        listener.activity.rightLaunchX = -(listener.activity.viewWidth / 2f);
                        listener.activity.rightLaunchY = listener.activity.viewHeight / 21f;
                        break;
                    default:
                        break;
                }
            }
        }

        // The mapped state chooses what happens this frame. Case 0 only re-applies the piece
        // rotations. Case 1 also moves this sprite and its peer. Case 2 sets each piece view
        // straight to its targetRotation about its pivot, then moves both sprites. Any other value
        // does nothing here.
        int tmp = CameraStateHelper.mapState(state);
        switch (tmp) {
            case 0:
                leftPiece.applyRotation();
                rightPiece.applyRotation();
                break;
            case 1:
                leftPiece.applyRotation();
                rightPiece.applyRotation();
                move(dTime);
                peerPiece.move(dTime);
                break;
            case 2:
                View view = leftPiece.view;
                PointF pivotPoint = leftPiece.pivot;
                view.setPivotX(pivotPoint.x);
                view.setPivotY(pivotPoint.y);
                view.setRotation(leftPiece.targetRotation);
                view.invalidate();
                View view1 = rightPiece.view;
                PointF pivotPoint2 = rightPiece.pivot;
                view1.setPivotX(pivotPoint2.x);
                view1.setPivotY(pivotPoint2.y);
                view1.setRotation(rightPiece.targetRotation);
                view1.invalidate();
                move(dTime);
                peerPiece.move(dTime);
                break;
            default:
                break;
        }
        // The superclass update runs after this sprite's own moves, so the bound checks below see
        // the updated position.
        super.updateProgress(dTime);
        PointF limit = limitPos;
        final PointF start = startPos;
        float topOffset = offset;
        if (side == 2) {
            int tmpState = CameraStateHelper.mapState(state);
            switch (tmpState) {
                case 1:
                    // Left-side turnaround: once the sprite reaches the midline, or the piece's
                    // right edge reaches limit.x, state becomes 3, horizontal velocity flips and
                    // the peer's vertical velocity flips.
                    if (position.x >= topOffset / 2f || position.x + (leftPiece.currentSize.width / 2f) >= limit.x) {
                        state = 3;
                        velocity.x = -velocity.x;
                        peerPiece.velocity.y = -peerPiece.velocity.y;
                    }
                    break;
                case 2:
                    // Reaching or passing the start x ends the round through reset.
                    if (position.x <= start.x) {
                        reset();
                    }
                    break;
                default:
                    break;
            }
        } else if (side == 3) {
            int tmpState = CameraStateHelper.mapState(state);
            switch (tmpState) {
                case 1:
                    // Right-side turnaround, mirrored: it triggers when the sprite is at or left
                    // of the midline, or when the piece's left edge is at or below limit.x.
                    if (position.x <= topOffset / 2f || position.x - (leftPiece.currentSize.width / 2f) <= limit.x) {
                        state = 3;
                        velocity.x = -velocity.x;
                        peerPiece.velocity.y = -peerPiece.velocity.y;
                    }
                    break;
                case 2:
                    // Reaching or passing the start x from the left ends the round.
                    if (position.x >= start.x) {
                        reset();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 重置
     */
    public final void reset() {
        // State, positions and velocities return to their starting values. The position fields
        // take the stored PointF objects themselves.
        state = 1;
        position = startPos;
        leftPiece.position = leftOrigin;
        rightPiece.position = rightOrigin;
        velocity.x = 0f;
        peerPiece.velocity.y = 0f;
        // Only a linked, non-null ball produces an item event and a delayed respawn. Otherwise
        // reset ends here.
        if (linked && attachedBall != null) {
            final CakePairSprite pairSprite = this;
            // The event records a copy of the ball's position, its seatId as row, its rank as col,
            // kind 2 and this side as level.
            ItemData data = new ItemData();
            PointF vec = attachedBall.position;
            PointF point = new PointF(vec.x, vec.y);
            data.position = point;
            data.row = attachedBall.seatId;
            int tmp = attachedBall.rank;
            data.col = tmp;
            data.kind = 2;
            data.level = side;
            final ImageSequenceAnimation animation = controller;
            // A ball of rank 2 also plays controller sequence 2.
            if (tmp == 2) {
                animation.playSequence(2);
            }
            // A single one-second timer delivers on the main thread. Its Disposable is kept in
            // timerDisposable and disposed on completion or error.
            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            final CakePairSprite _this = pairSprite;
                            _this.timerDisposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            final CakePairSprite _this = pairSprite;
                            final CakeBattleCallback listener = _this.listener;
                            final CakeBattlePKActivity.PKEventListener event = (CakeBattlePKActivity.PKEventListener) listener;
                            // Replaces the activity's current item with a freshly spawned one.
                            event.activity.currentItem = event.activity.spawnItem();
                        }

                        @Override
                        public void onError(Throwable e) {
                            final CakePairSprite _this = pairSprite;
                            Disposable td = _this.timerDisposable;
                            if (td != null && !td.isDisposed()) {
                                _this.timerDisposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            final CakePairSprite _this = pairSprite;
                            Disposable td = _this.timerDisposable;
                            if (td != null && !td.isDisposed()) {
                                _this.timerDisposable.dispose();
                            }
                        }
                    });
            ((CakeBattlePKActivity.PKEventListener) listener).onItemEvent(data);
            // The ball is deactivated, hidden, set to phase 4, stopped and moved to a copy of its
            // startPoint. It is then detached, so the next reset does not report it again.
            attachedBall.countdown = 0f;
            attachedBall.active = false;
            attachedBall.view.setVisibility(View.GONE);
            attachedBall.phase = 4;
            attachedBall.velocity.x = 0f;
            PointF origin = attachedBall.startPoint;
            attachedBall.position = new PointF(origin.x, origin.y);
            attachedBall = null;
            linked = false;
        }
    }
}
