/*
 * Runs a pose-controlled hook-and-claw game in which the body's horizontal position aims a
 * swinging hook and a bounce launches it to grab items for points. Pose frames enter through
 * onKeyPointsUpdated, which sets the hook angle while swinging and passes the points to
 * checkBounce; checkBounce launches the hook or speeds up a pull. Each frame onValueUpdated moves
 * the hook through its states, walks the moles, scores a returned item, refills the field and
 * blinks the player sprite. initDataLater must build assetLoader before startDrill runs, because
 * startDrill draws every image from it. startDrill then builds the views and fills the 15-slot
 * items array that spawnItem reuses.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import app.detect.HitTestUtils;
import app.detect.ViewScaler.ScaleSpec;

import com.fenratia.gkid.utils.AppFileUtils;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.io.File;
import java.util.Random;

public class GoldMinerActivity extends GameDrillBaseActivity {

    /**
     * Created once by initDataLater and shared with every slot; it supplies each drawable used by
     * the hook, player, sky and items.
     */
    public AssetLoader assetLoader;
    public ImageView skylineView;
    public ImageView hookView;
    public ImageView playerView;
    public ImageView playerAltView;
    public ImageView ropeView;
    /**
     * Fifteen hidden item views, created on the first startDrill only; a non-null array tells
     * later starts to skip building views.
     */
    public ImageView[] itemViews;

    /**
     * Fixed point where the hook hangs and returns, at the horizontal centre and 60/375 of the
     * view height; the hook line is drawn from it.
     */
    public PointF anchorPoint;
    // 0 swinging, 1 shooting, 2 pulling an item back, 3 returning empty
    public int hookState;
    /**
     * Rotation in degrees shared by the hook and rope, ranging from 80 to -80; 0 points straight
     * down.
     */
    public float hookAngle;
    /**
     * Launch speed, set to viewHeight by startDrill; multiplied by the angle's sine and cosine to
     * get velocityX and velocityY.
     */
    public float launchPower;

    /**
     * Launch velocity, fixed when the hook fires; returning and pulling reuse it with its sign
     * reversed.
     */
    public float velocityX;
    public float velocityY;
    /**
     * Divisor on the pull-back speed: 6 when an item is caught, 0.5 after a bounce during the
     * pull.
     */
    public float pullSpeed;

    /**
     * Last body-centre height seen by checkBounce after it was armed; used to measure downward
     * movement between frames.
     */
    public float prevCenterY;
    /**
     * Summed downward movement since the last trigger, never below 0; exceeding a sixth of the
     * view height counts as a bounce.
     */
    public float accumulatedDistance;
    /**
     * Armed once points 10 and 11 sit below the body centre; a trigger disarms it, so each bounce
     * needs a fresh arming pose.
     */
    public boolean readyToBounce;
    /**
     * Time of the last trigger; checkBounce ignores frames within 1000 ms of it.
     */
    public long lastBounceTime;

    /**
     * Slot caught by the hook; read when the pull reaches the anchor.
     */
    public int hookedIndex;
    /**
     * Time summed while the hook is away; the player sprites swap each time it passes the current
     * blink rate.
     */
    public float blinkTimer;
    /**
     * Clock time for the next mole spawn, 20 to 30 seconds ahead.
     */
    public long nextSpawnTime;
    /**
     * Set by a collected prop; also tests two extra points on the hook's sides and widens the hook
     * image.
     */
    public boolean magnetActive;
    /**
     * Set by a collected prop; triples the time step of hook motion and blinking and swaps in the
     * second hook image.
     */
    public boolean hookBoostActive;
    /**
     * Shared expiry for both power-ups, 10 seconds after a prop is collected.
     */
    public long powerUpEndTime;
    public Paint linePaint = new Paint();
    
    /**
     * Fifteen slots; state 0 is free, state 1 is on the field, and kind holds the item type 0 to
     * 8.
     */
    public GoldMinerSlot[] items;

    /**
     * Aims the hook only while it is swinging; bounces are checked while swinging and while
     * pulling an item, so a bounce can launch the hook or speed up the pull.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] keyPoints) {
        if (hookState == 0) {
            // Fewer than 14 points leaves the angle unchanged, and checkBounce ignores such frames
            // too.
            if (keyPoints != null && keyPoints.length >= 14) {
                PointF left = keyPoints[8];
                PointF right = keyPoints[9];
                float centerX = (left.x + right.x) / 2.0f;
                // Maps the centre of points 8 and 9 across the view to 10..170, subtracts 90 and
                // negates it; at the centre, 10 + 0.5 * 160 = 90 gives 0 (straight down), and at
                // the left edge 10 - 90 = -80 gives 80.
                hookAngle = -((10.0f + (centerX / viewWidth) * 160.0f) - 90.0f);
                // Pivot at the hook's top edge so it swings about the anchor; the rope turns 90
                // degrees less about a pivot past its right side so it stays joined to the hook.
                hookView.setPivotY(0.0f);
                hookView.setRotation(hookAngle);
                ropeView.setPivotX((float) (ropeView.getWidth() + (hookView.getHeight() / 2)));
                ropeView.setRotation(hookAngle - 90.0f);
            }
            checkBounce(keyPoints);
        } else if (hookState == 2) {
            checkBounce(keyPoints);
        }
    }

    @Override
    public final void onValueUpdated(float deltaTime) {
        // Expiry clears both flags and restores the plain hook image and width, undoing whichever
        // power-up was active.
        if ((magnetActive || hookBoostActive) && System.currentTimeMillis() > powerUpEndTime) {
            magnetActive = false;
            hookBoostActive = false;

            hookView.setImageDrawable(assetLoader.drawable("hook"));
            hookView.setScaleX(1.0f);
        }

        for (int i = 0; i < items.length; i++) {
            GoldMinerSlot item = items[i];
            // Only moles (kind 7 and 8) that are on the field walk; targetX is their horizontal
            // speed and targetY their animation timer.
            if (item.kind >= 7 && item.state == 1) {
                item.imageView.setX(item.imageView.getX() + deltaTime * item.targetX);
                item.targetY += deltaTime;

                // Every 0.08 time units the frame counter steps, and its low two bits pick the
                // image: 0 shows frame 0, 2 shows frame 2, and 1 or 3 show frame 1, giving a
                // 0-1-2-1 walk cycle.
                if (item.targetY > 0.08f) {
                    item.value++;
                    int frame = item.value & 3;

                    if (frame == 0) {
                        item.imageView.setImageDrawable(item.kind == 7 ? item.item.drawable("mole_0") : item.item.drawable("bonus_mole_0"));
                    } else if (frame == 2) {
                        item.imageView.setImageDrawable(item.kind == 7 ? item.item.drawable("mole_2") : item.item.drawable("bonus_mole_2"));
                    } else {
                        item.imageView.setImageDrawable(item.kind == 7 ? item.item.drawable("mole_1") : item.item.drawable("bonus_mole_1"));
                    }

                    item.targetY = 0.0f;
                }

                // A mole is removed and its slot freed once it has fully left the side it walks
                // toward.
                if ((item.targetX > 0.0f && item.imageView.getX() > viewWidth)
                        || (item.targetX < 0.0f && item.imageView.getX() < -item.imageView.getWidth())) {
                    item.imageView.setVisibility(View.INVISIBLE);
                    item.state = 0;
                }
            }
        }

        // Tripled after the moles have moved, so the boost speeds up the hook and the blinking but
        // not the walking moles.
        if (hookBoostActive) {
            deltaTime *= 3.0f;
        }

        switch (hookState) {
            case 3:
                // Returning empty retraces the launch path at twice its speed; reaching the anchor
                // height snaps the hook back and shows the rope again.
                float backX = -velocityX * deltaTime * 2.0f;
                float backY = -velocityY * deltaTime * 2.0f;
                hookView.setX(hookView.getX() + backX);
                hookView.setY(hookView.getY() + backY);
                
                if (hookView.getY() <= anchorPoint.y) {
                    hookState = 0;
                    hookView.setX(anchorPoint.x - hookView.getWidth() / 2);
                    hookView.setY(anchorPoint.y);
                    ropeView.setVisibility(View.VISIBLE);
                }
                drawHookLine();
                break;

            // While shooting, the hook moves by its launch velocity and tests each on-field item
            // against its tip; the first hit switches to pulling at pullSpeed 6.
            case 1:
                float moveX = velocityX * deltaTime;
                float moveY = velocityY * deltaTime;
                hookView.setX(hookView.getX() + moveX);
                hookView.setY(hookView.getY() + moveY);

                boolean hooked = false;
                for (int i = 0; i < items.length; i++) {
                    if (items[i].state != 1) continue;

                    // Tip is the top-centre of the hook plus its height rotated by hookAngle; at
                    // angle 0 this is straight below the top edge.
                    float hookTipX = hookView.getX() + hookView.getWidth() / 2
                            + (float) Math.sin(-hookAngle * Math.PI / 180.0) * hookView.getHeight();
                    float hookTipY = hookView.getY()
                            + (float) Math.cos(hookAngle * Math.PI / 180.0) * hookView.getHeight();

                    if (items[i].hitTest(hookTipX, hookTipY)) {
                        hookState = 2;
                        hookedIndex = i;
                        pullSpeed = 6.0f;
                        hooked = true;
                        break;
                    }

                    if (magnetActive) {
                        // With the magnet, two more points half the hook's width to either side of
                        // the tip, perpendicular to its direction, are tested, widening the catch
                        // area.
                        float leftX = hookTipX - (float) Math.cos(hookAngle * Math.PI / 180.0) * hookView.getWidth() / 2.0f;
                        float leftY = hookTipY - (float) Math.sin(hookAngle * Math.PI / 180.0) * hookView.getWidth() / 2.0f;
                        float rightX = (float) Math.cos(hookAngle * Math.PI / 180.0) * hookView.getWidth() / 2.0f + hookTipX;
                        float rightY = (float) Math.sin(hookAngle * Math.PI / 180.0) * hookView.getWidth() / 2.0f + hookTipY;

                        if (items[i].hitTest(leftX, leftY) || items[i].hitTest(rightX, rightY)) {
                            hookState = 2;
                            hookedIndex = i;
                            pullSpeed = 6.0f;
                            hooked = true;
                            break;
                        }
                    }
                }

                // Leaving the left, right or bottom edge without a catch starts an empty return; a
                // frame with a catch skips the line redraw.
                if (!hooked) {
                    if (hookView.getX() < 0.0f || hookView.getX() > viewWidth || hookView.getY() > viewHeight) {
                        hookState = 3;
                    }
                    drawHookLine();
                }
                break;

            case 2:
                // Pulling reverses the launch velocity divided by pullSpeed; with viewHeight 750
                // and angle 0 the pull is 750 / 6 = 125 per time unit, or 750 / 0.5 = 1500 after a
                // bounce.
                float pullX = -velocityX * deltaTime;
                float pullY = -velocityY * deltaTime / pullSpeed;
                hookView.setX(hookView.getX() + pullX / pullSpeed);
                hookView.setY(hookView.getY() + pullY);
                
                GoldMinerSlot heldItem = items[hookedIndex];
                // Only while the held slot reports state 2 is its image centred on the hook tip
                // and dragged along.
                if (heldItem.state == 2) {
                    float itemLeft = hookView.getX() + hookView.getWidth() / 2
                            + (float) Math.sin(-hookAngle * Math.PI / 180.0) * hookView.getHeight();
                    float itemTop = hookView.getY()
                            + (float) Math.cos(hookAngle * Math.PI / 180.0) * hookView.getHeight();
                    
                    heldItem.imageView.setX(itemLeft - heldItem.imageView.getWidth() / 2);
                    heldItem.imageView.setY(itemTop - heldItem.imageView.getHeight() / 2);
                }

                // Reaching the anchor height ends the pull: the hook resets, the item is removed
                // and its kind decides the score.
                if (hookView.getY() <= anchorPoint.y) {
                    hookState = 0;
                    hookView.setX(anchorPoint.x - hookView.getWidth() / 2);
                    hookView.setY(anchorPoint.y);

                    heldItem = items[hookedIndex];
                    heldItem.imageView.setVisibility(View.INVISIBLE);
                    heldItem.state = 0;

                    int score = 0;
                    switch (items[hookedIndex].kind) {
                        case 0: // small gold
                            score = 5;
                            break;
                        case 1: // large gold
                            score = 10;
                            break;
                        case 2: // small gem
                            score = 30;
                            break;
                        case 3: // large gem
                            score = 50;
                            break;
                        case 4: // stone
                        case 7: // mole
                            score = 1;
                            break;
                        case 5: // bonus
                            // Values 5 to 25; no kind gives a score from 26 to 29, so only gems
                            // reach the 30 sound.
                            score = 5 + new Random().nextInt(21); // 5-25
                            break;
                        case 6: // prop (power-up)
                            // A prop scores nothing and grants one effect instead; turning stones
                            // into gold is offered only when a stone is on the field, so choice is
                            // 0 or 1 without stones and 0 to 2 with them.
                            Random rand = new Random();
                            int stoneCount = 0;
                            for (int i = 0; i < items.length; i++) {
                                if (items[i].state == 1 && items[i].kind == 4) stoneCount++;
                            }
                            int choice = rand.nextInt(stoneCount == 0 ? 2 : 3);
                            
                            if (choice == 0) {
                                magnetActive = true;
                                // Widens only the image; the magnet's extra catch points use the
                                // unscaled width.
                                hookView.setScaleX(1.5f); // Bigger hook
                                powerUpEndTime = System.currentTimeMillis() + 10000;
                            } else if (choice == 1) {
                                hookBoostActive = true;
                                hookView.setImageDrawable(assetLoader.drawable("hook2"));
                                powerUpEndTime = System.currentTimeMillis() + 10000;
                            } else if (choice == 2) {
                                // turn every stone on the field into gold
                                for (int i = 0; i < items.length; i++) {
                                    if (items[i].state == 1 && items[i].kind == 4) {
                                        items[i].kind = 0;
                                        final ImageView view = items[i].imageView;
                                        view.setImageDrawable(items[i].item.drawable("gold_0"));
                                        // Each converted stone is resized to small-gold size and
                                        // pops in from 0 to 1.15 and back to 1, the same scale as
                                        // a freshly spawned small gold.
                                        ScaleSpec spec = new ScaleSpec();
                                        spec.baseX = 667.0f;
                                        spec.baseY = 375.0f;
                                        spec.targetWidth = 47.0f;
                                        spec.targetHeight = 45.0f;
                                        GameDrillBaseActivity owner = items[i].activity;
                                        spec.refWidth = owner.viewWidth;
                                        spec.refHeight = owner.viewHeight;
                                        spec.applyToImage(view);

                                        ObjectAnimator scaleXAnimOut = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.15f});
                                        scaleXAnimOut.setDuration(150L);
                                        ObjectAnimator scaleYAnimOut = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.15f});
                                        scaleYAnimOut.setDuration(150L);

                                        ObjectAnimator scaleXAnimIn = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.15f, 1.0f});
                                        scaleXAnimOut.setDuration(150L);
                                        ObjectAnimator scaleYAnimIn = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.15f, 1.0f});
                                        scaleYAnimOut.setDuration(150L);
                                        AnimatorSet itemAnimator = new AnimatorSet();
                                        itemAnimator.play(scaleXAnimOut);
                                        itemAnimator.play(scaleYAnimOut);
                                        itemAnimator.play(scaleXAnimIn.setDuration(150L)).with(scaleYAnimIn).after(150L);
                                        itemAnimator.start();
                                    }
                                }
                            }
                            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/upgrade.mp3");
                            break;
                        case 8: // bonus mole
                            score = 15 + new Random().nextInt(11); // 15-25
                            break;
                    }

                    // Skipped for props, whose score stays 0; collecting a prop plays only the
                    // upgrade sound.
                    if (score > 0) {
                        onHit(false, score);
                        showScoreAnim(score, anchorPoint);
                        refreshDrillScore();

                        // Gems (30 and 50) get the success sound, other scores above 1 the great
                        // sound, and stones and plain moles (1) the miss sound.
                        if (score >= 30) {
                            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/success/succeed_2_6.mp3");
                        } else if (score > 1) {
                            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/great.mp3");
                        } else {
                            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/miss.wav");
                        }
                    }

                    // The rope was hidden at launch and reappears once the hook is home.
                    ropeView.setVisibility(View.VISIBLE);

                    // Refill the field: the fewer items remain, the likelier a new batch
                    int activeCount = 0;
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].state == 1) activeCount++;
                    }
                    
                    // Each missing item below 6 adds one sixth to the chance; with 3 on the field
                    // the chance is 300 / 6 = 50. Moles count as on the field.
                    if (activeCount < 6) {
                        int missing = 6 - activeCount;
                        int spawnChance = (100 * missing) / 6;
                        
                        if (new Random().nextInt(100) < spawnChance) {
                            // Tops the field up to 7 items; with 4 or 5 left, 0 to 2 extra are
                            // added, so 5 left gives 2 to 4. spawnItem places nothing once all 15
                            // slots are used.
                            int spawnCount = 7 - activeCount;
                            if (spawnCount < 4) {
                                spawnCount += new Random().nextInt(3);
                            }
                            
                            SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/eatprop.mp3");
                            
                            for (int i = 0; i < spawnCount; i++) {
                                // Seeded with the time plus i so items spawned in one millisecond
                                // get different rolls; 0-14 bonus, 15-29 prop, 30-34 large gem,
                                // 35-39 small gem, 40-59 large gold, 60-99 stone.
                                int roll = new Random(System.currentTimeMillis() + i).nextInt(100);
                                if (roll < 15) {
                                    // The rare kinds fall back to gold when one is already on the
                                    // field; since spawnItem marks its slot at once, items spawned
                                    // earlier in this loop count too.
                                    boolean hasBonus = false;
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].state == 1 && items[j].kind == 5) {
                                            hasBonus = true;
                                            break;
                                        }
                                    }
                                    spawnItem(hasBonus ? 0 : 5);
                                } else if (roll < 30) {
                                    // A prop is not spawned while a power-up is running or another
                                    // prop is on the field.
                                    boolean hasProp = magnetActive || hookBoostActive;
                                    if (!hasProp) {
                                        for (int j = 0; j < items.length; j++) {
                                            if (items[j].state == 1 && items[j].kind == 6) {
                                                hasProp = true;
                                                break;
                                            }
                                        }
                                    }
                                    spawnItem(hasProp ? 0 : 6);
                                } else if (roll < 35) {
                                    boolean hasGem = false;
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].state == 1 && (items[j].kind == 2 || items[j].kind == 3)) {
                                            hasGem = true;
                                            break;
                                        }
                                    }
                                    spawnItem(hasGem ? 1 : 3);
                                } else if (roll < 40) {
                                    boolean hasGem = false;
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].state == 1 && (items[j].kind == 2 || items[j].kind == 3)) {
                                            hasGem = true;
                                            break;
                                        }
                                    }
                                    spawnItem(hasGem ? 1 : 2);
                                } else if (roll < 60) {
                                    spawnItem(1);
                                } else {
                                    boolean hasStone = false;
                                    for (int j = 0; j < items.length; j++) {
                                        if (items[j].state == 1 && items[j].kind == 4) {
                                            hasStone = true;
                                            break;
                                        }
                                    }
                                    spawnItem(hasStone ? 0 : 4);
                                }
                            }
                        }
                    }
                }
                drawHookLine();
                break;
        }

        // The two player views swap visibility so they alternate; the rate is 0.2 while shooting,
        // 0.1 when returning empty, and 0.2 * pullSpeed * 0.8 while pulling, so 0.96 for a slow
        // pull and 0.08 after a bounce.
        if (hookState != 0) {
            blinkTimer += deltaTime;
            float blinkRate = 0.2f;
            if (hookState == 3) blinkRate = 0.1f;
            if (hookState == 2) blinkRate = 0.2f * (pullSpeed * 0.8f);
            
            if (blinkTimer >= blinkRate) {
                playerView.setVisibility(playerView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                playerAltView.setVisibility(playerAltView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                blinkTimer = 0.0f;
            }
        }
        
        // Periodic mole spawning
        if (System.currentTimeMillis() >= nextSpawnTime) {
            // The next mole comes 20 to 30 seconds later; 40 percent are plain moles (7) and 60
            // percent bonus moles (8), which score more.
            nextSpawnTime = System.currentTimeMillis() + 20000 + new Random().nextInt(10000);
            int spawnType = new Random().nextInt(100) < 40 ? 7 : 8;
            spawnItem(spawnType);
        }
    }


    /**
     * Turns points 8 to 11 into a bounce gesture: it first needs both points 10 and 11 below the
     * centre of 8 and 9 to arm, then fires on the first frame, at least one second after the last
     * trigger, where both rise to or above that centre or the body has sunk a sixth of the view
     * height in total.
     */
    public final void checkBounce(PointF[] keyPoints) {
        if (keyPoints != null && keyPoints.length >= 14) {
            float centerY = (keyPoints[8].y + keyPoints[9].y) / 2.0f;
            float leftHandY = keyPoints[10].y;
            float rightHandY = keyPoints[11].y;

            if (!readyToBounce) {
                if (leftHandY > centerY && rightHandY > centerY) {
                    readyToBounce = true;
                }
                return;
            }

            // Cooldown frames also skip updating prevCenterY, so movement during the cooldown
            // counts toward the next frame's sum.
            if (System.currentTimeMillis() - lastBounceTime < 1000) return;

            // Only net downward movement builds up, since screen y grows downward and the sum is
            // clamped at 0; with viewHeight 750 the threshold is 125.
            accumulatedDistance += centerY - prevCenterY;
            if (accumulatedDistance < 0) accumulatedDistance = 0;
            prevCenterY = centerY;

            if ((leftHandY <= centerY && rightHandY <= centerY) || accumulatedDistance > viewHeight / 6.0f) {
                // A trigger launches a swinging hook along its current angle or speeds up a pull;
                // in the other hook states it only disarms the gesture.
                if (hookState == 0) {
                    ropeView.setVisibility(View.INVISIBLE);
                    accumulatedDistance = 0.0f;
                    hookState = 1;
                    velocityX = launchPower * (float) Math.sin(-hookAngle * Math.PI / 180.0);
                    velocityY = launchPower * (float) Math.cos(hookAngle * Math.PI / 180.0);
                    SoundPoolHelper.getInstance().play(this.getApplicationContext(), "sound/effect/bounce.wav");
                } else if (hookState == 2) {
                    pullSpeed = 0.5f;
                }
                readyToBounce = false;
                lastBounceTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Draws the line from the anchor to the top-centre of the hook on the detection overlay, so it
     * follows the hook during every state except swinging.
     */
    public final void drawHookLine() {
        drawDetectView.drawLine(anchorPoint, new PointF(hookView.getX() + hookView.getWidth() / 2, hookView.getY()), linePaint);
    }

    /**
     * Builds the scene views only on the first start, then on every start resizes them against a
     * 667 x 375 layout, resets the hook and bounce state, replaces all 15 slots and spawns the
     * opening field.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        if (itemViews == null) {
            skylineView = new ImageView(this.getApplicationContext());
            skylineView.setImageDrawable(assetLoader.drawable("skyline"));
            skylineView.setAlpha(0.8f);
            sceneLayout.addView(skylineView);

            ropeView = new ImageView(this.getApplicationContext());
            // Drawn from an app resource instead of the asset loader, shown at half opacity.
            ropeView.setImageResource(2131689473);
            ropeView.setAlpha(0.5f);
            sceneLayout.addView(ropeView);

            playerView = new ImageView(this.getApplicationContext());
            playerView.setImageDrawable(assetLoader.drawable("player_0"));
            sceneLayout.addView(playerView);

            playerAltView = new ImageView(this.getApplicationContext());
            playerAltView.setImageDrawable(assetLoader.drawable("player_1"));
            playerAltView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(playerAltView);

            hookView = new ImageView(this.getApplicationContext());
            hookView.setImageDrawable(assetLoader.drawable("hook"));
            sceneLayout.addView(hookView);

            // Added after the hook view, so items draw above the sky, rope, player and hook.
            itemViews = new ImageView[15];
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i] = new ImageView(this.getApplicationContext());
                itemViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(itemViews[i]);
            }
        }

        ScaleSpec sky = new ScaleSpec();
        sky.baseX = 667.0f;
        sky.baseY = 375.0f;
        sky.targetWidth = 667.0f;
        sky.targetHeight = 83.0f;
        sky.refWidth = this.sceneLayout.getWidth();
        sky.refHeight = this.sceneLayout.getHeight();
        sky.applyToImage(skylineView);

        ScaleSpec rope = new ScaleSpec();
        rope.baseX = 667.0f;
        rope.baseY = 375.0f;
        rope.targetWidth = 94.0f;
        rope.targetHeight = 72.0f;
        rope.refWidth = this.sceneLayout.getWidth();
        rope.refHeight = this.sceneLayout.getHeight();
        rope.applyToImage(ropeView);

        ScaleSpec player = new ScaleSpec();
        player.baseX = 667.0f;
        player.baseY = 375.0f;
        player.targetWidth = 93.0f;
        player.targetHeight = 65.0f;
        player.refWidth = this.sceneLayout.getWidth();
        player.refHeight = this.sceneLayout.getHeight();
        player.applyToImage(playerView);
        player.applyToImage(playerAltView);

        // Both player views share one spot, centred with a 35/667-width offset, so swapping
        // visibility looks like a two-frame animation.
        playerView.setX(this.viewWidth / 2.0f - this.viewWidth * 35.0f / 667.0f);
        playerView.setY(this.viewHeight * 5.0f / 375.0f);
        playerAltView.setX(this.viewWidth / 2.0f - this.viewWidth * 35.0f / 667.0f);
        playerAltView.setY(this.viewHeight * 5.0f / 375.0f);

        ScaleSpec hook = new ScaleSpec();
        hook.baseX = 667.0f;
        hook.baseY = 375.0f;
        hook.targetWidth = 60.0f;
        hook.targetHeight = 46.0f;
        hook.refWidth = this.sceneLayout.getWidth();
        hook.refHeight = this.sceneLayout.getHeight();
        hook.applyToImage(hookView);

        // With a 750 px view height the anchor sits at 750 * 60 / 375 = 120.
        anchorPoint = new PointF(this.viewWidth / 2.0f, this.viewHeight * 60.0f / 375.0f);
        hookView.setX(anchorPoint.x - this.viewWidth * 30.0f / 667.0f);
        hookView.setY(anchorPoint.y);
        // Placed left of and above the anchor so, after rotation by onKeyPointsUpdated, its end
        // meets the hook.
        ropeView.setX(anchorPoint.x - this.viewWidth * 94.0f / 667.0f - this.viewHeight * 23.0f / 375.0f);
        ropeView.setY(anchorPoint.y - this.viewHeight * 36.0f / 375.0f);

        readyToBounce = true;
        hookState = 0;
        // launchPower equals the view height, so a launch covers one view height per time unit.
        launchPower = prevCenterY = this.viewHeight;
        blinkTimer = 0.0f;

        nextSpawnTime = System.currentTimeMillis() + 20000 + new Random().nextInt(10000);
        // New slots on each start drop any items left from an earlier round; spawnItem below
        // relies on this array being filled first.
        items = new GoldMinerSlot[15];
        for (int i = 0; i < items.length; i++) {
            items[i] = new GoldMinerSlot(this, i);
            items[i].item = assetLoader;
        }

        linePaint = new Paint();
        linePaint.setColor(Color.rgb(181, 24, 50));
        linePaint.setStrokeWidth(viewHeight / 50.0f);
        linePaint.setStyle(Paint.Style.STROKE);

        // Opening field: four small gold, two large gold, one small gem and two stones.
        spawnItem(0);
        spawnItem(0);
        spawnItem(0);
        spawnItem(0);
        spawnItem(1);
        spawnItem(1);
        spawnItem(2);
        spawnItem(4);
        spawnItem(4);
    }

    /**
     * Places an item of the given kind in the first free slot; field items pop in at a random spot
     * kept clear of others, while moles enter off-screen and walk across.
     */
    public final void spawnItem(int type) {
        PointF pos = randomSpawnPoint(type);
        if (type < 7) {
            // retry until the spot keeps clear of the items already on the field
            boolean okPos = false;
            // Each active item's centre must be at least a eleventh of the view width away, 1334 /
            // 11 = 121 px on a 1334 px view; after 100 failed checks the last newly drawn point is
            // used unchecked.
            for (int attempt = 0; attempt < 100; attempt++) {
                okPos = true;
                for (int i = 0; i < items.length; i++) {
                    if (items[i].state == 1) {
                        ImageView view = items[i].imageView;
                        PointF otherPos = new PointF(view.getX() + view.getWidth() / 2, view.getY() + view.getHeight() / 2);
                        if (HitTestUtils.distance(pos, otherPos) < this.viewWidth / 11.0f) {
                            okPos = false;
                            break;
                        }
                    }
                }
                if (okPos) break;
                pos = randomSpawnPoint(type);
            }
        }

        // Only the first free slot is filled; with all 15 in use, nothing is spawned.
        for (int i = 0; i < items.length; i++) {
            if (items[i].state == 0) {
                items[i].kind = type;
                items[i].state = 1;
                // Reset because a mole leaving to the left leaves its slot mirrored at -1.
                items[i].imageView.setScaleX(1.0f);

                final ImageView view = items[i].imageView;
                view.setX(pos.x - view.getWidth() / 2);
                view.setY(pos.y - view.getHeight() / 2);
                view.setVisibility(View.VISIBLE);
                
                // Field items pop in from 0 to 1.2 over 150 ms and settle back to 1 in the next
                // 150 ms; moles appear at full size.
                if (type < 7) {
                    ObjectAnimator scaleXAnimOut = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.2f});
                    scaleXAnimOut.setDuration(150L);
                    ObjectAnimator scaleYAnimOut = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.2f});
                    scaleYAnimOut.setDuration(150L);

                    ObjectAnimator scaleXAnimIn = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2f, 1.0f});
                    scaleXAnimOut.setDuration(150L);
                    ObjectAnimator scaleYAnimIn = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2f, 1.0f});
                    scaleYAnimIn.setDuration(150L);
                    AnimatorSet itemAnimator = new AnimatorSet();
                    itemAnimator.play(scaleXAnimOut);
                    itemAnimator.play(scaleYAnimOut);
                    itemAnimator.play(scaleXAnimIn.setDuration(150L)).with(scaleYAnimIn).after(150L);
                    itemAnimator.start();
                }

                GameDrillBaseActivity ctx = items[i].activity;
                switch (type) {
                    case 0: { // small gold
                        view.setImageDrawable(items[i].item.drawable("gold_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 47.0f;
                        spec.targetHeight = 45.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 1: { // large gold
                        view.setImageDrawable(items[i].item.drawable("gold_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 70.0f;
                        spec.targetHeight = 67.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 2: { // small gem
                        view.setImageDrawable(items[i].item.drawable("gem_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 30.0f;
                        spec.targetHeight = 26.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 3: { // large gem
                        view.setImageDrawable(items[i].item.drawable("gem_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 41.0f;
                        spec.targetHeight = 36.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 4: { // stone
                        view.setImageDrawable(items[i].item.drawable("stone_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 48.0f;
                        spec.targetHeight = 64.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 5: { // bonus
                        view.setImageDrawable(items[i].item.drawable("bonus_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 41.0f;
                        spec.targetHeight = 44.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 6: { // prop (power-up)
                        view.setImageDrawable(items[i].item.drawable("prop_0"));
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 39.0f;
                        spec.targetHeight = 47.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);
                        break;
                    }
                    case 7: // mole
                    case 8: { // bonus mole
                        if (type == 7) {
                            view.setImageDrawable(items[i].item.drawable("mole_0"));
                        } else {
                            view.setImageDrawable(items[i].item.drawable("bonus_mole_0"));
                        }
                        ScaleSpec spec = new ScaleSpec();
                        spec.baseX = 667.0f;
                        spec.baseY = 375.0f;
                        spec.targetWidth = 94.0f;
                        spec.targetHeight = 89.0f;
                        spec.refWidth = ctx.viewWidth;
                        spec.refHeight = ctx.viewHeight;
                        spec.applyToImage(view);

                        // enters from a random side and walks across the screen
                        if (new Random().nextInt(100) < 50) {
                            view.setX(-ctx.viewWidth * 94.0f / 667.0f);
                            items[i].targetX = ctx.viewWidth / 5.0f;
                        } else {
                            view.setX(ctx.viewWidth);
                            items[i].targetX = -ctx.viewWidth / 5.0f;
                            view.setScaleX(-1.0f);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Picks a random centre whose band depends on the kind; moles keep the default y band and an x
     * that spawnItem overwrites. Each bound passed to nextInt must be positive, so the view needs
     * its size before this runs.
     */
    public final PointF randomSpawnPoint(int type) {
        float x = -1000.0f;
        float y = new Random().nextInt((int) this.viewHeight * 2 / 5) + this.viewHeight * 2.0f / 5.0f;

        switch (type) {
            case 0: // small gold
                // Small gold spans x from width/8 to 7/8 and y from 2/5 to about 11/15 of the
                // height; the int casts apply to the dimension before the integer multiply and
                // divide.
                x = new Random().nextInt((int) this.viewWidth * 3 / 4) + this.viewWidth / 8.0f;
                y = new Random().nextInt((int) this.viewHeight / 3) + this.viewHeight * 2.0f / 5.0f;
                break;
            case 1: // large gold
                x = new Random().nextInt((int) this.viewWidth * 9 / 10) + this.viewWidth / 20.0f;
                y = new Random().nextInt((int) this.viewHeight / 3) + this.viewHeight / 2.0f;
                break;
            case 2: // small gem
            case 3: // large gem
                x = new Random().nextInt((int) this.viewWidth * 9 / 10) + this.viewWidth / 20.0f;
                // Gems sit lowest, from 3/4 to 19/20 of the height.
                y = new Random().nextInt((int) this.viewHeight / 5) + this.viewHeight * 3.0f / 4.0f;
                break;
            case 4: // stone
                x = new Random().nextInt((int) this.viewWidth * 9 / 10) + this.viewWidth / 20.0f;
                y = new Random().nextInt((int) this.viewHeight / 2) + this.viewHeight / 3.0f;
                break;
            case 5: // bonus
            case 6: // prop (power-up)
                // Bonus and prop items go into one of two columns; on a 1334 px view the first
                // runs about 67 to 400 and the second, shifted by 2/5 of the width, about 600 to
                // 934.
                x = new Random().nextInt((int) this.viewWidth / 4) + this.viewWidth / 20.0f;
                x += new Random().nextInt(2) * this.viewWidth * 2.0f / 5.0f;
                y = new Random().nextInt((int) this.viewHeight / 5) + this.viewHeight * 3.0f / 4.0f;
                break;
        }

        return new PointF(x, y);
    }

    /**
     * Creates the asset loader once, rooted at the app cache and the drill's playing type, and
     * prepares it before startDrill asks it for drawables.
     */
    @Override
    public final void initDataLater() {
        super.initDataLater();
        if (assetLoader == null) {
            String path = "drill/" + getDrillData().playing_type;
            File resRoot = AppFileUtils.getCacheRoot(this.activity);
            assetLoader = new AssetLoader(resRoot, path);
            assetLoader.setPlayingType(getDrillData().playing_type);
            assetLoader.prepare();
        }
    }
}
