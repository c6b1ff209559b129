/*
 * Runs a side-scrolling body-motion drill: drawHumanAction reads pose keypoints to pick the travel
 * direction and fire volleys, and drawObject advances all sprites on each frame. Both methods
 * share the movingRight flag, the timestamps and four sprite lists: lane strips, shots, enemies
 * and power-ups. Hits speed up enemy spawning and misses slow it. Power-ups dropped by hit enemies
 * expand the player, boost it or drop falling bars. startDrill must run before the frame logic,
 * because it sets every size, speed and timing value from the scene size; view changes are posted
 * to the UI thread as small task objects.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import app.init.TaskRunner;
import com.fenratia.gsport.human.HumanResult;
import com.ss.bytertc.engine.video.impl.DispatchRunnable;

import java.util.ArrayList;
import java.util.Random;

/**
 * sceneLayout, drillActive, runOnUiThread, playSuccessSound and playErrorSound are not declared
 * here and come from DrillBaseActivity.
 */
public final class ScatterDrillActivity extends DrillBaseActivity {
    /**
     * Assigned 0 in the static block at the bottom of the class.
     */
    public static final int defaultState;
    /**
     * Travel direction chosen from body position, true at start; it sets which way lane strips and
     * power-ups scroll, which enemies get the faster speed and which power-ups take effect.
     */
    public boolean movingRight;
    /**
     * End time of the previous frame update, used to derive the clamped per-frame time step.
     */
    public long lastFrameTime;

    /**
     * Base horizontal enemy speed in pixels per second, a ninth of the scene width.
     */
    public float moveStep;
    /**
     * Minimum milliseconds between two body-triggered volleys; startDrill sets 300.
     */
    public long fireCooldown;
    /**
     * How long the expanded player state lasts after pickup, 5000 ms.
     */
    public long switchDelay;
    /**
     * Last ordering of keypoints 12 and 13 (0 or 1); a volley needs a new reading that differs
     * from it.
     */
    public int lastSide;
    /**
     * Width in pixels of the central band where the body midpoint leaves the direction unchanged,
     * 10% of scene width.
     */
    public float deadZone;
    /**
     * Lane strip height, 20% of scene height; it also sets the strip size and the player's
     * vertical spot.
     */
    public float laneHeight;
    /**
     * Milliseconds a power-up lives before it is hidden.
     */
    public long propLifetime;
    /**
     * Milliseconds the pressed state lasts after pickup.
     */
    public long boostDuration;

    /**
     * Start times for the fire cooldown, the expanded state and the pressed state, in that order.
     */
    public long lastFireTime;
    public long lastSwitchTime;
    public long lastBoostTime;

    /**
     * The spawn gap starts at 1000 ms, shrinks 50 ms per hit down to 500 and grows 50 ms per miss
     * up to 2000.
     */
    public long lastEnemySpawnTime;
    public long spawnInterval;
    /**
     * Its expanded and pressed flags double each volley; its left, right and bottom edges are the
     * borders that enemies and power-ups are tested against.
     */
    public ExpandableDrillButton player;
    /**
     * Each list is rebuilt every frame without its hidden entries, rather than edited while it is
     * being iterated.
     */
    public ArrayList<PlateTarget> enemies = new ArrayList<>();
    public ArrayList<DrillTarget> powerUps = new ArrayList<>();

    /**
     * playerShots holds the lane strips; enemyShots holds body-fired shots and falling bars, the
     * ones tested against enemies.
     */
    public ArrayList<ImageSprite> playerShots = new ArrayList<>();
    public ArrayList<ImageSprite> enemyShots = new ArrayList<>();

    /**
     * Added after the prompt strip in findViews, so it follows the strip in sceneLayout's child
     * order.
     */
    public ImageView overlayImage;

    /**
     * Adds to the base views a full-width translucent black strip (alpha 0x75), sized to its
     * content, and then the overlay image.
     */
    @Override
    public final void findViews() {
        super.findViews();
        View promptLayout = new View(getContext());
        promptLayout.setBackgroundColor(0x75000000);
        promptLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        sceneLayout.addView(promptLayout);

        overlayImage = new ImageView(getApplicationContext());
        sceneLayout.addView(overlayImage);
    }

