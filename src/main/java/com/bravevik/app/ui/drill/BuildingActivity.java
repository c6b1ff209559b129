/*
 * Runs a stacking drill in which a cursor swings across the screen with a block hanging from it on
 * a rope. A detected shot drops the block, and each frame onValueUpdated moves the cursor, the
 * blocks and the side-scrolling obstacles, then scores how far the dropped block overlaps the top
 * of the stack. gameState drives the flow: setGameState(3) takes a hidden block from a pool of ten
 * and hangs it under the cursor, and onShot turns state 3 into 4. The frame loop then judges a hit
 * or a miss, and settleStack either scrolls the stack down or hangs the next block. startDrill
 * needs the image views that findViews creates, and blocks and obstacles are reused by toggling
 * hidden rather than being created for each turn.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import app.geometry.AppUtils;
import graphics.CameraStateHelper;
import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import detect.ShotDetector;

import java.util.Random;

public class BuildingActivity extends GameDrillBaseActivity implements ShotDetector.TouchListener {

    public final ShotDetector shotDetector = new ShotDetector();
    /**
     * Multiplier on every speed in the drill: cursor start speed, floor and cap, obstacle speed,
     * stack scrolling and the dropped block.
     */
    public final float speedScale = 2.5f;
    public ImageView bannerView;//提示
    public ImageView effectView;//特效
    public PlainDrillSprite cursor;//光标
    public ImageView cursorView;//光标 ImageView
    /**
     * Pools of ten; a slot whose hidden flag is set is free for reuse, and each views array holds
     * the ImageView for the same index.
     */
    public final ResultBanner[] obstacles = new ResultBanner[10];//障碍物
    public final ImageView[] obstacleViews = new ImageView[10];//障碍物 ImageView
    public final BannerAnimation[] blocks = new BannerAnimation[10];//剪纸
    public final ImageView[] blockViews = new ImageView[10];//剪纸 ImageView
    /**
     * Block that each drop is tested against; it starts as the type 1 base block and moves to
     * every block that lands.
     */
    public BannerAnimation stackTop; //剪纸 堆 的最顶层
    /**
     * Block hanging from or dropped by the cursor; it stays null when setGameState(3) finds no
     * hidden block.
     */
    public BannerAnimation currentBlock;//当前的剪纸
    /**
     * Magnitude of the cursor's horizontal speed, applied each frame with the cursor's current
     * sign; hits and misses keep it between 0.08 and 0.2 × viewWidth × speedScale.
     */
    public float dropSpeed = 0;//游标 移动速度
    public float overlapRatio;//剪纸 叠加比例
    /**
     * State 3 hangs a block under the cursor, onShot sets 4, a landing sets 5, a side fall sets 7,
     * a drop past the bottom sets 8, and settleStack sets 6 while the stack scrolls down.
     */
    public int gameState;//游戏状态
    public int comboCount;//连击计数
    public long lastHitTime;//命中时刻
    public long lastMissTime;//错过时刻
    public long lastSpawnTime;//最后生成 Obstacle 时刻
    public long spawnIntervalMs;//Obstacle 间隔

    /**
     * Wait after lastHitTime before settleStack runs; it is also the base for the length of the
     * tilt animation.
     */
    public long idleTimeoutMs;//停留超时
    /**
     * Length of the side-fall animation and of the wait after lastMissTime before a new block is
     * hung.
     */
    public long fallDurationMs;//倒塌时长
    public ImageView ropeView;//绳子
    public ImageView leftWallView,
            rightWallView;//左,右墙


    /**
     * Decides what follows a landing from where the stack top sits. If the top is above
     * mid-screen, all visible blocks start scrolling down (state 6); once scrolling, the top
     * block's bottom passing viewHeight ends it. Example: with viewHeight 1000, a top at y 480
     * starts the scroll, while a top at 520 just hangs the next block.
     */
    public final void settleStack() {
        final Sprite topStack = stackTop;
        if (topStack == null) return;


        if (gameState == 6) {
            if (topStack.getBottom() > viewHeight) {
                setGameState(3);
                // setGameState(3) has already put the new hanging block in currentBlock, so that
                // block keeps moving while every other visible block stops.
                for (final Sprite block : blocks) {
                    if (!block.hidden) {
                        if (block != currentBlock)
                            block.stop();
                    }
                }
            }
        } else {
            if (topStack.getTop() < viewHeight / 2.f) {
                setGameState(6);
                for (Sprite sp : blocks) {
                    if (!sp.hidden) {
                        // Downward scroll speed of 0.2 × viewHeight × speedScale; with viewHeight
                        // 1000 that is 500.
                        sp.velocity = new PointF(0, 0.2f * viewHeight * speedScale);
                    }
                }
            } else {
                setGameState(3);
            }
        }
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // Routes the detector's callbacks to this activity.
        shotDetector.listener = this;

        idleTimeoutMs = 300;
        fallDurationMs = 500;

        // Starting cursor speed of 0.1 × viewWidth × speedScale, between the 0.08 floor and the
        // 0.2 cap; with viewWidth 1000 that is 250.
        dropSpeed = 0.1f * viewWidth * speedScale;

        comboCount = 0;

        // Obstacle spawning counts from now, with one spawn every 3000 ms.
        lastSpawnTime = System.currentTimeMillis();
        spawnIntervalMs = 3000;

        // In state 1 onValueUpdated skips the cursor update, so the cursor stays still.
        setGameState(1);

        // The walls are scaled from design sizes of 262×1017 and 163×468 and pinned to the
        // bottom-left and bottom-right corners.
        ScaledSize s4 = new ScaledSize(262, 1017, viewWidth, viewHeight, false);
        leftWallView.setLayoutParams(new ConstraintLayout.LayoutParams((int) s4.width, (int) s4.height));
        leftWallView.setX(0);
        leftWallView.setY(viewHeight - s4.height);


        ScaledSize s5 = new ScaledSize(163, 468, viewWidth, viewHeight, false);
        rightWallView.setLayoutParams(new ConstraintLayout.LayoutParams((int) s5.width, (int) s5.height));
        rightWallView.setX(viewWidth - s5.width);
        rightWallView.setY(viewHeight - s5.height);

        //region 设置障碍物属性
        for (int i = 0, i_max = 10; i < i_max; i++) {
            ResultBanner sp = new ResultBanner(getActivity(),
                    new PointF(0, 0),
                    new PointF(0, 0),
                    System.currentTimeMillis());
            sp.size = createBounds();
            // Each obstacle gets a random label style from 0 to 2 and starts hidden, so the spawn
            // timer can claim it.
            sp.applyLabelStyle(new Random().nextInt(3));
            obstacles[i] = sp;
            sp.view = obstacleViews[i];
            sp.layout = backgroundLayout;
            sp.hideView();
        }
        //endregion

        //region 设置游标属性
        cursor = new PlainDrillSprite(getActivity(),
                new PointF(0, 0),
                new PointF(0, 0),
                System.currentTimeMillis());
        cursor.currentSize = new ScaledSize(412, 447, viewWidth, viewHeight, false);
        cursor.imageResId = R.drawable.building_drill_cursor;
        // This start speed is replaced each frame by ±dropSpeed, so only its sign (rightward)
        // lasts.
        cursor.velocity = new PointF(dropSpeed * speedScale, 0);
        // The cursor starts centred horizontally; position is its centre, so a y of half its
        // height puts its top at the screen top.
        cursor.position = new PointF(viewWidth / 2.f, cursor.currentSize.height / 2.f);
        cursor.view = cursorView;
        cursor.layout = backgroundLayout;
        //endregion

        //region 设置剪纸属性
        for (int i = 0, i_max = 10; i < i_max; i++) {
            BannerAnimation sp = new BannerAnimation(getActivity(),
                    new PointF(0, 0),
                    new PointF(0, 0),
                    System.currentTimeMillis());
            sp.size = new ScaledSize(viewWidth, viewHeight);
            // Slot 0 becomes the type 1 base block, stays shown and becomes stackTop; slots 1 to 9
            // start hidden as type 3.
            sp.setBannerType(i == 0 ? 1 : 3);
            blocks[i] = sp;
            sp.view = blockViews[i];
            sp.layout = foregroundLayout;
            if (sp.bannerType == 1) {
                stackTop = sp; //类型 1 的剪纸为起始堆栈顶部;
            } else {
                sp.hideView();
            }
        }
        //endregion
    }

    /**
     * Stores the state; only state 3 has side effects. It clears currentBlock, takes the first
     * hidden block, picks its type and hangs it at the cursor, and with no hidden block it returns
     * with currentBlock still null.
     */
    public final void setGameState(int state) {
        gameState = state;
        switch (gameState) {
            case 3: {
                currentBlock = null;
                if (gameState == 3) {
                    BannerAnimation sp = null;
                    for (BannerAnimation spa : blocks) {
                        if (spa.hidden) {
                            sp = spa;
                            break;
                        }
                    }
                    if (sp != null) {
                        sp.show();
                        sp.view.clearAnimation();//清除延迟动画
                        // Over the base block the type is a coin flip between 2 and 3; otherwise
                        // the types alternate, so a type 3 top gives 2 and any other top gives 3.
                        if (stackTop.bannerType == 1) {
                            sp.setBannerType(!new Random().nextBoolean() ?
                                    2 :
                                    3);
                        } else {
                            sp.setBannerType(stackTop.bannerType == 3 ?
                                    2 :
                                    3);
                        }

                        //region 生成道具
                        if (comboCount > 5) {
                            // After more than five hits in a row, nextInt(100) above 80 (19 of the
                            // 100 values) turns the block into a type 4 prop, which plays its own
                            // sound instead of the appear sound.
                            int randomCGJ = new java.util.Random().nextInt(100);
                            if (randomCGJ > 80)
                            {
                                sp.setBannerType(4);
                                SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/eatprop.mp3");
                            }
                        }
                        //endregion

                        if (sp.bannerType != 4)
                            playAppearSound();
                        // The block starts at the cursor and is given the cursor's velocity object
                        // itself, not a copy.
                        sp.position = new PointF(cursor.position.x, cursor.position.y);
                        sp.velocity = cursor.velocity;
                    } else {
                        return;
                    }
                    currentBlock = sp;
                }
            }
            break;
        }
    }

    /**
     * Slows the cursor by AppUtils.scaleForLandscape(3, viewWidth), with a floor of 0.08 ×
     * viewWidth × speedScale; with viewWidth 1000 the floor is 200.
     */
    public final void reduceDropSpeed() {
        dropSpeed -= AppUtils.scaleForLandscape(3, viewWidth, false);
        if (dropSpeed < 0.08f * viewWidth * speedScale) {
            dropSpeed = 0.08f * viewWidth * speedScale;
        }
    }

    /**
     * Shows the image centred on pos at a scaled 375×306 size, then posts DrillTaskRunnable(this,
     * 11) to run 500 ms later on this thread's Handler.
     */
    public final void showBanner(int banner, PointF pos) {
        ScaledSize s1 = new ScaledSize(375, 306, viewWidth, viewHeight, false);
        bannerView.setImageResource(banner);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setLayoutParams(new ConstraintLayout.LayoutParams((int) s1.width, (int) s1.height));
        bannerView.setX(pos.x - s1.width / 2);
        bannerView.setY(pos.y - s1.height / 2);
        new Handler().postDelayed(new DrillTaskRunnable(this, 11), 500);
    }

    /**
     * Creates all the views in code; the order of addView sets drawing order, so in
     * backgroundLayout the walls are under the obstacles, the obstacles under the rope, and the
     * rope under the cursor.
     */
    @Override
    public final void findViews() {
        super.findViews();

        leftWallView = new ImageView(getApplicationContext());
        leftWallView.setImageResource(R.drawable.building_drill_left_wall);
        backgroundLayout.addView(leftWallView);

        rightWallView = new ImageView(getApplicationContext());
        rightWallView.setImageResource(R.drawable.building_drill_right_wall);
        backgroundLayout.addView(rightWallView);

        for (int i = 0, i_max = 10; i < i_max; i++) {
            ImageView view = new ImageView(getApplicationContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundLayout.addView(view);
            obstacleViews[i] = view;
        }

        ropeView = new ImageView(getApplicationContext());
        ropeView.setImageResource(R.drawable.building_drill_rope);
        ropeView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundLayout.addView(ropeView);

        //光标
        cursorView = new ImageView(getApplicationContext());
        cursorView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundLayout.addView(cursorView);

        for (int i = 0, i_max = 10; i < i_max; i++) {
            ImageView view = new ImageView(getApplicationContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            foregroundLayout.addView(view);
            blockViews[i] = view;
        }

        // Added last in foregroundLayout so the banner draws over the blocks.
        bannerView = new ImageView(getApplicationContext());
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        foregroundLayout.addView(bannerView);

    }//region 核心逻辑

    /**
     * Per-frame step: spawn an obstacle when the timer allows, run the branch for the current
     * state, move the cursor and rope, then move or recycle the blocks and obstacles, passing
     * deltaPerSecond to each move call.
     */
    @Override
    public final void onValueUpdated(float deltaPerSecond) {
        final float deltaSecond = deltaPerSecond;
        // lastSpawnTime is reset even when all ten obstacles are in use, so a full pool just skips
        // that spawn.
        if ((System.currentTimeMillis() - lastSpawnTime) > spawnIntervalMs) {
            ResultBanner sp = null;
            for (ResultBanner spa : obstacles) {
                if (spa.hidden) {
                    sp = spa;
                    break;
                }
            }
            if (sp != null) {
                sp.show();
                sp.applyLabelStyle(new Random().nextInt(3));
                float x, y;
                // The obstacle enters half its width beyond the left or right edge and moves
                // inward at viewWidth / 10 × speedScale; its y is random in the range [height,
                // height + viewWidth / 1.5).
                if (new Random().nextBoolean()) // 左→右
                {
                    x = -sp.currentSize.width / 2;
                    sp.velocity = new PointF(viewWidth / 10f * speedScale, 0);
                } else // 右→左
                {
                    x = viewWidth + sp.currentSize.width / 2;
                    sp.velocity = new PointF(-viewWidth / 10f * speedScale, 0);
                }

                y = new Random().nextInt((int) (viewWidth / 1.5f)) + sp.currentSize.height;

                sp.position = new PointF(x, y);
                sp.applyImageResource();
            }
            lastSpawnTime = System.currentTimeMillis();
        }

        // Dispatches on CameraStateHelper.ordinal(gameState), not on gameState itself, so branches
        // test gameState directly where they need an exact state.
        switch (CameraStateHelper.ordinal(gameState)) {
            case 0: //游戏前
            {
                BannerAnimation firstBlock = blocks[0];
                // The base block starts just above the top edge, falling at viewWidth ×
                // speedScale, and state 2 lets the block loop below land it.
                firstBlock.position = new PointF(viewWidth / 2f, -firstBlock.currentSize.height);
                firstBlock.velocity = new PointF(0, viewWidth * speedScale);
                setGameState(2);
            }
            break;
            case 1: //首块剪纸下落
                break;
            case 2: //游标挂着剪纸
                cursor.imageResId = R.drawable.building_drill_cursor;
                break;
            case 3: //剪纸下落
            {
                // Only a block dropped by onShot (state 4) is judged; it misses once its top
                // passes the bottom, and otherwise it is tested against stackTop every frame.
                if (gameState == 4) {
                    if (stackTop != null && currentBlock != null) {

                        //当前剪纸到达屏幕底部
                        if (currentBlock.getTop() > viewHeight) {
                            lastMissTime = System.currentTimeMillis();
                            reduceDropSpeed();//游标速度降低
                            setGameState(8); //移动中 此刀错过
                            playMissSound();
                            break;
                        }

                        //判断是否与剪纸堆栈顶部相交
                        if (stackTop.intersects(currentBlock.getBounds())) {
                            // Overlap as a fraction of the falling block's width: with the block
                            // spanning 100–300 and the stack top spanning 160–360, (300 − 160) /
                            // 200 = 0.7.
                            overlapRatio = (Math.min(currentBlock.getRight(),
                                    stackTop.getRight()) -
                                    Math.max(currentBlock.getLeft(),
                                            stackTop.getLeft())) / currentBlock.currentSize.width; // 计算相交部分的宽度比例。
                            if (overlapRatio < 0.5f) {
                                // 此块应该在相交部分没有50％的重叠
                                currentBlock.hideView();

                                reduceDropSpeed();//游标速度降低
                                setGameState(7); //移动中 此刀错过

                                //非相交部分
                                int direction =
                                        currentBlock.position.x < stackTop.position.x ? 1 : 0;//滑落方向
                                //动画时长
                                long ropeTime = fallDurationMs;
                                // The slide direction is 1 when the block's centre is left of the
                                // stack's centre, which sends the block a full viewWidth to the
                                // left.
                                View view = currentBlock.view;
                                if (view != null) {
                                    view.setPivotX(view.getWidth() * 0.5f);
                                    view.setPivotY(view.getHeight() * 0.5f);
                                    ObjectAnimator objRotate = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 360, 0);
                                    float endX = direction != 0 ? currentBlock.position.x - viewWidth :
                                            currentBlock.position.x + viewWidth;
                                    ObjectAnimator objX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, currentBlock.position.x, endX);
                                    objX.setDuration(ropeTime);
                                    ObjectAnimator objY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, currentBlock.position.y, viewHeight + currentBlock.currentSize.height);
                                    // The spin, the slide and the fall to below the screen run
                                    // together over fallDurationMs.
                                    AnimatorSet set = AnimatorFactory.createSet(objX, ropeTime);
                                    set.playTogether(
                                            objRotate,
                                            objX,
                                            objY
                                    );
                                    set.setDuration(ropeTime);
                                    set.start();
                                }

                                playMissSound();
                                break;
                            } else {
                                //命中
                                comboCount++;
                                // A hit raises the combo and speeds the cursor up by the same
                                // scaled step that reduceDropSpeed removes, capped at 0.2 ×
                                // viewWidth × speedScale.
                                lastHitTime = System.currentTimeMillis();
                                dropSpeed += AppUtils.scaleForLandscape(3, viewWidth, false);
                                if (dropSpeed > 0.2f * viewWidth * speedScale) {
                                    dropSpeed = 0.2f * viewWidth * speedScale;
                                }

                                //修正道具剪纸的图片和大小
                                if (currentBlock.bannerType == 4) {
                                    // A prop block gets the grey image and a 416×122 size before
                                    // the snap below, so the snap uses its new height.
                                    currentBlock.imageResId = R.drawable.hblg_block_grey;
                                    currentBlock.currentSize = new ScaledSize(416, 122, viewWidth, viewHeight, false);
                                }

                                //确保新剪纸的X位置不变，并根据当前剪纸在顶部剪纸的Y位置
                                currentBlock.position = new PointF(currentBlock.position.x,
                                        stackTop.getTop() - currentBlock.currentSize.height / 2);
                                // The snap above sets centre y to the stack top minus half the
                                // block's height, so the block's bottom rests on the stack; stop
                                // ends its fall.
                                currentBlock.stop();

                                // Landing on the base block skips the tilt, the effect and the
                                // combo banner.
                                if (stackTop.bannerType != 1) {
                                    int direction =
                                            currentBlock.position.x < stackTop.position.x ? 1 : 0;//旋转方向

                                    //旋转时长
                                    long ropeTime = Math.max(
                                            (long) (idleTimeoutMs * (1 - overlapRatio)),
                                            100);
                                    // Tilts about the corner resting on the stack: the pivot is
                                    // top-right when the block overhangs to the left, bottom-left
                                    // otherwise. The angle is 30 × (1 − ratio) degrees over
                                    // max(idleTimeoutMs × (1 − ratio), 100) ms, so 0.7 gives 9°
                                    // over 100 ms and 0.5 gives 15° over 150 ms.
                                    if (currentBlock.view != null) {
                                        View view = currentBlock.view;
                                        //region 动画 旋转
                                        view.setPivotX(direction != 0 ? view.getWidth() * 1 : 0);
                                        view.setPivotY(direction != 0 ? 0 : view.getHeight() * 1);

                                        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 30 * (1 - overlapRatio) * (direction == 0 ? -1 : 1), 0);
                                        animator.setDuration(ropeTime);
                                        animator.start();
                                        //endregion
                                    }

                                    //重叠超过 80% 时显示特效
                                    if (overlapRatio > 0.8f) {
                                        //计算相交区域
                                        float left = Math.max(currentBlock.getLeft(), stackTop.getLeft());
                                        float right = Math.min(currentBlock.getRight(), stackTop.getRight());
                                        int texture = currentBlock.bannerType == 3 ? R.drawable.hblg_effect_03 : R.drawable.hblg_effect_02;
                                        // The effect is centred on the midpoint of the overlap at
                                        // the block's bottom edge and sized from 250×130 design
                                        // units.
                                        PointF point = new PointF((right + left) / 2, currentBlock.getBottom());

                                        //region 显示出发特效
                                        int boomHeight = 130;
                                        int boomWidth = 250;
                                        float h = AppUtils.scaleForPortrait(boomHeight, viewHeight, false);
                                        float w = AppUtils.scaleForLandscape(boomWidth, viewWidth, false);
                                        float x = point.x - w / 2;
                                        float y = point.y - h / 2;

                                        // A new ImageView is made each time; ClearUiTask(this, 9)
                                        // is posted for when the 300 ms scale-and-fade ends.
                                        effectView = new ImageView(getApplicationContext());
                                        effectView.setImageResource(texture);
                                        foregroundLayout.addView(effectView);
                                        // now move the view to x/y point
                                        effectView.setX(x);
                                        effectView.setY(y);
                                        // resize it
                                        effectView.setLayoutParams(new ConstraintLayout.LayoutParams((int) w, (int) h));
                                        ObjectAnimator objScale = ObjectAnimator.ofFloat(effectView, View.SCALE_X, 1, 3);
                                        ObjectAnimator objAlpha = ObjectAnimator.ofFloat(effectView, View.ALPHA, 1, 0.5f);
                                        AnimatorSet set = new AnimatorSet();
                                        set.playTogether(objScale,objAlpha);
                                        set.setDuration(300);
                                        set.start();
                                        new Handler().postDelayed(new ClearUiTask(this, 9), 300);
                                        //endregion

                                        //region 显示提示口号
                                        int banner = 0;
                                        // Overlap of 0.9 or more picks banner_03, and 0.8 up to
                                        // 0.9 picks banner_01.
                                        if (overlapRatio >= 0.9) {
                                            banner = R.drawable.hblg_banner_03;
                                        } else if (overlapRatio >= 0.8) {
                                            banner = R.drawable.hblg_banner_01;
                                        }

                                        if (banner != 0) {
                                            showBanner(banner, new PointF(currentBlock.position.x, currentBlock.getTop() - 200));
                                        }
                                        //endregion
                                    } else if (comboCount >= 5) {
                                        showBanner(R.drawable.hblg_banner_08, new PointF(stackTop.position.x, stackTop.getTop() - 150f));
                                    }
                                }

                                //region 计算分数
                                int addScore = currentBlock.count;

                                //如果连击超过5，并且不是金块，则得到额外分数。
                                if (comboCount > 5 && currentBlock.bannerType != 4) {
                                    // Combo bonus: with count 2 and comboCount 8 the score is 2 +
                                    // 3 = 5; the cap of 10 applies only in this branch and comes
                                    // before the doubling below.
                                    addScore += (comboCount - 5);
                                    addScore = Math.min(addScore, 10);
                                }
                                // Doubling needs more than 90% overlap and a stack top other than
                                // the base block.
                                if (overlapRatio > 0.9f) {
                                    if (stackTop.bannerType != 1) {
                                        // 如果覆盖率超过90％，分数翻倍。
                                        addScore *= 2;
                                    }
                                }
                                //endregion

                                onHit(false, addScore);//得分
                                refreshDrillScore();//显示总分
                                showRing(300, currentBlock.position, false);
                                showScoreAnim(addScore, currentBlock.position);

                                // 更新剪纸堆栈
                                stackTop = currentBlock;

                                // The landed block becomes stackTop before state 5, so settleStack
                                // and the next setGameState(3) read it.
                                setGameState(5);

                                // The sound is chosen in order: prop cheer, then the level sound
                                // above 0.9 overlap, then the plain drop sound.
                                if (stackTop.bannerType == 4) {
                                    playSuccessYeah();
                                } else if (overlapRatio > 0.9f) {
                                    playLevelSound(1);
                                } else {
                                    SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/building_drop_on.mp3");
                                }
                            }
                        }
                    }
                }
            }
                break;
            case 4: //剪纸 停留
                // A landed stack waits idleTimeoutMs after the hit before settleStack runs.
                if (System.currentTimeMillis() - lastHitTime >= idleTimeoutMs) {
                    settleStack();
                }
                break;
            case 5: //剪纸 完成 滑落ing
                settleStack();
                break;
            case 6: //剪纸 滑落
                comboCount = 0;
                // Resets the combo and, once fallDurationMs has passed since lastMissTime, hangs a
                // new block.
                if (System.currentTimeMillis() - lastMissTime >= fallDurationMs) {
                    setGameState(3);
                }
                break;
            case 7: //剪纸 错过
                comboCount = 0;
                // A side fall resets the combo and hangs the next block at once.
                setGameState(3);
                break;
            default:
                break;
        }

        //region 绘制游标
        if (gameState != 1) {
            // Velocity is rebuilt each frame from dropSpeed while keeping its sign, so speed
            // changes take effect at once.
            cursor.velocity = new PointF(cursor.velocity.x > 0 ? dropSpeed : -dropSpeed, 0);

            //判断游标方向
            if (cursor.isMovingLeft()) {
                // The cursor turns back once it passes 50 px beyond either edge, and a hanging
                // block is reversed along with it.
                if (cursor.getLeft() < -50) {
                    cursor.reverseDirection();
                    //如果处于创建状态，则在同一个方向上转向当前的堆栈。
                    if (gameState == 3 && currentBlock != null) {
                        currentBlock.reverseDirection();
                    }
                }
            }
            if (cursor.isMovingRight()) {
                if (cursor.getRight() > viewWidth - (-50))
                {
                    cursor.reverseDirection();//反向

                    if (gameState == 3 && currentBlock != null) {
                        currentBlock.reverseDirection();
                    }
                }
            }
            cursor.move(deltaSecond);
            cursor.applyImageResource();
            cursor.removeView();

            //region 绳子
            ropeView.setX(cursor.position.x - 10);
            ropeView.setY(cursor.position.y);
            ConstraintLayout.LayoutParams ca = new ConstraintLayout.LayoutParams(25, (int) viewHeight);
            ropeView.setLayoutParams(ca);
            // endregion

        }
        //endregion

        for (final BannerAnimation sp : blocks) {
            if (!sp.hidden) {
                // The base block falls only until its bottom reaches viewHeight during state 2; it
                // is then clamped there and stopped, and the first drop block is hung.
                if (sp.bannerType == 1) {
                    // 剪纸到达底部
                    if (gameState == 2 && sp.getBottom() >= viewHeight) {
                        sp.position = new PointF(sp.position.x, viewHeight - sp.currentSize.height / 2);
                        sp.stop();
                        setGameState(3);
                    } else {
                        sp.move(deltaSecond);
                    }
                } else {
                    // Other blocks are recycled once their top is below the screen, and the
                    // hanging block in state 3 is pinned under the cursor at its height plus 20 px
                    // instead of moving.
                    if (sp.getTop() > viewHeight) {
                        sp.hide(false);
                        continue;
                    } else {
                        if (sp == currentBlock && gameState == 3) {
                            sp.position = new PointF(cursor.position.x, cursor.position.y + sp.currentSize.height + 20);
                        } else {
                            sp.move(deltaSecond);
                        }
                    }
                }
                sp.applyImageResource();
                sp.removeView();
            }
        }

        for (final Sprite sp : obstacles) {
            if (!sp.hidden) {
                // Obstacles are recycled once they are fully past the edge they are heading
                // toward.
                if (sp.isMovingLeft() && sp.getRight() < 0) {
                    // Moved out of the view.
                    sp.hide(false);
                } else {
                    if (sp.isMovingRight() && sp.getLeft() > viewWidth) {
                        // Moved out of the view.
                        sp.hide(false);
                    } else {
                        sp.move(deltaSecond);
                        sp.removeView();
                    }
                }
            }
        }
    }

    @Override
    public final void onShotReady() {

    }

    @Override
    public final void onKeyPointsUpdated(PointF[] pointFS) {
        // Feeds the key points to shotDetector, which reports back through the listener set in
        // startDrill.
        shotDetector.update(pointFS);
    }

    @Override
    public final void onShot() {
        // A shot counts only while a block hangs (state 3): the state becomes 4, the cursor image
        // changes, and the block drops at 0.5 × viewHeight × speedScale.
        boolean isShot = gameState == 3;
        if (isShot) {
            setGameState(4);
            //游标图标改
            cursor.imageResId = R.drawable.building_drill_cursor_3;
            currentBlock.velocity = new PointF(0, viewHeight * 0.5f * speedScale);
        }
    }
    //endregion
}
