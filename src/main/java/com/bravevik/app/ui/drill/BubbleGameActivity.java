/*
 * Runs a bubble-shooter drill. Players aim with pose key points delivered to onKeyPointsUpdated,
 * and onValueUpdated advances the game once per tick. startDrill builds the bubble rows and the
 * two alternating shooter bubbles; from then on, everything follows the integer gameState.
 * setGameState records entry times and runs one-off entry work, and onValueUpdated polls those
 * times to move through aiming, flight, placement, matching, laser clears, falling of unanchored
 * bubbles, and row refills. The grid is bubbleRows, whose last row sits at the top of the screen.
 * Each bubble keeps its row index in frameCount and its column in frameIndex, so relinkRows or
 * layoutRows must run after rows are added or removed. Bubble ImageViews come from a 50-view pool
 * and are attached or detached by attachBubbleView according to each bubble's hidden and finished
 * flags.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import tracking.AimTracker;
import app.camera.AnimatorFactory;
import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import app.geometry.AppUtils;
import app.drill.anim.PoseUtils;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import graphics.CameraStateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Bubble flags carry the game's meaning. hidden marks a popped bubble. finished marks an empty
 * placeholder slot. hit marks membership in the current match chain. visible is reused as the
 * "reached" mark of the anchor search in state 10.
 */
public class BubbleGameActivity extends GameDrillBaseActivity {
    /**
     * Number of rows the board is refilled to; startDrill sets 6. Holding more rows than this
     * after a placement starts the upward scroll of state 12.
     */
    public int maxRows;
    /**
     * Next value for a bubble's index, which doubles as the tag attachBubbleView uses to find its
     * ImageView. startDrill starts it at 100, and each created bubble takes one value.
     */
    public int nextBubbleId;
    public ScaledSize bubbleSize;
    /**
     * Milliseconds to wait, counted from pauseStartTime (set only by state 8), before moving to
     * the anchor check of state 10.
     */
    public long bubbleDelay;
    public long pauseStartTime;
    /**
     * Milliseconds to wait, counted from waitStartTime (set only by state 7), before the hit
     * bubbles of a scored chain are hidden.
     */
    public long waitDuration;
    public long waitStartTime;
    /**
     * Time of the last launch; a new launch needs launchCooldown milliseconds to have passed since
     * then.
     */
    public long launchTime;
    public long launchCooldown;
    /**
     * Set on entering states 3 to 6, 11 and 12; the elimination delay after a placement is
     * measured from it.
     */
    public long stateStartTime;
    /**
     * Milliseconds between placing a bubble and searching for its match chain.
     */
    public long eliminateDelay;
    /**
     * Start time of the laser animation; the row is cleared once laserDelay has passed since it.
     */
    public long laserStartTime;
    public long laserDelay;
    /**
     * Where shots start and the aim path begins: horizontally centred, one scaled bubble height
     * above the bottom.
     */
    public PointF launchPoint;
    /**
     * Bubbles in the current match chain, counting the placed one; reset to 0 in state 2.
     */
    public int chainCount;
    /**
     * Row and column of the most recently placed bubble, read by the elimination step.
     */
    public int lastRow;
    public int lastColumn;
    /**
     * Special bubble (kind 6) found next to the placed bubble this turn; a non-null value triggers
     * a laser clear of its row.
     */
    public CollisionSprite specialBubble;
    /**
     * Percent chance (0 to 100) that a newly filled row receives one special bubble; it is
     * compared against nextInt(100).
     */
    public float bonusChance;
    /**
     * Unanchored bubbles currently falling; set in state 10 and read by state 9 and
     * popFloatingBubbles.
     */
    public CollisionSprite[] poppingBubbles;
    /**
     * Points earned during the current turn; state 2 evaluates it for feedback, then zeroes it.
     */
    public int comboScore;
    /**
     * Counts consecutive turns that scored points; state 2 resets it after a pointless turn.
     */
    public int missStreak;
    public AimTracker aimTracker;
    /**
     * Current game state, changed only through setGameState.
     */
    public int gameState;
    public FrameAnimatedSprite laserEffect;
    public ImageView aimArrow;
    public ImageView launcherView;
    public ImageView laserOverlay;
    public DashedLineView aimPathView;
    /**
     * Vertical overlap between neighbouring rows, so each row sits one bubble height minus rowGap
     * from the next.
     */
    public float rowGap;
    /**
     * Current aim in degrees, from 30 to 150, where 90 points straight up and smaller values lean
     * left.
     */
    public float aimAngle;
    /**
     * Two shooters used in turns. One flies while the other waits at launchPoint, and state 2
     * swaps them.
     */
    public final CollisionSprite[] shooterBubbles = new CollisionSprite[2];
    /**
     * Board rows. Index 0 is lowest on screen and the last index is the top row that anchors the
     * grid.
     */
    public ArrayList<ActorChain> bubbleRows = new ArrayList<>();
    /**
     * Views for grid bubbles, created in findViews but added to the layout only on demand.
     */
    public final ImageView[] bubbleViewPool = new ImageView[50];
    /**
     * Index into shooterBubbles of the bubble being aimed or flying.
     */
    public int activeShooterIndex = 0;

    /**
     * Maps a zero-based index to a bubble kind: 0 through 4 give kinds 1 through 5, and any other
     * value, negative included, gives 6, the special kind. Callers that draw randomly pass
     * nextInt(4), so random bubbles are kinds 1 to 4.
     */
    public static int getBubbleTypeByIndex(int i2) {
        if (i2 == 0) {
            return 1;
        }
        if (i2 == 1) {
            return 2;
        }
        if (i2 == 2) {
            return 3;
        }
        if (i2 == 3) {
            return 4;
        }
        return i2 == 4 ? 5 : 6;
    }

    /**
     * Syncs a bubble's view with its hidden flag. A shown bubble also reapplies its image and runs
     * removeView, in that order.
     */
    public static void updateBubbleVisibility(CollisionSprite bubble) {
        if (bubble.hidden) {
            bubble.view.setVisibility(View.INVISIBLE);
            return;
        }
        bubble.view.setVisibility(View.VISIBLE);
        bubble.applyImageResource();
        bubble.removeView();
    }

    /**
     * A free slot for placement is exactly a bubble for which this returns false.
     */
    public static boolean isActiveBubble(CollisionSprite bubble) {
        return (bubble.hidden || bubble.finished) ? false : true;
    }

    /**
     * Converts degrees to radians, e.g. 90 gives about 1.5708.
     */
    public static float degreesToRadians(float f2) {
        return (float) ((f2 / 180.0f) * 3.141592653589793d);
    }

    /**
     * Starts the laser clear of specialBubble's row, so specialBubble must be non-null. It shows
     * the frame animation at that bubble and enters state 6. The effect's position is the same
     * PointF object as the bubble's. The row is cleared later in onValueUpdated, once laserDelay
     * has passed since laserStartTime.
     */
    public final void fireLaser() {
        playSound("laser.mp3");
        this.laserEffect.show();
        FrameAnimatedSprite frameAnimatedSprite = this.laserEffect;
        frameAnimatedSprite.position = this.specialBubble.position;
        frameAnimatedSprite.currentSize = new ScaledSize(1304.0f, 529.0f);
        frameAnimatedSprite.setFrameIds(new int[]{2131689678, 2131689679, 2131689680, 2131689681, 2131689682, 2131689683});
        this.laserStartTime = System.currentTimeMillis();
        setGameState(6);
    }

