/*
 * Runs one deferred UI update picked by kind: run() switches on it, casts target and argument to
 * the types that branch expects, and either does the work inline or hands it to one of four
 * private methods that read the same three fields. Most branches take a per-frame HumanResult from
 * pose detection and turn it into view moves, hints, scoring calls and state changes stored on the
 * activity. Other branches build and animate table tennis ball views, recompute a jump rope speed,
 * re-snap and rescale medal pages, or hide an overlay. A kind paired with objects of the wrong
 * types fails with a ClassCastException when the task runs, not when it is built.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.GeneralUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.object.JumpRope;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.TableTennis;
import com.fenratia.gsport.model.record.Record;
import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill;
import com.bravevik.app.ui.honor.MedalDetailActivity;
import com.bravevik.app.unity.UnityHybridBaseActivity;
import com.bravevik.app.unity.UnityInitExitActivity;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.Sprite;
import app.camera.AnimatorFactory;
import app.collection.BoundedList;
import app.databinding.ActivityMedalDetailBinding;
import app.databinding.ImageLinearBindingBase;
import app.detect.ViewScaler;
import app.gameview.TableTennisMotionListener;
import app.gameview.TableTennisViewProxy;
import app.geometry.AppUtils;
import graphics.CameraStateHelper;
import kotlin.Lazy;
import app.miterex.LoadingOverlay;
import pose.BodyPointUtils;
import pose.EmptyPoint;
import pose.ScaleAnimator;
import kotlin.ranges.IntRange;
import app.ui.ViewUtils;

import java.util.List;
import java.util.Random;

/**
 * Deferred UI work posted from the drill screens; {@code kind} selects which task runs.
 */
public final class UiTask implements Runnable {
    /**
     * Selects the branch in run(); a value with no case of its own, negative values and values
     * above 28 included, goes to the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its real type depends on kind and is checked only by the
     * cast in that branch.
     */
    public final Object target;
    /**
     * Second input whose type also depends on kind, usually a HumanResult, a point or a model
     * object; some branches read it without a null check.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong pairing of kind and objects shows
     * up only when run() casts them.
     */
    public UiTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Scores the kneeling lower back leg raise from one pose frame. Nested checks (head, shoulders
     * and hips pass isAboveArms, both elbow angles in a window, one hip to knee angle in a window,
     * then foot position) reduce the frame to a pose code of 0, 1 or 2. repeatCount then acts as a
     * three-state machine: 0 waits for the first good pose, 1 counts hold phases while a foot
     * stays up, and 2 waits for the foot to rise again after the feet came together.
     */
    private final void updateLowerBackKneelPose() {
        LowerBackKneelLegRiseActivity activity = (LowerBackKneelLegRiseActivity) target;
        HumanResult result = (HumanResult) argument;
        int stateIdle = LowerBackKneelLegRiseActivity.STATE_IDLE;
        // Frames arriving before the drill starts, or with no result, change nothing at all, not
        // even the guide position.
        if (activity.isDrillStarted() && result != null) {
            PointF leftHip = BodyPointUtils.getHip(result, true);
            PointF rightHip = BodyPointUtils.getHip(result, false);
            // Takes the hip with the smaller y; when both are equal the right hip wins.
            PointF lowerHip = !(leftHip.y < rightHip.y) ? rightHip : leftHip;
            // Centers the guide image vertically on that hip: with hip y 600 and a guide 200 high,
            // the target y is 600 - 100 = 500.
            activity.getFadeAnimator().updateY(lowerHip.y - activity.getGuideImage().getHeight() / 2.0F);
            PointF head = BodyPointUtils.getHead(result);
            PointF leftShoulder = BodyPointUtils.getShoulder(result, true);
            PointF rightShoulder = BodyPointUtils.getShoulder(result, false);
            PointF leftHip2 = BodyPointUtils.getHip(result, true);
            PointF rightHip2 = BodyPointUtils.getHip(result, false);
            PointF leftElbow = BodyPointUtils.getElbow(result, true);
            PointF rightElbow = BodyPointUtils.getElbow(result, false);
            PointF leftHand = BodyPointUtils.getHand(result, true);
            PointF rightHand = BodyPointUtils.getHand(result, false);
            PointF lowerHipPoint;
            // Same smaller-y rule as above, so the point provider and the foot test below use the
            // same hip the guide follows.
            if (leftHip2.y < rightHip2.y) {
                lowerHipPoint = leftHip2;
            } else {
                lowerHipPoint = rightHip2;
            }
            activity.getPointProvider().set(lowerHipPoint);
            // Both hips must pass isAboveArms for hipsOk; one failing hip is enough to fail the
            // whole posture.
            int hipsOk = LowerBackKneelLegRiseActivity.isAboveArms(result, leftHip2) && LowerBackKneelLegRiseActivity.isAboveArms(result, rightHip2) ? 1 : 0;
            int shouldersOk = LowerBackKneelLegRiseActivity.isAboveArms(result, leftShoulder) && LowerBackKneelLegRiseActivity.isAboveArms(result, rightShoulder) ? 1 : 0;
            boolean posture;
            // Posture holds only when the head, both shoulders and both hips all pass the same
            // isAboveArms test.
            if (LowerBackKneelLegRiseActivity.isAboveArms(result, head) && shouldersOk != 0 && hipsOk != 0) {
                posture = true;
            } else {
                posture = false;
            }
            // Rows of the drill test view are only written while longPressEnabled is set; row 0
            // shows the posture flag.
            if (activity.longPressEnabled) {
                activity.getDrillTestView().updateItem(0, posture);
            }
            // pose: 1 = a foot is above the hip, 2 = feet close together, 0 = neither
            int pose;
            // Each failed step below leaves pose at 0, so a later step runs only when every
            // earlier one passed.
            if (posture) {
                // Angle from AppUtils.computeTriangleAngle over the shoulder, hand and elbow
                // points; the same call with the right-side points gives the second angle.
                double leftElbowAngle = AppUtils.computeTriangleAngle(leftShoulder, leftHand, leftElbow);
                double rightElbowAngle = AppUtils.computeTriangleAngle(rightShoulder, rightHand, rightElbow);
                float armArea = activity.armDegreeArea;
                float maxArm = activity.maxArmDegree;
                // The accepted band is maxArmDegree plus or minus armDegreeArea with open bounds:
                // maxArm 160 and area 20 give a band of 140 to 180, and both elbows must fall
                // strictly inside it.
                float armUpper = maxArm + armArea;
                double armLower = maxArm - armArea;
                int armsInRange;
                if (armLower < leftElbowAngle) {
                    double armUpperBound = armUpper;
                    if (leftElbowAngle < armUpperBound && armLower < rightElbowAngle && rightElbowAngle < armUpperBound) {
                        armsInRange = 1;
                    } else {
                        armsInRange = 0;
                    }
                } else {
                    armsInRange = 0;
                }
                if (activity.longPressEnabled) {
                    // Rows 1 and 2 show the elbow angles against a full scale of 180.
                    activity.getDrillTestView().updateItem(1, (float) leftElbowAngle, 180.0F);
                    activity.getDrillTestView().updateItem(2, (float) rightElbowAngle, 180.0F);
                }
                if (armsInRange != 0) {
                    float kneeArea = activity.kneeButtockDegreeArea;
                    float kneeBend = activity.kneeBendDegree;
                    float kneeUpper = kneeBend + kneeArea;
                    PointF leftKnee = BodyPointUtils.getKnee(result, true);
                    PointF rightKnee = BodyPointUtils.getKnee(result, false);
                    // Direction of the hip-to-knee vector in degrees from atan2, in the range -180
                    // to 180; a knee straight below the hip (dx 0, dy 100, y growing downward as
                    // in view coordinates) gives 90, and one straight to the right gives 0.
                    double leftKneeAngle = Math.toDegrees((float) Math.atan2(leftKnee.y - leftHip2.y, leftKnee.x - leftHip2.x));
                    double rightKneeAngle = Math.toDegrees((float) Math.atan2(rightKnee.y - rightHip2.y, rightKnee.x - rightHip2.x));
                    double kneeLower = kneeBend - kneeArea;
                    // Unlike the elbow test, one leg inside kneeBendDegree plus or minus
                    // kneeButtockDegreeArea is enough: with bend 90 and area 30, a left angle of
                    // 100 passes even if the right is 10.
                    int kneeBent = kneeLower < leftKneeAngle && leftKneeAngle < kneeUpper || kneeLower < rightKneeAngle && rightKneeAngle < kneeUpper ? 1 : 0;
                    if (activity.longPressEnabled) {
                        activity.getDrillTestView().updateItem(3, (float) leftKneeAngle, 180.0F);
                        activity.getDrillTestView().updateItem(4, (float) rightKneeAngle, 180.0F);
                    }
                    if (kneeBent != 0) {
                        PointF leftFoot = BodyPointUtils.getFoot(result, true);
                        PointF rightFoot = BodyPointUtils.getFoot(result, false);
                        float leftFootY = leftFoot.y;
                        float hipY = lowerHipPoint.y;
                        // Either foot having a smaller y than the chosen hip gives pose 1; this
                        // test runs first, so a raised foot wins even when the feet are also close
                        // together.
                        if (leftFootY < hipY || rightFoot.y < hipY) {
                            if (activity.longPressEnabled) {
                                // Row 5 shows 1 for a raised foot, 0 for feet together and -1 for
                                // neither.
                                activity.getDrillTestView().updateItem(5, 1.0F, 1.0F);
                            }
                            pose = 1;
                        } else if (GeneralUtils.distanceTo(leftFoot, rightFoot) < activity.sceneOffset) {
                            if (activity.longPressEnabled) {
                                activity.getDrillTestView().updateItem(5, 0.0F, 1.0F);
                            }
                            pose = 2;
                        } else {
                            if (activity.longPressEnabled) {
                                activity.getDrillTestView().updateItem(5, -1.0F, 1.0F);
                            }
                            pose = 0;
                        }
                    } else {
                        pose = 0;
                    }
                } else {
                    pose = 0;
                }
            } else {
                pose = 0;
            }
            // repeatCount is the stage: 0 before the first good pose, 1 while a leg is held up, 2
            // after the feet came together and before the next raise.
            int stage = activity.repeatCount;
            if (stage != 0) {
                if (stage != 1) {
                    // In stage 2 only a raised foot after the cooldown leads back to stage 1, with
                    // feedback 1 and the same hint as the first success.
                    if (stage == 2 && activity.isCooldownOver() && pose == 1) {
                        activity.postStateFeedback(1);
                        activity.postHint("标准");
                        activity.repeatCount = 1;
                    }
                } else {
                    // Sample buffer of the activity; it is cleared on every phase advance and at
                    // the end of a repetition.
                    BoundedList samplesHolder = activity.getSampleBuffer();
                    if (pose == 1) {
                        // A phase advances only when strictly more than addScoreIntervalMillis has
                        // passed since lastActionTime; this method reads lastActionTime but never
                        // writes it.
                        if ((System.currentTimeMillis() - activity.lastActionTime > activity.addScoreIntervalMillis ? 1 : 0) != 0) {
                            int phase = activity.phaseCount;
                            // phaseCount advances only while it is at most 3, so it tops out at 4:
                            // 0 to 1 posts feedback 4, 1 to 2 posts 7, 2 to 3 posts 10 plus a
                            // hint, and 3 to 4 posts the hint alone.
                            if (phase <= 3) {
                                int nextPhase = phase + 1;
                                activity.phaseCount = nextPhase;
                                if (nextPhase != 1) {
                                    if (nextPhase != 2) {
                                        if (nextPhase != 3) {
                                            activity.postHint("还原");
                                        } else {
                                            activity.postStateFeedback(10);
                                            activity.postHint("还原");
                                        }
                                    } else {
                                        activity.postStateFeedback(7);
                                    }
                                } else {
                                    activity.postStateFeedback(4);
                                }
                                samplesHolder.clear();
                            }
                        }
                    } else if (pose == 2 && activity.phaseCount >= 3 && activity.isCooldownOver()) {
                        if (activity.phaseCount >= 3) {
                            activity.postStateFeedback(5);
                        }
                        activity.phaseCount = 0;
                        samplesHolder.clear();
                        activity.postHint("抬起");
                        activity.repeatCount = 2;
                    }
                }
            } else if (activity.isCooldownOver()) {
                if (pose != 1) {
                    if (pose == 2) {
                        activity.postHint("抬起");
                        activity.repeatCount = 2;
                    }
                } else {
                    activity.postStateFeedback(1);
                    activity.postHint("标准");
                    activity.repeatCount = 1;
                }
            }
        }
    }