    /**
     * Adds nothing to the base setup; all drill parameters are set in startDrill.
     */
    @Override
    public final void initData(Bundle extras) {
        super.initData(extras);

    }

    /**
     * This and the next voice hooks have empty bodies and no super call, so none of the base
     * versions run for this drill.
     */
    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playHalfTimeVoice() {

    }
    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playEncourageVoice(){
    }

    /**
     * Returns false without playing anything and without calling the base version.
     */
    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playTooNearSound() {
    }
    public final void onRecycle() {
    }

    /**
     * Uses each pose frame to steer and fire, then always returns the base implementation's result
     * with the same arguments, including when the pose is null or delayed.
     */
    @Override
    public final boolean drawHumanAction(final HumanResult humanResult,int width,int height, boolean behindDelay) {
        // All drill logic is skipped when there is no pose or it lags behind.
        if(humanResult!=null && !behindDelay)
        {
            PointF[] kp = humanResult.getBodyKeyPoints();
            if (drillActive) { // 游戏运行中
                // 是否移动到反方向
                double centerX = sceneLayout.getWidth()/2.0;
                // Midpoint x of keypoints 12 and 13; on a 1000 px scene the dead zone is 100 px,
                // so values from 450 to 550 leave the direction alone.
                double shoulderX = (kp[12].x + kp[13].x)/2.0;
                double direX = deadZone;
                if (shoulderX > centerX-direX/2.0 && shoulderX < centerX+direX/2.0) {
                } else  {
                    // Outside the dead zone, a midpoint left of it gives true and one right of it
                    // gives false; for example, 400 gives true and 600 gives false.
                    boolean mr = !(shoulderX > centerX+direX/2.0);
                    movingRight = mr;
                    player.enabled = mr;
                    // Every live enemy's speed is recomputed, because the faster speed depends on
                    // movingRight.
                    for (PlateTarget p: enemies) {
                        setEnemyVelocity(p, p.flipped);
                    }
                }

                // 计算动作幅度
                PointF leftHip = kp[12];
                PointF leftKnee = kp[13];
                PointF leftAnkle = kp[10];
                PointF rightAnkle = kp[11];
                // The larger vertical gap (keypoint 10 to 12, or 11 to 13) sets the scale, and a
                // tenth of it is the least height difference between 12 and 13 that counts; a span
                // of 200 px gives a 20 px threshold.
                float r1 = Math.abs(leftAnkle.y - leftHip.y);
                float r2 = Math.abs(rightAnkle.y - leftKnee.y);
                float span = Math.max(r1, r2);
                float delta = span/10;
                // 高度差太小则无效
                if (Math.abs(leftHip.y - leftKnee.y) >= delta) {
                    // Records which of keypoints 12 and 13 is higher on screen (smaller y);
                    // alternating between them triggers volleys, so holding one pose fires
                    // nothing.
                    int side = leftHip.y < leftKnee.y ? 0 : 1;
                    if (lastSide != side) {
                        long now = System.currentTimeMillis();
                        // When the cooldown blocks, lastSide is still updated below, so another
                        // change is needed to fire.
                        if (now - lastFireTime >= fireCooldown) {
                            // fire
                            final int count = (player.expanded || player.pressed) ? 2 : 1;
                            for (int i = 0; i < count; i++) {
                                final float dx = 100*i;
                                float x = movingRight ? player.getLeft() + dx : player.getRight() - dx;
                                PointF velocity = null;
                                // Pressed sends the pair opposite ways (first left, second right);
                                // otherwise each shot travels against movingRight, at half the
                                // scene width per second.
                                if (player.pressed) {
                                    velocity = new PointF((i == 0 ? -1 : 1)*sceneLayout.getWidth()/2f, 0);
                                } else {
                                    velocity = new PointF((movingRight ? -1 : 1)*sceneLayout.getWidth()/2f, 0);
                                }
                                ImageSprite shot = new ImageSprite(
                                        this.getActivity(),
                                        new PointF(x, player.position.y),
                                        velocity,
                                        System.currentTimeMillis());
                                // Scales a 58 by 28 base size to the scene through AppUtils.
                                float shotWidth = AppUtils.scaleForLandscape(58, sceneLayout.getWidth(),true);
                                float shotHeight = AppUtils.scaleForLayout(28,sceneLayout.getHeight(),true);
                                shot.currentSize = new ScaledSize(shotWidth,shotHeight);
                                shot.imageResId = 2131690350;
                                // Body-fired shots go into enemyShots, the list the collision pass
                                // walks.
                                enemyShots.add(shot);

                                runOnUiThread(new DrillTask(13, this, shot));
                            }

                            // Sound and cooldown stamp happen once per volley, not per shot.
                            playSound("sound/effect/galaxian_fire.mp3");
                            lastFireTime = System.currentTimeMillis();
                        }
                    }
                    lastSide = side;
                }
            }
        }

        return super.drawHumanAction(humanResult,width,height, behindDelay);
    }

