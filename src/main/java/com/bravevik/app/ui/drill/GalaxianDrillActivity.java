/*
 * A camera-driven shooting drill. Each pose frame steers a ship sideways and a two-hand raise
 * gesture fires it. Each drawObject pass moves a 5x5 enemy formation, checks bullet, laser, bomb
 * and power-up collisions, scores through onHit, and schedules power-ups. Game state sits in
 * public fields shared by the pose callback, the draw loop and the Runnable tasks, which receive
 * this activity and are posted with runOnUiThread. startDrill must run first: it builds the views
 * once, reads the scene size, creates bullets, enemies and the bomb, and resets timers and odds
 * before calling super.startDrill.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.drill3.DrillBaseActivity;
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.ui.base.SwitchRunnable;
import motion.ShipMoveRunnable;
import prinovia.DelayedDotReveal;

public final class GalaxianDrillActivity extends DrillBaseActivity {

    // 游戏状态
    public final Bullet[] bullets;
    /**
     * Holds 25 enemies laid out by startDrill as 5 rows of 5: index i is column i % 5 and row i /
     * 5. enemyViews[i] is the matching view and supplies the collision size.
     */
    public final HitTarget[] enemies;
    /**
     * Collision checks against the bomb run only while bomb.visible is false. Setting it true
     * after the ship is struck stops repeated hits.
     */
    public BombSprite bomb;
    /**
     * Holds keypoint 12's position from the previous frame, so lift is summed from per-frame
     * deltas rather than measured from a fixed start.
     */
    public PointF leftHand;
    public PointF rightHand;
    /**
     * Upward movement summed since the gesture last reset, clamped at zero. It is compared against
     * jumpThreshold.
     */
    public float leftLift;
    public float rightLift;
    /**
     * True while waiting for both hands to rise. False while waiting for them to come down or for
     * 250 ms to pass since the last shot.
     */
    public boolean inJumpPhase;
    /**
     * Set to screenHeight / 55, so a 1100 px scene gives 20 px. It is both the lift each hand
     * needs and the largest allowed height gap between the hands.
     */
    public float jumpThreshold;
    public float screenWidth;
    public float screenHeight;
    /**
     * Stamped when a normal shot is posted. It also times the 250 ms gesture reset and the
     * laserDuration damage window.
     */
    public long lastHitTime;
    public long lastFireTime;
    /**
     * Milliseconds between automatic attacks in the boosted phase. It starts at 1100, drops by 50
     * per enemy hit while boosted, and is floored at 500.
     */
    public int fireInterval;
    public float auxValue;

    // 增益道具相关变量
    public long effectEndTime;    // 记录增益效果结束的时间戳
    public long propHintTime;     // 记录道具显示结束的时间戳
    public boolean isSpeedBoostActive; // 标记速度增益是否已生效
    public boolean isLaserActive;      // 标记激光炮是否已激活
    public int propMode;               // 当前增益道具的模式 (0 for speed, 1 for laser)
    /**
     * Zero disables power-up scheduling. It is first set once every enemy is hit.
     */
    public long nextPropTime;          // 下一个道具出现的时间戳

    // 敌机移动相关变量
    public float moveSpeed;        // 当前敌机整体水平移动速度
    public long lastMoveTime;      // 上一次更新敌机位置的时间戳
    /**
     * Starts at 1000. Each type 2 hit before the boost subtracts 180, so after all five top-row
     * enemies it is 100 ms.
     */
    public int moveInterval;       // 敌机移动的时间间隔（毫秒）
    public boolean isBoosted;      // 标记敌机是否已全部被击中并进入加强阶段

    // --- 生成概率控制参数 ---
    public int probBase;           // 基础概率
    public int probRange;          // 概率范围

    // UI Views
    public ImageView shipView;
    public ImageView laserView;
    public ImageView[] bulletViews;
    public ImageView bombView;
    public ImageView[] blastViews;
    public ImageView bigBlastView;
    public ImageView[] enemyViews; // 敌机视图数组
    public ImageView propView;     // 增益道具的视图
    public ImageView laserEffectView; // 专门用于显示激光特效的视图
    public AssetLoader assetLoader;

    /**
     * Laser damage applies only while fewer than this many milliseconds have passed since
     * lastHitTime.
     */
    public final int laserDuration = 100;  // 激光持续判定时间(毫秒)

    public GalaxianDrillActivity() {
        // The array sizes are fixed here; the elements are created in startDrill.
        bullets = new Bullet[10];
        enemies = new HitTarget[25]; // 25个敌机
    }



    /**
     * 激活一个增益道具。
     * @param mode 道具模式 (0 for speed boost, 1 for laser cannon)
     */
    public final void activateProp(int mode) {
        propMode = mode; // 记录本次道具的模式

        // 随机决定道具出现在哪一侧
        float propX;
        // Gives an even chance of either side. For example, width 1080 gives x = 216 or 864, and
        // height 1920 gives y = 1280.
        if (new java.util.Random().nextInt(100) < 50) {
            propX = screenWidth / 5;
        } else {
            propX = screenWidth * 4 / 5;
        }
        float propY = screenHeight * 2 / 3;

        // Placement is posted to the UI thread. propHintTime is set afterwards, so drawObject
        // hides the prop once 3000 ms pass.
        runOnUiThread(new ViewPlacementTask(this, propX, propY, 1));
        // 道具显示3秒后隐藏
        propHintTime = System.currentTimeMillis() + 3000;
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int orientation, int width, boolean switchCamera) {
        // Frames with no result, or taken while switching camera, skip all game logic but still
        // reach super.drawHumanAction.
        if (humanResult != null && !switchCamera) {
            PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();
            if (drillActive) {
                // At least 14 points are needed because indices 8, 9, 12 and 13 are read.
                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                    runOnUiThread(() -> shipView.setVisibility(View.VISIBLE));
                    // 飞机跟随关键点8、9的中点水平移动
                    float targetX = (bodyKeyPoints[8].x + bodyKeyPoints[9].x) / 2 - shipView.getWidth() / 2;
                    runOnUiThread(new ShipMoveRunnable(targetX, 2, this));
                } else {
                    // 关键点不足时隐藏飞机和激光特效
                    runOnUiThread(() -> {
                        shipView.setVisibility(View.INVISIBLE);
                        laserEffectView.setVisibility(View.INVISIBLE);
                    });
                }

                // 跳跃逻辑：左右手均需抬升
                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                    // --- 核心抬升逻辑 ---
                    if (leftHand == null) leftHand = new PointF(bodyKeyPoints[12].x, bodyKeyPoints[12].y);
                    if (rightHand == null) rightHand = new PointF(bodyKeyPoints[13].x, bodyKeyPoints[13].y);

                    if (inJumpPhase) { // 阶段一：攀升中
                        // 计算左右手的抬升幅度 (Y轴是反的，所以初始点Y - 当前点Y)
                        leftLift += (leftHand.y - bodyKeyPoints[12].y);
                        if (leftLift < 0) leftLift = 0; // 手不能凭空下降

                        rightLift += (rightHand.y - bodyKeyPoints[13].y);
                        if (rightLift < 0) rightLift = 0; // 手不能凭空下降

                        // 触发条件：1. 左右手抬升幅度均达标
                        if (leftLift > jumpThreshold && rightLift > jumpThreshold) {
                            // 额外条件：确保双手抬升高度相近，防止单手举高
                            if (Math.abs(bodyKeyPoints[12].y - bodyKeyPoints[13].y) < jumpThreshold) {
                                inJumpPhase = false; // 切换到下落/重置阶段
                                leftLift = 0;
                                rightLift = 0;
                                // Lift counters are zeroed before choosing a weapon. The gesture
                                // must rise from scratch again even if the time gap blocks the
                                // shot.
                                if (isLaserActive) {
                                    // 激光模式：按照指定间隔攻击
                                    if (System.currentTimeMillis() - lastHitTime > 300) {
                                        runOnUiThread(new DrillEffectRunnable(this, 0));
                                    }
                                } else {
                                    // 普通模式：按子弹间隔发射
                                    if (System.currentTimeMillis() - lastHitTime > 250) {
                                        runOnUiThread(new GalaxianActionTask(this, 0));
                                        lastHitTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                    } else { // 阶段二：下落/重置中
                        // 触发条件：1. 双手放下 或 2. 超时无响应
                        if ((bodyKeyPoints[12].y >= leftHand.y && bodyKeyPoints[13].y >= rightHand.y) ||
                            (System.currentTimeMillis() - lastHitTime > 250)) {
                            inJumpPhase = true; // 切换回等待攀升阶段
                            leftLift = 0; // 重置抬升幅度
                            rightLift = 0; // 重置抬升幅度
                        }
                    }
                    
                    // 更新参考点的位置（用于下一帧计算）
                    leftHand.x = bodyKeyPoints[12].x;
                    leftHand.y = bodyKeyPoints[12].y;
                    rightHand.x = bodyKeyPoints[13].x;
                    rightHand.y = bodyKeyPoints[13].y;
                }
            }
        }
        return super.drawHumanAction(humanResult, orientation, width, switchCamera);
    }

    @Override
    public final void drawObject(boolean switchCamera) {
        super.drawObject(switchCamera);
        // All game updates run only while the drill is active and the camera is not switching. A
        // mode 1 DrillEffectRunnable is posted on every such pass.
        if (!switchCamera && drillActive) {
            runOnUiThread(new DrillEffectRunnable(this, 1));

            // --- 移动与升级逻辑 ---
            if (isBoosted) {
                // --- 自动攻击逻辑 ---
                if (System.currentTimeMillis() - lastFireTime > fireInterval) {
                    // Posts one task for the lowest-index enemy with hit set, at most once per
                    // fireInterval.
                    for (int j = 0; j < enemies.length; j++) {
                        if (enemies[j].hit) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(j, 6, this));
                            break;
                        }
                    }
                    lastFireTime = System.currentTimeMillis();
                }
                runOnUiThread(new LayoutRunnable(this, 1));
            } else {
                // --- 常规移动逻辑,指定移动间隔后敌机往指定方向移动 ---
                if (System.currentTimeMillis() - lastMoveTime >= moveInterval) {
                    // Decides whether the whole formation is cleared before moving it.
                    boolean allHit = true;
                    for (HitTarget enemy : enemies) {
                        if (!enemy.hit) {
                            allHit = false;
                            break;
                        }
                    }
                    if (allHit) {
                        isBoosted = true;
                        // nextInt(5000) gives 0 to 4999, so the first power-up comes 5000 to 9999
                        // ms after the boost.
                        nextPropTime = System.currentTimeMillis() + new java.util.Random().nextInt(5000) + 5000;
                    } else {
                        // 1. 检查是否碰到边界，并决定是否反转方向
                        for (int j = 0; j < enemies.length; j++) {
                            HitTarget enemy = enemies[j];
                            if (!enemy.hit) {
                                if (enemy.position.x + enemyViews[j].getWidth() / 2 + moveSpeed > screenWidth * 9 / 10 ||
                                    enemy.position.x - enemyViews[j].getWidth() / 2 + moveSpeed < screenWidth / 10) {
                                    moveSpeed = -moveSpeed;
                                    break;
                                }
                            }
                        }
                        // 2. 由UI线程根据计算出的新速度更新所有敌机的位置
                        runOnUiThread(new HostTaskRunnable(this, 0));
                        lastMoveTime = System.currentTimeMillis();
                    }
                }
            }

            // --- 炸弹与飞机的碰撞检测 ---
            if (!bomb.visible) {
                // Posted on every pass while the bomb is active, before the ship test.
                runOnUiThread(new ScrollAnimationTask(this, 0));
                GalaxianDrillActivity owner = bomb.owner;
                // The bomb's horizontal span must overlap the ship, and its centre must be below
                // the ship's top while its top edge is above the ship's vertical midpoint.
                if (bomb.touchPoint.x + owner.bombView.getWidth() / 2 > owner.shipView.getX() &&
                        bomb.touchPoint.x - owner.bombView.getWidth() / 2 < owner.shipView.getX() + owner.shipView.getWidth() &&
                        bomb.touchPoint.y > owner.shipView.getY() &&
                        bomb.touchPoint.y - owner.bombView.getHeight() / 2 < owner.shipView.getY() + owner.shipView.getHeight() / 2) {
                    bomb.visible = true;
                    // Costs 10 points. Setting visible first stops a second deduction on the next
                    // pass.
                    onHit(true, -10);
                    runOnUiThread(new ClearUiTask(this, 14));
                }
            }

            // --- 普通子弹碰撞检测（激光激活时跳过） ---
            if (!isLaserActive) {
                for (int i = 0; i < bullets.length; i++) {
                    // --- 敌机碰撞检测 ---
                    if (!bullets[i].hidden) {
                        // Scans from the last index down, so lower rows are tested first. The
                        // break means one bullet hits at most one enemy.
                        for (int j = enemies.length - 1; j >= 0; j--) {
                            float collisionWidth = enemyViews[j].getWidth();
                            float collisionHeight = enemyViews[j].getHeight();
                            // In the boosted phase the view's width and height are swapped for the
                            // collision box.
                            if (isBoosted) {
                                collisionWidth = enemyViews[j].getHeight();
                                collisionHeight = enemyViews[j].getWidth();
                            }
                            if (!enemies[j].hit && bullets[i].overlaps(enemies[j].position.x, enemies[j].position.y, collisionWidth, collisionHeight)) {
                                enemies[j].hit = true;
                                bullets[i].hidden = true;
                                if (isBoosted) {
                                    // For example, 1100 reaches the 500 floor after 12 boosted
                                    // hits and stays there.
                                    fireInterval -= 50;
                                    if (fireInterval < 500) {
                                        fireInterval = 500;
                                    }
                                }
                                // Points: type 3 gives 20; type 2 gives 5, or 15 boosted; type 1
                                // gives 2, or 5 boosted; type 0 gives 1, or 2 boosted.
                                if (enemies[j].type == 3) { // Special enemy
                                    onHit(false, 20);
                                    runOnUiThread(new BulletHitTask(i, j, 3, this));
                                } else if (enemies[j].type == 2) { // Level 2 enemy
                                    if (!isBoosted) {
                                        // Only before the boost does a type 2 kill speed up the
                                        // formation, both in step interval and step size.
                                        moveInterval -= 180;
                                        moveSpeed *= 1.3f;   // 加速3/10
                                    }
                                    onHit(false, isBoosted ? 15 : 5);
                                    runOnUiThread(new BulletHitTask(i, j, 2, this));
                                } else { // Regular enemy
                                    if (enemies[j].type == 1) {
                                        onHit(false, isBoosted ? 5 : 2);
                                    } else {
                                        onHit(false, isBoosted ? 2 : 1);
                                    }
                                    runOnUiThread(new BulletHitTask(i, j, 1, this));
                                }
                                break;
                            }
                        }
                    }

                    // --- Bomb碰撞检测 ---
                    if (!bullets[i].hidden && !bomb.visible && bullets[i].overlaps(bomb.touchPoint.x, bomb.touchPoint.y, bombView.getWidth(), bombView.getHeight())) {
                        bullets[i].hidden = true;
                        // The bullet that hit the bomb is hidden, as for a bullet that hits an enemy or the prop.
                        runOnUiThread(bullets[i]::hide);
                        bomb.onPendingHitsCleared();
                        if (bomb.pendingHits > 0) {
                            runOnUiThread(new ScrollAnimationTask(this, 1));
                        }
                    }

                    // --- 增益道具碰撞检测 ---
                    if (!bullets[i].hidden && propView.getVisibility() == View.VISIBLE) {
                        // overlaps takes a centre point, so the prop's centre is found from its
                        // top-left corner plus half its size.
                        float propHalfWidth = propView.getWidth() / 2;
                        float propHalfHeight = propView.getHeight() / 2;
                        if (bullets[i].overlaps(propView.getX() + propHalfWidth, propView.getY() + propHalfHeight, propView.getWidth(), propView.getHeight())) {
                            bullets[i].hidden = true; // 击中道具，消失子弹
                            // 根据道具模式激活不同效果
                            if (propMode == 0) {
                                isSpeedBoostActive = true;
                            } else if (propMode == 1) {
                                isLaserActive = true;
                            }
                            runOnUiThread(new DrillEffectTask(this, i, 1));
                            // The effect lasts 7000 ms, and hitting a prop also pushes the next
                            // power-up back 2000 ms.
                            effectEndTime = System.currentTimeMillis() + 7000;
                            nextPropTime += 2000; // 将下一个道具的出现时间延后2秒
                        }
                    }
                }
            } else {
                // --- 激光发射后laserDuration毫秒内判定伤害 ---
                if (System.currentTimeMillis() - lastHitTime < laserDuration) {
                    // --- 敌机伤害 ---
                    for (int j = enemies.length - 1; j >= 0; j--) {
                        float collisionWidth = enemyViews[j].getWidth();
                        if (isBoosted) {
                            collisionWidth = enemyViews[j].getHeight();
                        }
                        if (!enemies[j].hit && enemies[j].position.x + collisionWidth / 2 > laserView.getX() && enemies[j].position.x - collisionWidth / 2 < laserView.getX() + laserView.getWidth()) {
                            enemies[j].hit = true;
                            if (isBoosted) {
                                fireInterval -= 50;
                                if (fireInterval < 500) {
                                    fireInterval = 500;
                                }
                            }
                            if (enemies[j].type == 3) { // Special enemy
                                onHit(false, 20);
                                runOnUiThread(new DrillSuccessTask(this, j, 0));
                            } else if (enemies[j].type == 2) { // Level 2 enemy
                                onHit(false, isBoosted ? 15 : 5);
                                runOnUiThread(new DrillEffectTask(this, j, 0));
                            } else { // Regular enemy
                                if (enemies[j].type == 1) {
                                    onHit(false, isBoosted ? 5 : 2);
                                } else {
                                    onHit(false, isBoosted ? 2 : 1);
                                }
                                runOnUiThread(new SwitchRunnable(j, 4, this));
                            }
                        }
                    }

                    // --- 炸弹伤害 ---
                    if (!bomb.visible && bomb.touchPoint.x + bombView.getWidth() / 2 > laserView.getX() && bomb.touchPoint.x - bombView.getWidth() / 2 < laserView.getX() + laserView.getWidth()) {
                        bomb.onPendingHitsCleared();
                    }
                }
            }

            // --- 道具生成逻辑 ---
            // 在达成特殊条件后，延迟一个随机时间再生成，并发送随机模式和位置
            if (nextPropTime != 0 && System.currentTimeMillis() - nextPropTime > 0) {
                // --- 概率判断逻辑 ---
                // 随机数小于 probBase 时生成模式0，在 [probBase, probBase + probRange) 范围内时生成模式1
                int rand = new java.util.Random().nextInt(100);
                // The odds adapt to the last outcome. After mode 0 they become 0/50, giving mode 1
                // half the time and mode 0 never. After mode 1 they become 50/0, giving mode 0
                // half the time. After nothing they become 50/50, so a power-up always follows.
                if (rand < probBase) {
                    activateProp(0); // 临界值左侧，生成模式0
                    probBase = 0;
                    probRange = 50;
                } else if (rand < probBase + probRange) {
                    activateProp(1); // 临界值右侧，生成模式1
                    probBase = 50;
                    probRange = 0;
                } else {
                    runOnUiThread(new GalaxianActionTask(this, 1)); // 都不是，不生成道具
                    probBase = 50;
                    probRange = 50;
                }

                // 设置下一个道具出现的时间（10-15秒后）
                nextPropTime = System.currentTimeMillis() + new java.util.Random().nextInt(5000) + 10000;
            }

            // --- 临时效果显示/隐藏逻辑 ---
            // 隐藏道具
            if (propView.getVisibility() == View.VISIBLE && System.currentTimeMillis() - propHintTime > 0) {
                // Hides the prop once its 3000 ms hint time has passed.
                runOnUiThread(new HostTaskRunnable(this, 1));
            }
            // 统一处理增益效果的持续时间
            if (System.currentTimeMillis() - effectEndTime > 0) {
                // 效果时间结束，重置状态
                isLaserActive = false;
                isSpeedBoostActive = false;
            }
        }
    }

    public final void onDrillStop() {
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // The loader is created once, rooted at the cache directory under "drill/" plus the
        // playing type. startDrill reads drawables from it, so this must run first.
        if (assetLoader == null) {
            String resourcePath = "drill/" + getDrillData().playing_type;
            assetLoader = new AssetLoader(AppFileUtils.getCacheRoot(activity), resourcePath);
            assetLoader.setPlayingType(getDrillData().playing_type);
            assetLoader.prepare();
        }
    }

    /**
     * With the empty overrides that follow, this drill plays none of the base class's voice
     * prompts, and playHeadTipSound reports false.
     */
    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playEncourageVoice() {
        // 不播放鼓励语音
    }

    @Override
    public final void playHalfTimeVoice() {
        // 不播放半程语音
    }

    @Override
    public final void playLastTenSecondVoice() {
        // 不播放倒计时语音
    }

    @Override

    public final void playTooNearSound() {
        // 不播放过近声音提示
    }

    @Override
    public final void startDrill() {
        // Views are built only on the first start, and later starts reuse them. In a FrameLayout,
        // views added later draw on top, so the ship and blasts cover the bullets and laser.
        if (enemyViews == null) {
            // 顶部半透明黑色遮罩
            View view = new View(getContext());
            // The high byte 0x75 is the alpha, so this black overlay is partly transparent.
            view.setBackgroundColor(0x75000000); // 半透明黑色
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            sceneLayout.addView(view);

            // --- 直接在这里创建所有View对象 ---
            enemyViews = new ImageView[25]; // 25个敌机
            for (int i = 0; i < enemyViews.length; i++) {
                enemyViews[i] = new ImageView(getApplicationContext());
                enemyViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(enemyViews[i]);
            }
            bombView = new ImageView(getApplicationContext());
            bombView.setImageDrawable(assetLoader.drawable("bomb_1"));
            bombView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(bombView);
            bigBlastView = new ImageView(getApplicationContext());
            bigBlastView.setImageDrawable(assetLoader.drawable("bigblast"));
            bigBlastView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(bigBlastView);
            // 为增益道具创建视图
            propView = new ImageView(getApplicationContext());
            propView.setImageDrawable(assetLoader.drawable("prop_3bullets"));
            propView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(propView);
            // 为激光炮创建视图
            laserView = new ImageView(getApplicationContext());
            laserView.setImageDrawable(assetLoader.drawable("laser"));
            laserView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(laserView);
            bulletViews = new ImageView[10];
            for (int i = 0; i < bulletViews.length; i++) {
                bulletViews[i] = new ImageView(getApplicationContext());
                bulletViews[i].setImageDrawable(assetLoader.drawable("bullet"));
                bulletViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(bulletViews[i]);
            }
            // 专门用于显示激光特效的视图
            laserEffectView = new ImageView(getApplicationContext());
            laserEffectView.setImageDrawable(assetLoader.drawable("laser_effect"));
            laserEffectView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(laserEffectView);
            shipView = new ImageView(getApplicationContext());
            shipView.setImageDrawable(assetLoader.drawable("ship"));
            shipView.setVisibility(View.INVISIBLE);
            sceneLayout.addView(shipView);
            blastViews = new ImageView[10];
            for (int i = 0; i < blastViews.length; i++) {
                blastViews[i] = new ImageView(getApplicationContext());
                blastViews[i].setImageDrawable(assetLoader.drawable("blast"));
                blastViews[i].setVisibility(View.INVISIBLE);
                sceneLayout.addView(blastViews[i]);
            }
        }
        // --- 在初始化时设置所有ImageView的布局参数 ---
        runOnUiThread(new LayoutRunnable(this, 0));
        screenWidth = sceneLayout.getWidth();
        screenHeight = sceneLayout.getHeight();
        // Bullets are rebuilt on every start using the current scene height.
        for (int i = 0; i < bullets.length; i++) {
            bullets[i] = new Bullet(this, i, screenHeight);
        }
        // 初始化敌人数组 (5行，每行5个)
        for (int i = 0; i < enemies.length; i++) {
            int type;
            // Indices 0 to 4 form the top row of type 2 enemies, 5 to 14 are type 1, and 15 to 24
            // are type 0.
            if (i < 5) {
                type = 2; // First 5 are level 2
            } else if (i < 15) {
                type = 1; // Middle 10 are regular
            } else {
                type = 0; // Last 10 are Single (type 0)
            }
            // 按行列计算敌机初始位置
            int col = i % 5;
            int row = i / 5;
            enemies[i] = new HitTarget(this, i, type,
                screenWidth / 2 + (col - 2) * screenWidth / 7, // 列间距 + 居中偏移
                screenHeight / 6 + row * screenHeight / 15); // 行间距 + 顶部偏移，确保在屏幕范围内
            
            // Every enemy gets all four frame pairs, and resetImage chooses among them.
            enemies[i].frames0[0] = assetLoader.drawable("enemy1_1");
            enemies[i].frames0[1] = assetLoader.drawable("enemy1_0");
            enemies[i].frames1[0] = assetLoader.drawable("enemy2_1");
            enemies[i].frames1[1] = assetLoader.drawable("enemy2_0");
            enemies[i].frames2[0] = assetLoader.drawable("enemy3_1");
            enemies[i].frames2[1] = assetLoader.drawable("enemy3_0");
            
            enemies[i].frames3[0] = assetLoader.drawable("enemy4_1");
            enemies[i].frames3[1] = assetLoader.drawable("enemy4_0");
            
            // Set initial image based on its type
            enemies[i].resetImage(enemies[i].index);
        }

        // The bomb is recreated on each start and given its two frames.
        bomb = new BombSprite(this, screenHeight);
        bomb.frames[0] = assetLoader.drawable("bomb_1");
        bomb.frames[1] = assetLoader.drawable("bomb_0");
        inJumpPhase = true;
        // 调整跳跃检测阈值
        jumpThreshold = screenHeight / 55f;
        
        // 敌机移动与自动攻击初始化
        moveInterval = 1000; // 移动间隔(ms)
        isBoosted = false; // 未进入加强阶段
        moveSpeed = screenWidth / 100f; // 移动速度
        fireInterval = 1100; // 开火间隔(ms)

        // 初始化临时效果相关变量
        isSpeedBoostActive = false;
        isLaserActive = false;
        nextPropTime = 0; // 下一个道具出现的时间戳
        probBase = 30;
        probRange = 30;

        // The base drill starts only after all game state has been reset.
        super.startDrill();
    }
}