    /**
     * Places a copy of the current shooter into column i2 of row i3 and ends in state 5 in every
     * case, which starts the elimination timer. The flying shooter is stopped and hidden first. If
     * the slot already holds an active bubble, nothing is placed.
     */
    public final void launchBubble(int i2, int i3) {
        if (this.bubbleRows.size() == 0) {
            return;
        }
        getCurrentShooter().stop();
        getCurrentShooter().hide(false);
        updateBubbleVisibility(getCurrentShooter());
        if (isActiveBubble(this.bubbleRows.get(i3).children[i2])) {
            setGameState(5);
            return;
        }
        // A new bubble replaces the slot object, so a hidden or placeholder slot is discarded
        // rather than reused.
        CollisionSprite bubble = new CollisionSprite(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
        bubble.setKind(getCurrentShooter().kind);
        bubble.currentSize = this.bubbleSize;
        bubble.index = this.nextBubbleId;
        this.nextBubbleId++;
        bubble.frameIndex = i2;
        // hit is preset so the chain search in checkEliminate starts from this bubble and never
        // adds it back as its own neighbour.
        bubble.hit = true;
        bubble.frameCount = i3;
        ActorChain bubbleRow = this.bubbleRows.get(i3);
        // A column outside the row leaves the row, lastRow and lastColumn as they were.
        if (i2 >= 0 && i2 < bubbleRow.childCount) {
            // Centre x is half a width plus column times width plus the row offset; e.g. width
            // 100, offset 20 and column 2 give 50 + 200 + 20 = 270.
            float offset = AnimatorFactory.computeOffset(bubbleRow.childCount, bubble.currentSize.width, this.viewWidth, 2.0f);
            ScaledSize size2 = bubble.currentSize;
            bubble.position = new PointF((size2.width / 2.0f) + ((i2 * size2.width) + offset), bubbleRow.position.y);
            bubbleRow.children[i2] = bubble;
            this.lastRow = i3;
            this.lastColumn = i2;
        }
        refreshBubbleViews(this.bubbleRows);
        setGameState(5);
    }

    /**
     * Depth-first flood over active neighbours, setting visible on each bubble reached. The flag
     * check stops revisits, so each bubble is expanded once and recursion depth stays within the
     * number of active bubbles. Arguments are row first, then column.
     */
    public final void markConnectedBubbles(int i2, int i3) {
        for (CollisionSprite bubble : getAdjacentBubbles(i2, i3)) {
            if (!bubble.visible) {
                bubble.visible = true;
                markConnectedBubbles(bubble.frameCount, bubble.frameIndex);
            }
        }
    }

    /**
     * Tallies active bubbles of kinds 1 to 4 and returns the most common kind. The strict
     * comparison keeps the lowest kind on a tie, and an empty board returns kind 1. For example,
     * counts 3, 5, 5, 0 give index 1, which is kind 2.
     */
    public final int pickDominantType() {
        int[] iArr = new int[4];
        for (int i2 = 0; i2 < this.bubbleRows.size(); i2++) {
            for (int i3 = 0; i3 < this.bubbleRows.get(i2).children.length; i3++) {
                CollisionSprite bubble = this.bubbleRows.get(i2).children[i3];
                if (isActiveBubble(bubble)) {
                    int i4 = bubble.kind;
                    // Special bubbles are left out of the tally.
                    if (i4 != 6) {
                        int index = i4 - 1;
                        int i5 = (index >= 0 && index <= 4) ? index : 5;
                        iArr[i5] = iArr[i5] + 1;
                    }
                }
            }
        }
        int i6 = 0;
        int i7 = 0;
        for (int i8 = 0; i8 < 4; i8++) {
            int i9 = iArr[i8];
            if (i9 > i6) {
                i7 = i8;
                i6 = i9;
            }
        }
        return getBubbleTypeByIndex(i7);
    }

    /**
     * Stores the new state, then runs its entry action, keyed on the state minus one. Several
     * entries call setGameState again, so one call can pass through several states. For example, 1
     * goes straight to 2, and 10 can end in 9, 2, 12 or, through addRows, 11.
     */
    public final void setGameState(int i2) {
        this.gameState = i2;
        int i4 = 0;
        switch (i2 - 1) {
            // State 1 only exists to fall through to the turn reset of state 2.
            case 0:
                setGameState(2);
                break;
            // State 2 ends a turn and readies the next shot.
            case 1: {
                // A turn that scored raises missStreak, and a pointless turn resets it. More than
                // 30 points shows the perfect feedback, which takes priority over the streak
                // feedback.
                int i5 = this.comboScore;
                if (i5 > 0) {
                    this.missStreak++;
                } else {
                    this.missStreak = 0;
                }
                if (i5 > 30) {
                    showPerfectFeedback(new PointF(this.viewWidth / 2.0f, this.viewHeight / 2.0f));
                    playSound("bubble_perfect.mp3");
                } else if (this.missStreak > 5) {
                    showMissFeedback(new PointF(this.viewWidth / 2.0f, this.viewHeight / 2.0f));
                    playSound("bubble_perfect.mp3");
                }
                // Clears per-turn results, so the next elimination starts with no special bubble
                // and a zero chain.
                this.specialBubble = null;
                this.poppingBubbles = null;
                this.comboScore = 0;
                this.chainCount = 0;
                // Clears hit and visible on every real bubble, so the next chain search and anchor
                // search start fresh.
                for (int i6 = 0; i6 < this.bubbleRows.size(); i6++) {
                    ActorChain bubbleRow = this.bubbleRows.get(i6);
                    bubbleRow.stop();
                    for (int i7 = 0; i7 < bubbleRow.children.length; i7++) {
                        CollisionSprite bubble = bubbleRow.children[i7];
                        if (!bubble.finished) {
                            bubble.hit = false;
                            bubble.visible = false;
                            bubble.stop();
                        }
                    }
                }
                // Switches to the other shooter, the one prepareShooter filled while the previous
                // shot flew (or at start), and raises its view above the grid.
                if (this.activeShooterIndex == 0) {
                    i4 = 1;
                }
                this.activeShooterIndex = i4;
                sceneLayout.bringChildToFront(this.shooterBubbles[i4].view);
                break;
            }
            // States 3 to 6, 11 and 12 only record their start time; their work happens in
            // onValueUpdated.
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
                this.stateStartTime = System.currentTimeMillis();
                break;
            // State 7 follows a scored chain and times the pause before its bubbles vanish.
            case 6:
                this.waitStartTime = System.currentTimeMillis();
                break;
            // State 8 follows a placement without a match and times the short pause before the
            // anchor check.
            case 7:
                this.pauseStartTime = System.currentTimeMillis();
                break;
            // State 9 marks falling bubbles; its per-tick motion is in onValueUpdated.
            case 8:
                onDrillStep();
                break;
            // State 10 checks anchoring after bubbles were removed, then trims, scrolls or refills
            // rows.
            case 9: {
                // bubbles no longer connected to the last row start falling
                ArrayList<CollisionSprite> arrayList = new ArrayList<>();
                CollisionSprite[] bubbleArr;
                if (this.bubbleRows.size() == 0) {
                    bubbleArr = new CollisionSprite[0];
                } else {
                    // The search starts from every active bubble of the last row, which is the top
                    // row and anchors the grid.
                    ArrayList<ActorChain> arrayList2 = this.bubbleRows;
                    ActorChain bubbleRow2 = arrayList2.get(arrayList2.size() - 1);
                    for (int i8 = 0; i8 < bubbleRow2.childCount; i8++) {
                        if (isActiveBubble(bubbleRow2.children[i8])) {
                            bubbleRow2.children[i8].visible = true;
                            markConnectedBubbles(bubbleRow2.order, i8);
                        }
                    }
                    // Any active bubble not reached by the flood is unanchored.
                    for (int i9 = 0; i9 < this.bubbleRows.size(); i9++) {
                        for (int i10 = 0; i10 < this.bubbleRows.get(i9).childCount; i10++) {
                            CollisionSprite bubble2 = this.bubbleRows.get(i9).children[i10];
                            if (isActiveBubble(bubble2) && !bubble2.visible) {
                                arrayList.add(bubble2);
                            }
                        }
                    }
                    bubbleArr = arrayList.toArray(new CollisionSprite[arrayList.size()]);
                }
                // Unanchored bubbles drop with a downward speed of twice the view height. State 9
                // animates them until all are below the view, then popFloatingBubbles scores them.
                if (bubbleArr.length > 0) {
                    this.poppingBubbles = bubbleArr;
                    for (; i4 < bubbleArr.length; i4++) {
                        bubbleArr[i4].velocity = new PointF(0.0f, this.viewHeight * 2.0f);
                    }
                    setGameState(9);
                    break;
                }
                // keep the rows from the last one back up to the first empty row
                ArrayList<ActorChain> arrayList3 = new ArrayList<>();
                for (int size = this.bubbleRows.size() - 1; size >= 0; size--) {
                    ActorChain bubbleRow3 = this.bubbleRows.get(size);
                    boolean z = true;
                    for (int i11 = 0; i11 < bubbleRow3.children.length; i11++) {
                        CollisionSprite bubble3 = bubbleRow3.children[i11];
                        if (!bubble3.finished && !bubble3.hidden) {
                            z = false;
                            break;
                        }
                    }
                    // The first empty row found ends the scan, so it and every row below it are
                    // dropped. For example, with rows 0 to 5 and row 2 empty, rows 3, 4 and 5 stay
                    // and become rows 0, 1 and 2.
                    if (z) {
                        break;
                    }
                    arrayList3.add(0, this.bubbleRows.get(size));
                }
                // relinkRows renumbers rows and bubbles to match the shortened list.
                this.bubbleRows = arrayList3;
                relinkRows();
                // Exactly maxRows rows means the board is full and the next turn can start.
                if (this.bubbleRows.size() == this.maxRows) {
                    setGameState(2);
                    break;
                }
                // Too many rows, which happens after a placement added a row: each row and its
                // real bubbles share one upward velocity PointF of half the view height, and state
                // 12 drops the top row once it leaves the screen.
                if (this.bubbleRows.size() > this.maxRows) {
                    for (int i12 = 0; i12 < this.bubbleRows.size(); i12++) {
                        this.bubbleRows.get(i12).velocity = new PointF(0.0f, -this.viewHeight / 2.0f);
                        ActorChain bubbleRow4 = this.bubbleRows.get(i12);
                        PointF pointF = this.bubbleRows.get(i12).velocity;
                        for (int i13 = 0; i13 < bubbleRow4.children.length; i13++) {
                            CollisionSprite bubble4 = bubbleRow4.children[i13];
                            if (!bubble4.finished) {
                                bubble4.velocity = pointF;
                            }
                        }
                    }
                    setGameState(12);
                    break;
                }
                // Fewer rows than maxRows are topped up by addRows, which ends in state 11.
                addRows();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Replaces every slot of the row with a new bubble of a random kind. When z is true, all new
     * bubbles are placeholders (finished), giving empty slots for placement.
     */
    public final void fillRow(ActorChain bubbleRow, boolean z) {
        // With bonusChance 40, rolls 0 to 39 put one special bubble in a random column, about a 40
        // percent chance per row; with 0 it never happens.
        float roll = new java.util.Random().nextInt(100);
        int i2;
        boolean hasSpecial;
        if (roll < this.bonusChance) {
            i2 = new Random().nextInt(bubbleRow.childCount);
            hasSpecial = true;
        } else {
            i2 = 0;
            hasSpecial = false;
        }
        // One favourite kind is drawn per row. Each bubble takes it with a 60 percent chance and
        // otherwise a fresh random kind, which matches the favourite a quarter of the time, so
        // about 70 percent of the row shares it.
        int nextInt = new java.util.Random().nextInt(4);
        for (int i3 = 0; i3 < bubbleRow.childCount; i3++) {
            CollisionSprite bubble = new CollisionSprite(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
            bubble.size = new ScaledSize(this.viewWidth, this.viewHeight);
            if (hasSpecial && i2 == i3) {
                bubble.setKind(6);
            } else if (new java.util.Random().nextInt(100) < 60) {
                bubble.setKind(getBubbleTypeByIndex(nextInt));
            } else {
                bubble.setKind(getBubbleTypeByIndex(new Random().nextInt(4)));
            }
            ScaledSize size2 = this.bubbleSize;
            bubble.currentSize = size2;
            bubble.frameIndex = i3;
            bubble.frameCount = bubbleRow.order;
            bubble.index = this.nextBubbleId;
            this.nextBubbleId++;
            // Same centring formula as launchBubble, so generated and placed bubbles line up in
            // the same columns.
            float offset = AnimatorFactory.computeOffset(bubbleRow.childCount, size2.width, this.viewWidth, 2.0f);
            bubble.position = new PointF((bubble.currentSize.width / 2.0f) + ((i3 * bubble.currentSize.width) + offset), bubbleRow.position.y);
            bubble.finished = z;
            bubbleRow.children[i3] = bubble;
        }
    }

    /**
     * Binds a real bubble to an ImageView found by its index tag, and removes that view when the
     * bubble is hidden. Placeholder bubbles never get views.
     */
    public final void attachBubbleView(CollisionSprite bubble) {
        if (bubble.finished) {
            return;
        }
        // The tag was stored as an Integer, and the boxed index compares equal, so the lookup
        // finds the bubble's earlier view.
        ImageView imageView = (ImageView) sceneLayout.findViewWithTag(bubble.index);
        // Only active bubbles without a view get one: the first pooled view not in any layout, or
        // a new ImageView once all 50 are in use.
        if (imageView == null && isActiveBubble(bubble)) {
            ImageView[] imageViewArr = this.bubbleViewPool;
            int length = imageViewArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    imageView = new ImageView(getApplicationContext());
                    break;
                }
                ImageView imageView2 = imageViewArr[i2];
                if (imageView2.getParent() == null) {
                    imageView = imageView2;
                    break;
                }
                i2++;
            }
            imageView.setTag(Integer.valueOf(bubble.index));
            sceneLayout.addView(imageView);
        }
        if (imageView != null) {
            // Removing a hidden bubble's view clears its parent, so a pooled view becomes
            // available to the next bubble.
            if (bubble.hidden) {
                sceneLayout.removeView(imageView);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            bubble.view = imageView;
            bubble.layout = sceneLayout;
            bubble.applyImageResource();
            bubble.removeView();
        }
    }

    /**
     * Updates views for every non-null slot of the given rows; callers run it after changing
     * hidden flags or positions.
     */
    public final void refreshBubbleViews(ArrayList<ActorChain> arrayList) {
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ActorChain bubbleRow = arrayList.get(i2);
            for (int i3 = 0; i3 < bubbleRow.children.length; i3++) {
                CollisionSprite bubble = bubbleRow.children[i3];
                if (bubble != null) {
                    attachBubbleView(bubble);
                }
            }
        }
    }

    /**
     * Aims and fires while gameState is 3. The horizontal position of the key points sets
     * aimAngle, redraws the arrow and dashed path, and a detection by aimTracker launches the
     * shot.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] pointFArr) {
        if (this.gameState == 3) {
            // The aim follows the midpoint of key points 9 and 10 horizontally.
            float f4 = (PoseUtils.getPoint(pointFArr, 9).x + PoseUtils.getPoint(pointFArr, 10).x) / 2.0f;
            float f5 = this.viewWidth;
            // Positions are clamped to the middle two thirds of the view. For a 600-wide view the
            // range is 100 to 500, so x 300 maps to (200 / 400) times 120 plus 30, which is 90
            // degrees, straight up.
            float f6 = f5 / 6.0f;
            if (f4 < f6) {
                f4 = f6;
            }
            float f7 = f5 - f6;
            // map the horizontal position to an aim angle between 30 and 150 degrees
            float angle = ((f4 > f7 ? f7 : f4) - f6) / (f5 - f6 * 2.0f) * 120.0f + 30.0f;
            // Changes under one degree are ignored, so the arrow and path are not redrawn for
            // small jitter.
            if (!(Math.abs(angle - this.aimAngle) < 1.0f)) {
                this.aimAngle = angle;
                View view = this.aimArrow;
                // The pivot sits below the arrow image, so it swings around a point under it. A
                // rotation of aimAngle minus 90 keeps 90 upright and leans it left for smaller
                // angles.
                view.setPivotX(view.getWidth() * 0.5f);
                View view2 = this.aimArrow;
                view2.setPivotY(view2.getHeight() * 1.4f);
                this.aimArrow.setRotation(this.aimAngle - 90.0f);
                ArrayList<PointF> arrayList2 = new ArrayList<>();
                arrayList2.add(this.launchPoint);
                // First leg ends at the side wall: x is 0 when aiming left and viewWidth when
                // aiming right. Its y rises by launch x divided by tan of the tilt from vertical.
                // For a launch at (300, 900) and angle 60, tilt 30 gives 300 / 0.577, about 520,
                // so y is about 380.
                double d3 = this.launchPoint.x;
                float tilt = 90.0f - angle;
                float f8 = this.launchPoint.y - (float) (d3 / Math.tan(degreesToRadians(Math.abs(tilt))));
                double d2 = angle;
                PointF pointF2 = new PointF(d2 < 90.0d ? 0.0f : this.viewWidth, f8);
                arrayList2.add(pointF2);
                float f9 = this.viewHeight;
                float distance = AppUtils.distance(this.launchPoint, pointF2);
                // When the wall point is on screen and the first leg is shorter than the view
                // height, a mirrored second leg uses up the remaining length, so the drawn path
                // totals one view height.
                if (f8 > 0.0f && distance < f9) {
                    double rest = f9 - distance;
                    float x = (float) (Math.sin(degreesToRadians(Math.abs(tilt))) * rest);
                    float y = (float) (pointF2.y - Math.cos(degreesToRadians(Math.abs(tilt))) * rest);
                    if (d2 < 90.0d) {
                        arrayList2.add(new PointF(x, y));
                    } else {
                        arrayList2.add(new PointF(this.viewWidth - x, y));
                    }
                }
                // The path is rebuilt from scratch, moving to the first point and drawing lines to
                // the rest, then redrawn.
                DashedLineView aimPathView2 = this.aimPathView;
                PointF[] pointFArr2 = arrayList2.toArray(new PointF[arrayList2.size()]);
                Path path2 = aimPathView2.dashPath;
                path2.reset();
                for (int i2 = 0; i2 < pointFArr2.length; i2++) {
                    if (i2 == 0) {
                        PointF pointF3 = pointFArr2[i2];
                        path2.moveTo(pointF3.x, pointF3.y);
                    } else {
                        PointF pointF4 = pointFArr2[i2];
                        path2.lineTo(pointF4.x, pointF4.y);
                    }
                }
                aimPathView2.invalidate();
            }
        }
        // A shot needs the aiming state, a positive detection and launchCooldown milliseconds
        // since the previous launch.
        if (this.gameState == 3 && this.aimTracker.detect(pointFArr) && System.currentTimeMillis() - this.launchTime >= this.launchCooldown) {
            playSound("bubble_launch.mp3");
            float height = this.viewHeight;
            // The shot moves up at the view height per step of velocity, and sideways by tan of
            // the tilt times that height. At angle 60 and height 1000 the velocity is about (-577,
            // -1000).
            float f10 = (float) (Math.tan(degreesToRadians(Math.abs(90.0f - this.aimAngle))) * height);
            getCurrentShooter().show();
            getCurrentShooter().velocity = new PointF(this.aimAngle < 90.0f ? -f10 : f10, -height);
            setGameState(4);
            this.launchTime = System.currentTimeMillis();
            // Prepares the other shooter at the launch point; state 2 switches to it after this
            // shot lands.
            prepareShooter(false);
        }
    }

    /**
     * Per-tick game loop. It runs the timed step chosen by CameraStateHelper.mapState, moves the
     * flying shot and resolves collisions, moves rows or falling bubbles, then syncs the laser
     * overlay. f2 is passed to every move call.
     */
    @Override
    public final void onValueUpdated(float f2) {
        // A mapped value of 1 enters aiming (state 3). The other values select the timed steps
        // below.
        int mapState = CameraStateHelper.mapState(this.gameState);
        if (mapState != 1) {
            switch (mapState) {
                case 4:
                    // After eliminateDelay, searches for the chain starting at the placed bubble.
                    if (System.currentTimeMillis() - this.stateStartTime > this.eliminateDelay) {
                        int i9 = this.lastRow;
                        int i10 = this.lastColumn;
                        this.bubbleRows.get(i9).children[i10].hit = true;
                        // The placed bubble counts as the first chain member, so chainCount above
                        // 1 means at least one match.
                        this.chainCount++;
                        checkEliminate(i9, i10, true);
                        // Chain points are the sum of min(k, 10) for k from 1 to chainCount; 3
                        // bubbles give 1 + 2 + 3 = 6, and 12 give 55 + 10 + 10 = 75.
                        if (this.chainCount > 1) {
                            playSound("bubble_eliminate.mp3");
                            for (int i11 = 0; i11 < this.bubbleRows.size(); i11++) {
                            }
                            int i13 = 0;
                            int i14 = 0;
                            while (i13 < this.chainCount) {
                                i13++;
                                i14 += Math.min(i13, 10);
                            }
                            this.comboScore += i14;
                            onHit(false, i14);
                            refreshDrillScore();
                            showScoreAnim(i14, getCurrentShooter().position);
                            showRing(300, getCurrentShooter().position, false);
                            setGameState(7);
                            // A chain of 4 or more lifts bonusChance from 0 by 50 and clamps it at
                            // 40, so it jumps straight to 40.
                            if (this.chainCount >= 4 && (this.bonusChance += 50.0f) > 40.0f) {
                                this.bonusChance = 40.0f;
                            }
                            break;
                        }
                        // No match but a neighbouring special bubble: the laser clears its row.
                        if (this.specialBubble != null) {
                            fireLaser();
                            break;
                        }
                        // Neither a match nor a special bubble: pause, then run the anchor check.
                        setGameState(8);
                    }
                    break;
                case 5:
                    // Laser step, timed from laserStartTime. It scores every active bubble in the
                    // special bubble's row, the special bubble included, then hides them.
                    if (System.currentTimeMillis() - this.laserStartTime > this.laserDelay) {
                        this.laserEffect.hide(false);
                        CollisionSprite bubble3 = this.specialBubble;
                        ActorChain bubbleRow3 = this.bubbleRows.get(bubble3.frameCount);
                        int i15 = 0;
                        int i16 = 0;
                        // Row points use the same capped sum: 5 active bubbles give 1 + 2 + 3 + 4
                        // + 5 = 15.
                        for (int i17 = 0; i17 < bubbleRow3.childCount; i17++) {
                            if (isActiveBubble(bubbleRow3.children[i17])) {
                                i16++;
                                i15 = Math.min(i16, 10) + i15;
                            }
                        }
                        if (i15 > 0) {
                            this.comboScore += i15;
                            onHit(false, i15);
                            refreshDrillScore();
                            showRing(300, bubble3.position, false);
                            showScoreAnim(i15, bubble3.position);
                        }
                        // Marks, then hides, the row's real bubbles; the hidden flags take effect
                        // on screen through refreshBubbleViews.
                        ActorChain bubbleRow4 = this.bubbleRows.get(this.specialBubble.frameCount);
                        for (int i18 = 0; i18 < bubbleRow4.children.length; i18++) {
                            CollisionSprite bubble5 = bubbleRow4.children[i18];
                            if (!bubble5.finished && !bubble5.hidden) {
                                bubble5.hit = true;
                            }
                        }
                        ActorChain bubbleRow5 = this.bubbleRows.get(this.specialBubble.frameCount);
                        for (int i19 = 0; i19 < bubbleRow5.children.length; i19++) {
                            CollisionSprite bubble6 = bubbleRow5.children[i19];
                            if (!bubble6.finished && bubble6.hit) {
                                bubble6.hide(true);
                            }
                        }
                        refreshBubbleViews(this.bubbleRows);
                        setGameState(10);
                    }
                    break;
                case 6:
                    // Scored-chain step, timed from waitStartTime. It hides the hit bubbles, then
                    // fires the laser if a special bubble joined the chain, else runs the anchor
                    // check.
                    if (System.currentTimeMillis() - this.waitStartTime > this.waitDuration) {
                        for (int i3 = 0; i3 < this.bubbleRows.size(); i3++) {
                            ActorChain bubbleRow = this.bubbleRows.get(i3);
                            for (int i4 = 0; i4 < bubbleRow.children.length; i4++) {
                                CollisionSprite bubble = bubbleRow.children[i4];
                                if (!bubble.finished && bubble.hit) {
                                    bubble.hide(true);
                                }
                            }
                        }
                        refreshBubbleViews(this.bubbleRows);
                        if (this.specialBubble != null) {
                            fireLaser();
                            break;
                        }
                        setGameState(10);
                    }
                    break;
                case 7:
                    // No-match pause, timed from pauseStartTime; it then runs the anchor check.
                    if (System.currentTimeMillis() - this.pauseStartTime > this.bubbleDelay) {
                        setGameState(10);
                    }
                    break;
                case 8: {
                    // Finishes the fall once every falling bubble's top is at or below the view's
                    // bottom edge.
                    boolean allFallen = true;
                    for (int i2 = 0; i2 < this.poppingBubbles.length; i2++) {
                        if (this.poppingBubbles[i2].getTop() < this.viewHeight) {
                            allFallen = false;
                            break;
                        }
                    }
                    if (allFallen) {
                        popFloatingBubbles();
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            setGameState(3);
        }
        // While the shot flies, the first grid bubble it touches ends the flight.
        // aimAtNearestBubble then places it, which leaves state 4.
        if (this.gameState == 4) {
            int i21 = 0;
            rows:
            while (i21 < this.bubbleRows.size()) {
                ActorChain bubbleRow6 = this.bubbleRows.get(i21);
                int i22 = 0;
                while (true) {
                    CollisionSprite[] bubbleArr6 = bubbleRow6.children;
                    if (i22 >= bubbleArr6.length) {
                        i21++;
                        break;
                    }
                    // The labelled break stops both loops after the first collision, so a shot is
                    // placed only once.
                    if (bubbleArr6[i22].collidesWith(getCurrentShooter())) {
                        aimAtNearestBubble(i21, i22);
                        break rows;
                    }
                    i22++;
                }
            }
        }
        if (this.gameState == 4) {
            if (getCurrentShooter().getTop() < 0.0f) {
                // the shot left the top: attach it to the nearest slot of the last row
                ArrayList<ActorChain> arrayList7 = this.bubbleRows;
                ActorChain bubbleRow7 = arrayList7.get(arrayList7.size() - 1);
                PointF shooterPosition = getCurrentShooter().position;
                // The first slot seeds the minimum distance, and later slots replace it only when
                // strictly closer, so ties keep the lowest column.
                float f11 = 0.0f;
                int i23 = 0;
                int i24 = 0;
                while (true) {
                    CollisionSprite[] bubbleArr7 = bubbleRow7.children;
                    if (i23 >= bubbleArr7.length) {
                        break;
                    }
                    float distance2 = AppUtils.distance(shooterPosition, bubbleArr7[i23].position);
                    if (i23 != 0) {
                        if (distance2 < f11) {
                            i24 = i23;
                            f11 = distance2;
                        }
                    } else {
                        f11 = distance2;
                    }
                    i23++;
                }
                launchBubble(i24, this.bubbleRows.size() - 1);
            } else {
                // A shot past a side edge while moving towards it is pulled back so its edge
                // touches the wall, then its direction reverses; otherwise it just moves.
                boolean z = getCurrentShooter().isMovingLeft() && getCurrentShooter().getLeft() < 0.0f;
                boolean z2 = getCurrentShooter().isMovingRight() && getCurrentShooter().getRight() > this.viewWidth;
                if (!z && !z2) {
                    getCurrentShooter().move(f2);
                } else {
                    if (z) {
                        getCurrentShooter().position.x = getCurrentShooter().currentSize.width / 2.0f;
                    } else {
                        getCurrentShooter().position.x = this.viewWidth - getCurrentShooter().currentSize.width / 2.0f;
                    }
                    getCurrentShooter().reverseDirection();
                }
            }
        }
        // Both shooters are synced every tick, so the waiting one stays visible at the launch
        // point.
        for (CollisionSprite bubble7 : this.shooterBubbles) {
            updateBubbleVisibility(bubble7);
        }
        // Row and fall motion is skipped during state 7; grid views are refreshed in every other
        // state.
        int i25 = this.gameState;
        if (i25 != 7) {
            if (i25 == 12) {
                // State 12 scrolls rows up until the top row's bottom is above the screen.
                if (this.bubbleRows.size() != 0) {
                    ArrayList<ActorChain> arrayList9 = this.bubbleRows;
                    ActorChain bubbleRow8 = arrayList9.get(arrayList9.size() - 1);
                    // The off-screen top row is hidden and its views detached before it leaves the
                    // list, so its pooled views return to the pool.
                    if (bubbleRow8.getBottom() < 0.0f) {
                        for (int i29 = 0; i29 < bubbleRow8.childCount; i29++) {
                            bubbleRow8.children[i29].hide(true);
                        }
                        for (int i30 = 0; i30 < bubbleRow8.children.length; i30++) {
                            CollisionSprite bubble8 = bubbleRow8.children[i30];
                            if (bubble8 != null) {
                                attachBubbleView(bubble8);
                            }
                        }
                        // The new last row has no row above, so layoutRows places it at the top
                        // edge.
                        this.bubbleRows.remove(this.bubbleRows.size() - 1);
                        ArrayList<ActorChain> arrayList10 = this.bubbleRows;
                        arrayList10.get(arrayList10.size() - 1).previous = null;
                        layoutRows();
                        refreshBubbleViews(this.bubbleRows);
                        setGameState(2);
                    } else {
                        for (int i31 = 0; i31 < this.bubbleRows.size(); i31++) {
                            this.bubbleRows.get(i31).move(f2);
                        }
                    }
                }
            } else if (i25 == 11) {
                // State 11 scrolls new rows down until the top row's top edge is inside the view,
                // then snaps all rows to their layout positions.
                if (this.bubbleRows.size() != 0) {
                    ArrayList<ActorChain> arrayList8 = this.bubbleRows;
                    if (arrayList8.get(arrayList8.size() - 1).getTop() > 0.0f) {
                        relinkRows();
                        layoutRows();
                        refreshBubbleViews(this.bubbleRows);
                        setGameState(2);
                    } else {
                        for (int i28 = 0; i28 < this.bubbleRows.size(); i28++) {
                            this.bubbleRows.get(i28).move(f2);
                        }
                    }
                }
            } else if (i25 == 9) {
                // State 9 drops unanchored bubbles until all are off the bottom, then scores and
                // removes them.
                boolean allFallen = true;
                for (int i26 = 0; i26 < this.poppingBubbles.length; i26++) {
                    if (this.poppingBubbles[i26].getTop() < this.viewHeight) {
                        allFallen = false;
                        break;
                    }
                }
                if (allFallen) {
                    popFloatingBubbles();
                } else {
                    for (int i27 = 0; i27 < this.poppingBubbles.length; i27++) {
                        this.poppingBubbles[i27].move(f2);
                        PointF velocity = this.poppingBubbles[i27].velocity;
                        // Adding 10 to the vertical speed each tick makes the fall accelerate.
                        this.poppingBubbles[i27].velocity = new PointF(velocity.x, velocity.y + 10.0f);
                    }
                }
            }
            refreshBubbleViews(this.bubbleRows);
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE: the overlay follows the laser effect's
        // hidden flag.
        if (this.laserEffect.hidden && this.laserOverlay.getVisibility() == 0) {
            this.laserOverlay.setVisibility(View.INVISIBLE);
        } else if (!this.laserEffect.hidden && this.laserOverlay.getVisibility() == 4) {
            this.laserOverlay.setVisibility(View.VISIBLE);
        }
        // While the laser shows, each tick advances its frame and keeps the overlay above
        // everything else.
        if (this.laserOverlay.getVisibility() == 0) {
            FrameAnimatedSprite frameAnimatedSprite = this.laserEffect;
            double now = System.currentTimeMillis();
            frameAnimatedSprite.refreshFrame((ImageView) frameAnimatedSprite.view, now);
            this.laserEffect.removeView();
            sceneLayout.bringChildToFront(this.laserOverlay);
        }
    }

    /**
     * Moves the time and score displays to the bottom corners and adds the scene views. The order
     * of addView sets drawing order, from the backdrop image at the back to the aim arrow in
     * front, and the bubble view pool is created here.
     */
    @Override
    public final void findViews() {
        super.findViews();
        // A constraint target of 0 is the parent, so the time display is pinned bottom-left and
        // the score bottom-right, with 12-pixel margins.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) timeLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(layoutParams.width, layoutParams.height);
        layoutParams2.leftToLeft = 0;
        layoutParams2.bottomToBottom = 0;
        layoutParams2.setMargins(12, 0, 0, 12);
        timeLayout.setLayoutParams(layoutParams2);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) scoreLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams4 = new ConstraintLayout.LayoutParams(layoutParams3.width, layoutParams3.height);
        layoutParams4.rightToRight = 0;
        layoutParams4.bottomToBottom = 0;
        layoutParams4.setMargins(0, 0, 12, 12);
        scoreLayout.setLayoutParams(layoutParams4);
        // Added first, so it is drawn beneath every later view.
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(2131689671);
        sceneLayout.addView(imageView);
        this.laserOverlay = new ImageView(getApplicationContext());
        this.laserOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        this.laserOverlay.setVisibility(View.INVISIBLE);
        sceneLayout.addView(this.laserOverlay);
        this.launcherView = new ImageView(getApplicationContext());
        this.launcherView.setImageResource(2131689684);
        sceneLayout.addView(this.launcherView);
        this.aimPathView = new DashedLineView(getApplicationContext());
        sceneLayout.addView(this.aimPathView);
        // Each shooter gets its own view in the layout for the whole drill; grid bubbles use the
        // pool instead.
        for (int i2 = 0; i2 < 2; i2++) {
            ImageView imageView2 = new ImageView(getApplicationContext());
            sceneLayout.addView(imageView2);
            CollisionSprite bubble = new CollisionSprite(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
            bubble.currentSize = this.bubbleSize;
            bubble.view = imageView2;
            bubble.layout = sceneLayout;
            this.shooterBubbles[i2] = bubble;
        }
        this.aimArrow = new ImageView(getApplicationContext());
        this.aimArrow.setImageResource(2131689685);
        sceneLayout.addView(this.aimArrow);
        // Pool views are not added here; attachBubbleView adds them when a bubble needs one.
        for (int i3 = 0; i3 < 50; i3++) {
            ImageView imageView3 = new ImageView(getApplicationContext());
            this.bubbleViewPool[i3] = imageView3;
        }
    }

    /**
     * Adds rows on top of the board until it holds maxRows. It then sets every row and real bubble
     * moving down at half the view height and enters state 11, which stops them once the top row
     * is on screen.
     */
    public final void addRows() {
        ActorChain bubbleRow;
        // Runs once per missing row; with 3 rows and maxRows 6, three rows are added.
        for (int size = this.maxRows - this.bubbleRows.size(); size > 0; size--) {
            ActorChain bubbleRow2 = new ActorChain(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
            bubbleRow2.currentSize = new ScaledSize(this.viewWidth, this.bubbleSize.height);
            if (this.bubbleRows.size() != 0) {
                ArrayList<ActorChain> arrayList = this.bubbleRows;
                bubbleRow = arrayList.get(arrayList.size() - 1);
            } else {
                bubbleRow = null;
            }
            if (bubbleRow == null) {
                // The first row of an empty board starts just above the screen, with its centre
                // half a row height above the top.
                bubbleRow2.initChildren(2);
                bubbleRow2.position = new PointF(this.viewWidth / 2.0f, -bubbleRow2.currentSize.height / 2.0f);
            } else {
                bubbleRow.previous = bubbleRow2;
                bubbleRow2.next = bubbleRow;
                // Variants alternate between 1 and 2 so neighbouring rows offset like a hex grid,
                // which getAdjacentBubbles relies on.
                int variant = 2;
                if (bubbleRow.variant != 1) {
                    variant = 1;
                }
                bubbleRow2.initChildren(variant);
                // Each new row sits above the current top row, overlapping it by rowGap.
                bubbleRow2.position = new PointF(this.viewWidth / 2.0f, ((bubbleRow2.next.getTop() - (bubbleRow2.currentSize.height / 2.0f)) + this.rowGap));
            }
            fillRow(bubbleRow2, false);
            this.bubbleRows.add(bubbleRow2);
            relinkRows();
        }
        // Each row and its real bubbles share one velocity PointF.
        for (int i2 = 0; i2 < this.bubbleRows.size(); i2++) {
            this.bubbleRows.get(i2).velocity = new PointF(0.0f, this.viewHeight / 2.0f);
            ActorChain bubbleRow3 = this.bubbleRows.get(i2);
            PointF pointF = this.bubbleRows.get(i2).velocity;
            for (int i3 = 0; i3 < bubbleRow3.children.length; i3++) {
                CollisionSprite bubble = bubbleRow3.children[i3];
                if (!bubble.finished) {
                    bubble.velocity = pointF;
                }
            }
        }
        setGameState(11);
    }

    /**
     * Returns the active hex neighbours of a cell, ordered as: two in the row above, right, two in
     * the row below, left. A variant-2 row uses columns c and c+1 in both neighbouring rows, and
     * other rows use c-1 and c. For example, variant 2 at row 3, column 4 checks row 4 columns 4
     * and 5, row 3 column 5, row 2 columns 5 and 4, and row 3 column 3.
     */
    public final CollisionSprite[] getAdjacentBubbles(int i2, int i3) {
        ActorChain bubbleRow = this.bubbleRows.get(i2);
        ArrayList<CollisionSprite> arrayList = new ArrayList<>();
        // Row index plus one is the row above on screen, since rows grow upward with index.
        int i4 = i2 + 1;
        int i5 = i3 - 1;
        if (bubbleRow.variant == 2) {
            i5 = i3;
        }
        if (i4 < this.bubbleRows.size() && i5 >= 0) {
            CollisionSprite bubble = this.bubbleRows.get(i4).children[i5];
            if (isActiveBubble(bubble)) {
                arrayList.add(bubble);
            }
        }
        int i6 = i3;
        if (bubbleRow.variant == 2) {
            i6 = i3 + 1;
        }
        if (i4 < this.bubbleRows.size() && i6 < this.bubbleRows.get(i4).childCount) {
            CollisionSprite bubble2 = this.bubbleRows.get(i4).children[i6];
            if (isActiveBubble(bubble2)) {
                arrayList.add(bubble2);
            }
        }
        int i7 = i3 + 1;
        if (i7 < bubbleRow.childCount) {
            CollisionSprite bubble3 = this.bubbleRows.get(i2).children[i7];
            if (isActiveBubble(bubble3)) {
                arrayList.add(bubble3);
            }
        }
        // Row index minus one is the row below on screen.
        int i8 = i2 - 1;
        int i9 = i7;
        if (bubbleRow.variant != 2) {
            i9 = i3;
        }
        if (i8 >= 0 && i9 < this.bubbleRows.get(i8).childCount) {
            CollisionSprite bubble4 = this.bubbleRows.get(i8).children[i9];
            if (isActiveBubble(bubble4)) {
                arrayList.add(bubble4);
            }
        }
        int i10 = i3;
        if (bubbleRow.variant != 2) {
            i10 = i3 - 1;
        }
        if (i8 >= 0 && i10 >= 0) {
            CollisionSprite bubble5 = this.bubbleRows.get(i8).children[i10];
            if (isActiveBubble(bubble5)) {
                arrayList.add(bubble5);
            }
        }
        int i11 = i3 - 1;
        if (i11 >= 0) {
            CollisionSprite bubble6 = this.bubbleRows.get(i2).children[i11];
            if (isActiveBubble(bubble6)) {
                arrayList.add(bubble6);
            }
        }
        return arrayList.toArray(new CollisionSprite[arrayList.size()]);
    }

    /**
     * Restores the invariants that each row's order and each bubble's frameCount equal the row's
     * list index. previous points to the row above and next to the row below, with null at the
     * ends.
     */
    public final void relinkRows() {
        for (int i2 = 0; i2 < this.bubbleRows.size(); i2++) {
            ActorChain bubbleRow = this.bubbleRows.get(i2);
            bubbleRow.order = i2;
            for (int i3 = 0; i3 < bubbleRow.children.length; i3++) {
                bubbleRow.children[i3].frameCount = i2;
            }
        }
        for (int i4 = 0; i4 < this.bubbleRows.size(); i4++) {
            ActorChain bubbleRow2 = this.bubbleRows.get(i4);
            if (i4 != this.bubbleRows.size() - 1) {
                bubbleRow2.previous = this.bubbleRows.get(i4 + 1);
            } else {
                bubbleRow2.previous = null;
            }
            if (i4 != 0) {
                bubbleRow2.next = this.bubbleRows.get(i4 - 1);
            } else {
                bubbleRow2.next = null;
            }
        }
    }

    /**
     * Snaps rows to their resting positions: the top row is centred half a row below the top edge,
     * and each lower row sits one row height minus rowGap below the row above it. The loop runs
     * from the top down so each row above is placed before its bottom is read.
     */
    public final void layoutRows() {
        for (int size = this.bubbleRows.size() - 1; size >= 0; size--) {
            ActorChain bubbleRow = this.bubbleRows.get(size);
            if (bubbleRow.previous != null) {
                bubbleRow.position = new PointF(this.viewWidth / 2.0f, ((bubbleRow.previous.getBottom() + (bubbleRow.currentSize.height / 2.0f)) - this.rowGap));
            } else {
                bubbleRow.position = new PointF(this.viewWidth / 2.0f, bubbleRow.currentSize.height / 2.0f);
            }
            for (int i2 = 0; i2 < bubbleRow.childCount; i2++) {
                bubbleRow.children[i2].position = new PointF(bubbleRow.children[i2].position.x, bubbleRow.position.y);
                bubbleRow.children[i2].frameCount = size;
            }
        }
    }

    /**
     * The shooter being aimed or flying.
     */
    public final CollisionSprite getCurrentShooter() {
        return this.shooterBubbles[this.activeShooterIndex];
    }

    /**
     * Computes a row's resting centre without moving it, following the same spacing as layoutRows.
     * With a bubble height of 99 and a rowGap of 15, the top row is at 49.5, the next at 133.5,
     * and the one after at 217.5.
     */
    public final PointF getRowY(ActorChain bubbleRow) {
        float f2 = this.bubbleSize.height;
        if (bubbleRow == null || bubbleRow.order == this.bubbleRows.size() - 1) {
            return new PointF(this.viewWidth / 2.0f, f2 / 2.0f);
        }
        return new PointF(this.viewWidth / 2.0f, (getRowY(bubbleRow.previous).y + f2) - this.rowGap);
    }

    /**
     * Resets the drill. It scales sizes to the view, clears old rows and their views, sets the
     * timing constants, builds maxRows filled rows laid out from the top, places the launcher and
     * arrow, prepares the first shooter, and enters state 1, which falls through to the turn
     * reset.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        loadDrillJson();
        // 99 by 99 is the design size, scaled to the view.
        this.bubbleSize = new ScaledSize(99.0f, 99.0f, this.viewWidth, this.viewHeight, false);
        float launchOffset = mapY(99.0f, false);
        this.launchPoint = new PointF(this.viewWidth / 2.0f, this.viewHeight - launchOffset);
        for (CollisionSprite bubble : this.shooterBubbles) {
            bubble.currentSize = this.bubbleSize;
        }
        // Rows from an earlier run are hidden and their views detached before the list is
        // replaced, so restarts leave no stale views.
        Iterator<ActorChain> it2 = this.bubbleRows.iterator();
        while (it2.hasNext()) {
            for (CollisionSprite bubble2 : it2.next().children) {
                bubble2.hide(true);
                attachBubbleView(bubble2);
            }
        }
        this.bubbleRows = new ArrayList<>();
        for (CollisionSprite bubble3 : this.shooterBubbles) {
            bubble3.hide(false);
            updateBubbleVisibility(bubble3);
        }
        // The tracker is built with one thirtieth of the view height.
        this.aimTracker = new AimTracker(this.viewHeight / 30.0f);
        this.rowGap = mapY(15.0f, false);
        this.nextBubbleId = 100;
        this.maxRows = 6;
        this.launchCooldown = 500L;
        this.waitDuration = 200L;
        this.eliminateDelay = 200L;
        this.laserDelay = 200L;
        this.bonusChance = 0.0f;
        this.missStreak = 0;
        this.bubbleDelay = 100L;
        // Frame time is laserDelay / 6 in integer arithmetic, 200 / 6 = 33.
        this.laserEffect = new FrameAnimatedSprite(getActivity(), new int[0], (double) (this.laserDelay / 6L), (double) System.currentTimeMillis());
        FrameAnimatedSprite frameAnimatedSprite = this.laserEffect;
        frameAnimatedSprite.view = this.laserOverlay;
        frameAnimatedSprite.hide(false);
        // Even rows get variant 2 and odd rows variant 1.
        for (int i3 = 0; i3 < this.maxRows; i3++) {
            ActorChain bubbleRow = new ActorChain(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
            bubbleRow.size = new ScaledSize(this.viewWidth, this.viewHeight);
            bubbleRow.currentSize = new ScaledSize(this.viewWidth, this.bubbleSize.height);
            bubbleRow.initChildren(i3 % 2 == 0 ? 2 : 1);
            this.bubbleRows.add(bubbleRow);
        }
        for (int i4 = 0; i4 < this.maxRows; i4++) {
            ActorChain bubbleRow2 = this.bubbleRows.get(i4);
            if (i4 != this.maxRows - 1) {
                bubbleRow2.previous = this.bubbleRows.get(i4 + 1);
            }
            if (i4 != 0) {
                bubbleRow2.next = this.bubbleRows.get(i4 - 1);
            }
        }
        // Rows are positioned from the top row downward so each row above is placed before its
        // bottom is read.
        for (int i6 = this.maxRows - 1; i6 >= 0; i6--) {
            ActorChain bubbleRow3 = this.bubbleRows.get(i6);
            bubbleRow3.order = i6;
            if (bubbleRow3.previous != null) {
                bubbleRow3.position = new PointF(this.viewWidth / 2.0f, ((bubbleRow3.previous.getBottom() + (bubbleRow3.currentSize.height / 2.0f)) - this.rowGap));
            } else {
                bubbleRow3.position = new PointF(this.viewWidth / 2.0f, bubbleRow3.currentSize.height / 2.0f);
            }
            fillRow(bubbleRow3, false);
        }
        refreshBubbleViews(this.bubbleRows);
        ScaledSize size22 = new ScaledSize(147.0f, 155.0f, this.viewWidth, this.viewHeight, false);
        this.launcherView.setLayoutParams(new ConstraintLayout.LayoutParams((int) size22.width, (int) size22.height));
        this.launcherView.setX(this.launchPoint.x - size22.width / 2.0f);
        this.launcherView.setY(this.launchPoint.y - mapY(55.0f, false));
        ScaledSize size23 = new ScaledSize(95.0f, 86.0f, this.viewWidth, this.viewHeight, false);
        this.aimArrow.setLayoutParams(new ConstraintLayout.LayoutParams((int) size23.width, (int) size23.height));
        this.aimArrow.setX(this.launchPoint.x - size23.width / 2.0f);
        this.aimArrow.setY(this.launchPoint.y - mapY(118.0f, false));
        // prepareShooter fills the non-active shooter, and the swap in state 2 makes it current,
        // so this order is needed.
        prepareShooter(true);
        setGameState(1);
    }

    /**
     * Readies the shooter that is not active at the launch point with a new kind. The first shot
     * (z true) always takes the board's most common kind; later shots take it with a 40 percent
     * chance and otherwise a random kind 1 to 4.
     */
    public final void prepareShooter(boolean z) {
        int i2 = 0;
        if (this.activeShooterIndex == 0) {
            i2 = 1;
        }
        CollisionSprite bubble = this.shooterBubbles[i2];
        bubble.show();
        bubble.size = new ScaledSize(this.viewWidth, this.viewHeight);
        bubble.currentSize = this.bubbleSize;
        bubble.position = this.launchPoint;
        if (z) {
            bubble.setKind(pickDominantType());
        } else if (new java.util.Random().nextInt(100) < 40) {
            bubble.setKind(pickDominantType());
        } else {
            bubble.setKind(getBubbleTypeByIndex(new Random().nextInt(4)));
        }
        updateBubbleVisibility(bubble);
    }

    /**
     * Inserts a row of empty placeholder slots at index 0, the lowest row, positioned just below
     * the previous row 0 with the usual overlap. It then renumbers all rows, which shifts every
     * existing row index by one.
     */
    public final void insertRowAtTop() {
        if (this.bubbleRows.size() == 0) {
            return;
        }
        ActorChain bubbleRow = this.bubbleRows.get(0);
        ActorChain bubbleRow2 = new ActorChain(getActivity(), new PointF(0.0f, 0.0f), new PointF(0.0f, 0.0f), System.currentTimeMillis());
        bubbleRow2.currentSize = new ScaledSize(this.viewWidth, this.bubbleSize.height);
        bubbleRow2.initChildren(bubbleRow.variant == 1 ? 2 : 1);
        this.bubbleRows.add(0, bubbleRow2);
        bubbleRow.next = bubbleRow2;
        bubbleRow2.previous = bubbleRow;
        // Variant alternates with the previous row 0 to keep the hex offset.
        bubbleRow2.position = new PointF(this.viewWidth / 2.0f, ((bubbleRow2.previous.getBottom() + (bubbleRow2.currentSize.height / 2.0f)) - this.rowGap));
        fillRow(bubbleRow2, true);
        relinkRows();
    }

    /**
     * Places the shot after it hits the bubble at row i2, column i3. It takes the free slot whose
     * resting centre is closest to the shot and calls launchBubble there. If no free slot exists,
     * it adds an empty row and retries.
     */
    public final void aimAtNearestBubble(int i2, int i3) {
        CollisionSprite bubble = this.bubbleRows.get(i2).children[i3];
        Sprite sprite = this.bubbleRows.get(i2).children[i3];
        PointF position = sprite.position;
        // side of the hit bubble that was struck, in 60 degree sectors
        int sector = (int) (AppUtils.computeAngle(new PointF(position.x, position.y - sprite.currentSize.height), sprite.position, getCurrentShooter().position) / 60.0d);
        int side = (new int[]{3, 4, 5, 6, 1, 2})[sector];
        int i4 = 0;
        // A hit on the lowest row from one of these sides adds an empty row beneath, giving the
        // shot somewhere to go.
        if (i2 == 0 && (side == 6 || side == 5)) {
            insertRowAtTop();
        }
        Sprite currentShooter = getCurrentShooter();
        ArrayList<CollisionSprite> arrayList = new ArrayList<>();
        // Every popped or placeholder slot is a candidate. Its row and column are refreshed here
        // because an inserted row shifts indices.
        for (int i5 = 0; i5 < this.bubbleRows.size(); i5++) {
            for (int i6 = 0; i6 < this.bubbleRows.get(i5).children.length; i6++) {
                CollisionSprite slot = this.bubbleRows.get(i5).children[i6];
                if (!isActiveBubble(slot)) {
                    slot.frameCount = i5;
                    slot.frameIndex = i6;
                    arrayList.add(slot);
                }
            }
        }
        CollisionSprite[] bubbleArr = arrayList.toArray(new CollisionSprite[arrayList.size()]);
        CollisionSprite nearest = null;
        if (bubbleArr.length != 0) {
            float f2 = 0.0f;
            for (int i5 = 0; i5 < bubbleArr.length; i5++) {
                CollisionSprite candidate = bubbleArr[i5];
                ActorChain bubbleRow = this.bubbleRows.get(candidate.frameCount);
                ScaledSize size2 = this.bubbleSize;
                float computeOffset = AnimatorFactory.computeOffset(bubbleRow.childCount, size2.width, this.viewWidth, 2.0f);
                float column = candidate.frameIndex;
                float width = size2.width;
                float y = getRowY(bubbleRow).y;
                // Distance is measured to the slot's resting centre from getRowY and the column
                // formula, not to the slot's current position.
                float distance = AppUtils.distance(new PointF(width / 2.0f + (column * width + computeOffset), y), currentShooter.position);
                if (i5 == 0) {
                    nearest = bubbleArr[i5];
                } else {
                    if (!(distance < f2)) {
                        continue;
                    }
                    nearest = bubbleArr[i5];
                }
                f2 = distance;
            }
        }
        // With no free slot, an empty row is inserted and the search repeats. The hit bubble's row
        // index grew by one, so it is passed as i2 + 1.
        if (nearest == null) {
            insertRowAtTop();
            aimAtNearestBubble(i2 + 1, i3);
            return;
        }
        int row = nearest.frameCount;
        int column = nearest.frameIndex;
        int count = this.bubbleRows.get(row).childCount;
        // Clamps the chosen slot into the board before placing.
        if (column < 0) {
            column = 0;
        }
        if (column >= count) {
            column = count - 1;
        }
        if (row >= 0) {
            i4 = row;
        }
        launchBubble(column, i4 >= this.bubbleRows.size() ? this.bubbleRows.size() - 1 : i4);
    }

    /**
     * Recursive match search from the bubble at row i2, column i3. Same-kind neighbours not yet
     * hit join the chain and each raises chainCount. A special neighbour is recorded in
     * specialBubble only on the first call (z true), that is, only when it touches the placed
     * bubble.
     */
    public final void checkEliminate(int i2, int i3, boolean z) {
        CollisionSprite bubble = this.bubbleRows.get(i2).children[i3];
        CollisionSprite[] adjacentBubbles = getAdjacentBubbles(i2, i3);
        Log.d("BubbleGame", "doCheckEliminate adjacentBubbles count = " + adjacentBubbles.length);
        ArrayList<CollisionSprite> arrayList = new ArrayList<>();
        for (int i4 = 0; i4 < adjacentBubbles.length; i4++) {
            CollisionSprite bubble2 = adjacentBubbles[i4];
            Log.d("BubbleGame", "level index = " + bubble2.frameCount + " bubble index = " + bubble2.frameIndex);
            int i5 = bubble2.kind;
            // Only one special bubble is taken per turn, since specialBubble must still be null.
            boolean z2 = i5 == 6 && this.specialBubble == null && z;
            if (!z2) {
                z2 = !bubble2.hit && i5 == bubble.kind;
            }
            if (z2) {
                arrayList.add(bubble2);
            }
        }
        CollisionSprite[] bubbleArr = arrayList.toArray(new CollisionSprite[arrayList.size()]);
        if (bubbleArr.length == 0) {
            return;
        }
        // All matches are marked before recursing, so a bubble reachable through two paths is
        // counted once.
        for (CollisionSprite bubble3 : bubbleArr) {
            if (bubble3.kind == 6) {
                this.specialBubble = bubble3;
            } else {
                bubble3.hit = true;
                this.chainCount++;
            }
        }
        // Special bubbles are not expanded, so a chain never spreads through them.
        for (CollisionSprite bubble4 : bubbleArr) {
            if (bubble4.kind != 6) {
                checkEliminate(bubble4.frameCount, bubble4.frameIndex, false);
            }
        }
    }

    /**
     * Scores the fallen bubbles with the capped sum (4 bubbles give 1 + 2 + 3 + 4 = 10), hides
     * them, then trims empty rows as state 10 does.
     */
    public final void popFloatingBubbles() {
        int i3 = 0;
        for (int i2 = 0; i2 < this.poppingBubbles.length; i2++) {
            i3 += Math.min(i2 + 1, 10);
            this.poppingBubbles[i2].hide(true);
            refreshBubbleViews(this.bubbleRows);
        }
        if (i3 > 0) {
            this.comboScore += i3;
            onHit(false, i3);
            refreshDrillScore();
        }
        // keep the rows from the last one back up to the first empty row
        ArrayList<ActorChain> arrayList = new ArrayList<>();
        for (int size = this.bubbleRows.size() - 1; size >= 0; size--) {
            ActorChain bubbleRow = this.bubbleRows.get(size);
            boolean z = true;
            for (int i4 = 0; i4 < bubbleRow.children.length; i4++) {
                CollisionSprite bubble = bubbleRow.children[i4];
                if (!bubble.finished && !bubble.hidden) {
                    z = false;
                    break;
                }
            }
            if (z) {
                break;
            }
            arrayList.add(0, this.bubbleRows.get(size));
        }
        // If no row was dropped, the turn simply ends; otherwise the remaining rows are renumbered
        // and addRows refills the board to maxRows.
        if (arrayList.size() == this.bubbleRows.size()) {
            setGameState(2);
        } else {
            this.bubbleRows = arrayList;
            relinkRows();
            addRows();
        }
    }
}