    /**
     * When the drill is inactive, clears the sprites; otherwise, only on calls with updateFrame
     * false, prunes, times, moves, spawns, collides and expires sprites in a fixed order.
     */
    @Override
    public final void drawObject(boolean updateFrame) {
        super.drawObject(updateFrame);
        // Every enemy, shot and power-up is hidden and its list replaced; the lane strips in
        // playerShots are kept.
        if (!drillActive){
            for (final PlateTarget target: enemies) {
                target.hide(true);
            }
            enemies = new ArrayList<>();

            for (final ImageSprite shot: enemyShots) {
                shot.hide(true);
            }
            enemyShots = new ArrayList<>();

            for (final DrillTarget pu: powerUps) {
                pu.hide(true);
            }
            powerUps = new ArrayList<>();
        }

        if(!updateFrame && drillActive){
            // hide sprites

            ArrayList<ImageSprite> pss = new ArrayList<>();
            // Sprites hidden during the last frame are dropped here, and those still holding a
            // view get showHitEffect first.
            for (ImageSprite shot: playerShots) {
                if (shot.hidden) {
                    if(shot.view != null) {
                        shot.showHitEffect();
                    }
                } else {
                    pss.add(shot);
                }
            }
            playerShots = pss;

            pss = new ArrayList<>();
            for (ImageSprite shot: enemyShots) {
                if (shot.hidden) {
                    if(shot.view != null) {
                        shot.showHitEffect();
                    }
                } else {
                    pss.add(shot);
                }
            }
            enemyShots = pss;

            ArrayList<PlateTarget> pts = new ArrayList<>();
            for (PlateTarget target: enemies) {
                if (target.hidden) {
                    if(target.view != null) {
                        target.showHitEffect();
                    }
                } else {
                    pts.add(target);
                }
            }
            enemies = pts;

            ArrayList<DrillTarget> pus = new ArrayList<>();
            for (DrillTarget pu: powerUps) {
                if (pu.hidden) {
                    if(pu.view != null) {
                        pu.showHitEffect();
                    }
                } else {
                    pus.add(pu);
                }
            }
            powerUps = pus;

            // Clamped to 30–100 ms: a 250 ms stall moves sprites by 0.1 s, and a 10 ms frame still
            // moves them by 0.03 s.
            long now = System.currentTimeMillis();
            long td = now - lastFrameTime;
            if (td < 30) td = 30;
            if (td > 100) td = 100;
            float timeDelta = td / 1000f;


            // Expanded ends switchDelay ms after pickup, and the player is re-centred for its new
            // size.
            if (player.expanded) {
                if (System.currentTimeMillis() - lastSwitchTime > switchDelay) {
                    player.setExpanded(false);
                    player.position = getPlayerCenter();
                }
            }
            if (player.pressed) {
                if (System.currentTimeMillis() - lastBoostTime > boostDuration) {
                    player.pressed = false;
                }
            }

            runOnUiThread(new DispatchRunnable(this, 24));
            // Lane scroll speed is a tenth of the scene width per second, 100 px/s on a 1000 px
            // scene.
            final float fixedSpeed = sceneLayout.getWidth()/10f;
            // update shots
            for (ImageSprite shot: playerShots) {
                if (shot.hidden) {
                    continue;
                }
                // A strip is hidden once fully past the edge it heads toward; velocity is reset
                // every frame, so a direction change reverses all strips at once.
                if (movingRight && shot.getLeft() > sceneLayout.getWidth()) {
                    // hide this shot
                    shot.hide(true);
                    continue;
                }
                if (!movingRight && shot.getRight() < 0) {
                    // hide this shot
                    shot.hide(true);
                    continue;
                }

                // update shot
                shot.velocity.x = movingRight ? fixedSpeed : -fixedSpeed;
                shot.move(timeDelta);
                shot.removeViewFromLayout(shot.view);
            }

            // create shot if necessary
            if (movingRight && minShotX() > 0) {
                fireShot(false);
            }
            if (!movingRight && maxShotX() < 0) {
                fireShot(false);
            }


            // create enemy
            if (System.currentTimeMillis() - lastEnemySpawnTime >= spawnInterval) {
                boolean side = new java.util.Random().nextInt(2) == 0;
                int type = new java.util.Random().nextInt(2) == 0 ? 1 : 2;
                PlateTarget enemy = new PlateTarget(this.getActivity(), type, side, System.currentTimeMillis());
                // size is set to the scene before resize scales the 100x73 or 127x85 base, and the
                // result is then enlarged 1.3 times.
                enemy.size = new ScaledSize(sceneLayout.getWidth(),sceneLayout.getHeight());
                if(type == 1){
                    enemy.resize(100,73);
                }else{
                    enemy.resize(127,85);
                }
                enemy.currentSize = new ScaledSize(enemy.currentSize.width*1.3f,enemy.currentSize.height*1.3f);

                setEnemyVelocity(enemy, side);

                // set position
                int variant = enemy.variant;
                // Unstarted enemies whose variant is not 1 begin at a top corner inside the scene;
                // the others start just past the side edge, resting on the player's bottom line.
                if (side) {
                    // left
                    if (variant != 1 && !enemy.started){
                        enemy.position = new PointF(enemy.currentSize.width/2,enemy.currentSize.height/2);
                    }else{
                        enemy.position = new PointF(-enemy.currentSize.width/2,player.getBottom()-enemy.currentSize.height/2);
                    }
                } else {
                    // right
                    if(variant != 1 && !enemy.started) {
                        enemy.position = new PointF(sceneLayout.getWidth() - enemy.currentSize.width/2,enemy.currentSize.height/2);
                    }else{
                        enemy.position = new PointF(sceneLayout.getWidth() + enemy.currentSize.width/2,player.getBottom()-enemy.currentSize.height/2);
                    }
                }

                enemies.add(enemy);
                runOnUiThread(new FlippedImageAdder(this,side,enemy));
                lastEnemySpawnTime = System.currentTimeMillis();
            }



            // update enemy
            for (PlateTarget enemy: enemies) {
                if (enemy.hidden) {
                    continue;
                }

                int variant = enemy.variant;
                boolean side = enemy.flipped;

                // change velocity
                if (variant == 2 && !enemy.started) {
                    // not started
                    if (enemy.getBottom() + enemy.velocity.y * timeDelta >= player.getBottom()) {
                        // will touch ground if moving
                        enemy.started = true;
                        enemy.position = new PointF(enemy.position.x,player.getBottom()-enemy.currentSize.height/2);
                        setEnemyVelocity(enemy, side);
                    }
                }

                // check if enemy is out of move range
                if (side) {
                    if (enemy.getRight() > player.getLeft()) {
                        // destrory this enemy
                        destroyEnemy(enemy);
                        continue;
                    }
                } else {
                    if (enemy.getLeft() < player.getRight()) {
                        // destrory this enemy
                        destroyEnemy(enemy);
                        continue;
                    }
                }

                // update
                enemy.move(timeDelta);
                runOnUiThread(new TaskRunner(enemy,14));
            }


            // check collision
            for (ImageSprite shot: enemyShots) {
                for (PlateTarget enemy: enemies) {
                    if (shot.hidden || enemy.hidden) {
                        continue;
                    }
                    boolean side = enemy.flipped;
                    if (side && enemy.position.x > 0 || !side && enemy.position.x < sceneLayout.getWidth()) {
                        if (enemy.intersects(shot.computeBounds())) {
                            // destroy target
                            boolean isEnemy = shot.imageResId == 2131690349;
                            if(isEnemy == false) {
                                shot.hide(true);
                            }
                            enemy.hide(true);
                            // Roll 0–99: below 55 drops nothing, 55–84 gives type 1, 85–89 type 4,
                            // 90–94 type 2 unless already expanded, else 3; for example, 92 while
                            // expanded gives 3.
                            Random random = new Random();
                            int no = random.nextInt(100);
                            if (no >= 55) {
                                int pwType = 0;
                                if(no < 85){
                                    pwType = 1;
                                }else if(no < 90){
                                    pwType = 4;
                                }else if(no < 95 && !player.expanded){
                                    pwType = 2;
                                }else{
                                    pwType = 3;
                                }

                                final DrillTarget pu = new DrillTarget(this.getActivity(), pwType, side, System.currentTimeMillis());
                                pu.size = new ScaledSize(sceneLayout.getWidth(),sceneLayout.getHeight());
                                // Takes the enemy's velocity object and stores its side in
                                // enabled, which later decides where it is collected; it sits on
                                // the player's bottom line under the enemy.
                                pu.velocity = enemy.velocity;
                                pu.enabled = side;
                                if(pwType == 1){
                                    pu.resize(60,60);
                                    pu.imageResId = 2131690351;
                                }else if(pwType == 2){
                                    pu.resize(65,79);
                                    pu.imageResId = 2131690359;
                                }else if(pwType == 3){
                                    pu.resize(65,79);
                                    pu.imageResId = 2131690357;
                                }else{
                                    pu.resize(65,79);
                                    pu.imageResId = 2131690358;
                                }
                                pu.currentSize = new ScaledSize(pu.currentSize.width*1.3f,pu.currentSize.height*1.3f);
                                pu.position = new PointF(enemy.position.x,player.getBottom()-pu.currentSize.height/2);
                                powerUps.add(pu);
                                runOnUiThread(new DrillDispatchTask(4,this,pu));
                            }

                            // animation to hide enemy
                            runOnUiThread(new UiTask(15,this,enemy));

                            // Each hit cuts spawnInterval by 50 ms, floor 500; starting from 1000,
                            // ten hits reach the floor.
                            playSuccessSound();
                            spawnInterval = spawnInterval - 50;
                            if (spawnInterval < 500) {
                                spawnInterval = 500;
                            }
                            break;
                        }
                    }
                }
            }


            // remove enemy shot
            for (ImageSprite shot: enemyShots) {
                if (shot.hidden) {
                    continue;
                }
                boolean isEnemy = shot.imageResId == 2131690349;
                // check if movement is valid
                if (isEnemy) {
                    if (shot.getBottom() > player.getBottom()) {
                        shot.hide(true);
                        continue;
                    }
                } else {
                    if (shot.isMovingLeft() && shot.getRight() < 0) {
                        shot.hide(true);
                        continue;
                    } else if (shot.isMovingRight() && shot.getLeft() > sceneLayout.getWidth()) {
                        shot.hide(true);
                        continue;
                    }
                }
                shot.move(timeDelta);
                shot.removeViewFromLayout(shot.view);
            }

            // check if out of player range
            for (DrillTarget pu: powerUps) {
                if (pu.hidden) {
                    continue;
                }

                // check touch player, use
                if (pu.enabled && pu.getRight() > player.getLeft() ||
                        !pu.enabled && pu.getLeft() < player.getRight()) {
                    pu.hide(true);

                    if (pu.enabled && movingRight || !pu.enabled && !movingRight) {
                        // use power up
                        int pwType = pu.slotIndex;
                        switch (pwType) {
                            case 0:
                                // 吃到金币
                                runOnUiThread(new UiTask(16,this,pu));
                                playSound("sound/effect/flappy_bird_hit_coin_1.mp3");
                                break;
                            case 1:
                                // Expands and re-centres the player and restarts the switchDelay
                                // timer.
                                player.setExpanded(true);
                                player.position = getPlayerCenter();
                                lastSwitchTime = System.currentTimeMillis();
                                playSound("sound/effect/eatprop.mp3");
                                break;
                            case 2:
                                // Two bars, each 90% of half the scene width and 0.38 as tall,
                                // centred at the quarter and three-quarter marks, fall from above
                                // the top at 1.5 scene heights per second; a 1000 px scene gives
                                // 450 by 171 bars.
                                for (int i = 0; i < 2; i++) {
                                    float shotWidth = sceneLayout.getWidth()/2f * 0.9f;
                                    float shotHeight = shotWidth * 0.38f;
                                    float x = 0;
                                    if(i==0){
                                        x = sceneLayout.getWidth()/4f;
                                    }else{
                                        x = sceneLayout.getWidth()/2f + sceneLayout.getWidth()/4f;
                                    }
                                    float y = -shotHeight;
                                    final ImageSprite shot = new ImageSprite(
                                            this.getActivity(),
                                            new PointF(x, y),
                                            new PointF(0, sceneLayout.getHeight() * 1.5f),
                                            System.currentTimeMillis());
                                    shot.currentSize = new ScaledSize(shotWidth,shotHeight);
                                    shot.imageResId = 2131690349;
                                    enemyShots.add(shot);

                                    runOnUiThread(new MixedUiCallbackTask(13, this, shot));
                                }
                                playSound("sound/effect/eatprop.mp3");
                                break;
                            case 3:
                                // Doubles volleys, sending them both ways, until boostDuration
                                // runs out.
                                player.pressed = true;
                                lastBoostTime = System.currentTimeMillis();
                                playSound("sound/effect/eatprop.mp3");
                                break;
                        }
                    }
                    continue;
                }
            }
            // remove power up
            for (DrillTarget pu: powerUps) {
                if (pu.hidden) {
                    continue;
                }
                // check if too left
                if (pu.getLeft() < -sceneLayout.getWidth()/3.0) {
                    pu.hide(true);
                    continue;
                }
                // check if too right
                if (pu.getLeft() > sceneLayout.getWidth()+sceneLayout.getWidth()/4.0) {
                    pu.hide(true);
                    continue;
                }
                // check to hide
                if (System.currentTimeMillis()-pu.startTime >= propLifetime) {
                    pu.hide(true);
                    continue;
                }
                // DrillKindUiTask runs once, 1000 ms before the power-up expires (4 s into its
                // 5 s life).
                if(!pu.triggered && System.currentTimeMillis()-pu.startTime >=propLifetime - 1000){
                    pu.triggered = true;
                    runOnUiThread(new DrillKindUiTask(pu,14));
                }

                // move
                float fixedSpeed1 = sceneLayout.getWidth()/10f;
                if (!movingRight) {
                    fixedSpeed1 = -fixedSpeed1;
                }
                pu.velocity = new PointF(fixedSpeed1,0);
                pu.move(timeDelta);
                pu.removeViewFromLayout(pu.view);
            }


            // update frame time
            lastFrameTime = System.currentTimeMillis();
        }
    }


