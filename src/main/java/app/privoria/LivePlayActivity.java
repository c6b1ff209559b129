/*
 * Plays a stream into a TextureView with the Aliyun player and swaps which of two camera cards is
 * shown at full scale. findViews creates and configures the player, links its output to the
 * texture's surface and calls prepareSource to set the stream. After the first layout it sets the
 * scale pivots and runs the first swap. A swap is a 300 ms scale-and-corner animation, followed
 * 150 ms later by resizing and reparenting the mini card. Lifecycle hooks pause, restart and
 * release the player, and in debug builds onInfo draws a measured delay.
 */
package app.privoria;

import com.bravevik.app.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.cicada.player.utils.Logger;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.drill.ImageToggleRunnable;
import debug.DebugConfig;
import app.animation.ActivityClickListener;
import app.animation.DispatchingClickListener;

public class LivePlayActivity extends LiveBaseActivity implements IPlayer.OnPreparedListener,
        IPlayer.OnInfoListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The native library is loaded when the class is initialised, before findViews can create
        // a player.
        System.loadLibrary("RtsSDK");
    }

    public AliPlayer player;
    public TextureView textureView;
    /**
     * The mini card moves between these two parents. restoreMiniCard puts it in smallContainer
     * below cv_camera; moveMiniCardToOverlay moves it into fullContainer above cv_camera.
     */
    public ConstraintLayout fullContainer, smallContainer;
    public CardView miniCameraCard;
    /**
     * The screen-tap target that a full-size camera card passes its taps to (onCameraTapped,
     * ActivityClickListener 16): the drill root, whose own click is the screen tap.
     */
    public android.view.View actionButton;

    @Override
    public void findViews() {
        super.findViews();

        // Created from the application context. onDestroy stops and releases the player and sets
        // the field to null, which the null checks in the surface and lifecycle callbacks rely on.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        player.setAutoPlay(true);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // The cast through Object always compiles but throws ClassCastException at runtime unless
        // this instance is a LiveDrillActivity.
        player.setOnErrorListener(new PlayerErrorListener((LiveDrillActivity) (Object) this));
        player.setOnCompletionListener(new PlayerCompletionListener((LiveDrillActivity) (Object) this));

        fullContainer = findViewById(R.id.dragView);
        smallContainer = findViewById(R.id.fl_small_window);
        miniCameraCard = findViewById(R.id.cv_camera_small);

        textureView = findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Kept so that the same Surface handed to the player can be released when the texture
            // is destroyed.
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width,
                                                  final int height) {
                // With no player, no Surface is created, and the destroy callback then has nothing
                // to release.
                if (player != null) {
                    surface = new Surface(surfaceTexture);
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width,
                                                    final int height) {
                if (player != null) {
                    player.surfaceChanged();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
                if (player != null) {
                    // The player is detached before the Surface is released, so it is not left
                    // holding a released surface.
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {

            }
        });

        // The player already exists here, so a subclass's prepareSource can set the data source
        // and listeners on it.
        prepareSource();
        setDetect(false);

        getCl_root().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LivePlayActivity.this.miniCameraCard.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);

                // 执行小窗口动画
                float x = Math.max(DensityUtils.getScreenWidth(getContext()),
                        DensityUtils.getScreenHeight(getContext())) - dpToPx(56);
                // The pivot x is the longer screen edge minus 56 dp, and y is the canvas height
                // minus 20 dp. For example, a 2400 px edge at density 3 gives x = 2400 - 168 =
                // 2232, so the cards scale toward a point near the far end and the bottom.
                float y = (float) getCanvasHeight() - dpToPx(20);

                // getCamera and getCameraView both return cv_camera, so these two lines set that
                // card's pivot. The mini card then gets the same point.
                getCamera(LivePlayActivity.this).setPivotX(x);
                getCameraView(LivePlayActivity.this).setPivotY(y);
                miniCameraCard.setPivotX(x);
                miniCameraCard.setPivotY(y);

                // After the first layout, miniCameraCard grows to scale 1 and cv_camera shrinks to
                // 0.368, so cv_camera starts as the small inset.
                expandCamera();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (DebugConfig.isDebug()) {
            Logger.getInstance(getApplicationContext()).enableConsoleLog(true);
            Logger.getInstance(getApplicationContext()).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_TRACE);
        }
    }

    @Override
    public final void setListeners() {
        super.setListeners();

        cv_camera.setOnClickListener(new DispatchingClickListener(LivePlayActivity.this, 11));
        miniCameraCard.setOnClickListener(new ActivityClickListener(LivePlayActivity.this, 16));
        // written from callers: taps that reach the root (or are passed on by a full-size card) run
        // onScreenClicked through app.animation.ClickDispatcher 3, as LiveDrillActivity overrides it.
        actionButton = getCl_root();
        actionButton.setOnClickListener(new app.animation.ClickDispatcher(LivePlayActivity.this, 3));
    }

    /**
     * Both accessors return the same cv_camera card.
     */
    public static CardView getCamera(LivePlayActivity activity) {
        return activity.cv_camera;
    }

    public static CardView getCameraView(LivePlayActivity activity) {
        return activity.cv_camera;
    }

    /**
     * Gives PlayerErrorListener the activity's handler for its delayed post.
     */
    public static Handler getHandler(LivePlayActivity activity) {
        return activity.mHandler;
    }

    /**
     * A cv_camera scaled below 1 is the inset, so a tap swaps it back to full scale through
     * minimizeCamera(false). At full scale, the tap is handed on as a click on actionButton.
     */
    public static void onCameraTapped(LivePlayActivity fragment) {
        if (fragment.cv_camera.getScaleX() < 1) {
            fragment.minimizeCamera(false);
            return;
        }
        fragment.actionButton.performClick();
    }

    /**
     * Grows cv_camera to scale 1 with square corners and shrinks miniCameraCard to 0.368 with 43.5
     * dp corners. ImageToggleRunnable runs 150 ms later, halfway through the 300 ms animation.
     */
    public final void minimizeCamera(boolean v) {
        animateCardsSwap(cv_camera, miniCameraCard, dpToPx(43.5f));
        mHandler.postDelayed(new ImageToggleRunnable(this, v, 1), 150);
    }

    /**
     * This is the reverse swap: miniCameraCard grows and cv_camera shrinks. restoreMiniCard then
     * resizes and reparents the cards 150 ms later, while the animation is still running.
     */
    public final void expandCamera() {
        animateCardsSwap(miniCameraCard, cv_camera, dpToPx(43.5f));
        mHandler.postDelayed(() -> restoreMiniCard(this), 150);
    }

    /**
     * Does nothing once the activity is finishing, since the delayed post can run after that.
     * cv_camera gets a 4:3 width from the canvas height; for example, a 600 px height gives 800
     * px.
     */
    public static void restoreMiniCard(LivePlayActivity activity) {
        if (!activity.isFinishing()) {
            DensityUtils.setWidth(-1, activity.miniCameraCard);
            CardView view = activity.cv_camera;
            DensityUtils.setWidth(activity.getCanvasHeight() * 4f / 3f, view);
            view.requestLayout();
            activity.miniCameraCard.setAlpha(1);
            // The parent check means repeated calls do not move the card again; adding a view that
            // already has a parent would throw IllegalStateException.
            if (activity.miniCameraCard.getParent() != activity.smallContainer) {
                activity.fullContainer.removeView(activity.miniCameraCard);
                activity.smallContainer.addView(activity.miniCameraCard);
                activity.miniCameraCard.setElevation(0);
                activity.cv_camera.setElevation(activity.dpToPx(12));
            }
        }
    }

    /**
     * Counterpart of restoreMiniCard. cv_camera takes the canvas width, the mini card takes the
     * 4:3 width, and the flag sets the mini card's alpha to 0 or 1. The card moves into
     * fullContainer at 12 dp only while it still sits in smallContainer.
     */
    public static void moveMiniCardToOverlay(LivePlayActivity fragment, boolean v) {
        if (!fragment.isFinishing()) {
            CardView smallCamera = fragment.cv_camera;
            DensityUtils.setWidth(fragment.getCanvasWidth(), smallCamera);
            DensityUtils.setWidth(fragment.getCanvasHeight() * 4f / 3f, fragment.miniCameraCard);

            if (v) {
                fragment.miniCameraCard.setAlpha(0);
            } else {
                fragment.miniCameraCard.setAlpha(1);
            }
            if (fragment.miniCameraCard.getParent() == fragment.smallContainer) {
                fragment.smallContainer.removeView(fragment.miniCameraCard);
                fragment.fullContainer.addView(fragment.miniCameraCard);
                fragment.miniCameraCard.setElevation(fragment.dpToPx(12));
                fragment.cv_camera.setElevation(0);
            }
        }
    }

    /**
     * All six animations start together and share the 300 ms duration set on the set. Each one
     * starts from the card's current scale and radius, so a swap begun mid-animation continues
     * from where the cards are.
     */
    public static void animateCardsSwap(CardView growCard, CardView shrinkCard, float corner) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(shrinkCard, "scaleX",
                shrinkCard.getScaleX(), 0.368f));
        animatorSet.play(ObjectAnimator.ofFloat(shrinkCard, "scaleY",
                shrinkCard.getScaleY(), 0.368f));
        animatorSet.play(ObjectAnimator.ofFloat(shrinkCard, "radius",
                shrinkCard.getRadius(), corner));

        animatorSet.play(ObjectAnimator.ofFloat(growCard, "scaleX",
                growCard.getScaleX(), 1f));
        animatorSet.play(ObjectAnimator.ofFloat(growCard, "scaleY",
                growCard.getScaleY(), 1f));
        animatorSet.play(ObjectAnimator.ofFloat(growCard, "radius",
                growCard.getRadius(), 0f));

        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // onResume starts the same player again.
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order is stop, detach the surface, then release. Nulling the field makes the later
        // callbacks skip the player, and any exception is logged instead of escaping onDestroy.
        try {
            if (player != null) {
                player.stop();
                player.setSurface(null);
                player.release();
                player = null;
            }
        } catch (Exception e) {
            LogUtils.exception("LivePlayActivity", e);
        }
    }

    // Implemented by subclasses.
    public void prepareSource() {
        throw null;
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Every info event is logged as JSON before the debug-only delay parsing below.
        LogUtils.debug("LivePlayActivity", "infoBean = " + gson.toJson(infoBean));
        // This branch handles only debug builds and direct-component messages that contain code
        // 153 or 154 plus a "gd:" marker. For example, "code=154,gd:85,x" leaves "85,x" after the
        // marker, splits to "85" and draws "delay: 85 ms".
        if (DebugConfig.isDebug() && infoBean.getCode() == InfoCode.DirectComponentMSG) {
            String s = infoBean.getExtraMsg();
            if (!TextUtils.isEmpty(s)
                    && (s.contains("code=154")
                    || s.contains("code=153"))
                    && s.contains("gd:")) {
                LogUtils.debug("LivePlayActivity", "infoBean.getExtraMsg() = [" + infoBean.getExtraMsg() + "]");
                s = s.substring(s.indexOf("gd:") + 3);
                String[] parts = s.split(",");
                // DEFAULT_VALUE is 0, so the first part is used; with no comma, split returns the
                // whole remainder.
                s = parts[DEFAULT_VALUE];
                LogUtils.debug("LivePlayActivity", "delay = [" + s + "]");
                alignDetectView.drawText("delay: " + s + " ms");
            }
        }
    }

    @Override
    public void onPrepared() {
        LogUtils.debug("LivePlayActivity", "mAliPlayer.start()");
        // Runs once the player reports prepared; PlaybackControlActivity registers this listener
        // in prepareSource.
        player.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
    }
}
