/*
 * Runs a falling-brick board. initViews creates totalRows brick-row views and a bottom bar with
 * four lanes of flash, brick and shine lights, plus eight foot indicators; setLocalRes has to come
 * first, because images are loaded from localRes. holders acts as a queue with the lowest row
 * first: addBricks gives the first free row an action and shows it, moveBircks is called
 * repeatedly to slide the rows down by elapsed time until the first row reaches maxBottomY, and
 * onHit moves the first row to the back of the queue and plays its hit animation. Access to
 * holders is synchronized, while view animations are posted to the given uiHandler.
 */
package com.bravevik.app.widegt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.camera.AnimatorFactory;
import app.detect.ViewScaler;
import voice.DrillModel;

import app.detect.OrientationState;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.action.QuickJumpAction;
import com.fenratia.gsport.model.object.Brick;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class BrickViewsManager {
    private static final String TAG = "BrickViewsManager";
    /**
     * Number of row holders created by initViews; addBricks also uses it for its show-delay
     * threshold.
     */
    protected int totalRows = 6;
    /**
     * Count of rows holding an action: addBricks increments it, onHit decrements it and reInit
     * zeroes it.
     */
    protected int brickNum = 0;
    /**
     * Computed lazily from canvasWidth and canvasHeight on the first getResizeInfo call, so those
     * fields must be set before that call.
     */
    private ViewScaler.ScaleSpec resizeInfo;
    protected View bottomBar;
    protected List<ImageView> flashLights;
    protected List<ImageView> brickLights;
    protected List<ImageView> footLights;
    protected List<ImageView> shines;
    /**
     * Queue order is the stacking order: the first element is the lowest row, and each later row
     * sits one stepHeight higher.
     */
    protected LinkedList<BrickViewHolder> holders = new LinkedList<>();
    /**
     * Vertical spacing between consecutive rows, and the distance the rows travel during one
     * action step.
     */
    private float stepHeight;
    private float itemHeight;
    private float itemWidth;
    /**
     * The translation at which the first row stops, set in initViews to stepHeight*4 -
     * itemHeight/2.
     */
    private float maxBottomY;
    private int canvasHeight;
    private int canvasWidth;
    private transient ViewGroup rootView;
    private DrillModel localRes;
    /**
     * Lane indexes, 0 to 7, of the currently lit foot indicators; -1 means none is lit.
     */
    private int leftFootIndex = -1, rightFootIndex = -1;
    /**
     * Time of the previous moveOn call; on the first call the gap is large and is clamped to 100
     * ms.
     */
    private long lastMoveMills;

    /**
     * getFirst throws NoSuchElementException on an empty list, so this needs initViews to have
     * filled holders.
     */
    private boolean arriveBottom() {
        synchronized (holders) {
            BrickViewHolder viewHolder = holders.getFirst();
            return viewHolder.getItemView().getTranslationY() >= maxBottomY;
        }
    }


    private void moveOn() {
        synchronized (holders) {
            QuickJumpAction action = holders.getFirst().getAction();
            // The step speed of the whole stack follows the action of the lowest row.
            int duration = action.getDuration_per_step();

            long curMills = System.currentTimeMillis();
            long deltaTime_gap = curMills - lastMoveMills;
            lastMoveMills = curMills;
            // Clamping the gap stops a stalled frame from jumping the stack; with a 500 ms step
            // and a 250 ms gap, the gap becomes 100 and the rows move stepHeight*0.2.
            deltaTime_gap = deltaTime_gap > 100 ? 100 : deltaTime_gap;

            float stepVal = stepHeight * deltaTime_gap / duration;
            BrickViewHolder lastViewHolder = holders.getFirst();
            float lastHolderY = lastViewHolder.getItemView().getTranslationY();
            // The offset is clipped so the first row lands exactly on maxBottomY instead of
            // overshooting it.
            float offset = lastHolderY + stepVal > maxBottomY ? (maxBottomY - lastHolderY) : stepVal;
            float nextY = lastHolderY + offset;

            // Walks the rows bottom to top, placing each one stepHeight above the target of the
            // row before it.
            ListIterator<BrickViewHolder> iterator = holders.listIterator();
            while (iterator.hasNext()) {
                BrickViewHolder holder = iterator.next();

                // A row moves only if it sits above its target slot or has fallen to canvasHeight
                // after a hit; this re-seats recycled rows at the top of the stack without pulling
                // lower rows back up.
                if (holder.getItemView().getTranslationY() < nextY || holder.getItemView().getTranslationY() >= canvasHeight) {
                    holder.getItemView().setTranslationY(nextY);
                    // Alpha rises linearly with height: 0.2 at y = -itemHeight, up to 1.0 at y =
                    // maxBottomY.
                    holder.getItemView().setAlpha((nextY + itemHeight) / (maxBottomY + itemHeight) * 0.8f + 0.2f);
                }
                nextY -= stepHeight;
                // Stops once the next slot would be fully above the top edge, leaving the
                // remaining rows where they are.
                if (nextY <= -itemHeight) {
                    break;
                }
            }
        }
    }

    /**
     * Walks the queue bottom-first and takes the first row without an action; returns null when
     * every row is busy.
     */
    public BrickViewHolder addBricks(Handler uiHandler, QuickJumpAction action) {
        synchronized (holders) {
            for (BrickViewHolder viewHolder : holders) {
                if (viewHolder.getAction() == null) {
                    viewHolder.setAction(action);
                    // brickNum is checked before it is incremented. With 6 rows, the first 4
                    // bricks show at once, and later ones wait one step duration.
                    uiHandler.postDelayed(() -> viewHolder.show(), (brickNum < totalRows - 2 ? 0 : action.getDuration_per_step()));
                    brickNum++;
                    return viewHolder;
                }
            }
            return null;
        }
    }

    /**
     * Fades out both lit indicators, skipping the right one when it shares the left one's lane so
     * the same view is not faded twice.
     */
    public void clearFootLight(Handler uiHandler) {
        if (leftFootIndex >= 0) {
            showFootLight(leftFootIndex, false, uiHandler);
        }
        if (rightFootIndex >= 0 && rightFootIndex != leftFootIndex) {
            showFootLight(rightFootIndex, false, uiHandler);
        }

        leftFootIndex = -1;
        rightFootIndex = -1;
    }

    public BrickViewHolder getBottomBrickViewHolder() {
        synchronized (holders) {
            return holders.getFirst();
        }
    }

    public int getBrickNum() {
        return brickNum;
    }

    /**
     * Lanes span 8 item widths centred on the canvas. With canvasWidth 1000 and itemWidth 100,
     * startX is 100, so x = 350 gives lane 2; points outside the span, or missing, give -1.
     */
    public int getFootIndex(HumanResult result, HumanResult.BodyIndex bodyIndex) {
        if (result == null || bodyIndex == null)
            return -1;

        PointF pt = result.getBodyPoint(bodyIndex);
        float area = 8 * itemWidth;
        float startX = (canvasWidth - area) / 2;
        if (pt != null && pt.x >= startX && pt.x < startX + area) {
            int index = (int) ((pt.x - startX) / itemWidth);
            return index;

        }
        return -1;
    }

    /**
     * The spec is cached, so a later orientation change does not alter it. Landscape and portrait
     * differ only in swapping baseX and baseY.
     */
    public ViewScaler.ScaleSpec getResizeInfo() {
        if (resizeInfo != null) {
            return resizeInfo;
        }
        if (OrientationState.landscape) {
            ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
            spec.baseX = 667;
            spec.baseY = 375;
            spec.targetWidth = 54;
            spec.targetHeight = 44;
            spec.refWidth = canvasWidth;
            spec.refHeight = canvasHeight;
            resizeInfo = spec;
        } else {
            ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
            spec.baseX = 375;
            spec.baseY = 667;
            spec.targetWidth = 54;
            spec.targetHeight = 44;
            spec.refWidth = canvasWidth;
            spec.refHeight = canvasHeight;
            resizeInfo = spec;
        }
        return resizeInfo;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void initViews(ViewGroup rootView, int canvasWidth, int canvasHeight) {
        this.rootView = rootView;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        ViewScaler.ScaleSpec scale = getResizeInfo();
        Context context = rootView.getContext();
        float scaleFactor = scale.scaleFactor(context);
        // Row height comes from the scaled 44-unit target height, and the width keeps a 50:44
        // ratio to it.
        itemHeight = DensityUtils.dp2px(context, scaleFactor * scale.targetHeight);
        itemWidth = 50f * itemHeight / 44f;
        stepHeight = AnimatorFactory.computeStepHeight(itemHeight, 2, canvasHeight, 4);
        // The resting point of the first row lies four steps down, lifted by half a row height.
        maxBottomY = stepHeight * 4 + -itemHeight * 0.5f;

        synchronized (holders) {
            // Rows are added to rootView before the bottom bar, so the bar is drawn over them.
            for (int i = 0; i < totalRows; i++) {
                BrickViewHolder viewHolder = new BrickViewHolder();
                viewHolder.createView();
                holders.add(viewHolder);
            }
        }

        bottomBar = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_bottom_bar, null, false);
        getResizeInfo().applyToView(bottomBar);
        // -1 is MATCH_PARENT for both width and height.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-1, -1);
        bottomBar.setLayoutParams(lp);
        rootView.addView(bottomBar);

        flashLights = new ArrayList<>();
        flashLights.add(bottomBar.findViewById(R.id.iv_item_1));
        flashLights.add(bottomBar.findViewById(R.id.iv_item_2));
        flashLights.add(bottomBar.findViewById(R.id.iv_item_3));
        flashLights.add(bottomBar.findViewById(R.id.iv_item_4));
        for (ImageView imageView : flashLights) {
            GlideImageUtil.loadFileWithModifiedTime(imageView, localRes.getResourceFile("success"));
        }

        brickLights = new ArrayList<>();
        brickLights.add(bottomBar.findViewById(R.id.iv_item_brick_1));
        brickLights.add(bottomBar.findViewById(R.id.iv_item_brick_2));
        brickLights.add(bottomBar.findViewById(R.id.iv_item_brick_3));
        brickLights.add(bottomBar.findViewById(R.id.iv_item_brick_4));
        for (ImageView imageView : brickLights) {
            GlideImageUtil.loadFileWithModifiedTime(imageView, localRes.getResourceFile("key"));
        }

        footLights = new ArrayList<>();
        footLights.add(bottomBar.findViewById(R.id.iv_lf_1));
        footLights.add(bottomBar.findViewById(R.id.iv_lf_2));
        footLights.add(bottomBar.findViewById(R.id.iv_lf_3));
        footLights.add(bottomBar.findViewById(R.id.iv_lf_4));
        footLights.add(bottomBar.findViewById(R.id.iv_rf_1));
        footLights.add(bottomBar.findViewById(R.id.iv_rf_2));
        footLights.add(bottomBar.findViewById(R.id.iv_rf_3));
        footLights.add(bottomBar.findViewById(R.id.iv_rf_4));
        for (ImageView imageView : footLights) {
            GlideImageUtil.loadFileWithModifiedTime(imageView, localRes.getResourceFile("footindicater"));
        }

        shines = new ArrayList<>();
        shines.add(bottomBar.findViewById(R.id.iv_item_shine_1));
        shines.add(bottomBar.findViewById(R.id.iv_item_shine_2));
        shines.add(bottomBar.findViewById(R.id.iv_item_shine_3));
        shines.add(bottomBar.findViewById(R.id.iv_item_shine_4));
        for (ImageView imageView : shines) {
            GlideImageUtil.loadFileWithModifiedTime(imageView, localRes.getResourceFile("shine"));
        }

        GlideImageUtil.loadFileWithModifiedTime(((ImageView) (bottomBar.findViewById(R.id.iv_key))), localRes.getResourceFile("key"));
    }

    /**
     * Intended to be called repeatedly; once the first row rests at maxBottomY, nothing moves
     * until onHit rotates the queue.
     */
    public void moveBircks() {
        if (!arriveBottom()) {
            moveOn();
        }
    }

    public void onHit(Handler uiHandler) {
        BrickViewHolder viewHolder;
        QuickJumpAction action;
        synchronized (holders) {
            // The hit row leaves the front and rejoins at the back, so the next row becomes the
            // lowest one. Its action is captured before being cleared, so the posted animation
            // still has its bricks.
            viewHolder = holders.removeFirst();
            brickNum--;
            action = viewHolder.getAction();
            viewHolder.setAction(null);
            holders.add(viewHolder);
        }

        uiHandler.post(() -> viewHolder.showHitAnim(action));
    }

    /**
     * Frees and hides every row but keeps the queue order.
     */
    public void reInit() {
        synchronized (holders) {
            for (BrickViewHolder viewHolder : holders) {
                viewHolder.setAction(null);
                viewHolder.hide();
            }
        }
        brickNum = 0;
    }

    public void setLocalRes(DrillModel localRes) {
        this.localRes = localRes;
    }

    /**
     * Lights lanes that became occupied and were not already lit, then dims previously lit lanes
     * that are no longer occupied. For example, if left goes from 2 to 3 and right stays at 5,
     * lane 3 lights, lane 2 dims and lane 5 is left alone.
     */
    public void showFootLight(HumanResult result, Handler uiHandler) {
        int newLeft = getFootIndex(result, HumanResult.BodyIndex.left_foot);
        int newRight = getFootIndex(result, HumanResult.BodyIndex.right_foot);
        if (newLeft >= 0 && newLeft != leftFootIndex && newLeft != rightFootIndex) {
            showFootLight(newLeft, true, uiHandler);
        }

        if (newRight >= 0 && newRight != newLeft && newRight != leftFootIndex && newRight != rightFootIndex) {
            showFootLight(newRight, true, uiHandler);
        }

        if (leftFootIndex >= 0 && leftFootIndex != newLeft && leftFootIndex != newRight) {
            showFootLight(leftFootIndex, false, uiHandler);
        }

        if (rightFootIndex >= 0 && rightFootIndex != leftFootIndex && rightFootIndex != newLeft && rightFootIndex != newRight) {
            showFootLight(rightFootIndex, false, uiHandler);
        }

        leftFootIndex = newLeft;
        rightFootIndex = newRight;
    }

    /**
     * hitPosition is zero-based (0 to 3). The three animators are played together: over 500 ms the
     * shine grows from 0 to 2 times its size while fading from 1 to 0.
     */
    public void showShine(int hitPosition) {
        ImageView imageView = shines.get(hitPosition);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 2);
        animatorX.setDuration(500);
        animatorSet.play(animatorX);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 2);
        animatorY.setDuration(500);
        animatorSet.play(animatorY);

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);
        animatorAlpha.setDuration(500);
        animatorSet.play(animatorAlpha);

        animatorSet.start();
    }

    /**
     * pos indexes footLights (0 to 7). The fade starts from the current alpha, so a reversed fade
     * continues smoothly from where it was.
     */
    public void showFootLight(int pos, boolean enable, Handler uiHandler) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageView view = footLights.get(pos);
                ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), enable ? 1f : 0f);
                anim.setDuration(200);
                anim.start();
            }
        });
    }

    public class BrickViewHolder {
        private transient View itemView;
        private transient List<ImageView> brickViews;
        private QuickJumpAction action;
        private int duration_per_step;

        public boolean canHit() {
            // A row can be hit only inside the last step above rest: y must be above stepHeight*3
            // - itemHeight/2 and at most stepHeight*4 - itemHeight/2, which is maxBottomY.
            float topY = -itemHeight * 0.5f + stepHeight * 3;
            if (itemView.getTranslationY() > topY && itemView.getTranslationY() <= -itemHeight * 0.5f + stepHeight * 4) {
                return true;
            }
            return false;
        }

        public void createView() {
            itemView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_brick, null, false);
            getResizeInfo().applyToView(itemView);
            // -2 is WRAP_CONTENT; the constraints centre the row horizontally and pin it to the
            // top, and its vertical position is set only through translationY.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(-2, -2);
            lp.startToStart = ConstraintSet.PARENT_ID;
            lp.endToEnd = ConstraintSet.PARENT_ID;
            lp.topToTop = ConstraintSet.PARENT_ID;
            itemView.setLayoutParams(lp);
            brickViews = new ArrayList<>(4);
            brickViews.add(itemView.findViewById(R.id.iv_item_brick_1));
            brickViews.add(itemView.findViewById(R.id.iv_item_brick_2));
            brickViews.add(itemView.findViewById(R.id.iv_item_brick_3));
            brickViews.add(itemView.findViewById(R.id.iv_item_brick_4));

            for (ImageView brickView : brickViews) {
                GlideImageUtil.loadFileWithModifiedTime(brickView, localRes.getResourceFile("key"));
            }

            rootView.addView(itemView);
            hide();
        }

        public QuickJumpAction getAction() {
            return action;
        }

        public View getItemView() {
            return itemView;
        }

        public void hide() {
            // Moves the row up by its own height; before layout getHeight is 0, so the row then
            // stays at the top edge.
            itemView.setAlpha(0);
            itemView.setTranslationY(-itemView.getHeight());
        }

        public boolean hitDetect(Brick brick, HumanResult result) {
            // A foot lane matches when it equals the brick position plus one; for example,
            // position 2 needs lane 3.
            int pos = brick.getPosition() + 1;
            if (getFootIndex(result, HumanResult.BodyIndex.left_foot) == pos)
                return true;
            if (getFootIndex(result, HumanResult.BodyIndex.right_foot) == pos) {
                return true;
            }

            return false;
        }

        public void setAction(QuickJumpAction action) {
            this.action = action;
            // duration_per_step is kept when the action is cleared, which lets showHitAnim still
            // use it after onHit has called setAction(null).
            if (action != null) {
                duration_per_step = action.getDuration_per_step();
            }
        }

        public void show() {
            // All four slots are hidden first, then only bricks with positions 1 to 4 are shown;
            // any other position is ignored.
            for (ImageView iv : brickViews) {
                iv.setVisibility(View.INVISIBLE);
            }

            for (ObjectModel objectModel : action.getTarget_object()) {
                Brick brick = (Brick) objectModel;
                if (brick.getPosition() > 0 && brick.getPosition() <= 4) {
                    brickViews.get(brick.getPosition() - 1).setVisibility(View.VISIBLE);
                }
            }
        }

        public void showHitAnim(Brick brick) {
            int hitPosition = brick.getPosition() - 1;
            ImageView flashLight = flashLights.get(hitPosition);
            // The flash light jumps up by its own height and settles back over 600 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(flashLight, "translationY", flashLight.getTranslationY(), -flashLight.getHeight(), 0);
            anim.setDuration(600);
            anim.start();

            ImageView shineLight = brickLights.get(hitPosition);
            float hittedY = itemView.getTranslationY();
            // The brick light is placed one row height below the hit row's current y before it
            // scales up and fades.
            float newY = itemHeight + hittedY;
            shineLight.setTranslationY(newY);
            AnimatorSet set = new AnimatorSet();

            ObjectAnimator animator2X = ObjectAnimator.ofFloat(shineLight, "scaleX", 1, 2);
            animator2X.setDuration(500);
            set.play(animator2X);

            ObjectAnimator animator2Y = ObjectAnimator.ofFloat(shineLight, "scaleY", 1, 2);
            animator2Y.setDuration(500);
            set.play(animator2Y);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(shineLight, "alpha", 0.5f, 0f);
            animator2.setDuration(500);
            set.play(animator2);

            set.start();

            showShine(hitPosition);
        }

        public void showHitAnim(QuickJumpAction action) {
            for (ObjectModel objectModel : action.getTarget_object()) {
                showHitAnim((Brick) objectModel);
            }

            float bottomY = canvasHeight;
            float hittedY = itemView.getTranslationY();
            float distance = bottomY - hittedY;
            // The fall runs at twice the step speed. With distance = 2*stepHeight and 400 ms per
            // step, the duration is 2*400/2 = 400 ms. Ending at canvasHeight lets moveOn re-seat
            // the row at the top.
            int duration = (int) (distance * duration_per_step / stepHeight / 2);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator anim = ObjectAnimator.ofFloat(itemView, "translationY", hittedY, bottomY);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(duration);

            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(itemView, "alpha", itemView.getAlpha(), 0f);
            animatorAlpha.setDuration(duration);

            set.play(anim);
            set.play(animatorAlpha);
            set.start();
        }
    }
}