    /**
     * Faster speed (width/10 × 1.5) goes to enemies from the left while moving right, or from the
     * right while moving left; others use moveStep. On a 1000 px scene that is 150 against about
     * 111 px/s; started enemies whose variant is not 1 go 1.2 times faster, and unstarted ones
     * fall at 1.5 heights per second.
     */
    public final void setEnemyVelocity(PlateTarget enemy, boolean side) {
        float targetSpeed = moveStep;
        if (movingRight && side || !movingRight && !side) {
            targetSpeed = sceneLayout.getWidth()/10f;
            targetSpeed *= 1.5f;
        }
        int variant = enemy.variant;
        if (side) {
            // left
            if (variant == 1 || enemy.started) {
                if (variant == 1) {
                    enemy.velocity = new PointF(targetSpeed,0);
                } else {
                    enemy.velocity = new PointF(targetSpeed * 1.2f,0);
                }
            } else {
                enemy.velocity = new PointF(0,sceneLayout.getHeight() * 1.5f);
            }
        } else {
            // right
            if (variant == 1 || enemy.started) {
                if (variant == 1) {
                    enemy.velocity = new PointF(-targetSpeed,0);
                } else {
                    enemy.velocity = new PointF(-targetSpeed * 1.2f,0);
                }
            } else {
                enemy.velocity = new PointF(0,sceneLayout.getHeight() * 1.5f);
            }
        }
    }



