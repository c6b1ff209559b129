/*
 * Runs a side-scrolling drill in which a pig sprite flies right through waves of coins, power-ups
 * and birds, with its height set by the user's arm angles from pose detection. initScene loads
 * coin layouts from a JSON asset, scales them to the canvas, returns active sprites to their idle
 * pools, places the pig and spawns the first wave. Each animation frame maps the newest pose to
 * the pig's target height, steps the pig (which slides the shared viewport), steps and culls
 * sprites, spawns the next wave when the viewport nears the end of the spawned area, then retires
 * sprites that overlap the pig through hit listeners. Each sprite kind has a pair of pools:
 * objects are acquired from the idle pool, handed to the active pool with release, and moved back
 * when culled or hit, with their views added to and removed from gameLayout to match.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera2.CallbackAdapter;
import app.detect.SettingsCache;
import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiCallback;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import app.interp.Interpolation;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.google.gson.Gson;
import com.bravevik.app.utils.ObjectPool;
import graphics.CameraStateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 飞猪，Flying Pig Activity。
 */
public final class FlyingPigActivity extends DrillBaseActivity {

    /**
     * Holds all game state; it is created on the first initScene and reused by later ones, so its
     * pools and the pig's view survive a restart.
     */
    public FlyingPigScene scene;

    public final void onSessionStart() {

    }

    public final void onSessionStop() {

    }

    @Override
    public final boolean needUpdateView() {
        return true;
    }

