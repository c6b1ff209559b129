/*
 * Runs a two-player graffiti contest on one shared scene: each side gets a coloured grid board, a
 * pen sprite, a player icon and four pickup items, with a split progress bar and a score view
 * between them. startDrill picks two distinct paint styles, rebuilds the grids and views, places
 * every sprite relative to the two icons and scatters the first items; it must run before
 * onValueUpdated, which reads every sprite it creates. Each onValueUpdated call advances the
 * sprites, rescatters items once its timer passes the interval, and applies any item a pen touches
 * to the opponent's grid. applyStrokeHit and trackPen are static helpers that move a pen from pose
 * points and paint or orient it, and endDrill frees the progress bar bitmaps.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import com.bravevik.app.R;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import com.bravevik.app.ui.drill.viewproxy.GraffitiPKProgressBar;
import app.detect.HitTestUtils;
import graphics.CameraStateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GraffitiPKActivity extends GameDrillBaseActivity {
    // Paint colour modes used for random pairing
    private static final int MODE_RED = 1;
    private static final int MODE_YELLOW = 2;
    private static final int MODE_ORANGE = 3;
    private static final int MODE_BLUE = 4;
    private static final int MODE_PURPLE = 5;
    private static final int MODE_GREEN = 6;
    /**
     * TOTAL_MODES is one more than the number of colours. Selection runs nextInt(7) % 6 + 1, so
     * the draws 0 and 6 both give 1. Red therefore comes up twice as often as each other colour,
     * and the result always stays within 1..6.
     */
    private static final int TOTAL_MODES = 7;

    /**
     * Static, so it outlives a single activity instance. Once it is true, startDrill first removes
     * the previous grid, pen, item, hint and countdown views from sceneLayout before building new
     * ones.
     */
    public static boolean viewsCreated;

    // ========== Player grids and boards ==========
    public DrillGridView leftGrid;
    /**
     * Each board sprite wraps its grid view. The board's position and currentSize give the screen
     * rectangle that stroke, hint and item coordinates are converted against.
     */
    public DrillSprite leftBoard;
    public DrillGridView rightGrid;
    public DrillSprite rightBoard;

    // ========== Player icons and progress ==========
    public ScaleInAnimation leftIcon;
    /**
     * The icons are created early in startDrill because the progress bar, the boards and the score
     * sprite are all sized and placed from leftIcon's position and currentSize.
     */
    public ScaleInAnimation rightIcon;
    public ImageView leftIconView;
    public ImageView rightIconView;
    public DrillSprite progressSprite;
    public GraffitiPKProgressBar progressBar;

    // ========== Score and countdown ==========
    public ProgressSprite scoreSprite;
    public View scoreView;
    public TextView scoreText;
    public DrillSprite countdownSprite;
    public View countdownView;
    public View countdownAlertView;
    public TextView countdownText;

    // ========== Pens ==========
    public DrillStrokeSprite leftPen;
    public DrillStrokeSprite rightPen;
    public ImageView leftPenView;
    public ImageView rightPenView;

    // ========== Items ==========
    public ScaleInAnimation divider;
    public ImageView dividerView;
    public ScaleInAnimation leftGlove;
    public ScaleInAnimation rightGlove;
    public ImageView leftGloveView;
    public ImageView rightGloveView;
    public ScaleInAnimation leftEraser;
    public ScaleInAnimation rightEraser;
    public ImageView leftEraserView;
    public ImageView rightEraserView;
    public ScaleInAnimation leftDouble;
    public ScaleInAnimation rightDouble;
    public ImageView leftDoubleView;
    public ImageView rightDoubleView;
    public ScaleInAnimation leftBomb;
    public ScaleInAnimation rightBomb;
    public ImageView leftBombView;
    public ImageView rightBombView;

    // ========== Active item lists ==========
    public ArrayList leftItems;
    /**
     * Raw lists of ScaleInAnimation items, filled in matching pairs of glove, eraser, double and
     * bomb, so index i holds the same item type on both sides. onValueUpdated and respawnItems
     * walk both lists with one index and rely on their sizes being equal.
     */
    public ArrayList rightItems;

    public HintFadeView leftHint;
    public HintFadeView rightHint;
    public ImageView leftHintView;
    public ImageView rightHintView;

    // ---------- Strokes and player state ----------
    public PointF leftPoint;
    public PointF rightPoint;
    public PaintStyle leftStyle;
    public PaintStyle rightStyle;

    /**
     * createItem copies this into each pickup's visible flag. respawnItems clears that flag again
     * before spreadItems decides which items show.
     */
    public final boolean itemsActive = true;
    /**
     * Threshold for respawnTimer, in the same units as the delta passed to onValueUpdated.
     */
    public final float respawnInterval = 5.0F;
    /**
     * When items respawn this is reset to zero rather than reduced by the interval, so any
     * overshoot past the interval is dropped.
     */
    public float respawnTimer = 0.0F;

    @Override
    public final boolean is2PlayerCooperation() { // written from callers: the hook this PK game turns off
        return false;
    }

    @Override
    public final int getOverlayColor() {
        return 1879048192;
    }

    /**
     * Hides the five base panels and adds the divider, progress bar, icon and score views.
     * startDrill depends on these views already existing, because it builds sprites around them
     * instead of creating them.
     */
    @Override
    public final void findViews() {
        super.findViews();
        sceneLayout.setBackground(getResources().getDrawable(2131689991));

        getLeftPanelView().setVisibility(View.GONE);
        getRightPanelView().setVisibility(View.GONE);
        getScorePanelView().setVisibility(View.GONE);
        getBottomPanelView().setVisibility(View.GONE);
        getMiddlePanelView().setVisibility(View.GONE);

        dividerView = createImageView();

        progressBar = new GraffitiPKProgressBar(getApplicationContext());
        sceneLayout.addView(progressBar);
        leftIconView = createImageView();
        rightIconView = createImageView();

        scoreView = activity.getLayoutInflater().inflate(2131558833, null);
        scoreText = (TextView) scoreView.findViewById(2131362840);
        scoreText.setText("0:0");
        sceneLayout.addView(scoreView);
        scoreView.invalidate();
    }

    /**
     * Sets up one round, and the order of steps is fixed. Styles come before grids, because the
     * grids take both colours. Icons come before the progress bar and boards, which are measured
     * from them. Boards come before pens, since each pen is given its board. Both item lists are
     * filled before respawnItems positions them.
     */
    @Override
    public final void startDrill() {
        super.startDrill();

        leftStyle = new PaintStyle();
        rightStyle = new PaintStyle();

        leftItems = new ArrayList();
        rightItems = new ArrayList();

        // Pick two different colours, never blue against purple
        int leftMode = new Random().nextInt(TOTAL_MODES) % (TOTAL_MODES - 1) + MODE_RED;
        // rightMode starts equal to leftMode, so the loop runs at least once. A blue/purple
        // candidate hits continue before it is assigned, so the loop draws again until it gets a
        // colour that is both allowed and different.
        int rightMode = leftMode;
        while (leftMode == rightMode) {
            int candidate = new Random().nextInt(TOTAL_MODES) % (TOTAL_MODES - 1) + MODE_RED;
            if (leftMode == MODE_BLUE && candidate == MODE_PURPLE ||
                    leftMode == MODE_PURPLE && candidate == MODE_BLUE) {
                continue;
            }
            rightMode = candidate;
        }
        divider = createItem(2, dividerView, 1);
        leftStyle = createPaintStyle(leftMode);
        rightStyle = createPaintStyle(rightMode);
        // createPaintStyle returns null only for a mode outside 1..6. If that happened, the method
        // would stop here with the divider built but no grids, boards or pens.
        if (leftStyle == null || rightStyle == null) {
            return;
        }

        if (viewsCreated) {
            sceneLayout.removeView(leftGrid);
            sceneLayout.removeView(rightGrid);
            sceneLayout.removeView(leftPenView);
            sceneLayout.removeView(rightPenView);
            sceneLayout.removeView(leftGloveView);
            sceneLayout.removeView(rightGloveView);
            sceneLayout.removeView(leftEraserView);
            sceneLayout.removeView(rightEraserView);
            sceneLayout.removeView(leftDoubleView);
            sceneLayout.removeView(rightDoubleView);
            sceneLayout.removeView(leftBombView);
            sceneLayout.removeView(rightBombView);
            sceneLayout.removeView(leftHintView);
            sceneLayout.removeView(rightHintView);
            sceneLayout.removeView(countdownView);
        }

        // Player grids
        leftGrid = new DrillGridView(leftStyle.color, rightStyle.color, getApplicationContext());
        // Each grid gets its own colour first and the opponent's second, so both grids are built
        // from the same pair in swapped order.
        sceneLayout.addView(leftGrid);
        rightGrid = new DrillGridView(rightStyle.color, leftStyle.color, getApplicationContext());
        sceneLayout.addView(rightGrid);

        // Item views
        leftGloveView = createImageView();
        rightGloveView = createImageView();
        leftEraserView = createImageView();
        rightEraserView = createImageView();
        leftDoubleView = createImageView();
        rightDoubleView = createImageView();
        leftBombView = createImageView();
        rightBombView = createImageView();
        leftHintView = createImageView();
        rightHintView = createImageView();

        // Pen views
        leftPenView = createImageView();
        rightPenView = createImageView();

        // The countdown view is inflated every round and removed in the restart branch above.
        // scoreView is different: findViews creates it, and startDrill only wraps it.
        countdownView = this.activity.getLayoutInflater().inflate(2131558832, null);
        countdownAlertView = countdownView.findViewById(2131362341);
        countdownText = (TextView) countdownView.findViewById(2131362839);
        countdownText.setText("0");
        sceneLayout.addView(countdownView);

        // Player icons
        leftIcon = new ScaleInAnimation(activity, new PointF(viewWidth / 10.0F, viewHeight / 9.0F),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                leftIconView, viewWidth, viewHeight, sceneLayout,
                new ScaledSize(78.0F, 86.0F, viewWidth, viewHeight, true),
                leftStyle.iconRes, 2);

        // Mirrors the left icon. Both centres sit a tenth of viewWidth in from their edge and a
        // ninth of viewHeight down, and this icon passes 3 where the left one passes 2.
        rightIcon = new ScaleInAnimation(activity, new PointF(viewWidth - viewWidth / 10.0F, viewHeight / 9.0F),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                rightIconView, viewWidth, viewHeight, sceneLayout,
                new ScaledSize(78.0F, 86.0F, viewWidth, viewHeight, true),
                rightStyle.iconRes, 3);

        // Progress bar between the two icons
        GraffitiPKProgressBar bar = progressBar;
        // The left player's label bitmap becomes the progress image and the right player's becomes
        // the background. Progress then starts at 50 of a maximum of 100, the midpoint.
        Context applicationContext = getApplicationContext();
        bar.paint = new Paint();
        bar.progressBitmap = BitmapFactory.decodeResource(applicationContext.getResources(), leftStyle.labelRes);
        bar.backgroundBitmap = BitmapFactory.decodeResource(applicationContext.getResources(), rightStyle.labelRes);
        bar.ready = true;
        // This is the gap between the two icons. With viewWidth 1920 their centres sit at 192 and
        // 1728, 1536 apart, minus one icon width. Both icons share the same ScaledSize.
        bar.viewWidth = rightIcon.position.x - leftIcon.position.x - leftIcon.currentSize.width;
        // viewHeight / 21.6 gives a bar height of 50 for a view 1080 high. The same value sizes
        // progressSprite below.
        bar.viewHeight = (float) (viewHeight / 21.6);
        progressBar.setMax1(100.0F);
        progressBar.setProgress1(50.0F);
        progressSprite = new DrillSprite(activity, new PointF(viewWidth / 2.0F, leftIcon.position.y), new PointF(0.0F, 0.0F),
                System.currentTimeMillis(), progressBar, viewWidth, sceneLayout,
                new ScaledSize(rightIcon.position.x - leftIcon.position.x - leftIcon.currentSize.width, viewHeight / 21.6));

        // Left board
        leftBoard = new DrillSprite(activity, new PointF(viewWidth / 50.0F + viewWidth / 4.0F,
                (float) (viewHeight / 2.0F + leftIcon.position.y - viewHeight / 7.8)), new PointF(0.0F, 0.0F),
                System.currentTimeMillis(), leftGrid, viewWidth, sceneLayout,
                new ScaledSize(viewWidth / 2.0F - leftIcon.position.x - leftIcon.currentSize.width,
                        viewHeight - leftIcon.position.y - leftIcon.currentSize.height / 2.0F
                                - viewHeight / 4.4));
        leftBoard.removeView();

        // Right board
        rightBoard = new DrillSprite(activity, new PointF(viewWidth - viewWidth / 4.0F - viewWidth / 50.0F,
                (float) (viewHeight / 2.0F + rightIcon.position.y - viewHeight / 7.8)), new PointF(0.0F, 0.0F),
                System.currentTimeMillis(), rightGrid, viewWidth, sceneLayout,
                new ScaledSize(viewWidth / 2.0F - leftIcon.position.x - leftIcon.currentSize.width,
                        viewHeight - leftIcon.position.y - leftIcon.currentSize.height / 2.0F
                                - viewHeight / 4.4));
        // The left board's centre x is viewWidth/4 + viewWidth/50: for viewWidth 1920 that is 480
        // + 38.4 = 518.4. The right board's is 1920 - 480 - 38.4 = 1401.6. Both are 441.6 from the
        // centre line, so the boards mirror each other. Both are sized from leftIcon, which gives
        // equal sizes because the icons share one ScaledSize.
        rightBoard.removeView();

        scoreSprite = new ProgressSprite(activity, new PointF(viewWidth / 2.0F, leftIcon.position.y),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(), scoreView, viewWidth, viewHeight, sceneLayout,
                new ScaledSize(800.0F, 250.0F, viewWidth, viewHeight, true));

        ScaledSize countdownSize = new ScaledSize(190.0F, 190.0F, viewWidth, viewHeight, true);
        // The countdown is centred horizontally, and its centre is raised by half its own height
        // so its bottom edge sits on the bottom of the view.
        countdownSprite = new DrillSprite(activity, new PointF(viewWidth / 2.0F, viewHeight - countdownSize.height / 2.0F),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(), countdownView, viewWidth, sceneLayout, countdownSize);

        // Each pen starts at its board's centre and is handed that board. The side values 2 for
        // left and 3 for right match those given to the icons and items.
        leftPen = new DrillStrokeSprite(activity, new PointF(leftBoard.position.x, leftBoard.position.y),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(), leftPenView, viewWidth, viewHeight, sceneLayout, leftStyle.penRes,
                leftBoard, 2);
        rightPen = new DrillStrokeSprite(activity, new PointF(rightBoard.position.x, rightBoard.position.y),
                new PointF(0.0F, 0.0F), System.currentTimeMillis(), rightPenView, viewWidth, viewHeight, sceneLayout, rightStyle.penRes,
                rightBoard, 3);

        // Item types 4 to 7 also become each item's lane. handleStrokeHits passes the lane through
        // CameraStateHelper.typeOf to pick the item's effect.
        leftGlove = createItem(4, leftGloveView, 2);
        rightGlove = createItem(4, rightGloveView, 3);
        leftEraser = createItem(5, leftEraserView, 2);
        rightEraser = createItem(5, rightEraserView, 3);

        leftDouble = createItem(6, leftDoubleView, 2);
        rightDouble = createItem(6, rightDoubleView, 3);

        leftBomb = createItem(7, leftBombView, 2);
        rightBomb = createItem(7, rightBombView, 3);

        leftHint = createHintFade(leftHintView);
        rightHint = createHintFade(rightHintView);

        // Adding the items in alternating pairs keeps both lists in the same type order at every
        // index.
        leftItems.add(leftGlove);
        rightItems.add(rightGlove);
        leftItems.add(leftEraser);
        rightItems.add(rightEraser);
        leftItems.add(leftDouble);
        rightItems.add(rightDouble);
        leftItems.add(leftBomb);
        rightItems.add(rightBomb);

        // Set before respawnItems so that a later startDrill knows to clear this round's views.
        // respawnItems needs the boards and both filled lists from above.
        viewsCreated = true;
        respawnItems();
    }

    /**
     * Takes the base class parameters and turns on setMultiCentMove before returning them.
     */
    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setMultiCentMove(true);
        return modelPara;
    }

    /**
     * Does nothing until startDrill has inflated countdownView. millis is shown as whole seconds,
     * truncated, so 9999 shows 9. Once seconds are 10 or fewer, the alert animation is reloaded
     * and set on every call. The background switches to red once millis drops below 10000.
     */
    @Override
    public final void updateTimeText(long millis) {
        if (countdownView == null) {
            return;
        }
        long seconds = millis / 1000L;
        if (seconds <= 10L) {
            Animation animation = AnimationUtils.loadAnimation(this.activity, 2130772025);
            countdownAlertView.setAnimation(animation);
        }

        String displayText = String.format(Locale.CHINA, "%d", Long.valueOf(seconds));
        setTypeface(countdownText, getTypeface());
        countdownText.setText(displayText);
        setTimeBackground(millis < 10000L ? R.drawable.bg_red_radius_16_gradient : R.drawable.bg_black_radius_16);
    }

    @Override
    public final boolean is2PlayerPK() {
        return true;
    }

    /**
     * Per-frame update. Every sprite it touches is created in startDrill, so it must not run
     * before that. Both pens get their updateStroke call before the pickup check, so
     * handleStrokeHits tests their positions after that update.
     */
    @Override
    public final void onValueUpdated(float delta) {
        leftIcon.updateScale(delta);
        rightIcon.updateScale(delta);
        scoreSprite.updateProgress(delta);
        countdownSprite.removeView();
        leftPen.updateStroke(delta);
        rightPen.updateStroke(delta);
        divider.updateScale(delta);

        // One index serves both lists. This only works because startDrill fills them in
        // equal-length pairs.
        for (int i = 0; i < leftItems.size(); ++i) {
            ((ScaleInAnimation) leftItems.get(i)).updateScale(delta);
            ((ScaleInAnimation) rightItems.get(i)).updateScale(delta);
        }

        // Respawn items periodically
        respawnTimer += delta;
        // Example: with deltas of 2, the timer goes 2, 4, 6. The third call passes 5, respawns the
        // items and resets the timer to 0, dropping the extra 1.
        if (respawnTimer > respawnInterval) {
            respawnTimer = 0.0F;
            respawnItems();
        }

        // Items picked up by a player act on the opponent's board
        handleStrokeHits(leftPen, leftItems, rightBoard);
        // The board passed in is written only by glove and eraser. The double effect changes that
        // board's paint and the picking pen's remaining time, and bomb placement depends on the
        // item's index2 instead.
        handleStrokeHits(rightPen, rightItems, leftBoard);

        leftHint.updateFade(delta);
        rightHint.updateFade(delta);
        leftBoard.removeView();
        rightBoard.removeView();
        progressSprite.removeView();
        scoreSprite.updateProgress(delta);
    }

    /**
     * Forwards each usable pose result to the UI thread as a DrillTask once the drill has started.
     * Null or dropped results skip that step, but every call still reaches the base implementation
     * with the original arguments.
     */
    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean drop) {
        if (humanResult != null && !drop) {
            humanResult.getBodyKeyPoints();
            if (drillStarted()) {
                runOnUiThread(new DrillTask(6, this, humanResult));
            }
        }
        return super.drawHumanAction(humanResult, width, height, drop);
    }

    /**
     * Recycles both progress bar bitmaps before the base teardown. Each is checked for null and
     * isRecycled, then nulled, so a repeated call does not recycle it twice.
     */
    @Override
    public final void endDrill() {
        GraffitiPKProgressBar bar = progressBar;
        Bitmap leftBitmap = bar.progressBitmap;
        if (leftBitmap != null && !leftBitmap.isRecycled()) {
            bar.progressBitmap.recycle();
            bar.progressBitmap = null;
        }
        Bitmap rightBitmap = bar.backgroundBitmap;
        if (rightBitmap != null && !rightBitmap.isRecycled()) {
            bar.backgroundBitmap.recycle();
            bar.backgroundBitmap = null;
        }
        super.endDrill();
    }

    /**
     * Hides every item and stops its animation, then lets spreadItems re-show a random subset
     * inside each board's screen rectangle. Clearing first matters because spreadItems only ever
     * sets visible to true, for the items it picks.
     */
    public final void respawnItems() {
        for (int i = 0; i < leftItems.size(); ++i) {
            ((ScaleInAnimation) leftItems.get(i)).visible = false;
            ((ScaleInAnimation) leftItems.get(i)).animating = false;
            ((ScaleInAnimation) rightItems.get(i)).visible = false;
            ((ScaleInAnimation) rightItems.get(i)).animating = false;
        }
        // Builds the board rectangle from centre and size. A board at (518.4, 600) with size
        // 800x600 spans 118.4..918.4 across and 300..900 down.
        RectF leftBounds = new RectF(leftBoard.position.x - leftBoard.currentSize.width / 2.0F,
                leftBoard.position.y - leftBoard.currentSize.height / 2.0F,
                leftBoard.currentSize.width / 2.0F + leftBoard.position.x,
                leftBoard.currentSize.height / 2.0F + leftBoard.position.y);
        RectF rightBounds = new RectF(rightBoard.position.x - rightBoard.currentSize.width / 2.0F,
                rightBoard.position.y - rightBoard.currentSize.height / 2.0F,
                rightBoard.currentSize.width / 2.0F + rightBoard.position.x,
                rightBoard.currentSize.height / 2.0F + rightBoard.position.y);
        spreadItems(leftItems, leftBounds);
        spreadItems(rightItems, rightBounds);
    }

    // ---------- Item factories ----------
    public final ScaleInAnimation createItem(int itemType, ImageView views, int side) {
        // Returns null for any type other than 2, 4, 5, 6 or 7. The divider, type 2, sits at the
        // view centre, 30 wide and as tall as the view, and gets no lane. Each pickup gets a fixed
        // starting point that spreadItems overwrites for every item it shows.
        ScaleInAnimation item = null;
        switch (itemType) {
            case 2:
                // Divider between the two boards
                item = new ScaleInAnimation(activity, new PointF(viewWidth / 2.0F, viewHeight / 2.0F), new PointF(0.0F, 0.0F),
                        System.currentTimeMillis(), views, viewWidth, viewHeight, sceneLayout,
                        new ScaledSize(30.0F, viewHeight, viewWidth, viewHeight, true), 2131690015, side);
                break;
            case 4:
                item = new ScaleInAnimation(activity, new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                        views, viewWidth, viewHeight, sceneLayout, new ScaledSize(143.0F, 160.0F, viewWidth, viewHeight, true), 2131690014,
                        side);
                item.visible = itemsActive;
                item.lane = 4;
                break;
            case 5:
                item = new ScaleInAnimation(activity, new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                        views, viewWidth, viewHeight, sceneLayout,
                        new ScaledSize(153.0F, 145.0F, viewWidth, viewHeight, true),
                        2131690007, side);
                item.visible = itemsActive;
                item.lane = 5;
                break;
            case 6:
                item = new ScaleInAnimation(activity, new PointF(0.0F, 0.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                        views, viewWidth, viewHeight, sceneLayout,
                        new ScaledSize(125.0F, 121.0F, viewWidth, viewHeight, true),
                        2131690006, side);
                item.visible = itemsActive;
                item.lane = 6;
                break;
            case 7:
                item = new ScaleInAnimation(activity, new PointF(100.0F, 100.0F), new PointF(0.0F, 0.0F), System.currentTimeMillis(),
                        views, viewWidth, viewHeight, sceneLayout,
                        new ScaledSize(137.0F, 177.0F, viewWidth, viewHeight, true),
                        2131689992, side);
                item.visible = itemsActive;
                item.lane = 7;
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Every call adds a new child to sceneLayout straight away. adjustViewBounds lets the view
     * resize to keep its drawable's aspect ratio.
     */
    public final ImageView createImageView() {
        ImageView views = new ImageView(getApplicationContext());
        views.setAdjustViewBounds(true);
        sceneLayout.addView(views);
        return views;
    }

    /**
     * Each hint view gets the same six frame resources. showHintNear resets frameIndex to 0 each
     * time a hint is triggered.
     */
    public final HintFadeView createHintFade(ImageView views) {
        return new HintFadeView(activity, new int[]{2131690008, 2131690009, 2131690010, 2131690011, 2131690012, 2131690013},
                System.currentTimeMillis(), views, viewWidth, viewHeight, sceneLayout);
    }

    /**
     * Holds the resources for one player's colour. color fills the grids, iconRes is the player
     * icon, labelRes is decoded into the progress bar, and penRes is the pen image.
     */
    public static final class PaintStyle {
        public int color;
        public int iconRes;
        public int labelRes;
        public int penRes;
    }

    /**
     * Maps modes 1..6 to a fully filled PaintStyle and any other value to null. All six colours
     * are #AARRGGBB strings with the same CC alpha, so both grids are equally translucent.
     */
    public static PaintStyle createPaintStyle(int mode) {
        PaintStyle style = new PaintStyle();
        switch (mode) {
            case MODE_RED:
                fillPaintStyle(style, "#CCFC0F0F", 2131689999, 2131690016, 2131689993);
                return style;
            case MODE_YELLOW:
                fillPaintStyle(style, "#CCF0DC00", 2131690000, 2131690017, 2131689994);
                return style;
            case MODE_ORANGE:
                fillPaintStyle(style, "#CCFC9300", 2131690001, 2131690018, 2131689995);
                return style;
            case MODE_BLUE:
                fillPaintStyle(style, "#CC1447FF", 2131690002, 2131690019, 2131689996);
                return style;
            case MODE_PURPLE:
                fillPaintStyle(style, "#CC8F40FF", 2131690003, 2131690020, 2131689997);
                return style;
            case MODE_GREEN:
                fillPaintStyle(style, "#CC48D40D", 2131690004, 2131690021, 2131689998);
                return style;
            default:
                return null;
        }
    }

    /**
     * 拼接资源
     */
    public static void fillPaintStyle(PaintStyle style, String hexColor, int iconRes, int labelRes, int penRes) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the hex
        // values above must stay in #RRGGBB or #AARRGGBB form.
        style.color = Color.parseColor(hexColor);
        style.iconRes = iconRes;
        style.labelRes = labelRes;
        style.penRes = penRes;
    }

    // Fills either both diagonals or one random row and column of the 10x10 grid
    public static void fillLine(DrillGridView batchView, int drawFill) {
        // Writes drawFill into cellStates and assumes the grid is at least 10x10. The diagonal
        // branch sets 20 cells, because an even size leaves no shared centre cell. The
        // row-and-column branch sets 19, because the chosen row and column share one cell.
        Random random = new Random();
        if (random.nextBoolean()) {
            for (int i = 0, j = 0; i < 10 && j < 10; ++i, ++j) {
                batchView.cellStates[i][j] = drawFill;
            }
            for (int i = 0, j = 9; i < 10 && j >= 0; ++i, --j) {
                batchView.cellStates[i][j] = drawFill;
            }
        } else {
            int row = random.nextInt(10);
            for (int i = 0; i < 10; ++i) {
                batchView.cellStates[row][i] = drawFill;
            }
            int col = random.nextInt(10);
            for (int i = 0; i < 10; ++i) {
                batchView.cellStates[i][col] = drawFill;
            }
        }
    }

    // Places a bomb hint inside the board and marks the grid cells around it
    public static void showHintNear(DrillSprite board, HintFadeView hint) {
        // Places the hint at a random point that keeps its whole size inside the board, then
        // converts that point to grid-local coordinates by subtracting the board's left and top.
        // Every cell whose centre lies within four cell widths of the point is set to 2; with
        // cells 50 wide that is a radius of 200. The width of cellRects[0][0] is used for every
        // cell.
        PointF boardPosition = board.position;
        ScaledSize boardSize = board.currentSize;
        float halfWidth = boardSize.width / 2.0F;
        float halfHeight = boardSize.height / 2.0F;
        RectF bounds = new RectF(boardPosition.x - halfWidth, boardPosition.y - halfHeight,
                halfWidth + boardPosition.x, halfHeight + boardPosition.y);
        PointF hintPosition = randomPointIn(bounds, hint.currentSize);
        hint.position = hintPosition;
        // Resetting fading, fadeElapsed and frameIndex restarts the hint's fade from its first
        // frame each time it is triggered.
        hint.fading = true;
        hint.fadeElapsed = 0.0F;
        hint.frameIndex = 0;
        hint.view.setVisibility(View.VISIBLE);
        PointF localPosition = new PointF(hintPosition.x - bounds.left, hintPosition.y - bounds.top);
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                RectF cell = ((DrillGridView) board.view).cellRects[i][j];
                if (HitTestUtils.distance(new PointF(cell.centerX(), cell.centerY()), localPosition)
                        < ((DrillGridView) board.view).cellRects[0][0].width() * 4.0F) {
                    ((DrillGridView) board.view).cellStates[i][j] = 2;
                }
            }
        }
    }

    /**
     * Shows each item on a coin flip and gives it a random point where its full size fits inside
     * spawnBounds. Items not picked keep their existing visible state, which respawnItems has set
     * to false.
     */
    public static void spreadItems(List pool, RectF spawnBounds) {
        Random random = new Random();
        for (int i = 0; i < pool.size(); ++i) {
            if (random.nextBoolean()) {
                ((ScaleInAnimation) pool.get(i)).visible = true;
                ((ScaleInAnimation) pool.get(i)).position = randomPointIn(spawnBounds, ((ScaleInAnimation) pool.get(i)).currentSize);
            }
        }
        // Deactivate items that overlap an earlier active item
        for (int i = 0; i < pool.size(); ++i) {
            if (((ScaleInAnimation) pool.get(i)).visible) {
                // j starts at i, and the identity check skips the item itself, so each visible
                // item hides any later visible item it overlaps. Earlier indices win: if items 0
                // and 2 overlap, item 2 is hidden. A hidden item is then skipped when its turn as
                // i comes, so it hides nothing else.
                for (int j = i; j < pool.size(); ++j) {
                    if (pool.get(i) == pool.get(j) || !((ScaleInAnimation) pool.get(j)).visible) {
                        continue;
                    }
                    RectF itemBounds = ((ScaleInAnimation) pool.get(i)).computeBounds();
                    RectF otherBounds = ((ScaleInAnimation) pool.get(j)).computeBounds();
                    if (RectF.intersects(itemBounds, otherBounds)) {
                        ((ScaleInAnimation) pool.get(j)).visible = false;
                    }
                }
            }
        }
    }

    /**
     * Returns a random integer point to use as the centre of a target of targetSize, keeping the
     * target inside area. The limits are truncated to int.
     */
    public static PointF randomPointIn(RectF area, ScaledSize targetSize) {
        Random random = new Random();
        float targetHalfWidth = targetSize.width / 2.0F;
        int minX = (int) (area.left + targetHalfWidth);
        int maxX = (int) (area.right - targetHalfWidth);
        float targetHalfHeight = targetSize.height / 2.0F;
        int minY = (int) (area.top + targetHalfHeight);
        int maxY = (int) (area.bottom - targetHalfHeight);
        // When the range is open, nextInt(maxX) % (maxX - minX) lands in 0..span-1. For an area
        // 100..500 and a width of 100, minX is 150 and maxX 450, giving x in 150..449. When the
        // target is wider than the area, x is minX plus a quarter or a fifth of the gap; minX 200
        // and maxX 160 give 210 or 208. Only even values of nextInt() take the quarter, and odd
        // ones, negatives included, take the fifth.
        int x = (maxX > minX ? random.nextInt(maxX) % (maxX - minX) : (random.nextInt() % 2 == 0 ?
                Math.abs(maxX - minX) / 4 : Math.abs(maxX - minX) / 5)) + minX;
        // y follows the same rules, using minY and maxY.
        int y = maxY > minY ? random.nextInt(maxY) % (maxY - minY) + minY : (random.nextInt() % 2 == 0 ?
                Math.abs(maxY - minY) / 4 : Math.abs(maxY - minY) / 5) + minY;
        return new PointF(x, y);
    }

    // ---------- Stroke handling ----------
    public static PointF applyStrokeHit(PointF[] skeletal, DrillStrokeSprite player) {
        // Needs at least 14 pose points and returns null otherwise. It moves the pen to the
        // midpoint of points 2 and 3 and returns a new PointF with the same midpoint, separate
        // from player.position.
        if (skeletal.length < 14) {
            return null;
        }
        PointF rightShoulder = skeletal[2];
        PointF leftShoulder = skeletal[3];

        float averageY = (rightShoulder.y + leftShoulder.y) / 2.0F;
        float averageX = (rightShoulder.x + leftShoulder.x) / 2.0F;

        player.position = new PointF(averageX, averageY);

        Sprite base = player.strokeOwner;
        try {
            DrillGridView strokeGrid = (DrillGridView) base.view;
            RectF[][] cellRects = strokeGrid.cellRects;
            RectF strokeRect = new RectF();
            // The stroke rectangle starts at the pen position in the board's local frame, found by
            // subtracting the board's left and top edges.
            strokeRect.left = player.position.x - (base.position.x - base.currentSize.width / 2.0F);
            strokeRect.top = player.position.y - (base.position.y - base.currentSize.height / 2.0F);
            // A doubled pen paints a smaller stroke rectangle
            if (player.remaining > 0.0F) {
                // Width comes from offsetY and height from offsetX. With offsetY 1000 the stroke
                // is 20 wide normally and 10 wide while remaining is above 0.
                strokeRect.right = player.offsetY / 100.0F + strokeRect.left;
                strokeRect.bottom = player.offsetX / 80.0F + strokeRect.top;
            } else {
                strokeRect.right = player.offsetY / 50.0F + strokeRect.left;
                strokeRect.bottom = player.offsetX / 40.0F + strokeRect.top;
            }
            // Every cell the rectangle touches is set to 1, overwriting any 0 or 2 left by
            // erasers, gloves or bombs.
            for (int i = 0; i < cellRects.length; ++i) {
                for (int j = 0; j < cellRects[i].length; j++) {
                    if (RectF.intersects(strokeRect, cellRects[i][j])) {
                        strokeGrid.cellStates[i][j] = 1;
                    }
                }
            }
            strokeGrid.invalidate();
        } catch (Exception e) {
            // An exception from the cast or the grid access is logged and swallowed. The pen's
            // image update below and the returned midpoint still happen.
            LogUtils.exception("GraffitiPKActivity", e);
        }
        player.applyImageResource();
        player.removeView();
        return new PointF(averageX, averageY);
    }

    /**
     * Returns the tracking point. It gives a new point at (x, y) when pos is null, and the same
     * pos object moved to (x, y) after a jump of more than 50. It returns null when the move is 50
     * or less, so the next call starts afresh. Example: from (100, 100) to (180, 130) is about
     * 85.4 away; deltaX 80 beats deltaY 30 and is positive, so the rotation is 270.
     */
    public static PointF trackPen(DrillStrokeSprite player, PointF pos, float x, float y) {
        if (pos == null) {
            pos = new PointF(x, y);
        } else if (HitTestUtils.distance(pos, new PointF(x, y)) > 50.0F) {
            float deltaX = x - pos.x;
            float deltaY = y - pos.y;
            if (Math.abs(deltaX) >= Math.abs(deltaY)) { // 优先判断X轴
                // A rightward move sets 270 and a leftward one 90. A downward move, with positive
                // y, sets 0 and an upward one 180. Equal deltas count as horizontal.
                if (deltaX > 0.0F) {
                    player.view.setRotation(270.0F);
                } else {
                    player.view.setRotation(90.0F);
                }
            } else {
                if (deltaY > 0.0F) {
                    player.view.setRotation(0.0F);
                } else {
                    player.view.setRotation(180.0F);
                }
            }
            pos.x = x;
            pos.y = y;
            player.applyImageResource();
            player.removeView();
        } else {
            pos = null;
        }
        return pos;
    }

    /**
     * For each visible item within half the pen's width of the pen, plays the item's sound, hides
     * it and applies its effect. The effect goes to self's grid or, for bombs, to a board chosen
     * by index2. Several items can fire in one call.
     */
    public final void handleStrokeHits(DrillStrokeSprite src, ArrayList pool, DrillSprite self) {
        DrillGridView strokeGrid = (DrillGridView) self.view;
        for (int i = 0; i < pool.size(); ++i) {
            if (((ScaleInAnimation) pool.get(i)).visible
                    && HitTestUtils.distance(src.position, ((ScaleInAnimation) pool.get(i)).position) < src.currentSize.width / 2.0F) {
                // The lane set in createItem passes through CameraStateHelper.typeOf. Only results
                // 3 to 6 have an effect; any other result leaves the item visible.
                switch (CameraStateHelper.typeOf(((ScaleInAnimation) pool.get(i)).lane)) {
                    case 3:
                        playSound("graffit_pk_paint_glove.mp3");
                        ((ScaleInAnimation) pool.get(i)).visible = false;
                        // Glove: fills a line pattern with 2 on the grid passed in.
                        fillLine(strokeGrid, 2);
                        break;
                    case 4:
                        playSound("graffit_pk_paint_eraser.mp3");
                        ((ScaleInAnimation) pool.get(i)).visible = false;
                        // Eraser: clears a line pattern to 0 on the same grid.
                        fillLine(strokeGrid, 0);
                        break;
                    case 5:
                        playSound("graffit_pk_paint_double.mp3");
                        ((ScaleInAnimation) pool.get(i)).visible = false;
                        // Double: widens paintPlayerOne on the passed grid to 20 and sets the
                        // picking pen's remaining to 5. applyStrokeHit checks remaining > 0 to
                        // size its stroke.
                        strokeGrid.paintPlayerOne.setStrokeWidth(20.0F);
                        src.remaining = 5.0F;
                        break;
                    case 6:
                        playSound("graffit_pk_paint_bomb.mp3");
                        ((ScaleInAnimation) pool.get(i)).visible = false;
                        // index2 is tested against 3 and 2, the side values given to createItem. A
                        // value of 3 places the hint on leftBoard and 2 on rightBoard. Any other
                        // value shows no hint, though the item is still hidden.
                        if (((ScaleInAnimation) pool.get(i)).index2 == 3) {
                            showHintNear(leftBoard, leftHint);
                        }
                        if (((ScaleInAnimation) pool.get(i)).index2 == 2) {
                            showHintNear(rightBoard, rightHint);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