    /**
     * Builds the views for one incoming ball inside the drill's scene layout and starts their
     * animations. Every view is anchored to the layout's top and start edges, and its margins are
     * set to the top-left corner of a rectangle that TableTennisViewProxy.rectAround centers on a
     * model point. The ball flies along a curve from its start point to a fall point and then
     * straight to its target point. The proxy is attached to the ball in every case, even when a
     * zero size means no views were made.
     */
    private final void createTableTennisView() {
        TableTennisDrill drill = (TableTennisDrill) target;
        TableTennis ball = (TableTennis) argument;
        int defaultState = TableTennisDrill.DEFAULT_STATE;
        TableTennisViewProxy proxy = new TableTennisViewProxy(drill, ball);
        View rootView = drill.sceneLayout;
        ConstraintLayout layout = drill.sceneLayout;
        proxy.parent = layout;
        // diameter is the ball's model diameter times the value ViewScaler.pythagoras returns for
        // the layout's width and height: a factor of 1200 and a model diameter of 0.05 give 60 px.
        double scale = ViewScaler.pythagoras(rootView.getWidth(), rootView.getHeight());
        int diameter = (int) (ball.getDiameter() * scale);
        TableTennisViewProxy.rectAround(diameter, diameter, ball.getPoint());
        float diameterF = diameter;
        // The halo is 1.2 times the ball: a 60 px ball gets a 72 px halo square centered on the
        // target point.
        int haloSize = (int) (1.2F * diameterF);
        RectF haloRect = TableTennisViewProxy.rectAround(haloSize, haloSize, ball.getPoint());
        // Start size tracks layout height at a 92 to 667 ratio, multiplied before the integer
        // divide so little is lost: a 1334 px tall layout gives 1334 * 92 / 667 = 184.
        int fromHeight = rootView.getHeight() * 92 / 667;
        RectF fromRect = TableTennisViewProxy.rectAround(fromHeight, fromHeight, ball.getFromPoint());
        LogUtils.info("TableTennisViewProxy", "createView: fromHeight = " + fromHeight + ", toHeight = " + diameter);
        // When either size rounds to 0 no views are built or animated, and the proxy is still
        // attached below.
        if (fromHeight != 0 && diameter != 0) {
            proxy.shadowView = LayoutInflater.from(layout.getContext()).inflate(2131558822, null, false);
            // The inflated halo view is scaled by the halo size over 100 dp in pixels.
            ViewScaler.scaleViewByDensity((float) haloSize / DensityUtils.dpToPx(layout.getContext(), 100.0F), proxy.shadowView);
            // Both -2 arguments are WRAP_CONTENT, and 0 in the constraint fields is the parent, so
            // the view sits at the halo rectangle's left/top inside the layout.
            ConstraintLayout.LayoutParams shadowParams = new ConstraintLayout.LayoutParams(-2, -2);
            shadowParams.topToTop = 0;
            shadowParams.topMargin = (int) haloRect.top;
            shadowParams.startToStart = 0;
            shadowParams.setMarginStart((int) haloRect.left);
            proxy.shadowView.setLayoutParams(shadowParams);
            proxy.shadowView.setAlpha(0.0F);
            AnimatorSet set = new AnimatorSet();
            // Alpha key frames make the halo appear and then blink between half and full opacity
            // over 800 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(proxy.shadowView, "alpha",
                    new float[]{0.0F, 1.0F, 0.5F, 1.0F, 0.5F, 1.0F});
            animator.setDuration(800L);
            set.play(animator);
            layout.addView(proxy.shadowView);
            proxy.ballView = LayoutInflater.from(layout.getContext()).inflate(2131558940, null, false);
            int ballSizeDp = DensityUtils.dpToPx(layout.getContext(), 92);
            View ballImage = proxy.ballView;
            float fromHeightF = fromHeight;
            // The ball view is scaled by the start size over 92 dp in pixels.
            ViewScaler.scaleViewByDensity(fromHeightF / ballSizeDp, ballImage);
            ConstraintLayout.LayoutParams ballParams = new ConstraintLayout.LayoutParams(-2, -2);
            ballParams.topToTop = 0;
            ballParams.topMargin = (int) fromRect.top;
            ballParams.startToStart = 0;
            ballParams.setMarginStart((int) fromRect.left);
            proxy.ballView.setLayoutParams(ballParams);
            proxy.ballView.setAlpha(0.0F);
            // Size of the image at the start shadow point keeps an 87 by 33 shape scaled from the
            // start size: 184 gives 174 by 66 px.
            int shadowWidth = fromHeight * 87 / 92;
            int shadowHeight = fromHeight * 33 / 92;
            RectF shadowRect = TableTennisViewProxy.rectAround(shadowWidth, shadowHeight, ball.getFromPointShadow());
            Context context = layout.getContext();
            (proxy.rightImage = new ImageView(context)).setImageResource(2131690765);
            ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(shadowWidth, shadowHeight);
            rightParams.topToTop = 0;
            rightParams.topMargin = (int) shadowRect.top;
            rightParams.startToStart = 0;
            rightParams.setMarginStart((int) shadowRect.left);
            proxy.rightImage.setLayoutParams(rightParams);
            proxy.rightImage.setAlpha(0.0F);
            layout.addView(proxy.rightImage);
            // Image at the fall point is twice the ball diameter wide and 69/128 of it high: a 60
            // px ball gives 120 by 32 px after integer division.
            int fallWidth = diameter * 2;
            int fallHeight = diameter * 69 / 128;
            RectF fallRect = TableTennisViewProxy.rectAround(fallWidth, fallHeight, ball.getFallPoint());
            Context fallContext = layout.getContext();
            (proxy.leftImage = new ImageView(fallContext)).setImageResource(2131690764);
            ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(fallWidth, fallHeight);
            leftParams.topToTop = 0;
            leftParams.topMargin = (int) fallRect.top;
            leftParams.startToStart = 0;
            leftParams.setMarginStart((int) fallRect.left);
            proxy.leftImage.setLayoutParams(leftParams);
            proxy.leftImage.setAlpha(0.0F);
            layout.addView(proxy.leftImage);
            // The ball fades to half opacity in the last 50 ms before the getAreaHint delay ends,
            // so it is partly visible when the flight animations begin.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(proxy.ballView, "alpha", new float[]{0.0F, 0.5F});
            animator2.setDuration(50L);
            set.play(animator2).after(ball.getAreaHint().intValue() - 50);
            PointF fromPoint = ball.getFromPoint();
            PointF point = ball.getPoint();
            PointF fallPoint = ball.getFallPoint();
            float fromX = fromPoint.x;
            // The curve's control point lies two thirds of the way in x from the start to the fall
            // point, at the target point's height: start x 100 and fall x 400 give control x 300.
            float controlX = (fallPoint.x - fromX) * 2.0F / 3.0F + fromX;
            float pointY = point.y;
            PointF controlPoint = new PointF(controlX, pointY);
            PointF fromPointShadow = ball.getFromPointShadow();
            Path path = new Path();
            // The path is drawn relative to fromPoint, so it starts at the origin and every later
            // coordinate subtracts the start point.
            path.moveTo(0.0F, 0.0F);
            float controlPointX = controlPoint.x;
            float originX = fromPoint.x;
            float controlPointY = controlPoint.y;
            float originY = fromPoint.y;
            path.quadTo(controlPointX - originX, controlPointY - originY, fallPoint.x - originX, fallPoint.y - originY);
            // Length of the curve alone, measured before the straight segment is added, so the
            // motion listener receives the curve length along with the full path.
            float curveLength = new PathMeasure(path, false).getLength();
            path.lineTo(point.x - fromPoint.x, point.y - fromPoint.y);
            PathMeasure measure = new PathMeasure(path, false);
            // The animated value is a distance along the whole path, from 0 to curve plus
            // straight-line length, slowed toward the end by the decelerate interpolator.
            ValueAnimator animator4 = ValueAnimator.ofFloat(0.0F, measure.getLength());
            animator4.setDuration(ball.getMoveDuration().intValue());
            animator4.setInterpolator(new DecelerateInterpolator());
            set.play(animator4).after(ball.getAreaHint().intValue());
            // The listener gets the proxy, the path measure, the curve length and the fall, shadow
            // and start points to place the views from each animated distance.
            animator4.addUpdateListener(new TableTennisMotionListener(proxy, measure, curveLength, fallPoint, fromPointShadow, fromPoint));
            // Scales that take the ball from its start size to its final size: 60 / 184 gives
            // about 0.33 at the end of the flight.
            float scaleRatio = diameterF / fromHeightF;
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(proxy.ballView, "scaleX", new float[]{1.0F, scaleRatio});
            animator6.setDuration(ball.getMoveDuration().intValue());
            animator6.setInterpolator(new DecelerateInterpolator());
            set.play(animator6).after(ball.getAreaHint().intValue());
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(proxy.ballView, "scaleY", new float[]{1.0F, scaleRatio});
            animator8.setDuration(ball.getMoveDuration().intValue());
            animator8.setInterpolator(new DecelerateInterpolator());
            set.play(animator8).after(ball.getAreaHint().intValue());
            ObjectAnimator animator10 = ObjectAnimator.ofFloat(proxy.rightImage, "scaleX", new float[]{1.0F, scaleRatio});
            animator10.setDuration(ball.getMoveDuration().intValue());
            animator10.setInterpolator(new DecelerateInterpolator());
            set.play(animator10).after(ball.getAreaHint().intValue());
            ObjectAnimator animator12 = ObjectAnimator.ofFloat(proxy.rightImage, "scaleY", new float[]{1.0F, scaleRatio});
            animator12.setDuration(ball.getMoveDuration().intValue());
            animator12.setInterpolator(new DecelerateInterpolator());
            set.play(animator12).after(ball.getAreaHint().intValue());
            // The ball spins to a random end angle from -180 to 179 degrees.
            ObjectAnimator animator14 = ObjectAnimator.ofFloat(proxy.ballView, "rotation",
                    new float[]{0.0F, new Random().nextInt(360) - 180});
            animator14.setDuration(ball.getMoveDuration().intValue());
            animator14.setInterpolator(new DecelerateInterpolator());
            set.play(animator14).after(ball.getAreaHint().intValue());
            // Opacity rises from half to full over the flight, taking over from the 50 ms fade-in.
            ObjectAnimator animator16 = ObjectAnimator.ofFloat(proxy.ballView, "alpha", new float[]{0.5F, 1.0F});
            animator16.setDuration(ball.getMoveDuration().intValue());
            animator16.setInterpolator(new DecelerateInterpolator());
            set.play(animator16).after(ball.getAreaHint().intValue());
            // The set starts before the ball view is added; the ball is added after the halo and
            // both images, so as the last child it draws on top of them at equal elevation.
            set.start();
            layout.addView(proxy.ballView);
        }
        ball.setViewProxy(proxy);
    }

    /**
     * Recomputes the jump rope target speed when a rope model with a human result arrives. The
     * current speed becomes the new base and the start time resets, then peakSpeed is set to jumps
     * per minute over the recent JumpRopeAction interactions of the drill record. A missing record
     * or interaction list leaves peakSpeed at 0; a missing speed animator skips everything.
     */
    private final void updateJumpRopeSpeed() {
        JumpRopeFixSpeedDrill drill = (JumpRopeFixSpeedDrill) target;
        ObjectModel model = (ObjectModel) argument;
        int[] fixedSpeeds = JumpRopeFixSpeedDrill.FIXED_SPEEDS;
        boolean isRope = model instanceof JumpRope;
        HumanResult result = null;
        JumpRope rope;
        if (isRope) {
            rope = (JumpRope) model;
        } else {
            rope = null;
        }
        // Only a JumpRope with a non-null human result gets past this; any other model type leaves
        // rope null and the whole update is skipped.
        if ((rope != null ? rope.getHumanResult() : result) != null) {
            JumpRopeFixSpeedDrill.SpeedAnimator speedAnimator = drill.speedAnimator;
            if (speedAnimator != null) {
                speedAnimator.baseSpeed = speedAnimator.currentSpeed();
                speedAnimator.startTime = System.currentTimeMillis();
                Record record = speedAnimator.getDrill().getRecord();
                float speed = 0.0F;
                if (record != null) {
                    List<Record.InteractionsBean> interactions = record.getInteractions();
                    if (interactions != null) {
                        // Actions that ended before this cutoff (now minus durationMs) end the
                        // count.
                        long elapsed = System.currentTimeMillis() - speedAnimator.durationMs;
                        // The loop walks the interactions from the newest back to the oldest and
                        // stops at the first rope action that ended before the cutoff; other
                        // action names are passed over without counting.
                        int index = interactions.size() - 1;
                        // Starting at 1 keeps the divisor above zero even when no action is
                        // counted.
                        long totalTake = 1L;
                        if (index >= 0) {
                            while (true) {
                                int previousIndex = index - 1;
                                Record.InteractionsBean bean = interactions.get(index);
                                if ("JumpRopeAction".equals(bean.getAction_name())) {
                                    Number end_time = bean.getEnd_time();
                                    if (end_time.longValue() < elapsed) {
                                        break;
                                    }
                                    speed += 1.0F;
                                    totalTake = bean.getTake_time() + totalTake;
                                }
                                if (previousIndex < 0) {
                                    break;
                                }
                                index = previousIndex;
                            }
                        }
                        // Jumps per minute from the summed take times, with the divisor capped at
                        // 5000: 4 jumps summing 1999 ms give totalTake 2000 and 4 * 60000 / 2000 =
                        // 120, while a total of 8000 is cut to 5000 and gives 48. Results above
                        // 500 are clamped to 500.
                        speed = speed * 60000 / (totalTake > 5000L ? 5000L : totalTake);
                        if (speed > 500.0F) {
                            speed = 500.0F;
                        }
                    }
                }
                speedAnimator.peakSpeed = speed;
            }
        }
    }

    /**
     * Snaps the medal list to the current page and, on the first or last page, shrinks the single
     * neighbor to minScale. Middle pages and a list of one medal only get the snap.
     */
    private final void adjustMedalItemScale() {
        ActivityMedalDetailBinding binding = (ActivityMedalDetailBinding) target;
        MedalDetailActivity activity = (MedalDetailActivity) argument;
        int defaultValue = MedalDetailActivity.defaultValue;
        RecyclerView recyclerView = binding.listView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(activity.getViewModel().page);
            if (view != null) {
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                // The snap helper gives the x and y distance the current page's view still has to
                // travel to its snapped position.
                int[] offsets = activity.snapHelper.calculateDistanceToFinalSnap(layoutManager1, view);
                int dx = offsets[0];
                // Scrolls only when either distance is nonzero, so a page already in place is not
                // nudged.
                if ((dx == 0 ? 1 : 0) == 0 || offsets[1] != 0) {
                    Integer dxBoxed = dx;
                    recyclerView.scrollBy(dxBoxed, offsets[1]);
                }
            }
        }
        int position = activity.getViewModel().page;
        float scale = activity.minScale;
        // On page 0 the neighbor is position 1; on the last page it is size - 2: with 5 medals on
        // page 4, item 3 is shrunk.
        if (position == 0) {
            if (activity.getViewModel().medalList.size() > 1) {
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                if (layoutManager1 != null) {
                    View view = layoutManager1.findViewByPosition(1);
                    if (view != null) {
                        // Only the honor frame inside the item is scaled, not the whole item view;
                        // an item the layout manager has not laid out is skipped.
                        View view1 = view.findViewById(R.id.honor_frame_layout);
                        if (view1 != null) {
                            view1.setScaleX(scale);
                            view1.setScaleY(scale);
                        }
                    }
                }
            }
        } else if (position == activity.getViewModel().medalList.size() - 1 && activity.getViewModel().medalList.size() > 1) {
            RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
            if (layoutManager1 != null) {
                View view = layoutManager1.findViewByPosition(activity.getViewModel().medalList.size() - 2);
                if (view != null) {
                    View view1 = view.findViewById(R.id.honor_frame_layout);
                    if (view1 != null) {
                        view1.setScaleX(scale);
                        view1.setScaleY(scale);
                    }
                }
            }
        }
    }

    /**
     * Casts target and argument for the given kind and runs that branch; every branch returns at
     * once, so only one update runs per task.
     */
    @Override
    public final void run() {
        int taskKind = kind;
        // Default score of 5; case 8 lowers it to 1 and case 19 raises it to 10.
        int score = 5;
        // Local copies of the fields used by the cases written inline below.
        Object argumentValue = argument;
        Object targetValue = target;
        int zero = 0;
        // Kinds 11, 13, 24 taken out: no file creates them and their targets (JumpRopeCrossHands/LateralKneeLift/VolleyballDigWall) have no such handler.
        switch (taskKind) {
            case 0:
                BaddhaActivity.updateFromResult((BaddhaActivity) targetValue, (HumanResult) argumentValue);
                return;
            case 1:
                {
                    BendLegsJumpActivity activity = (BendLegsJumpActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int initialValue = BendLegsJumpActivity.INITIAL_VALUE;
                    // Moves the jump rope view to the knee center's height, or to y 0 when the
                    // result has no knee center.
                    View view = activity.getJumpRopeView();
                    PointF kneeCenter = result.getKneeCenter();
                    view.setY(kneeCenter != null ? kneeCenter.y : 0.0F);
                    return;
                }
            case 2:
                {
                    View view = (View) targetValue;
                    BoxingActivity activity = (BoxingActivity) argumentValue;
                    int initialValue = BoxingActivity.INITIAL_VALUE;
                    // Visibility 0 is VISIBLE, so updateTargetState(false) runs only for a target
                    // that was still showing. The view is then made unclickable, hidden, dropped
                    // from targetViews and removed from the scene if it is still a child there.
                    if ((view.getVisibility() == 0 ? 1 : 0) != 0) {
                        activity.updateTargetState(false);
                    }
                    view.setClickable(false);
                    view.setVisibility(View.GONE);
                    activity.targetViews.remove(view);
                    ViewGroup group = activity.drillScene;
                    if ((group.indexOfChild(view) != -1 ? 1 : 0) != 0) {
                        activity.drillScene.removeView(view);
                    }
                    return;
                }
            case 3:
                {
                    CrazyFruitDrill drill = (CrazyFruitDrill) targetValue;
                    PointF point = (PointF) argumentValue;
                    int baseIndex = CrazyFruitDrill.DEFAULT_MODE;
                    drill.playSoundPoolAsserts("sound/effect/fruit.mp3");
                    drill.refreshDrillScore();
                    float x1 = point.x;
                    float y = point.y;
                    // Bonus image index is sessionMisses - 1, falling back to 0 whenever that is
                    // outside the array.
                    int index = drill.sessionMisses - 1;
                    if (index < 0 || index >= drill.bonusViews.length) {
                        index = 0;
                    }
                    drill.bonusViews[index].setVisibility(View.VISIBLE);
                    View view = drill.bonusViews[index];
                    // Centers the bonus image on the hit point using its current width and height.
                    view.setX(x1 - view.getWidth() / 2);
                    View view1 = drill.bonusViews[index];
                    view1.setY(y - view1.getHeight() / 2);
                    ImageView view2 = drill.bonusViews[index];
                    float[] scaleXValues = new float[2];
                    // Scale grows by 0.1 per sessionMisses: with 2 it shrinks from 1.6 to 1.1 over
                    // 200 ms, the same on both axes.
                    float scaleBase1 = drill.sessionMisses * 0.1F;
                    scaleXValues[0] = scaleBase1 + 1.4F;
                    scaleXValues[1] = scaleBase1 + 0.9F;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view2, "scaleX", scaleXValues);
                    animator.setDuration(200L);
                    ImageView view3 = drill.bonusViews[index];
                    float[] scaleYValues = new float[2];
                    float scaleBase2 = drill.sessionMisses * 0.1F;
                    scaleYValues[0] = 1.4F + scaleBase2;
                    scaleYValues[1] = scaleBase2 + 0.9F;
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(view3, "scaleY", scaleYValues);
                    animator2.setDuration(200L);
                    ObjectAnimator animator4 = ObjectAnimator.ofFloat(drill.bonusViews[index], "alpha", new float[]{0.5F, 1.0F});
                    animator4.setDuration(200L);
                    ObjectAnimator animator6 = ObjectAnimator.ofFloat(drill.bonusViews[index], "alpha", new float[]{1.0F, 0.0F});
                    // Fade-in, fade-out and the two scale animations are chained into one set from
                    // AnimatorFactory.createSet, with the fade-out ending the bonus display.
                    AnimatorSet set = AnimatorFactory.createSet(animator6, 100L);
                    set.play(animator4).after(100L).with(animator6).after(1000L);
                    set.play(animator).after(100L).with(animator2).after(100L);
                    set.start();
                    // Draws a ring at the hit point, then plays a success sound chosen by
                    // sessionMisses.
                    drill.showRing(300, point, false);
                    drill.playSuccessSound(drill.sessionMisses);
                    return;
                }
            case 4:
                {
                    CrunchesSideActivity activity = (CrunchesSideActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int idleState = CrunchesSideActivity.IDLE_STATE;
                    // Like the other pose branches, nothing runs before the drill starts or
                    // without a result.
                    if (activity.isDrillStarted() && result != null) {
                        // The lazily held rectangle is emptied and refilled on every frame; the
                        // visibility threshold comes from the drill, or 0.1 when there is no
                        // drill.
                        Lazy rectHolder = activity.getRectHolder();
                        ((RectF) rectHolder.getValue()).setEmpty();
                        Drill drill = activity.getDrill();
                        result.getBodyRectF(true, false, drill != null ? drill.getBody_average_visible() : 0.1F,
                                (RectF) rectHolder.getValue());
                        PointF leftKnee = BodyPointUtils.getKnee(result, true);
                        PointF rightKnee = BodyPointUtils.getKnee(result, false);
                        // Knee with the smaller y (the right knee on a tie) stands for the raised
                        // leg.
                        PointF lowerKnee = !(leftKnee.y < rightKnee.y) ? rightKnee : leftKnee;
                        // A leg counts as lifted when the knee sits more than kneeHeightRatio of
                        // the body height above the box bottom: bottom 1000, height 800 and ratio
                        // 0.3 need knee y below 760.
                        int kneeLifted = ((RectF) rectHolder.getValue()).bottom - lowerKnee.y > ((RectF) rectHolder.getValue()).height() * activity.getKneeHeightRatio()
                                ? 1 : 0;
                        // The hip with the smaller y is kept, again the right hip on a tie.
                        PointF hip = BodyPointUtils.getHip(result, true);
                        PointF rightHip = BodyPointUtils.getHip(result, false);
                        if (!(hip.y < rightHip.y)) {
                            hip = rightHip;
                        }
                        PointF shoulderCenter = result.getShoulderCenter();
                        // Missing shoulder or buttock centers fall back to EmptyPoint.POINT so the
                        // distance below can still be computed.
                        if (shoulderCenter == null) {
                            shoulderCenter = EmptyPoint.POINT;
                        }
                        PointF buttocksCenter = result.getButtocksCenter();
                        if (buttocksCenter == null) {
                            buttocksCenter = EmptyPoint.POINT;
                        }
                        float torsoLength = GeneralUtils.distanceTo(shoulderCenter, buttocksCenter);
                        // The hip must lie further below the shoulder center than
                        // shoulderHeightRatio times the torso length: torso 400 and ratio 0.5 need
                        // a gap over 200.
                        int hipRaised = hip.y - shoulderCenter.y > torsoLength * activity.getShoulderHeightRatio() ? 1 : 0;
                        Lazy iconHolder = activity.getScoreIcon();
                        ((AppCompatImageView) iconHolder.getValue()).setY(hip.y - activity.getIconHeight() / 2);
                        if (kneeLifted == 0) {
                            ((AppCompatImageView) iconHolder.getValue()).setVisibility(View.VISIBLE);
                            activity.showHint("抬高一条腿", 500);
                        } else if (hipRaised != 0) {
                            // guideStartMillis 0 means no hold is running. The first good frame
                            // shows the status card, and if at least the minimum hit interval has
                            // passed since the last hit, it starts the hold and scores a hit of 1.
                            if (activity.getGuideStartMillis() == 0L) {
                                activity.showStatusCard(Color.parseColor("#0DA100"), "标准");
                                if (System.currentTimeMillis() - activity.getLastHitTimeMillis() >= activity.getMinHitIntervalMillis()) {
                                    activity.setGuideStartMillis(System.currentTimeMillis());
                                    activity.handleHit(1, result);
                                }
                            } else {
                                if (activity.getHintCount() >= 3) {
                                    activity.showStatusCard(Color.parseColor("#F7C22B"), "还原");
                                }
                                // Each full interval of holding adds one to hintCount: with a 1000
                                // ms interval, 1001 ms gives count 1 and a hit of 4, 2001 ms count
                                // 2 and 7, 3001 ms count 3 and 10, and after that only the icon is
                                // shown.
                                long elapsed = System.currentTimeMillis() - activity.getGuideStartMillis();
                                long interval = activity.getAddScoreIntervalMillis();
                                int nextHintCount = activity.getHintCount() + 1;
                                if (elapsed > interval * nextHintCount) {
                                    activity.setHintCount(nextHintCount);
                                    if (nextHintCount > 3) {
                                        ((AppCompatImageView) iconHolder.getValue()).setVisibility(View.VISIBLE);
                                    } else {
                                        activity.handleHit(nextHintCount * 3 + 1, result);
                                    }
                                }
                            }
                        } else {
                            // Dropping the hip ends the hold. A hold that reached 3 counts scores
                            // a hit of 5; otherwise the icon is shown if more than 1500 ms passed
                            // since the last hit. The count always returns to 0.
                            activity.setGuideStartMillis(0L);
                            if (activity.getHintCount() >= 3) {
                                activity.handleHit(5, result);
                            } else if (System.currentTimeMillis() - activity.getLastHitTimeMillis() > 1500L) {
                                ((AppCompatImageView) iconHolder.getValue()).setVisibility(View.VISIBLE);
                            }
                            activity.setHintCount(0);
                            activity.showStatusCard(Color.parseColor("#606EE7"), "抬高");
                        }
                    }
                    return;
                }
            case 5:
                {
                    FrontPalmActivity activity = (FrontPalmActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int stateIdle = FrontPalmActivity.STATE_IDLE;
                    if (activity.isDrillStarted() && result != null) {
                        // States: 0 calibrates the starting pose, 1 checks the balls against their
                        // rings, and 2 and 3 alternate on checkAngles(true) and checkAngles(false)
                        // until the second leads back to 1.
                        int currentState = activity.getState();
                        if (currentState != 0) {
                            if (currentState != 1) {
                                if (currentState != 2) {
                                    if (currentState == 3) {
                                        activity.moveBalls(result);
                                        if (activity.checkAngles(false)) {
                                            activity.setState(1);
                                        }
                                    }
                                } else {
                                    activity.moveBalls(result);
                                    if (activity.checkAngles(true)) {
                                        activity.setState(3);
                                    }
                                }
                            } else {
                                activity.moveBalls(result);
                                PointF[] points = activity.getPoints();
                                // getLast of the 0 to length - 1 range is the last index; with an
                                // empty array it is -1, the loop is skipped and inside stays 1.
                                int last = new IntRange(0, points.length - 1).getLast();
                                int inside;
                                poseCheck: {
                                    if (last >= 0) {
                                        int idx = 0;
                                        while (true) {
                                            // One small ball center outside its ring is enough to
                                            // mark the frame as not inside.
                                            if (!activity.contains(activity.getRingViews()[idx], ViewUtils.getCenterPoint(activity.getSmallBallViews()[idx]))) {
                                                inside = 0;
                                                break poseCheck;
                                            }
                                            if (idx == last) {
                                                break;
                                            }
                                            idx++;
                                        }
                                    }
                                    inside = 1;
                                }
                                if (inside != 0) {
                                    for (LottieAnimationView view : activity.getSuccessAnimations()) {
                                        // A hidden animation is shown and played from the start; a
                                        // visible one that stopped is resumed. Outside the rings
                                        // the running animations are only paused.
                                        if ((view.getVisibility() == 0 ? 1 : 0) == 0) {
                                            view.setVisibility(View.VISIBLE);
                                            view.playAnimation();
                                        } else if (!view.isAnimating()) {
                                            view.resumeAnimation();
                                        }
                                    }
                                } else {
                                    for (LottieAnimationView view : activity.getSuccessAnimations()) {
                                        if (view.isAnimating()) {
                                            view.pauseAnimation();
                                        }
                                    }
                                }
                            }
                        } else {
                            PointF leftHand = BodyPointUtils.getHand(result, true);
                            PointF rightHand = BodyPointUtils.getHand(result, false);
                            PointF leftElbow = BodyPointUtils.getElbow(result, true);
                            PointF rightElbow = BodyPointUtils.getElbow(result, false);
                            PointF leftShoulder = BodyPointUtils.getShoulder(result, true);
                            PointF rightShoulder = BodyPointUtils.getShoulder(result, false);
                            PointF leftHip = BodyPointUtils.getHip(result, true);
                            PointF rightHip = BodyPointUtils.getHip(result, false);
                            float leftHandX = leftHand.x;
                            float leftElbowX = leftElbow.x;
                            boolean inPose;
                            poseCheck: {
                                // Arms must reach outward: left hand x at most left elbow x at
                                // most left shoulder x, and the right side mirrored with hand x at
                                // least elbow x at least shoulder x.
                                if (!(leftHandX > leftElbowX) && !(leftElbowX > leftShoulder.x)) {
                                    float rightHandX = rightHand.x;
                                    float rightElbowX = rightElbow.x;
                                    if (!(rightHandX < rightElbowX) && !(rightElbowX < rightShoulder.x)) {
                                        // Four angles are each checked against an open band (two
                                        // in the Sah band, two in the Bsh band), and each is shown
                                        // on test rows 0 to 3 with its center angle when hints are
                                        // visible. The first one outside its band ends the check.
                                        double leftAngle = AppUtils.computeTriangleAngle(leftHand, leftShoulder, leftElbow);
                                        boolean visible = activity.getHintVisible();
                                        float sahCenter = activity.getSahCenterAngle();
                                        if (visible) {
                                            activity.getTestView().updateItem(0, (float) leftAngle, sahCenter);
                                        }
                                        float leftAngleF = (float) leftAngle;
                                        if ((activity.getMinSahAngle() < leftAngleF && leftAngleF < activity.getMaxSahAngle() ? 1 : 0) != 0) {
                                            double rightAngle = AppUtils.computeTriangleAngle(rightHand, rightShoulder, rightElbow);
                                            if (activity.getHintVisible()) {
                                                activity.getTestView().updateItem(1, (float) rightAngle, sahCenter);
                                            }
                                            float rightAngleF = (float) rightAngle;
                                            if ((activity.getMinSahAngle() < rightAngleF && rightAngleF < activity.getMaxSahAngle() ? 1 : 0) != 0) {
                                                double leftBshAngle = AppUtils.computeTriangleAngle(leftHand, leftHip, leftShoulder);
                                                boolean bshVisible = activity.getHintVisible();
                                                float bshCenter = activity.getBshCenterAngle();
                                                if (bshVisible) {
                                                    activity.getTestView().updateItem(2, (float) leftBshAngle, bshCenter);
                                                }
                                                float leftBshAngleF = (float) leftBshAngle;
                                                if ((activity.getMinBshAngle() < leftBshAngleF && leftBshAngleF < activity.getMaxBshAngle() ? 1 : 0) != 0) {
                                                    double rightBshAngle = AppUtils.computeTriangleAngle(rightHand, rightHip, rightShoulder);
                                                    if (activity.getHintVisible()) {
                                                        activity.getTestView().updateItem(3, (float) rightBshAngle, bshCenter);
                                                    }
                                                    float rightBshAngleF = (float) rightBshAngle;
                                                    if ((activity.getMinBshAngle() < rightBshAngleF && rightBshAngleF < activity.getMaxBshAngle() ? 1 : 0) != 0) {
                                                        float body_drill_visible = activity.getBody_drill_visible();
                                                        RectF scratchRect = activity.getScratchRect();
                                                        // Body box built with body_drill_visible into the
                                                        // scratch rectangle; only its center x is used.
                                                        result.getBodyRectF(false, false, body_drill_visible,
                                                                scratchRect);
                                                        float centerX = (scratchRect).centerX();
                                                        float handsMidY = (leftHand.y + rightHand.y) / 2.0F;
                                                        // The hands' mid height must lie within the top and
                                                        // bottom ratios of the canvas, bounds included:
                                                        // canvas 1000 with 0.2 and 0.8 allows 200 to 800.
                                                        if (!(handsMidY < activity.getCanvasHeight() * activity.getTopRatio())
                                                                && !(handsMidY > activity.getCanvasHeight() * activity.getBottomRatio())) {
                                                            // Points are placed symmetrically about the body
                                                            // center using half the hand span: center 500 with
                                                            // hands at 250 and 650 gives half span 200, points
                                                            // at 300 and 700, and the anchor at 500.
                                                            float halfSpan = Math.abs(leftHand.x - rightHand.x) / 2.0F;
                                                            PointF pointLeft = activity.getPoints()[0];
                                                            pointLeft.x = centerX - halfSpan;
                                                            pointLeft.y = handsMidY;
                                                            PointF pointRight = activity.getPoints()[1];
                                                            pointRight.x = halfSpan + centerX;
                                                            pointRight.y = handsMidY;
                                                            PointF anchor = activity.getAnchorPoint();
                                                            anchor.x = centerX;
                                                            anchor.y = handsMidY;
                                                            inPose = true;
                                                            break poseCheck;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                inPose = false;
                            }
                            if (activity.getHintVisible()) {
                                activity.getTestView().updateItem(4, inPose);
                            }
                            if (inPose) {
                                activity.getTitleView().setVisibility(View.GONE);
                                activity.stopGuideAnimation();
                                // Only indices 0 and 1 get rings and success animations centered
                                // on their points; the small balls take only the point's y and
                                // keep their x.
                                int pointCount = activity.getPoints().length;
                                for (int index = 0; index < pointCount; index++) {
                                    if (index == 0 || index == 1) {
                                        ViewUtils.setCenter(activity.getRingViews()[index], activity.getPoints()[index]);
                                        ViewUtils.setCenter(activity.getSuccessAnimations()[index], activity.getPoints()[index]);
                                        ImageView smallBall = activity.getSmallBallViews()[index];
                                        ViewUtils.setCenterY(activity.getPoints()[index].y, smallBall);
                                    }
                                }
                                ViewUtils.setCenter(activity.getBigBallView(), activity.getAnchorPoint());
                                activity.getBigBallView().setVisibility(View.VISIBLE);
                                ViewUtils.setCenter(activity.getDivideAnimation(), activity.getAnchorPoint());
                                // The temp point is set to the anchor's x at half the canvas
                                // height before moving to state 2.
                                PointF value = activity.getTempPoint();
                                value.x = activity.getAnchorPoint().x;
                                value.y = activity.getCanvasHeight() / 2.0F;
                                activity.setState(2);
                            } else {
                                long currentTimeMillis = System.currentTimeMillis();
                                // On a failed frame the title is shown at most once per second.
                                // The calibration voice plays only when no voice is already
                                // playing and more than 3000 ms passed since it last played.
                                if (currentTimeMillis - activity.getStartTime() > 1000L) {
                                    activity.setStartTime(currentTimeMillis);
                                    activity.getTitleView().setVisibility(View.VISIBLE);
                                    if (!activity.isPlayingHumanVoice() && currentTimeMillis - activity.getLastUpdateTime() > 3000L) {
                                        activity.setLastUpdateTime(currentTimeMillis);
                                        activity.playLocalResHumanSound(activity.getAssetPlayer(), "calibration");
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    FrameAnimatedSprite sprite = (FrameAnimatedSprite) targetValue;
                    ((ImageView) argumentValue).setImageDrawable(sprite.frames[sprite.frameIndex]);
                    return;
                }
            // Kind 7 (BoxingDirectionActivity) was taken out because nothing creates it.
            case 8:
                {
                    HighKneesClappingActivity activity = (HighKneesClappingActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int initialState = HighKneesClappingActivity.INITIAL_STATE;
                    activity.playSuccessSound();
                    // A full score of 5 needs sideChecked; otherwise the hit is worth 1.
                    if (!activity.sideChecked) {
                        score = 1;
                    }
                    activity.onHit(false, score);
                    activity.refreshDrillScore();
                    PointF bodyPoint = result.getBodyPoint(HumanResult.BodyIndex.left_knee);
                    PointF bodyPoint1 = result.getBodyPoint(HumanResult.BodyIndex.right_knee);
                    // The knee with the smaller y anchors the score animation; if either knee is
                    // missing the anchor is null.
                    if (bodyPoint != null && bodyPoint1 != null) {
                        if (!(bodyPoint.y < bodyPoint1.y)) {
                            bodyPoint = bodyPoint1;
                        }
                    } else {
                        bodyPoint = null;
                    }
                    activity.showScoreAnim(score, bodyPoint, true);
                    return;
                }
            case 9:
                {
                    HipBridgeHoldActivity activity = (HipBridgeHoldActivity) targetValue;
                    PointF point = (PointF) argumentValue;
                    int initialState = HipBridgeHoldActivity.INITIAL_STATE;
                    // Marks the hold as active, plays the sound for the current hold phase and
                    // scores getNextStage() points at the given point, then records the hit time.
                    activity.updateHoldState(true);
                    activity.playSuccessSound(activity.getHoldPhase());
                    activity.onHit(false, activity.getNextStage());
                    activity.refreshDrillScore();
                    activity.showScoreAnim(activity.getNextStage(), point, false);
                    activity.setLastHitTime(System.currentTimeMillis());
                    return;
                }
            case 10:
                HoldVActivity.handleResult((HoldVActivity) targetValue, (HumanResult) argumentValue);
                return;
            case 12:
                {
                    JumpRopeNoRopeDrill drill = (JumpRopeNoRopeDrill) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int initialInt2 = JumpRopeNoRopeDrill.INITIAL_INT2;
                    PointF bodyPoint = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
                    // Image size is read once and converted with dpToPx for each hand.
                    float imageHeight = drill.imageHeight;
                    float imageWidth = drill.imageWidth;
                    // Each hand image is centered on its hand point; a hand missing from the
                    // result leaves its image where it was.
                    if (bodyPoint != null) {
                        ImageView leftImage = drill.leftImage;
                        float x1 = bodyPoint.x;
                        leftImage.setX(x1 - drill.dpToPx(imageWidth) / 2.0F);
                        ImageView leftImageY = drill.leftImage;
                        float y = bodyPoint.y;
                        leftImageY.setY(y - drill.dpToPx(imageHeight) / 2.0F);
                    }
                    PointF bodyPoint1 = result.getBodyPoint(HumanResult.BodyIndex.right_hand);
                    if (bodyPoint1 != null) {
                        ImageView rightImage = drill.rightImage;
                        float x1 = bodyPoint1.x;
                        rightImage.setX(x1 - drill.dpToPx(imageWidth) / 2.0F);
                        ImageView rightImageY = drill.rightImage;
                        float y = bodyPoint1.y;
                        rightImageY.setY(y - drill.dpToPx(imageHeight) / 2.0F);
                    }
                    return;
                }
            case 14:
                updateLowerBackKneelPose();
                return;
            case 15:
                {
                    ScatterDrillActivity drill = (ScatterDrillActivity) targetValue;
                    Sprite sprite = (PlateTarget) argumentValue;
                    int defaultStateValue = ScatterDrillActivity.defaultState;
                    // A plate target scores its own count and shows the animation and ring at its
                    // position; case 16 does the same for a drill target with a fixed score of 1.
                    drill.onHit(false, sprite.count);
                    drill.showScoreAnim(sprite.count, sprite.position, true);
                    drill.refreshDrillScore();
                    drill.showRing(300, sprite.position, false);
                    return;
                }
            case 16:
                {
                    ScatterDrillActivity drill = (ScatterDrillActivity) targetValue;
                    Sprite sprite = (DrillTarget) argumentValue;
                    int defaultStateValue = ScatterDrillActivity.defaultState;
                    drill.onHit(false, 1);
                    drill.showScoreAnim(1, sprite.position, true);
                    drill.refreshDrillScore();
                    drill.showRing(300, sprite.position, false);
                    return;
                }
            case 17:
                {
                    MonkeyJumpActivity activity = (MonkeyJumpActivity) targetValue;
                    PointF[] points = (PointF[]) argumentValue;
                    // Only frames where the physics detector fires can change the monkey.
                    if (activity.physics.detect(points)) {
                        MonkeyAnimator monkey = activity.monkey;
                        int state = monkey.state;
                        // The excluded states are exactly the ones the mapping below produces, so
                        // a monkey already in one of them is left as it is.
                        if (state != 3 && state != 4 && state != 7 && state != 8 && state != 11 && state != 12 && state != 15 && state != 16) {
                            // Ordinals map 0 to 4, 1 to 3, 4 to 7, 5 to 8, 8 to 12, 9 to 11, 12 to
                            // 16 and 13 to 15 (each climb to the jump away from its side); any
                            // other ordinal leaves the state unchanged.
                            int actionCode = CameraStateHelper.toOrdinal(state);
                            if (actionCode != 0) {
                                if (actionCode != 1) {
                                    if (actionCode != 4) {
                                        if (actionCode != 5) {
                                            if (actionCode != 8) {
                                                if (actionCode != 9) {
                                                    if (actionCode != 12) {
                                                        if (actionCode == 13) {
                                                            monkey.applyState(15);
                                                        }
                                                    } else {
                                                        monkey.applyState(16);
                                                    }
                                                } else {
                                                    monkey.applyState(11);
                                                }
                                            } else {
                                                monkey.applyState(12);
                                            }
                                        } else {
                                            monkey.applyState(8);
                                        }
                                    } else {
                                        monkey.applyState(7);
                                    }
                                } else {
                                    monkey.applyState(3);
                                }
                            } else {
                                monkey.applyState(4);
                            }
                        }
                    }
                    return;
                }
            case 18:
                PendulumRopeDrill.onHumanResult((PendulumRopeDrill) targetValue, (HumanResult) argumentValue);
                return;
            case 19:
                {
                    ProstrateBothUpActivity activity = (ProstrateBothUpActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int stateIdle = ProstrateBothUpActivity.STATE_IDLE;
                    PointF buttocksCenter = result.getButtocksCenter();
                    if (buttocksCenter == null) {
                        buttocksCenter = EmptyPoint.POINT;
                    }
                    PointF shoulderCenter = result.getShoulderCenter();
                    if (shoulderCenter == null) {
                        shoulderCenter = EmptyPoint.POINT;
                    }
                    // Target line sits above the buttocks center by upRatio times the torso
                    // length: a 300 px torso and ratio 0.5 put it 150 px above.
                    float offset = GeneralUtils.distanceTo(buttocksCenter, shoulderCenter) * activity.upRatio;
                    float targetY = buttocksCenter.y - offset;
                    ViewUtils.setCenterY(targetY, activity.getHintImageView());
                    int state = activity.drillState;
                    // drillState 0 picks state 1 or 2 from the first matching test; 1 goes to 2
                    // once hands and feet are below the line; 2 goes to 1 and scores once limbs
                    // and head are above it. Both moves need more than 1000 ms since startTime.
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2 && (SystemClock.uptimeMillis() - activity.startTime > 1000L ? 1 : 0) != 0
                                    && ProstrateBothUpActivity.isLimbsAndHeadAbove(result, targetY)) {
                                activity.setDrillState(1);
                                // A rise within 3000 ms of startTime scores 10, otherwise 5.
                                // startTime is reset only here, so with the previous rise at 0 ms,
                                // a rise at 2500 ms scores 10 and one at 4000 ms scores 5.
                                if (SystemClock.uptimeMillis() - activity.startTime < 3000L) {
                                    score = 10;
                                }
                                activity.startTime = SystemClock.uptimeMillis();
                                activity.playSuccessSound();
                                activity.onHit(false, score);
                                activity.refreshDrillScore();
                                activity.showScoreAnim(score, activity.getCenter(), true);
                            }
                        } else if ((SystemClock.uptimeMillis() - activity.startTime > 1000L ? 1 : zero) != 0
                                && ProstrateBothUpActivity.isFeetAndHandsBelow(result, targetY)) {
                            activity.setDrillState(2);
                        }
                    } else if (ProstrateBothUpActivity.isLimbsAndHeadAbove(result, targetY)) {
                        activity.setDrillState(1);
                    } else if (ProstrateBothUpActivity.isFeetAndHandsBelow(result, targetY)) {
                        activity.setDrillState(2);
                    }
                    return;
                }
            case 20:
                createTableTennisView();
                return;
            case 21:
                ((TaekwondoWoodenBreakActivity) targetValue).processHumanResult((HumanResult) argumentValue);
                return;
            case 22:
                {
                    View view = (LottieAnimationView) targetValue;
                    TempoJumpActivity.LaneState laneState = (TempoJumpActivity.LaneState) argumentValue;
                    // Centers the Lottie view on the lane's center using its current width and
                    // height.
                    view.setX(laneState.getCenterX() - view.getWidth() / 2.0F);
                    view.setY(laneState.getCenterY() - view.getHeight() / 2.0F);
                    return;
                }
            case 23:
                {
                    TuckJumpActivity activity = (TuckJumpActivity) targetValue;
                    HumanResult result = (HumanResult) argumentValue;
                    int idleState = TuckJumpActivity.IDLE_STATE;
                    // Swaps in the success image, starts the fade and scores a fixed 5 with the
                    // animation anchored at the knee center.
                    activity.getSprite().setImageResource(R.drawable.ic_jump_success);
                    activity.getFadeAnimator().start();
                    activity.onHit(false, 5);
                    activity.refreshDrillScore();
                    activity.playSuccessSound();
                    activity.showScoreAnim(5, result.getKneeCenter(), false);
                    return;
                }
            case 25:
                updateJumpRopeSpeed();
                return;
            case 26:
                {
                    View view = (View) targetValue;
                    LoadingOverlay overlay = (LoadingOverlay) argumentValue;
                    // Hides the view and restores full alpha, so a later show does not start
                    // transparent.
                    view.setVisibility(View.GONE);
                    view.setAlpha(1.0F);
                    ImageLinearBindingBase binding = overlay.getBinding();
                    ImageView icon;
                    Drawable drawable;
                    // Stops the overlay icon's frame animation if the binding, the icon and an
                    // AnimationDrawable are all present; otherwise the stop is skipped.
                    if (binding != null && (icon = binding.iconView) != null) {
                        drawable = icon.getDrawable();
                    } else {
                        drawable = null;
                    }
                    AnimationDrawable animation;
                    if (drawable instanceof AnimationDrawable) {
                        animation = (AnimationDrawable) drawable;
                    } else {
                        animation = null;
                    }
                    if (animation != null) {
                        animation.stop();
                    }
                    return;
                }
            case 27:
                adjustMedalItemScale();
                return;
            case 28:
                // Passes the Unity action and activity on to
                // UnitySportShowActivity.broadcastBgColorDelegate.
                com.bravevik.app.unity.UnitySportShowActivity.broadcastBgColorDelegate((UnityHybridBaseActivity.U2NAction) targetValue, (UnityHybridBaseActivity) argumentValue);
                return;
            default:
                // Every kind without its own case ends here, negative values and values above 28
                // included, and must carry an UnityInitExitActivity target and a String argument.
                UnityInitExitActivity.forwardAlertShow((UnityInitExitActivity) targetValue, (String) argumentValue);
                return;
        }
    }
}
