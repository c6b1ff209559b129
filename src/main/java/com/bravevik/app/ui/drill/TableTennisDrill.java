/*
 * Runs a table-tennis hand–eye drill in which the player's right forearm, seen by body tracking,
 * drives an on-screen racket that must reach a randomly placed ball. When an interaction starts,
 * the ball's target, serve and bounce points and their shadows are drawn at random from configured
 * regions given as fractions of the canvas. Each tracked frame goes to detectHit, which extends
 * the elbow-to-hand line to a detection point and compares its distance to the ball against a
 * size-scaled radius. onAnimationUpdate places, turns, sizes and fades the racket image from the
 * latest body result, using the same forearm extension. startDrill must run first, since it
 * creates the track detector and the views that the other methods use.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.TrackDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.TableTennisAction;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.TableTennis;

import debug.DebugConfig;
import app.detect.HitTestUtils;
import app.detect.ViewScaler;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import com.fenratia.gsport.utils.pose.MathUtils;

import java.util.Random;

/**
 * @desc : 乒乓球眼手训练
 */
public final class TableTennisDrill extends com.fenratia.gsport.ui.base.LevelProgressDrillActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * 当前回合结果检测
     */
    public TrackDetect trackDetect;
    /**
     * Created once in startDrill, only when the current drill supplies a table rect.
     */
    public ImageView tableView;
    /**
     * Created once in startDrill; later runs of startDrill hide it and reset its translation and
     * scale instead of creating a new one.
     */
    public ImageView racketView;

    /**
     * 球拍图像大小最小尺寸
     */
    public int minRacketSize;
    /**
     * 球拍图像大小最大尺寸
     */
    public int maxRacketSize;
    /**
     * Time in milliseconds at which drawObject should advance after a hit; 0 means no advance is
     * pending. onHit sets it and drawObject clears it.
     */
    public long nextHitTime = 0L;

    /**
     * 检测点/球拍位置：从手沿肘部到手的方向延伸的前臂长度比例
     */
    public final float forearmExtendRatio;

    /**
     * Built lazily in startDrill the first time a drill has no table-tennis config, then reused
     * for later runs.
     */
    public Drill.TrackConfig defaultTrackConfig;

    /**
     * The extension ratio is fixed here, so hit detection and racket placement always use the same
     * forearm offset.
     */
    public TableTennisDrill() {
        forearmExtendRatio = 0.5F;
        defaultTrackConfig = null;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Set after super.initData so these values override whatever the base class set.
        maxLevel = 5;

        maxLevelProgress = 2;
    }

    /**
     * 从一个矩形纵向放缩映射到另一个矩形，x 坐标保持不变
     */
    public static PointF mapPointBetweenRects(PointF p, RectF rect1, RectF rect2) {
        // 如果原来的矩形高度是0，则不进行缩放
        if (rect1.height() == 0) {
            // A zero-height source rect would divide by zero, so the point is pinned to the top
            // edge of the target rect.
            return new PointF(p.x, rect2.top);
        }

        // Example: p.y = 150 in rect1 (top 100, height 100) mapped to rect2 (top 300, height 50)
        // gives (50 × 50 / 100) + 300 = 325.
        float result_y = (p.y - rect1.top) * rect2.height() / rect1.height() + rect2.top;
        return new PointF(p.x, result_y);
    }

    /**
     * 在矩形内随机取一点
     */
    public final PointF randomPointIn(RectF rect) {
        Random random = this.random;
        // nextInt(1001) / 1000 gives a fraction from 0 to 1 inclusive in steps of 0.001, so the
        // point can land on any edge. For a 200 px wide rect, x moves in 0.2 px steps from left to
        // right.
        float x = rect.left + rect.width() * random.nextInt(1001) / 1000.0F;
        float y = rect.top + rect.height() * random.nextInt(1001) / 1000.0F;
        return new PointF(x, y);
    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        for (Action action : interaction.getActions()) {
            TableTennisAction a = (TableTennisAction) action;
            for (ObjectModel object : action.getTarget_object()) {
                // Only TableTennis targets are laid out; any other target object of the action is
                // left unchanged.
                if (object instanceof TableTennis) {
                    TableTennis tableTennis = (TableTennis) object;

                    /* 球的移动区域 */
                    int width = getCanvasWidth();
                    int height = getCanvasHeight();

                    // The configured rects hold fractions of the canvas; each edge is multiplied
                    // by canvas width or height to get pixels.
                    RectF toRect = new RectF(
                            tableTennis.getToRect().left * width,
                            tableTennis.getToRect().top * height,
                            tableTennis.getToRect().right * width,
                            tableTennis.getToRect().bottom * height
                    );

                    // The target point is chosen first, because the serve region, both shadows and
                    // the bounce point are all derived from it.
                    tableTennis.setPoint(randomPointIn(toRect));

                    RectF toRectShadow = new RectF(
                            tableTennis.getToRectShadow().left * width,
                            tableTennis.getToRectShadow().top * height,
                            tableTennis.getToRectShadow().right * width,
                            tableTennis.getToRectShadow().bottom * height
                    );

                    // 目标点的阴影
                    tableTennis.setPointShadow(mapPointBetweenRects(tableTennis.getPoint(), toRect, toRectShadow));

                    /* 发球区域及位置 */
                    RectF fromRect = new RectF(
                            tableTennis.getFromRect().left * width,
                            tableTennis.getFromRect().top * height,
                            tableTennis.getFromRect().right * width,
                            tableTennis.getFromRect().bottom * height
                    );

                    // The serve point is kept on the far side of the target, between minDrift and
                    // maxDrift canvas widths away. Example: width 1000, target x 700, minDrift
                    // 0.1, maxDrift 0.3 gives a serve band of x 400 to 600, intersected with the
                    // serve rect.
                    if (tableTennis.getPoint().x >= width / 2) {
                        fromRect.setIntersect(fromRect, new RectF(
                                tableTennis.getPoint().x - tableTennis.getMaxDrift().floatValue() * width, fromRect.top,
                                tableTennis.getPoint().x - tableTennis.getMinDrift().floatValue() * width, fromRect.bottom)
                        );
                    } else {
                        fromRect.setIntersect(fromRect, new RectF(
                                tableTennis.getPoint().x + tableTennis.getMinDrift().floatValue() * width, fromRect.top,
                                tableTennis.getPoint().x + tableTennis.getMaxDrift().floatValue() * width, fromRect.bottom
                        ));
                    }
                    // The serve point must be drawn after the drift clip so that its horizontal
                    // distance from the target stays within range.
                    tableTennis.setFromPoint(randomPointIn(fromRect));

                    RectF fromRectShadow = new RectF(
                            tableTennis.getFromRectShadow().left * width,
                            tableTennis.getFromRectShadow().top * height,
                            tableTennis.getFromRectShadow().right * width,
                            tableTennis.getFromRectShadow().bottom * height
                    );

                    // 发球区域的阴影
                    tableTennis.setFromPointShadow(mapPointBetweenRects(tableTennis.getFromPoint(), fromRect, fromRectShadow));

                    RectF fallRect = new RectF(
                            tableTennis.getFallRect().left * width,
                            tableTennis.getFallRect().top * height,
                            tableTennis.getFallRect().right * width,
                            tableTennis.getFallRect().bottom * height
                    );
                    // The bounce point lies between where the serve-to-target line crosses the top
                    // of the fall rect and halfway to the target's x. Example: serve (400, 100),
                    // target (700, 500), fall top 300 gives centerX = 400 + 300 × 200 / 400 = 550,
                    // so x is drawn from 550 to 625.
                    PointF fallPointFrom = tableTennis.getFromPoint();
                    PointF fallPointTo = tableTennis.getPoint();
                    // 发球点到目标点的连线与落点区域上沿的交点
                    float centerX = fallPointFrom.x + (fallPointTo.x - fallPointFrom.x) * (fallRect.top - fallPointFrom.y) / (fallPointTo.y - fallPointFrom.y);
                    // 落点
                    tableTennis.setFallPoint(
                            randomPointIn(new RectF(
                                    centerX, fallRect.top,
                                    centerX + (fallPointTo.x - centerX) / 2, fallRect.bottom
                            ))
                    );

                    // Area hint and move duration are read from the action using the current
                    // record, so they can differ between rounds.
                    tableTennis.setAreaHint(a.getAreaHint(getRecord()));
                    tableTennis.setMoveDuration(a.getMoveDuration(getRecord()));

                    // 释放变量
                    tableTennis.setFallRect(null);
                    tableTennis.setFromRect(null);
                    tableTennis.setFromRectShadow(null);
                    tableTennis.setToRect(null);
                    tableTennis.setToRectShadow(null);
                    tableTennis.setMaxDrift(null);
                    tableTennis.setMinDrift(null);

                    runOnUiThread(new UiTask(20, TableTennisDrill.this, tableTennis));
                }
            }
        }
    }

    /**
     * Returns the hit ball, or null when there is no record, the action cannot be hit yet, the
     * right hand or elbow is missing, or the detection point is out of range.
     */
    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect bodyVisible, HumanResult record) {
        // The action's own hit detection runs before the null check, so it sees every frame,
        // including ones with no record.
        action.hitDetect(bodyVisible, record);

        if (record != null) {
            // Every non-null record goes into the track detector before the can-hit gate, so
            // tracking continues outside the hit window; trackDetect is only created in
            // startDrill.
            trackDetect.add(record, getBody_drill_visible());

            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.draw(trackDetect);
            }

            TableTennisAction a = (TableTennisAction) action;
            // Frames outside the action's hit window are tracked but never scored as hits.
            if (!a.canHit(this.getRecord())) {
                return null;
            }

            trackDetect.setLastDetectMills(a.getCanHitStartMills(this.getRecord()));

            // Only the first target object of the action is tested.
            TableTennis tableTennis = (TableTennis) action.getTarget_object().get(0);

            PointF leftHand = record.getBodyPoint(HumanResult.BodyIndex.left_hand);
            PointF rightHand = record.getBodyPoint(HumanResult.BodyIndex.right_hand);
            PointF elbowPoint = record.getBodyPoint(HumanResult.BodyIndex.right_elbow);
            // Only the right arm is used; without both of its points no detection point can be
            // formed.
            if (rightHand == null || elbowPoint == null) {
                return null;
            }

            // x is extended past the hand by half the elbow-to-hand vector. Example: elbow x 100,
            // hand x 200 gives 200 + 100 × 0.5 = 250.
            float xStart = elbowPoint.x;
            float xEnd = rightHand.x;
            float yStart = elbowPoint.y;
            float yEnd = rightHand.y;

            // 检测点：从手沿肘部到手的方向再延伸一段前臂长度
            PointF realPoint = new PointF(xEnd + (xEnd - xStart) * forearmExtendRatio, MathUtils.interpolate(yEnd, yStart, forearmExtendRatio, yEnd));
            record.setDetectPoint(realPoint);

            // A hit needs the distance to the ball to be at most the ball's radius2 scaled by
            // ViewScaler.pythagoras of the canvas size, plus the radius of the action's first body
            // entry.
            boolean hit = HitTestUtils.distance(tableTennis.getPoint(), realPoint) <= tableTennis.getRadius2() * ViewScaler.pythagoras(getCanvasWidth(), getCanvasHeight()) + action.getBody().get(0).getRadius();
            if (hit) {
                tableTennis.setHit(true);
                return tableTennis;
            }
        }

        return null;
    }

    @Override
    public final boolean needUpdateView() {
        // While the drill is active the view keeps refreshing even if the base class would stop.
        return drillActive || super.needUpdateView();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);

        // The racket is updated only during an active drill; the base update above still runs.
        if (!drillActive) {
            return;
        }

        // A width of zero before layout would make the later division into a scale factor divide
        // by zero.
        if (racketView == null || racketView.getWidth() <= 0) {
            return;
        }

        HumanResult humanResult = this.lastHumanResult;
        // 根据lastHumanResult，更新球拍的位置、旋转角度、缩放大小
        // 如果lastHumanResult为空或超过1秒未更新，则逐渐隐藏球拍

        float currentAlpha = racketView.getAlpha();
        // A missing result, or one more than 1000 ms from now, fades the racket by 0.1 alpha per
        // update, so a fully visible racket is gone after 10 updates.
        if (humanResult == null || Math.abs(System.currentTimeMillis() - humanResult.getMills()) > 1000) {
            if (currentAlpha > 0) {
                // 隐藏
                racketView.setAlpha(Math.max(0, currentAlpha - 0.1f));
            }
        } else {
            // 获取右手和右肘关节点坐标
            PointF rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand);
            PointF elbowPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow);
            if (rightHand == null || elbowPoint == null) {
                return;
            }

            // Fade-in mirrors the fade-out: 0.1 alpha per update until fully opaque.
            if (currentAlpha < 1) {
                racketView.setAlpha(Math.min(1, currentAlpha + 0.1f));
            }

            // 1.计算并更新球拍的旋转角度
            float currentRotation = racketView.getRotation();
            float cosA = (float) AppUtils.computeTriangleAngle(elbowPoint, new PointF(rightHand.x, 0), rightHand);
            float newRotation;

            // The angle's sign depends on which side of the hand the elbow lies, so the racket
            // tilts toward the forearm direction.
            if (elbowPoint.x < rightHand.x) {
                newRotation = -cosA;
            } else {
                newRotation = cosA;
            }
            // Jumps above 3 degrees move only 20% of the way each update. Example: current 10,
            // target 30 gives 10 × 0.8 + 30 × 0.2 = 14.
            if (Math.abs(newRotation - currentRotation) > 3.f) {
                // 平滑：变化较大时逐步过渡
                newRotation = currentRotation * 0.8f + newRotation * 0.2f;
            }
            racketView.setRotation(newRotation);

            // 2.计算并更新球拍的缩放大小
            float currentRacketViewSize = racketView.getWidth() * racketView.getScaleX();
            float playerHeight = humanResult.getMainBodyHeight();
            // The racket's target width is 30% of the player's main body height, clamped to the
            // range set in startDrill.
            float newRacketSize = playerHeight * 0.3f;
            // 限制球拍的大小
            if (newRacketSize < minRacketSize) {
                newRacketSize = minRacketSize;
            } else if (newRacketSize > maxRacketSize) {
                newRacketSize = maxRacketSize;
            }

            // Example: view width 100, scale 1 (current size 100), body height 600 gives 180;
            // since 180 differs by more than 3, the size becomes 100 × 0.8 + 180 × 0.2 = 116.
            if (Math.abs(newRacketSize - currentRacketViewSize) > 3) {
                // 平滑：变化较大时逐步过渡
                newRacketSize = currentRacketViewSize * 0.8f + newRacketSize * 0.2f;
            }

            // The pixel size becomes a scale factor relative to the unscaled width, so 116 / 100 =
            // 1.16 for both axes.
            newRacketSize = newRacketSize / racketView.getWidth();
            racketView.setScaleX(newRacketSize);
            racketView.setScaleY(newRacketSize);

            // 3.根据人体检测到的关键点坐标，更新球拍的位置
            // 球拍中心的位置 = 手 + (肘部到手) * forearmExtendRatio
            float xStart = elbowPoint.x;
            float xEnd = rightHand.x;
            float yStart = elbowPoint.y;
            float yEnd = rightHand.y;

            // Same formula as the hit detection point, so the racket centre is drawn where hits
            // are tested.
            float newX = xEnd + (xEnd - xStart) * forearmExtendRatio;
            float newY = MathUtils.interpolate(yEnd, yStart, forearmExtendRatio, yEnd);
            // 当前控件的位置
            float currentX = racketView.getTranslationX();
            float currentY = racketView.getTranslationY();

            // Translating by half the view size centres the racket on the point. The view is
            // anchored at the parent's top-left, so translation acts as position.
            float nextX = newX - racketView.getWidth() / 2;
            float nextY = newY - racketView.getHeight() / 2;
            // A zero translation means a freshly reset racket, so the first placement jumps
            // straight to the target instead of easing in from the corner.
            if (currentX != 0 && Math.abs(nextX - currentX) > 3) {
                // 平滑：更新控件的位置
                nextX = nextX * 0.2f + currentX * 0.8f;
            }
            if (currentY != 0 && Math.abs(nextY - currentY) > 3) {
                nextY = nextY * 0.2f + currentY * 0.8f;
            }

            // 更新乒乓球拍的坐标位置
            racketView.setTranslationX(nextX);
            racketView.setTranslationY(nextY);
        }
    }

    /**
     * Resets per-run state and builds the scene views before calling the base start, so tracking
     * and views exist when frames arrive.
     */
    @Override
    public final void startDrill() {
        nextHitTime = 0;

        // The drill's own table-tennis config is used when present; otherwise the shared default
        // config is used.
        if (currentDrill == null || currentDrill.getTableTennisConfig() == null) {
            if (defaultTrackConfig == null) {
                defaultTrackConfig = new Drill.TrackConfig();
            }

            trackDetect = new TrackDetect(defaultTrackConfig);
        } else {
            trackDetect = new TrackDetect(currentDrill.getTableTennisConfig());
        }

        // 创建乒乓球桌
        if (tableView == null && currentDrill != null && currentDrill.getTableRect() != null) {
            // The table rect is given as canvas fractions; its pixel size becomes the view size
            // and its top-left becomes the margins from the parent's top-left.
            RectF newRect;
            int width = getCanvasWidth(), height = getCanvasHeight();

            newRect = new RectF(
                    currentDrill.getTableRect().left * width,
                    currentDrill.getTableRect().top * height,
                    currentDrill.getTableRect().right * width,
                    currentDrill.getTableRect().bottom * height
            );

            Context context = this.getContext();

            // 创建球桌图像
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            int _width = (int) newRect.width();
            int _height = (int) newRect.height();
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(_width, _height);
            layoutParams.topToTop = 0;
            layoutParams.topMargin = (int) newRect.top;
            layoutParams.startToStart = 0;
            layoutParams.setMarginStart((int) newRect.left);
            view.setLayoutParams(layoutParams);
            view.setImageResource(com.bravevik.app.R.mipmap.ball_cover_green);
            sceneLayout.addView(view);
            this.tableView = view;
        }

        if (racketView == null) {
            Context context = this.getContext();
            // 创建球拍图像
            ImageView view = new ImageView(context);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToTop = 0;
            layoutParams.startToStart = 0;
            view.setLayoutParams(layoutParams);
            view.setImageResource(com.bravevik.app.R.mipmap.ball_racket);

            ViewScaler.createScaleSpec(375f, 667f, sceneLayout).applyToView(view);
            // The racket starts invisible and fades in only once a recent body result arrives.
            view.setAlpha(0);

            // 球拍大小范围
            minRacketSize = DensityUtils.dpToPx(getContext(), 20f);
            // The upper size bound is a third of the canvas width, with a 200 dp fallback when the
            // canvas width is still 0.
            maxRacketSize = getCanvasWidth() / 3;
            if (maxRacketSize == 0) {
                maxRacketSize = DensityUtils.dpToPx(getContext(), 200f);
            }

            sceneLayout.addView(view);
            this.racketView = view;
        } else {
            // 最初始状态，隐藏
            racketView.setAlpha(0);
            // Zero translation and unit scale return the racket to its initial state, which also
            // makes the next update place it without smoothing.
            racketView.setTranslationX(0);
            racketView.setTranslationY(0);
            racketView.setScaleX(1.0f);
            racketView.setScaleY(1.0f);
        }

        // The base start runs last, after tracking and views are ready.
        super.startDrill();
    }

    /**
     * 到达下一步的时间，或击中后的延迟结束时，进入下一步
     */
    @Override
    public final void drawObject(boolean onlyVisible) {
        super.drawObject(onlyVisible);

        if (onlyVisible || !drillActive) {
            return;
        }

        // Advances when the interaction's scheduled next time has passed or a pending post-hit
        // delay has ended. Nothing is checked while only visible objects are drawn or the drill is
        // inactive.
        if ((currentInteraction != null && System.currentTimeMillis() >= currentInteraction.getBegin_time() + currentInteraction.getNext(record).intValue())
                || (nextHitTime != 0 && System.currentTimeMillis() >= nextHitTime)) {
            // Clearing the pending time before advancing keeps the same delay from triggering a
            // second advance.
            nextHitTime = 0;
            advanceInteraction(0);
        }
    }


    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel target) {
        // The score animation runs on the UI thread at the ball's target point.
        super.onHit(interaction, action, target);

        // 获取分数
        int score = this.getScore(action);
        // 触发分数任务
        runOnUiThread(() -> showScoreAnim(score, ((TableTennis) target).getPoint(), true));

        // 获取本回合的间隔时间
        Long delay = currentInteraction.getHit_next_delay(record);

        // A positive delay is only recorded here and is acted on later by drawObject; a null or
        // non-positive delay advances at once.
        if (delay != null && delay > 0) {
            // 等延迟间隔时间后，进入下一个环节
            long curTime = System.currentTimeMillis();
            nextHitTime = curTime + delay;
        } else {
            advanceInteraction(0);
        }
    }

    @Override
    public final void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        // 播放打未中声效
        playMissSound();
    }

    public final void onCleanup() {

    }
}