    /**
     * Starts from the base activity's parameters and only switches the move flag on.
     */
    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setMove(true);
        return modelPara;
    }

    @Override
    public final void initScene() {
        super.initScene();
        // Drops any pose kept from an earlier run, so the pig does not jump to an old target when
        // the new scene starts.
        lastHumanResult = null;
        // ARGB colour: alpha 0x73 over black, a translucent dark backdrop.
        sceneLayout.setBackgroundColor(0x73000000);
        if (scene == null) {
            scene = new FlyingPigScene();
        }
        scene.activity = this;
        scene.context = getContext();
        scene.random = new Random();
        scene.sceneHeight = getCanvasHeight();
        // The scene is always 16:9 of the canvas height; for example, a height of 720 gives a
        // width of 1280.
        scene.sceneWidth = scene.sceneHeight * 16 / 9f;
        String coinJson = SettingsCache.readAssetText(scene.context, "drill/flying_pig_coin.json");
        // Gson fills the package-private Actor and ActorArray fields directly from the JSON.
        scene.arrays = new Gson().fromJson(coinJson, new ActorArrayListToken().getType());
        // 原始数据基于 1280x720 设计，在此按比例缩放到当前画布
        float ratio = scene.sceneWidth / 1280;
        for (ActorArray actorArray : scene.arrays) {
            for (Actor actor : actorArray.coins) {
                actor.x *= ratio;
                actor.y *= ratio;
            }
            // props may be absent from a layout, while coins is read without a check.
            if (actorArray.props != null) {
                for (Actor actor : actorArray.props) {
                    actor.x *= ratio;
                    actor.y *= ratio;
                }
            }
        }
        // 清空旧的场景元素
        scene.gameLayout = sceneLayout;
        scene.overlayLayout = foregroundLayout;
        // Only gameLayout is cleared; the pig's view sits on overlayLayout and stays attached
        // across restarts.
        scene.gameLayout.removeAllViews();
        // Active objects go back to their idle pools, so their views are reused rather than
        // rebuilt.
        if (scene.activeCoins.pool.size() > 0) {
            scene.coinPool.pool.addAll(scene.activeCoins.pool);
            scene.activeCoins.pool.clear();
        }
        if (scene.activeBonusCoins.pool.size() > 0) {
            scene.bonusCoinPool.pool.addAll(scene.activeBonusCoins.pool);
            scene.activeBonusCoins.pool.clear();
        }
        if (scene.activeBirds.pool.size() > 0) {
            scene.birdPool.pool.addAll(scene.activeBirds.pool);
            scene.activeBirds.pool.clear();
        }
        if (scene.activePowerUps.pool.size() > 0) {
            scene.powerUpPool.pool.addAll(scene.activePowerUps.pool);
            scene.activePowerUps.pool.clear();
        }
        // 初始化场景元素
        // viewport 会随飞猪向右移动而推移前进，记录当前可视区域
        scene.viewport = new RectF(0, 0, scene.sceneWidth, scene.sceneHeight);
        if (scene.pig == null) {
            scene.pig = new FlyingPig();
        }
        // 初始化飞猪
        scene.pig.scene = scene;
        // Per-millisecond speed unit scaled to the canvas; at a height of 720 it is 1/33, so the
        // default speed of 10 units is about 0.3 px per ms.
        float unitScale = scene.sceneHeight / 720 / 33;
        // The pig's view and fixed tuning are set once; only position, speed and power-up state
        // are reset on every init.
        if (scene.pig.view == null) {
            scene.pig.initView(scene.context, scene.sceneHeight, 25f / 120, 1f);
            scene.pig.frameIds = Arrays.asList(2131690640, 2131690641);
            scene.pig.frameDelay = 100L;
            // Hit box as fractions of width and height around the centre; the top edge sits only a
            // sixth of the height above centre, so the upper part of the image does not collide.
            scene.pig.hitBox = new RectF(-0.5f, -1f / 6, 0.5f, 0.5f);
            scene.pig.minY = scene.sceneHeight * 0.1f;
            scene.pig.maxY = scene.sceneHeight * 0.9f;
            // Vertical speed in px per ms; at a height of 720 that is 1.44.
            scene.pig.moveSpeed = scene.sceneHeight / 500;
            scene.overlayLayout.addView(scene.pig.view);
            scene.pig.pullRadius = scene.sceneHeight * 0.5f; // 吸币模式吸取半径
            scene.pig.pullSpeed = 60f * unitScale;
        }
        // setPos also sets targetY, so the pig holds its height until the first pose arrives.
        scene.pig.setPos(scene.sceneWidth * 0.27f, scene.sceneHeight * 0.5f, scene.viewport);
        scene.pig.speed = 10f * unitScale; // 猪默认移动速度
        scene.pig.unitScale = unitScale;
        // Undoes any leftover effect (size, extra views) before the new run.
        if (scene.pig.activePowerUp != null) {
            scene.pig.clearPowerUp();
        }
        scene.pendingArrays.clear();
        scene.simpleIndices = null;
        scene.waveCount = 0;
        scene.lastPowerIndex = -1;
        // The first power-up may appear only after 10 seconds of drill time; advanceWave raises
        // both values each time it spawns one.
        scene.propTimer = 10;
        scene.propStep = 10;
        // spawnZone starts as the first screen, so advanceWave places the first wave from x =
        // sceneWidth, just off the right edge.
        scene.spawnZone = new RectF(0, 0, scene.sceneWidth, scene.sceneHeight);
        // 生成第一波
        scene.advanceWave();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        if (drillActive) {
            // A pose is applied only once, tracked by its timestamp, so repeated frames with the
            // same result do not redo the mapping.
            if (lastHumanResult != null && lastHumanResult.getMills() != scene.pig.lastHumanMills) {
                double angleA = AppUtils.computeTriangleAngle(lastHumanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow), lastHumanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks), lastHumanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder));
                double angleB = AppUtils.computeTriangleAngle(lastHumanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow), lastHumanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks), lastHumanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder));
                // 双侧角度差异过大时视为无效
                if (Math.abs(angleA - angleB) > 20) {
                    scene.pig.targetY = 0;
                } else {
                    // The mean angle is clamped to 30..115 and mapped linearly, with larger angles
                    // giving smaller y (higher on screen): 115 gives 0, 72.5 gives half the
                    // height, and 30 gives the full height before the minY/maxY clamp.
                    float finalAngle = (float) (angleA + angleB) / 2;
                    if (finalAngle < 30) {
                        finalAngle = 30;
                    }
                    if (finalAngle > 115) {
                        finalAngle = 115;
                    }
                    scene.pig.targetY = (115 - finalAngle) / 85 * scene.pig.scene.sceneHeight;
                }
                // 第二种道具生效时限制最低位置
                if (scene.pig.activePowerUp != null && scene.pig.activePowerUp.type == 2) {
                    // While a type 2 power-up is active, the lowest allowed position is raised by
                    // a quarter of the pig's current height.
                    float finalY = scene.pig.maxY - scene.pig.height / 4;
                    if (scene.pig.targetY > finalY) scene.pig.targetY = finalY;
                }
                // 限制在上下界内
                if (scene.pig.targetY > scene.pig.maxY) {
                    scene.pig.targetY = scene.pig.maxY;
                }
                if (scene.pig.targetY < scene.pig.minY) {
                    scene.pig.targetY = scene.pig.minY;
                }
                scene.pig.lastHumanMills = lastHumanResult.getMills();
            }
            // The frame time is passed as mills to every step method, so all speeds in this file
            // are per millisecond.
            long delta = getFrameDelta(animation);
            scene.pig.step(delta, scene.viewport);
            // 触发吸币超能力，找到吸入半径内所有金币，靠近飞猪（带速度限制）
            if (scene.pig.activePowerUp != null && scene.pig.activePowerUp.type == 3) {
                for (Coin coin : scene.activeCoins.pool) {
                    float distance = (float) MathUtils.sqrtPowerSum(scene.pig.y - coin.y, 2, Math.pow(scene.pig.x - coin.x, 2));
                    // A distance of 0 means the coin already sits on the pig; skipping it avoids a
                    // division by zero below.
                    if (distance > 0 && distance <= scene.pig.pullRadius) {
                        // Example at a height of 720: pullSpeed is 60/33 ≈ 1.82 px per ms, so a 16
                        // ms frame moves a coin about 29 px; if that would overshoot, the coin
                        // snaps onto the pig instead.
                        float pullSpan = scene.pig.pullSpeed * delta;
                        if (pullSpan >= distance) {
                            coin.x = scene.pig.x;
                            coin.y = scene.pig.y;
                        } else {
                            // Moves the coin by pullSpan along the unit vector from the coin
                            // toward the pig.
                            coin.x = coin.x - pullSpan * (coin.x - scene.pig.x) / distance;
                            coin.y = coin.y - pullSpan * (coin.y - scene.pig.y) / distance;
                        }
                    }
                }
            }
            // 移动并回收离开视野的元素：硬币
            scene.stepAndCull(delta, scene.activeCoins, scene.coinPool);
            scene.stepAndCull(delta, scene.activeBonusCoins, scene.bonusCoinPool);
            // 移动并回收离开视野的元素：道具
            scene.stepAndCull(delta, scene.activePowerUps, scene.powerUpPool);
            // 移动并回收离开视野的元素：小鸟
            scene.stepAndCull(delta, scene.activeBirds, scene.birdPool);
            // 检查地图视野是否逼近末端，再生成新的障碍与硬币
            if (scene.viewport.right + scene.pig.moveDelta * 2 >= scene.spawnZone.right) {
                scene.advanceWave();
                // 道具生效期间不加速
                if (scene.pig.activePowerUp == null) {
                    // 每一波加速
                    scene.pig.speed += scene.pig.unitScale;
                }
                // 在特定波次生成障碍小鸟，15 波之后随机生成
                if (scene.waveCount == 3 || scene.waveCount == 6
                        || scene.waveCount == 9
                        || scene.waveCount == 11
                        || scene.waveCount == 13
                        || scene.waveCount == 15
                        || scene.waveCount > 15 && scene.random.nextBoolean()) {
                    // The bird gets its own strip appended after the wave, 0.2083 of the height
                    // wide (150 px at a height of 720), which pushes the next wave's start further
                    // right.
                    float startX = scene.spawnZone.right;
                    float wholeWidth = scene.sceneHeight * 0.20833333f;
                    scene.spawnZone = new RectF(startX, 0, startX + wholeWidth, scene.sceneHeight);
                    try {
                        Bird bird = scene.birdPool.acquire(Bird.class);
                        // The bird's type is a random entry of CameraStateHelper.values(3);
                        // configure sets its vertical range and speed from it.
                        Bird.configure(bird, CameraStateHelper.values(3)[scene.random.nextInt(CameraStateHelper.values(3).length)], scene);
                        float newX = startX + wholeWidth / 2;
                        float newY = Interpolation.interpolate(bird.maxY, bird.minY, scene.random.nextFloat(), bird.minY);
                        bird.setPos(newX, newY, scene.viewport);
                        scene.gameLayout.addView(bird.view);
                        // release here puts the bird into the active pool; from then on it is
                        // stepped, culled and hit-tested each frame.
                        scene.activeBirds.release(bird);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 到达预定波次时生成加分金币
                if (scene.nextPropWave == scene.waveCount) {
                    float startX = scene.spawnZone.right;
                    float wholeWidth = scene.sceneHeight * 0.20833333f;
                    scene.spawnZone = new RectF(startX, 0, startX + wholeWidth, scene.sceneHeight);
                    try {
                        Coin newCoin = scene.bonusCoinPool.acquire(Coin.class);
                        newCoin.setup(3, scene);
                        float newX = startX + wholeWidth / 2;
                        float newY = scene.random.nextBoolean() ? scene.sceneHeight * 0.1f : scene.sceneHeight * 0.9f;
                        newCoin.setPos(newX, newY, scene.viewport);
                        scene.gameLayout.addView(newCoin.view);
                        scene.activeBonusCoins.release(newCoin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Hit handlers are rebuilt every frame. transferHits calls one for each sprite
            // overlapping the pig, then removes that sprite's view and returns it to its idle
            // pool.
            CallbackAdapter coinRemovedListener = new CallbackAdapter(this, 18);
            NavResultCallbackDispatcher dispatcher = new NavResultCallbackDispatcher(coinRemovedListener, 24);
            scene.transferHits(scene.activeCoins, scene.coinPool, dispatcher);

            EventDispatcher dispatcher2 = new EventDispatcher(coinRemovedListener, 25);
            scene.transferHits(scene.activeBonusCoins, scene.bonusCoinPool, dispatcher2);

            MultiCallback powerUpDispatcher = new MultiCallback(scene, 22);
            scene.transferHits(scene.activePowerUps, scene.powerUpPool, powerUpDispatcher);

            // The bird handler is built with the same coin handler as the two coin dispatchers.
            app.dispatch4.CallbackAdapter birdRemovedListener = new app.dispatch4.CallbackAdapter(9, scene, coinRemovedListener);
            scene.transferHits(scene.activeBirds, scene.birdPool, birdRemovedListener);
        }
    }

    /**
     * Scores a hit from its sprite type: coin kinds with ordinals 0, 1 and 2 give 3, 1 and 10
     * points, and a bird gives -10. Any other sprite gives 0 and plays no sound. The effect
     * position is the sprite's world position minus the viewport origin, that is, its position on
     * screen.
     */
    public static void handleHit(FlyingPigActivity activity, Sprite sprite) {
        int delta = 0;
        if (sprite instanceof Coin) {
            Coin coin = (Coin) sprite;
            switch (CameraStateHelper.ordinalOf(coin.kind)) {
                case 0:
                    delta = 3;
                    break;
                case 1:
                    delta = 1;
                    break;
                case 2:
                    delta = 10;
                    break;
            }
            activity.playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3");
        } else if (sprite instanceof Bird) {
            delta = -10;
            activity.playMissSound();
        }
        activity.onHit(delta < 0, delta);
        activity.refreshDrillScore();

        PointF viewPos = new PointF(sprite.x - activity.scene.viewport.left, sprite.y - activity.scene.viewport.top);
        // Only the ±10 hits (bonus coin, bird) show a score animation; every hit shows a ring,
        // flagged when the delta is negative.
        if (delta == 10 || delta == -10) {
            activity.showScoreAnim(delta, viewPos, false);
        }
        activity.showRingAnim(4f, 500, viewPos, delta < 0);
    }

    /**
     * 场景，包含一匹猪的飞行及其他障碍与收集对象。
     */
    public static final class FlyingPigScene {
        /**
         * 待使用的硬币组合，用完后重新填充
         */
        public final ArrayList pendingArrays = new ArrayList<ActorArray>();
        public Context context;
        public Random random;
        /**
         * World-space strip holding the most recently spawned content; its right edge is where the
         * next wave or extra strip begins.
         */
        public RectF spawnZone; // 新元素的生成区域
        public RectF viewport; // 可视区域
        public float sceneWidth;
        public float sceneHeight;
        public ConstraintLayout gameLayout;
        public ConstraintLayout overlayLayout;
        public FlyingPigActivity activity;
        public List<ActorArray> arrays; // 所有硬币配置
        public FlyingPig pig;
        public final ObjectPool<Coin> coinPool = new ObjectPool<>();
        public final ObjectPool<Coin> activeCoins = new ObjectPool<>();
        public final ObjectPool<Coin> bonusCoinPool = new ObjectPool<>();
        public final ObjectPool<Coin> activeBonusCoins = new ObjectPool<>();
        public final ObjectPool<Bird> birdPool = new ObjectPool<>();
        public final ObjectPool<Bird> activeBirds = new ObjectPool<>();
        public final ObjectPool<PowerUp> powerUpPool = new ObjectPool<>();
        public final ObjectPool<PowerUp> activePowerUps = new ObjectPool<>();
        /**
         * 已生成的波次
         */
        public int waveCount;
        public ArrayList<Integer> simpleIndices; // 第二、三波使用的低难度组合索引，只需初始化一次
        public int lastPowerIndex; // 避免连续生成一样的道具
        /**
         * Compared against the drill's elapsed milliseconds times 1000.
         */
        public long propTimer; // 下次允许生成道具的时间（秒）
        public int propStep; // 生成道具的时间间隔（秒），每次增加 2
        public int nextPropWave; // 生成加分金币的波次

        /**
         * Moves every sprite in from that overlaps the pig into to, calling the listener before
         * removing the view. Removal happens after the loop so the list is not changed while it is
         * being iterated.
         */
        public final <T extends Sprite> void transferHits(ObjectPool<T> from, ObjectPool<T> to, RemovalListener2 listener) {
            ArrayList<T> exactCollided = new ArrayList<>();
            for (T sprite : from.pool) {
                if (pig.overlaps(sprite)) {
                    exactCollided.add(sprite);
                    listener.onRemoved(sprite);
                    gameLayout.removeView(sprite.view);
                }
            }
            if (exactCollided.size() > 0) {
                from.pool.removeAll(exactCollided);
                to.pool.addAll(exactCollided);
            }
        }

        /**
         * Appends a strip one scene-width wide after spawnZone, draws a layout from pendingArrays,
         * and places its coins (and maybe one power-up) relative to the strip's left edge.
         */
        public final void advanceWave() {
            waveCount++;
            float right = spawnZone.right;
            spawnZone = new RectF(right, 0, right + sceneWidth, sceneHeight);
            if (pendingArrays.size() == 0) {
                pendingArrays.addAll(arrays);
                // Chosen once per refill cycle: with 12 layouts at wave 1 it lands on waves 1..12,
                // and anything below 3 is raised to 3.
                nextPropWave = waveCount + random.nextInt(pendingArrays.size());
                if (nextPropWave < 3) { // 前两波不生成加分金币
                    nextPropWave = 3;
                }
            }
            // 前三波使用难度较低的组合
            ActorArray targetArray = null;
            if (waveCount == 1) {
                // The first wave always uses the layout at index 8 of the freshly filled list, so
                // the JSON needs at least nine layouts.
                targetArray = (ActorArray) pendingArrays.remove(8);
            } else if (waveCount <= 3) {
                // Built once per init, on wave 2 and after wave 1's removal, so the indices match
                // the current pendingArrays; only waves 2 and 3 draw from it.
                if (simpleIndices == null) {
                    ArrayList<Integer> indices = new ArrayList<>();
                    for (int i = 0; i < pendingArrays.size(); i++) {
                        if (((ActorArray) pendingArrays.get(i)).complexity == 0) {
                            indices.add(i);
                        }
                    }
                    simpleIndices = indices;
                }
                if (simpleIndices.size() > 0) {
                    int removedIndex = simpleIndices.remove(random.nextInt(simpleIndices.size()));
                    targetArray = (ActorArray) pendingArrays.remove(removedIndex);
                    // Entries after the removed one have shifted down by one.
                    for (int i = 0; i < simpleIndices.size(); i++) {
                        if (simpleIndices.get(i) > removedIndex) {
                            simpleIndices.set(i, simpleIndices.get(i) - 1);
                        }
                    }
                }
            }
            // Falls back to a random layout after wave 3, or when no complexity-0 layout is left.
            if (targetArray == null) {
                targetArray = (ActorArray) pendingArrays.remove(random.nextInt(pendingArrays.size()));
            }
            // 同一波的硬币使用同一种类
            int kind = random.nextBoolean() ? 1 : 2;
            for (Actor actor : targetArray.coins) {
                try {
                    Coin newCoin = coinPool.acquire(Coin.class);
                    newCoin.setup(kind, this);
                    // Coin x is offset from the strip's left edge and y is absolute, both already
                    // scaled in initScene.
                    newCoin.setActor(right, 0, actor, viewport);
                    gameLayout.addView(newCoin.view);
                    activeCoins.release(newCoin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 达到计时后生成道具
            if (activity.drillActive && activity.getElapsedMills() > 1000L * propTimer && targetArray.props != null && targetArray.props.size() > 0 && pig.activePowerUp == null) {
                try {
                    propStep += 2;
                    propTimer += propStep;
                    // This random index picks only the position from the layout's props; it is
                    // reused below for the type.
                    int nextIndex = random.nextInt(targetArray.props.size());
                    Actor actor = targetArray.props.get(nextIndex);
                    PowerUp newPowerUp = powerUpPool.acquire(PowerUp.class);
                    // 避免相同道具类型连续出现
                    int length = CameraStateHelper.values(3).length;
                    nextIndex = random.nextInt(length);
                    // Prevents the same type twice in a row: with length 3, last 1 and a draw of
                    // 1, the shift gives (1 + 1 + 0 or 1) % 3, which is 0 or 2. It needs length ≥
                    // 2, since nextInt(0) throws.
                    if (nextIndex == lastPowerIndex) {
                        nextIndex = (nextIndex + 1 + random.nextInt(length - 1)) % length;
                    }
                    lastPowerIndex = nextIndex;
                    newPowerUp.type = CameraStateHelper.values(3)[lastPowerIndex];
                    // speed is the multiplier FlyingPig.step applies to its horizontal move while
                    // the power-up is active.
                    if (newPowerUp.type == 1) {
                        newPowerUp.speed = 6;
                    } else {
                        newPowerUp.speed = 2;
                    }
                    if (newPowerUp.view == null) {
                        newPowerUp.initView(context, sceneHeight, 0.1388889f, 1.0f);
                    }
                    int imgId = 0;
                    switch (CameraStateHelper.ordinalOf(newPowerUp.type)) {
                        case 0:
                            imgId = 2131689947;
                            break;
                        case 1:
                            imgId = 2131689951;
                            break;
                        case 2:
                            imgId = 2131689948;
                            break;
                    }
                    newPowerUp.view.setImageResource(imgId);
                    newPowerUp.setActor(right, 0, actor, viewport);
                    gameLayout.addView(newPowerUp.view);
                    activePowerUps.release(newPowerUp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Steps each active sprite and retires those whose centre is more than one view width left
         * of the viewport's left edge. Views with width 0 are skipped because they are not
         * measured yet.
         */
        public final <T extends Sprite> void stepAndCull(long delta, ObjectPool<T> actives, ObjectPool<T> inactives) {
            ArrayList<T> outOf = new ArrayList<>();
            for (T sprite : actives.pool) {
                sprite.step(delta, viewport);
                if (sprite.view.getWidth() > 0 && sprite.x + sprite.view.getWidth() < viewport.left) {
                    gameLayout.removeView(sprite.view);
                    outOf.add(sprite);
                }
            }
            if (outOf.size() > 0) {
                actives.pool.removeAll(outOf);
                inactives.pool.addAll(outOf);
            }
        }
    }

    /**
     * 场景元素，方便序列化信息供算法计算，用户无需感知View的存在。
     */
    public static class Actor {
        /**
         * World coordinates of the centre; layoutView subtracts half the size to get the view's
         * top-left.
         */
        float x;
        float y;

        private Actor() {
        }

        /**
         * 围绕指定元素的相对偏移量定位一个元素的绝对位置。
         */
        public void setActor(float baseX, float baseY, Actor actor, RectF viewport) {
            x = baseX + actor.x;
            y = baseY + actor.y;
        }

        public void setPos(float x, float y, RectF viewport) {
            this.x = x;
            this.y = y;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * No-op in the base; sprites that move override it.
         */
        public void step(long mills, RectF viewport) {

        }
    }

    public static class Sprite extends Actor {
        /**
         * Fractions of width and height around the centre; the default covers the whole view.
         */
        public RectF hitBox = new RectF(-0.5f, -0.5f, 0.5f, 0.5f);
        public List<Integer> frameIds; // 帧动画图片资源
        public long frameDelay; // 每帧停留的时间
        /**
         * Wall-clock time of the last frame change; step compares it with
         * System.currentTimeMillis().
         */
        public long lastFrameTime;
        public int frameIndex;
        /**
         * 宽高比。
         */
        public float scale;
        /**
         * 参照长度。
         */
        public float baseSize;
        public float ratio; // 高度相对参照长度的比例
        public float width;
        public float height;
        public ImageView view;

        /**
         * For example, the pig at x = 500 with width 150 spans 425..575 horizontally, and
         * vertically runs from 25 px above centre to 75 px below at height 150.
         */
        public final RectF getWorldRect() {
            return new RectF(
                    x + hitBox.left * width,
                    y + hitBox.top * height,
                    x + hitBox.right * width,
                    y + hitBox.bottom * height
            );
        }

        /**
         * @param baseSize 参照长度
         * @param ratio    高度相对参照长度的比例
         * @param scale    宽高比
         */
        public final void initView(Context context, float baseSize, float ratio, float scale) {
            // These three values are kept so resize can rebuild the size from a factor.
            this.baseSize = baseSize;
            this.ratio = ratio;
            this.scale = scale;
            view = new ImageView(context);
            // A null viewport only sizes the view; positioning waits for the first setPos,
            // setActor or step.
            resize(1, null);
        }

        /**
         * Converts the world centre to the view's on-screen top-left by subtracting half the size
         * and the viewport origin.
         */
        public final void layoutView(RectF viewport) {
            if (view == null) return;
            view.setX(x - width / 2 - viewport.left);
            view.setY(y - height / 2 - viewport.top);
        }

        public final void resize(float factor, RectF viewport) {
            // Example: the pig at a height of 720 gets 720 × 25/120 × 1 = 150 px tall and, with
            // scale 1, 150 px wide; factor 2 gives 300.
            height = baseSize * ratio * factor;
            width = height * scale;
            ConstraintLayout.LayoutParams dst = new ConstraintLayout.LayoutParams((int) width, (int) height);
            view.setLayoutParams(dst);
            if (viewport != null) {
                layoutView(viewport);
            }
        }

        @Override
        public void setPos(float x, float y, RectF viewport) {
            super.setPos(x, y, viewport);
            layoutView(viewport);
        }

        @Override
        public final void setActor(float baseX, float baseY, Actor actor, RectF viewport) {
            super.setActor(baseX, baseY, actor, viewport);
            layoutView(viewport);
        }

        @Override
        public void step(long mills, RectF viewport) {
            super.step(mills, viewport);
            layoutView(viewport);
            if (frameIds != null && frameIds.size() != 0) {
                long nm = System.currentTimeMillis();
                if (nm - lastFrameTime >= frameDelay) {
                    frameIndex = (frameIndex + 1) % frameIds.size();
                    view.setImageResource(frameIds.get(frameIndex));
                    lastFrameTime = nm;
                }
            }
        }
    }

    /**
     * 可活动元素。
     */
    public static class MovingSprite extends Sprite {
        public float minY;
        public float maxY;
        public float targetY; // 运动目标，由外部设置
        public float moveSpeed;
        /**
         * Signed vertical move applied in the last step.
         */
        public float stepDelta;

        /**
         * Moves toward targetY at moveSpeed × mills and lands exactly on it when within one step.
         * Example: speed 1.44 and a 16 ms frame allow 23.04 px; a target 10 px away is reached in
         * this frame.
         */
        @Override
        public void step(long mills, RectF viewport) {
            // 如果在垂直方向上移动，处理移动
            stepDelta = moveSpeed * mills;
            if (Math.abs(y - targetY) <= stepDelta) {
                stepDelta = targetY - y;
            } else if (targetY < y) {
                stepDelta = -stepDelta;
            }
            y += stepDelta;
            super.step(mills, viewport);
        }
    }

    public static final class Coin extends Sprite {
        public int kind;

        /**
         * 设置金币种类，首次使用时创建视图；种类 3 为加分金币。
         */
        public final void setup(int kind, FlyingPigScene scene) {
            this.kind = kind;
            if (view == null) {
                initView(scene.context, scene.sceneHeight, kind == 3 ? 0.2f : 0.1f, 1f);
            }
            view.setImageResource(kind == 2 ? 2131689944 : 2131689943);
        }
    }

    public static final class Bird extends MovingSprite {
        /**
         * Sets the vertical range by type: 1 is the upper half, 2 the lower half and 3 the band
         * from 10% to 90%. Speed is height/2000 px per ms, 0.36 at a height of 720, and the hit
         * box covers the central half of the view.
         */
        public static void configure(Bird bird, int type, FlyingPigScene scene) {
            float sceneHeight = scene.sceneHeight;
            switch (type - 1) {
                case 0:
                    bird.minY = sceneHeight * 0.1f;
                    bird.maxY = sceneHeight * 0.5f;
                    bird.moveSpeed = sceneHeight / 2000; // 飞行速度参照场景高度
                    break;
                case 1:
                    bird.minY = sceneHeight * 0.5f;
                    bird.maxY = sceneHeight * 0.9f;
                    bird.moveSpeed = sceneHeight / 2000;
                    break;
                case 2:
                    bird.minY = sceneHeight * 0.1f;
                    bird.maxY = sceneHeight * 0.9f;
                    bird.moveSpeed = sceneHeight / 2000;
                    break;
            }
            if (bird.view == null) {
                bird.initView(scene.context, sceneHeight, 25f / 120, 1f);
                bird.frameIds = Arrays.asList(2131689945, 2131689946);
                bird.frameDelay = 100L;
                bird.hitBox = new RectF(-0.25f, -0.25f, 0.25f, 0.25f);
            }
        }

        /**
         * Birds bounce between minY and maxY: when the target is reached or outside the range, the
         * farther bound becomes the new target. A fresh bird with targetY 0 below minY picks it up
         * on its first step.
         */
        @Override
        public final void step(long mills, RectF viewport) {
            // 到达目标或目标越界时，设置目标点为较远的边界
            if (targetY == y || targetY > maxY || targetY < minY) {
                targetY = Math.abs(y - maxY) > Math.abs(y - minY) ? maxY : minY;
            }
            super.step(mills, viewport);
        }
    }

    public static final class PowerUp extends Sprite {
        /**
         * 道具类型
         */
        public int type;
        /**
         * 持续时间，毫秒单位
         */
        public int durationMillis = 5000;
        /**
         * 道具生效期间飞猪水平速度的倍数
         */
        public int speed;
        public int slot;
    }

    /**
     * 飞猪，包含算法所需的可活动元素的缓动对象
     */
    public static final class FlyingPig extends MovingSprite {
        public FlyingPigScene scene;
        /**
         * Horizontal speed in px per ms, multiplied by the active power-up's speed in step.
         */
        public float speed; // 移动速度
        /**
         * Read by onAnimationUpdate to decide when to spawn the next wave.
         */
        public float moveDelta; // 本帧水平位移
        public float offsetX; // 伴随元素相对飞猪的水平偏移
        public PowerUp activePowerUp;
        public Sprite companionSprite;
        public Sprite effectSprite;
        public float pullRadius;
        public float pullSpeed;
        public float unitScale;
        /**
         * 能力释放结束时间，到达时间则清除所有增益效果
         */
        public long powerUpExpireAt;
        /**
         * 上一次处理的识别结果时间
         */
        public long lastHumanMills;

        /**
         * 与元素的碰撞检测；第一种道具生效时以伴随元素的范围判定。
         */
        public final boolean overlaps(Sprite sprite) {
            if (activePowerUp != null && activePowerUp.type == 1 && companionSprite != null) {
                return RectF.intersects(companionSprite.getWorldRect(), sprite.getWorldRect());
            } else {
                return RectF.intersects(getWorldRect(), sprite.getWorldRect());
            }
        }

        /**
         * 移除当前道具效果。
         */
        public final void clearPowerUp() {
            if (activePowerUp == null) return;
            switch (CameraStateHelper.ordinalOf(activePowerUp.type)) {
                case 0:
                    if (companionSprite != null && companionSprite.view != null) {
                        scene.gameLayout.removeView(companionSprite.view);
                    }
                    break;
                case 1:
                    resize(1.0f, scene.viewport);
                    break;
                case 2:
                    if (effectSprite != null && effectSprite.view != null) {
                        scene.gameLayout.removeView(effectSprite.view);
                    }
                    break;
            }
            activePowerUp = null;
        }

        /**
         * 先清除当前道具效果，再应用新的道具。
         */
        public final void applyPowerUp(PowerUp powerUp) {
            // 清除当前道具效果
            if (activePowerUp != null) {
                clearPowerUp();
            }
            if (powerUp != null) {
                switch (CameraStateHelper.ordinalOf(powerUp.type)) {
                    case 0:
                        if (companionSprite == null) {
                            companionSprite = new Sprite();
                            companionSprite.initView(scene.context, scene.sceneHeight, 1.25f / 2, 0.28f);
                            companionSprite.view.setImageResource(2131689949);
                            // The companion sits 30 px right of the pig per 720 px of height.
                            offsetX = scene.sceneHeight / 720f * 30;
                        }
                        scene.gameLayout.addView(companionSprite.view);
                        companionSprite.setPos(x + offsetX, y, scene.viewport);
                        break;
                    case 1:
                        resize(2.0f, scene.viewport);
                        break;
                    case 2:
                        if (effectSprite == null) {
                            effectSprite = new Sprite();
                            effectSprite.initView(scene.context, scene.sceneHeight, 5f / 12, 1f);
                            effectSprite.view.setImageResource(2131689950);
                        }
                        scene.gameLayout.addView(effectSprite.view);
                        effectSprite.setPos(x, y, scene.viewport);
                        break;
                }
                // 记录能力效果消失时间
                powerUpExpireAt = System.currentTimeMillis() + powerUp.durationMillis;
            }
            activePowerUp = powerUp;
        }

        /**
         * Resetting targetY stops the vertical drift toward an old target after a jump.
         */
        @Override
        public final void setPos(float x, float y, RectF viewport) {
            super.setPos(x, y, viewport);
            this.targetY = y;
        }

        /**
         * The viewport moves by the same amount as the pig before layout, so the pig keeps its
         * screen x while the world scrolls left. This viewport is the shared scene.viewport,
         * changed in place.
         */
        @Override
        public final void step(long mills, RectF viewport) {
            moveDelta = speed * mills;
            // 处理水平移动
            if (activePowerUp != null) {
                moveDelta *= activePowerUp.speed;
            }
            x += moveDelta;
            viewport.left += moveDelta;
            viewport.right += moveDelta;
            super.step(mills, viewport);
            // 检查能力的失效
            if (activePowerUp != null) {
                // The power-up is cleared on the first frame at or after the expiry; until then
                // the companion or effect sprite follows the pig.
                if (System.currentTimeMillis() >= powerUpExpireAt) {
                    clearPowerUp();
                } else {
                    switch (CameraStateHelper.ordinalOf(activePowerUp.type)) {
                        case 0:
                            if (companionSprite != null) {
                                companionSprite.setPos(x + offsetX, y, scene.viewport);
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            if (effectSprite != null) {
                                effectSprite.setPos(x, y, scene.viewport);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 碰撞回调。
     */
    public interface RemovalListener2<T extends Actor> {
        /**
         * 通知某元素与飞猪发生碰撞。
         *
         * @param sprite 发生碰撞的元素
         */
        void onRemoved(Sprite sprite);
    }

    /**
     * One coin pattern from the JSON asset: x is relative to the strip start and y is absolute,
     * both in the 1280-wide design space until initScene scales them.
     */
    public static class ActorArray {
        List<Actor> coins;
        List<Actor> props;
        /**
         * Layouts with complexity 0 are the only ones eligible for waves 2 and 3.
         */
        int complexity; // 复杂度，0 为最简单

        private ActorArray() {
        }
    }

}