    /**
     * A miss hides the enemy, posts its animation, plays the error sound and adds 50 ms to
     * spawnInterval, capped at 2000.
     */
    public final void destroyEnemy(PlateTarget enemy) {
        enemy.hide(true);
        //animation
        runOnUiThread(new DrillPayloadUiTask(7,this,enemy));
        playErrorSound();
        spawnInterval = spawnInterval + 50;
        if (spawnInterval > 2000) {
            spawnInterval = 2000;
        }
    }


    /**
     * Smallest left edge among lane strips, or 0 when there are none.
     */
    public final float minShotX() {
        if (playerShots.size() == 0) {
            return 0;
        }
        float minX = playerShots.get(0).getLeft();
        for (ImageSprite shot: playerShots) {
            if (shot.getLeft() < minX) {
                minX = shot.getLeft();
            }
        }
        return minX;
    }

    /**
     * Largest left edge among lane strips, or 0 when there are none; fireShot adds one and a half
     * strip widths to it.
     */
    public final float maxShotX() {
        if (playerShots.size() == 0) {
            return 0;
        }
        float maxX = playerShots.get(0).getLeft();
        for (ImageSprite shot: playerShots) {
            if (shot.getLeft() > maxX) {
                maxX = shot.getLeft();
            }
        }
        return maxX;
    }

    /**
     * Horizontally centred; with height 1000 the lane is 200, so y is 840 minus half the player's
     * height.
     */
    public final PointF getPlayerCenter() {
        float y = sceneLayout.getHeight() - laneHeight*0.8f;
        return new PointF(sceneLayout.getWidth()/2f, y - player.currentSize.height/2f);
    }

    /**
     * Adds a scene-wide strip, laneHeight tall, at the lane's vertical centre with zero velocity
     * until the frame loop sets it. left puts it at half width; otherwise on a 1000 px scene it
     * goes 500 px left of minShotX when moving right, or at maxShotX plus 1500 when moving left.
     */
    public final void fireShot(boolean left) {
        ScaledSize shotSize = new ScaledSize(sceneLayout.getWidth(), laneHeight);
        float y = sceneLayout.getHeight() - laneHeight/2f;
        PointF shotPos;
        if (left) {
            shotPos = new PointF(shotSize.width/2f, y);
        } else {
            float x;
            if (movingRight) {
                x = minShotX() - shotSize.width/2f;
            } else {
                x = maxShotX() + shotSize.width + shotSize.width/2f;
            }
            shotPos = new PointF(x, y);
        }
        final ImageSprite shot = new ImageSprite(this.getActivity(), shotPos, new PointF(0, 0), System.currentTimeMillis());
        shot.currentSize = new ScaledSize(sceneLayout.getWidth(),laneHeight);
        shot.imageResId = 2131690356;
        playerShots.add(shot);
        runOnUiThread(new DrillActionRunnable(9,this,shot));
    }

    public final void playSound(String path){
        SoundPoolHelper.getInstance().play(getApplicationContext(),path);
    }

    /**
     * Sets all tuning from the scene size after the base start; fireShot(true) comes last because
     * it reads laneHeight. A 1000 by 500 scene gives a deadZone of 100 and a laneHeight of 100.
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        movingRight = true;
        lastFrameTime = System.currentTimeMillis();
        moveStep = sceneLayout.getWidth()/9f;
        fireCooldown = 300;
        switchDelay = 5000L;
        lastSide = 0;
        deadZone = sceneLayout.getWidth() * 0.1f;
        laneHeight = sceneLayout.getHeight() * 0.2f;
        propLifetime = 5000L;
        boostDuration = 5000L;
        lastFireTime = System.currentTimeMillis();
        lastEnemySpawnTime = System.currentTimeMillis();
        spawnInterval = 1000L;
        runOnUiThread(new DrillTaskRunnable(this, 21));
        fireShot(true);
    }

    static {
        defaultState = 0;
    }

}
