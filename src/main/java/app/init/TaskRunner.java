/*
 * Runs one of many small startup, camera, animation, scoring, physics and audio jobs, chosen by
 * the integer kind given to the constructor and applied to the stored owner object. run() reads
 * the kind once, casts owner to the class that branch needs, and acts only through that object and
 * shared singletons, so the instance itself keeps no state between runs. Kind 0 prepares the app:
 * a connectivity receiver, the image loader, model files copied from assets, and a saved build
 * tag. Kind 26 loops over microphone reads until its recorder stops, holding whichever thread runs
 * it. Kinds without their own branch end an ActionCountdownView countdown.
 */
package app.init;

import app.geometry.AppUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.media.AudioRecord;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


import app.privoria.ActionCountdownView;

import app.databinding.LottieAnimationBinding;

import app.drill.vitalcapacity.VitalCapacityRecorder;

import app.audio.SoundPoolHelper;

import app.gameview.BallViewProxy;

import app.detect.SettingsCache;
import app.detect.ViewScaler;

import com.airbnb.lottie.LottieAnimationView;
import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.Md5Utils;
import com.fenratia.gkid.utils.NetworkChangeReceiver;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.TextProcessor;
import com.google.gson.JsonObject;
import com.bravevik.app.App;
import com.bravevik.app.ui.base.DrillResourceActivity;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;
import com.bravevik.app.ui.drill.HighKneesRopeDiagonalDrill;
import com.bravevik.app.ui.drill.KickShuttlecockActivity;
import com.bravevik.app.ui.drill.PlankActivity;
import com.bravevik.app.ui.drill.SnowballFightActivity;
import com.bravevik.app.ui.drill.StarfishJumpActivity;
import com.bravevik.app.ui.drill.VUpDynamicActivity;
import com.bravevik.app.ui.drill.RunDrillActivity;
import com.bravevik.app.ui.drill.body.VitalCapacityDrill;
import com.bravevik.app.ui.drill.PlateTarget;
import com.bravevik.app.ui.drill.HandFootHitDrill;
import com.bravevik.app.ui.drill.BallDribbleDrill;
import com.bravevik.app.ui.drill.JumpAutoRopeDrill;
import com.bravevik.app.ui.drill.ArmSwingDrillActivity;
import com.bravevik.app.ui.drill.HitTimerDrillActivity;
import com.bravevik.app.ui.drill.SitReachDrill;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.HandFootDrill;
import com.bravevik.app.ui.drill.MovingTargetDrill;
import com.bravevik.app.ui.drill.VolleyballHeightDrill;
import com.bravevik.app.ui.drill.HideOnAnimationEndListener;
import com.bravevik.app.ui.drill.SitUpDrill;
import com.bravevik.app.ui.drill.DribbleCrossoverDrill;
import com.bravevik.app.ui.drill.BasketballDribbleActivity;
import com.bravevik.app.ui.drill.SpawnDrillActivity;
import com.bravevik.app.ui.drill.DrillSpawnHost;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.AlarmScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.imageloader.ImageLoader;
import app.imageloader.ImageLoaderConfig;

import app.diskcache.DiskCache;

public final class TaskRunner implements Runnable {
    /**
     * Picks the branch in run(), and with it the class that owner is cast to.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or run() throws
     * ClassCastException before doing any work.
     */
    public final Object owner;

    public TaskRunner(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0: {
                App app = (App) this.owner;
                // Registration errors are only logged, so the image loader, model files and
                // version steps below still run.
                try {
                    NetworkChangeReceiver receiver = new NetworkChangeReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    app.registerReceiver(receiver, filter);
                } catch (Exception e) {
                    Log.e("CrazyRopeApp", "registerNetworkNotify()", e);
                }
                TextProcessor textProcessor = TextProcessor.getInstance();
                App instance = App.instance;
                // The loader is built and stored while holding the TextProcessor singleton's
                // monitor, so code that locks the same object sees a fully built loader.
                synchronized (textProcessor) {
                    // Only the disk cache is replaced; the context, memory cache, downloader and
                    // decoder come from the Builder as constructed.
                    ImageLoader.Builder builder = new ImageLoader.Builder(instance.getApplicationContext());
                    DiskCache diskCache = new DiskCache(1048576000);
                    ImageLoaderConfig config = new ImageLoaderConfig(builder.context, builder.memoryCache, diskCache,
                            builder.downloader, builder.decoder);
                    textProcessor.imageLoader = new ImageLoader(config);
                }
                App context = App.instance;
                // The saved tag is read from preferences only while the cached value is still
                // null; a missing key leaves it null.
                if (SettingsCache.latestVersion == null) {
                    SettingsCache.latestVersion = PrefsUtil.getString(context, "version", null);
                }

                String savedVersion = SettingsCache.latestVersion;
                boolean versionChanged;
                // The version counts as changed when no tag was saved or the saved one differs
                // from tagName + "_" + tagExtra. For example, saved "A_B" with tagName "A" and
                // tagExtra "B" gives false.
                if (savedVersion != null && savedVersion.equals(AppUtils.tagName + "_" + AppUtils.tagExtra)) {
                    versionChanged = false;
                } else {
                    versionChanged = true;
                }

                new Md5Utils();
                App resourceContext = App.instance;
                String[] modelFiles = new String[]{"model/cent_move_160.mnn", "model/action.mnn", "model/action_5s.mnn",
                        "model/fake_128.mnn", "model/photo_screen.mnn"};
                LogUtils.debug("ResourceUpdateManager", "initResources() called with: isVersionChange = [" + versionChanged + "]");

                // Each model file gets up to four attempts to be copied or verified
                for (int i = 0; i < modelFiles.length; i++) {
                    String assetPath = modelFiles[i];
                    boolean copied = false;
                    // success is true only when the file already exists and either the version is
                    // unchanged or its md5 matches a fresh extract. A fresh copy or a replacement
                    // leaves it false, so the next attempt checks the new file. Trace for a
                    // missing file: attempt 0 copies and fails, then attempt 1 finds the file and
                    // succeeds. On a version change, attempt 1 also re-extracts and the md5 values
                    // match.
                    for (int attempt = 0; attempt < 4; attempt++) {
                        boolean success;
                        try {
                            String filePath = AppFileUtils.getFilesPath(resourceContext, assetPath);
                            // The temporary extract sits next to the target, for example "x.mnn"
                            // becomes "x.mnn.temp".
                            String tempFilePath = filePath + ".temp";
                            if (AppFileUtils.fileExists(filePath)) {
                                if (versionChanged) {
                                    // Runs only on a version change. The installed file is
                                    // compared with a new extract from the assets, so an unchanged
                                    // model is not rewritten.
                                    String fileMd5 = AppFileUtils.md5OfFile(new File(filePath));
                                    AppFileUtils.copyAsset(resourceContext, assetPath, tempFilePath);
                                    String tempMd5 = AppFileUtils.md5OfFile(new File(tempFilePath));
                                    if (!fileMd5.equals(tempMd5)) {
                                        // The old file is deleted before the temporary one is
                                        // moved into its place, and the stored md5 is set to the
                                        // new value.
                                        AppFileUtils.deleteRecursively(filePath);
                                        AppFileUtils.moveFile(tempFilePath, filePath);
                                        Md5Utils.saveMd5(resourceContext, filePath, tempMd5);
                                        LogUtils.info("ResourceUpdateManager",
                                                "updated file : " + filePath + ", exists : " + AppFileUtils.fileExists(filePath)
                                                + ", md5 : " + Md5Utils.getFileMd5(resourceContext, filePath));
                                        success = false;
                                    } else {
                                        LogUtils.info("ResourceUpdateManager",
                                                "checked file : " + filePath + ", exists : " + AppFileUtils.fileExists(filePath)
                                                + ", md5 : " + Md5Utils.getFileMd5(resourceContext, filePath));
                                        success = true;
                                    }
                                } else {
                                    success = true;
                                }
                            } else {
                                // A missing file is copied straight to its final path after its
                                // parent directories are created, and its md5 is stored.
                                AppFileUtils.createParentDirs(filePath);
                                AppFileUtils.copyAsset(resourceContext, assetPath, filePath);
                                Md5Utils.saveMd5(resourceContext, filePath, AppFileUtils.md5OfFile(new File(filePath)));
                                LogUtils.info("ResourceUpdateManager",
                                        "copied filePath : " + filePath + ", exists : " + AppFileUtils.fileExists(filePath)
                                        + ", md5 : " + Md5Utils.getFileMd5(resourceContext, filePath));
                                success = false;
                            }
                        } catch (Exception e) {
                            LogUtils.exception("ResourceUpdateManager", e);
                            success = false;
                        }
                        if (success) {
                            copied = true;
                            break;
                        }
                    }
                    // After four attempts without success, the file is deleted and its stored md5
                    // cleared, so no half-written model stays behind. The free space and paths are
                    // then logged and sent as a "CopyModelFileFailed" event.
                    if (!copied) {
                        try {
                            String filePath = AppFileUtils.getFilesPath(resourceContext, assetPath);
                            AppFileUtils.deleteRecursively(filePath);
                            Md5Utils.saveMd5(resourceContext, filePath, null);
                            // Free space is measured on the cache root's path, not on the files
                            // path being written.
                            long availableSize = AppFileUtils.getAvailableSpace(AppFileUtils.getCacheRoot(resourceContext).getAbsolutePath());
                            LogUtils.error("ResourceUpdateManager",
                                    "init filePath : " + filePath + " failed, availableSize: " + availableSize);
                            JsonObject json = new JsonObject();
                            json.addProperty("file", assetPath);
                            json.addProperty("filePath", filePath);
                            json.addProperty("available size", Long.valueOf(availableSize));
                            EventTrackHelper.getInstance().trackResult(json, "CopyModelFileFailed");
                        } catch (Exception e) {
                            LogUtils.exception("ResourceUpdateManager", e);
                        }
                    }
                }

                // Alarms are refreshed after every model file has been handled, whatever the copy
                // results.
                AlarmScheduler.getInstance(App.instance).refreshAlarm();

                // The new tag is saved only after the model loop has finished. If the process
                // stops during copying, the next launch still sees a changed version and checks
                // every file again. The assignment updates SettingsCache and preferences together.
                if (versionChanged) {
                    NetworkApi.getInstance().clearApiLog();
                    PrefsUtil.putString(App.instance, "version",
                            SettingsCache.latestVersion = AppUtils.tagName + "_" + AppUtils.tagExtra);
                }
                return;
            }
            case 1: {
                CompetitionFaceCaptureActivity activity = (CompetitionFaceCaptureActivity) this.owner;
                // The camera future may complete after the screen has begun closing; in that case
                // nothing is started.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Throwable failure = null;
                    try {
                        // Future.get() blocks until the provider is ready and throws if it failed.
                        // Any Throwable from here or from startCamera shows a toast and closes the
                        // activity.
                        activity.cameraProvider = activity.cameraProviderFuture.get(); // @JvmField in the .kt
                        activity.startCamera();
                    } catch (Throwable e) {
                        failure = e;
                    }
                    if (failure != null) {
                        LogUtils.exception("CompetitionFaceCapture", failure);
                        AppCommonUtils.showToast("相机启动失败");
                        activity.finish();
                    }
                }
                return;
            }
            case 2:
                ((HitTimerDrillActivity) this.owner).hintView.setVisibility(View.INVISIBLE);
                return;
            case 3: {
                // The cast requires a SpawnDrillActivity, even though only fields declared by
                // MovingTargetDrill are used afterwards.
                MovingTargetDrill drill = (SpawnDrillActivity) this.owner;
                drill.targetImage.setVisibility(View.VISIBLE);
                View view = drill.targetImage;
                PointF point = drill.targetPosition;
                // Centres the view on the target point. With point.x 300 and width 100, x becomes
                // 250. getWidth()/2 is integer division, so an odd width of 101 subtracts 50.
                view.setX(point.x - view.getWidth() / 2);
                View view1 = drill.targetImage;
                view1.setY(point.y - view1.getHeight() / 2);
                // The view grows from 0 to full size over 200 ms, then pulses 1 → 0.9 → 1. With a
                // 1000 ms cycle and setRepeatCount(5), the pulse plays 6 times, so the set lasts
                // about 6200 ms.
                AnimatorSet playAppear = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(drill.targetImage, "scaleX", new float[]{0.0F, 1.0F});
                scaleXAnimator.setDuration(200L);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(drill.targetImage, "scaleY", new float[]{0.0F, 1.0F});
                scaleYAnimator.setDuration(200L);
                playAppear.play(scaleXAnimator).after(0L).with(scaleYAnimator).after(0L);
                ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(drill.targetImage, "scaleX", new float[]{1.0F, 0.9F, 1.0F});
                pulseScaleX.setDuration(1000L);
                pulseScaleX.setRepeatCount(5);
                ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(drill.targetImage, "scaleY", new float[]{1.0F, 0.9F, 1.0F});
                pulseScaleY.setDuration(1000L);
                pulseScaleY.setRepeatCount(5);
                // after(200) delays the pulse animators until the 200 ms appear scaling has
                // finished. The second after(200) adds another 200 ms delay in parallel, so the
                // start time stays at 200 ms.
                playAppear.play(pulseScaleX).after(200L).with(pulseScaleY)
                        .after(200L);
                playAppear.start();
                return;
            }
            case 4: {
                MovingTargetDrill drill = (MovingTargetDrill) this.owner;
                // Scale the marker relative to a 667 x 375 design size
                ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
                spec.baseX = 667.0F;
                spec.baseY = 375.0F;
                spec.targetWidth = 70.0F;
                spec.targetHeight = 70.0F;
                // The live scene size must already be measured; before layout, getWidth() and
                // getHeight() read 0.
                spec.refWidth = drill.sceneLayout.getWidth();
                spec.refHeight = drill.sceneLayout.getHeight();
                spec.applyToImage(drill.targetImage);
                return;
            }
            case 5: {
                DribbleCrossoverDrill drill = (DribbleCrossoverDrill) this.owner;
                // Shows the shadow and hides the anchor in the same step, so only one of the two
                // is visible.
                drill.shadowImage.setVisibility(View.VISIBLE);
                drill.anchorImage.setVisibility(View.INVISIBLE);
                return;
            }
            case 6: {
                BasketballDribbleActivity drill = (BasketballDribbleActivity) this.owner;
                drill.refreshDrillScore();
                return;
            }
            case 7: {
                HandFootHitDrill drill = (HandFootHitDrill) this.owner;
                // A null result means no "money" resource is available, and no sound plays.
                File file = drill.getResourceLoader().getFile("money");
                if (file != null) {
                    drill.playFileEffectSound(file.getAbsolutePath());
                }
                return;
            }
            case 8: {
                BallDribbleDrill drill = (BallDribbleDrill) this.owner;
                drill.hintImage.setVisibility(View.VISIBLE);
                View view = drill.hintImage;
                PointF point = drill.hintPoint;
                // Centres the hint on hintPoint, using the same integer half-size rounding as the
                // moving target.
                view.setX(point.x - view.getWidth() / 2);
                View view1 = drill.hintImage;
                view1.setY(point.y - view1.getHeight() / 2);
                AnimatorSet playAppear = new AnimatorSet();
                // The hint grows to 1.2 over 200 ms, but the pulse animators begin at 1.0. So at
                // 200 ms the scale goes straight to 1.0, then pulses to 1.1 and back six times.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(drill.hintImage, "scaleX", new float[]{0.0F, 1.2F});
                scaleXAnimator.setDuration(200L);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(drill.hintImage, "scaleY", new float[]{0.0F, 1.2F});
                scaleYAnimator.setDuration(200L);
                playAppear.play(scaleXAnimator).after(0L).with(scaleYAnimator).after(0L);
                ObjectAnimator pulseScaleX2 = ObjectAnimator.ofFloat(drill.hintImage, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
                pulseScaleX2.setDuration(1000L);
                pulseScaleX2.setRepeatCount(5);
                ObjectAnimator pulseScaleY2 = ObjectAnimator.ofFloat(drill.hintImage, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
                pulseScaleY2.setDuration(1000L);
                pulseScaleY2.setRepeatCount(5);
                playAppear.play(pulseScaleX2).after(200L).with(pulseScaleY2)
                        .after(200L);
                playAppear.start();
                return;
            }
            case 9:
                ((DrillView) this.owner).activeTarget = null;
                return;
            case 10: {
                DrillSpawnHost drill = (DrillSpawnHost) this.owner;
                // The sound is played through the application context before the score display is
                // updated.
                SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/fruit.mp3");
                drill.refreshDrillScore();
                return;
            }
            // case 11 (HighKneesRopeDiagonalDrill brick lottie) taken out: no file creates kind 11, and that drill has no brickSet/HighKneesBrickSet.
            case 12: {
                JumpAutoRopeDrill drill = (JumpAutoRopeDrill) this.owner;
                // The success sound comes first, then the score is redrawn.
                drill.playSuccessSound();
                drill.refreshDrillScore();
                return;
            }
            case 13: {
                KickShuttlecockActivity activity = (KickShuttlecockActivity) this.owner;
                // Shuttlecocks that fall out of view are collected into pendingShuttlecocks and
                // removed after the loop. Removing them from the ArrayList while its iterator is
                // in use would throw ConcurrentModificationException.
                ArrayList<KickShuttlecockActivity.Shuttlecock> shuttlecocks = activity.activeShuttlecocks;
                Iterator<KickShuttlecockActivity.Shuttlecock> iterator = shuttlecocks.iterator();
                ArrayList<KickShuttlecockActivity.Shuttlecock> pendingShuttlecocks = activity.pendingShuttlecocks;
                while (iterator.hasNext()) {
                    KickShuttlecockActivity.Shuttlecock shuttlecock = iterator.next();
                    if (shuttlecock.active) {
                        // createdTime is reset to now at each step, so the next step integrates
                        // only the time since this one. At about 60 frames per second, elapsed is
                        // around 16 ms.
                        long now = System.currentTimeMillis();
                        long elapsed = now - shuttlecock.createdTime;
                        shuttlecock.createdTime = now;
                        float speedY = shuttlecock.speedY;
                        float delta = elapsed;
                        // The vertical speed is increased by getHalfCanvasHeight() times the
                        // elapsed ms, then the position moves by speed times elapsed. For example,
                        // with 0.001, speedY 0.2 and delta 16: speedY becomes 0.216 and y grows by
                        // about 3.46.
                        shuttlecock.speedY = activity.getHalfCanvasHeight() * delta + speedY;
                        View view = shuttlecock.getView();
                        float y = view.getY();
                        view.setY(shuttlecock.speedY * delta + y);
                        View view1 = shuttlecock.getView();
                        float x = view1.getX();
                        view1.setX(shuttlecock.speedX * delta + x);
                        // Clamps y at the top edge and x to the range 0 to canvasWidth − width. On
                        // a canvas 1000 wide, a view 80 wide at x 950 is pulled back to 920.
                        shuttlecock.getView().setY(shuttlecock.getView().getY() < 0.0F ? 0.0F : shuttlecock.getView().getY());
                        shuttlecock.getView().setX(shuttlecock.getView().getX() < 0.0F ? 0.0F
                                : shuttlecock.getView().getX() + shuttlecock.getView().getWidth() > activity.getCanvasWidth()
                                ? (float) activity.getCanvasWidth() - shuttlecock.getView().getWidth()
                                : shuttlecock.getView().getX());
                        // The clamp above sets any view that reached the top to exactly 0, which
                        // is why an exact equality test finds the hit.
                        if (shuttlecock.getView().getY() == 0.0F) {
                            // Bounce off the top edge and lose some horizontal speed
                            shuttlecock.speedY = -shuttlecock.speedY;
                            shuttlecock.speedX *= 0.85F;
                        } else if (shuttlecock.getView().getY() > activity.getCanvasHeight()) {
                            pendingShuttlecocks.add(shuttlecock);
                        }
                        // Converts the velocity direction from radians to degrees and turns it by
                        // −90. Straight down (speedX 0, speedY > 0) gives 90 − 90 = 0. Moving
                        // right gives −90.
                        float angle = (float) Math.atan2(shuttlecock.speedY, shuttlecock.speedX) / 3.1415927F * 180;
                        shuttlecock.getView().setRotation(angle - 90);
                    }
                }
                if (pendingShuttlecocks.size() > 0) {
                    // Each leaving shuttlecock is deactivated and removed from the layout and the
                    // active list. A new one is spawned only when the list has just become empty
                    // and spawnedCount is 0 or less.
                    for (KickShuttlecockActivity.Shuttlecock shuttlecock : pendingShuttlecocks) {
                        shuttlecock.active = false;
                        activity.sceneLayout.removeView(shuttlecock.getView());
                        shuttlecocks.remove(shuttlecock);
                        if (shuttlecocks.size() == 0 && activity.spawnedCount <= 0) {
                            activity.spawnShuttlecocks(1);
                        }
                    }
                    // The pending list belongs to the activity, so it is cleared here to start the
                    // next step empty.
                    pendingShuttlecocks.clear();
                }
                return;
            }
            case 14: {
                PlateTarget target = (PlateTarget) this.owner;
                // The view is removed from the layout first, then its frame is refreshed using the
                // current time in ms.
                target.removeViewFromLayout(target.view);
                target.refreshFrame((ImageView) target.view, System.currentTimeMillis());
                return;
            }
            case 15: {
                PlankActivity activity = (PlankActivity) this.owner;
                // Sizes the hint to a 360 by 26 box on the 667 by 375 base; applyToImage converts
                // it against the live scene size.
                ViewScaler.ScaleSpec scaleSpecY = new ViewScaler.ScaleSpec();
                scaleSpecY.baseX = 667.0F;
                scaleSpecY.baseY = 375.0F;
                scaleSpecY.targetWidth = 360.0F;
                scaleSpecY.targetHeight = 26.0F;
                scaleSpecY.refWidth = activity.sceneLayout.getWidth();
                scaleSpecY.refHeight = activity.sceneLayout.getHeight();
                scaleSpecY.applyToImage(activity.hintImage);
                return;
            }
            case 16: {
                LottieAnimationView lottieView = (LottieAnimationView) this.owner;
                // The view is made visible before playback so the first frames can be seen.
                lottieView.setVisibility(View.VISIBLE);
                lottieView.playAnimation();
                return;
            }
            case 17: {
                RunDrillActivity drill = (RunDrillActivity) this.owner;
                ((ImageView) drill.findViewById(R.id.iv_run_scenery)).setBackground(drill.frameAnimation);
                return;
            }
            case 18: {
                ArmSwingDrillActivity drill = (ArmSwingDrillActivity) this.owner;
                // The marker views use a 35 by 84 box and the end marker a 63 by 117 box, both on
                // the 667 by 375 base and the current scene size.
                ViewScaler.ScaleSpec markerSpec = new ViewScaler.ScaleSpec();
                markerSpec.baseX = 667.0F;
                markerSpec.baseY = 375.0F;
                markerSpec.targetWidth = 35.0F;
                markerSpec.targetHeight = 84.0F;
                markerSpec.refWidth = drill.sceneLayout.getWidth();
                markerSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec endSpec = new ViewScaler.ScaleSpec();
                endSpec.baseX = 667.0F;
                endSpec.baseY = 375.0F;
                endSpec.targetWidth = 63.0F;
                endSpec.targetHeight = 117.0F;
                endSpec.refWidth = drill.sceneLayout.getWidth();
                endSpec.refHeight = drill.sceneLayout.getHeight();

                // Every marker is sized and then hidden. With an empty array only the end marker
                // is handled.
                for (int i = 0; i < drill.markerViews.length; i++) {
                    markerSpec.applyToImage(drill.markerViews[i]);
                    drill.markerViews[i].setVisibility(View.INVISIBLE);
                }

                endSpec.applyToImage(drill.endMarker);
                drill.endMarker.setVisibility(View.INVISIBLE);
                return;
            }
            case 19: {
                SitReachDrill drill = (SitReachDrill) this.owner;
                // Negative scores are silent, for example −1, but the score display is refreshed
                // in every case.
                if (drill.getScore() >= 0) {
                    drill.playSuccessSound();
                }
                drill.refreshDrillScore();
                return;
            }
            case 20: {
                HandFootDrill drill = (HandFootDrill) this.owner;
                // maxDistance is in millimetres, and the float cast keeps the decimal: 253 shows
                // as "25.3 cm".
                // written from callers: maxDistance is the score (onHit raises it only above the last score).
                drill.showHint((float) drill.getScore() / 10 + " cm", 500);
                return;
            }
            case 21: {
                SitUpDrill drill = (SitUpDrill) this.owner;
                // The sound plays unconditionally, before the score is redrawn.
                drill.playSuccessSound();
                drill.refreshDrillScore();
                return;
            }
            case 22: {
                SnowballFightActivity activity = (SnowballFightActivity) this.owner;
                activity.spawnNpc();
                return;
            }
            case 23: {
                StarfishJumpActivity activity = (StarfishJumpActivity) this.owner;
                // A pivot at y 0 anchors later scaling and rotation of the ready image to its top
                // edge.
                activity.getReadyImageView().setPivotY(0.0F);
                return;
            }
            case 24: {
                VUpDynamicActivity activity = (VUpDynamicActivity) this.owner;
                // The start voice plays on every run. The shoulder-and-calf hint is added only
                // when currentStage is 3.
                activity.playLocalResHumanSound(activity.getStartVoice(), "no_score");
                if (activity.currentStage == 3) {
                    activity.showHint("请抬起肩膀和小腿过横线", 2000);
                }
                return;
            }
            case 25: {
                VolleyballHeightDrill drill = (VolleyballHeightDrill) this.owner;
                // Scale the ball relative to a 375 x 667 design size
                ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
                spec.baseX = 375.0F;
                spec.baseY = 667.0F;
                spec.targetWidth = 339.0F;
                spec.targetHeight = 100.0F;
                spec.refWidth = drill.sceneLayout.getWidth();
                spec.refHeight = drill.sceneLayout.getHeight();
                spec.applyToImage(drill.ballImageView);
                // The multiplication comes before the division in int arithmetic. Width 750 gives
                // x 36, and height 1334 gives y 1000 (4002 / 4 rounded down). Dividing first, 18 /
                // 375 would give 0.
                drill.ballImageView.setX(drill.sceneLayout.getWidth() * 18 / 375);
                drill.ballImageView.setY(drill.sceneLayout.getHeight() * 3 / 4);
                return;
            }
            case 26: {
                VitalCapacityRecorder capacityRecorder = (VitalCapacityRecorder) this.owner;
                // One buffer sized to bufferSize is reused for every read.
                short[] buffer = new short[capacityRecorder.bufferSize];
                // Reads microphone samples while recording and converts them to volume and flow values
                while (capacityRecorder.recording) {
                    AudioRecord audioRecord = capacityRecorder.recorder;
                    // While recorder is null, the loop only checks the recording flag again.
                    if (audioRecord != null) {
                        // read returns the number of shorts read, or a negative error code; only
                        // positive counts are processed.
                        int read = audioRecord.read(buffer, 0, capacityRecorder.bufferSize);
                        if (read > 0) {
                            double sum = 0.0;
                            for (int k = 0; k < read; k++) {
                                sum += Math.pow(buffer[k], 2);
                            }
                            // The level is the root mean square of the samples read, turned into
                            // decibels as 20·log10(rms). An rms of 1000 gives 60. Silence (rms 0)
                            // is mapped to −100 instead of negative infinity.
                            double rms = Math.sqrt(sum / read);
                            double decibel;
                            if (rms > 0.0) {
                                decibel = Math.log10(rms) * 20;
                            } else {
                                decibel = -100.0;
                            }
                            VitalCapacityDrill.DrillConfig config = capacityRecorder.config;
                            double velocityK = config.getAndroid_velocity_K();
                            double velocityN = config.getAndroid_velocity_N();
                            // 10^(dB/20) gives back the rms, so velocity equals rms^(1/N) × K.
                            // With rms 1000, N 3 and K 0.5, velocity is 10 × 0.5 = 5.
                            double velocity = Math.pow(Math.pow(10.0, decibel / 20), 1 / velocityN) * velocityK;
                            double elapsedTime = capacityRecorder.elapsedTime;
                            config = capacityRecorder.config;
                            double factor;
                            // The factor is chosen by elapsed time: up to Area1 gives Area1_Value,
                            // up to Area2 gives Area2_Value, and later times give the default. If
                            // Area2 is not above Area1, the middle band is never reached.
                            if (elapsedTime <= config.getAndroid_velocity_Area1()) {
                                factor = config.getAndroid_velocity_Area1_Value();
                            } else if (elapsedTime <= config.getAndroid_velocity_Area2()) {
                                factor = config.getAndroid_velocity_Area2_Value();
                            } else {
                                factor = config.getAndroid_velocity_Default_Value();
                            }
                            // For example, a factor of 2 and a velocity of 5 give a flow of 2 × 5
                            // × 0.05 = 0.5.
                            double flow = factor * velocity * 0.05;
                            // Both lists are appended while holding the recorder's monitor, so
                            // code that locks the same recorder sees them the same length and
                            // paired by index.
                            synchronized (capacityRecorder) {
                                capacityRecorder.volumeSamples.add(Double.valueOf(decibel));
                                capacityRecorder.flowSamples.add(Double.valueOf(flow));
                            }
                        }
                    }
                }
                return;
            }
            case 27: {
                BallViewProxy proxy = (BallViewProxy) this.owner;
                ViewGroup parent = proxy.parent;
                // The root view is detached only when both the parent and the root are present.
                if (parent != null) {
                    View rootView = proxy.rootView;
                    if (rootView != null) {
                        parent.removeView(rootView);
                    }
                }
                // All view references are dropped, so the proxy no longer holds any view. A second
                // run finds parent null and only sets the fields to null again.
                proxy.ballLayout = null;
                proxy.ballImage = null;
                proxy.numberText = null;
                proxy.rootView = null;
                proxy.parent = null;
                return;
            }
            case 28: {
                HomeActivity activity = (HomeActivity) this.owner;
                activity.handleClipboardLink();
                return;
            }
            default: {
                // Reached by every kind without its own case, including 11, negative kinds and
                // kinds above 28. Each of these needs an ActionCountdownView owner.
                ActionCountdownView drill = (ActionCountdownView) this.owner;
                // The record is marked complete with 1 before the drill ends, and the countdown is
                // then finished with false.
                drill.getRecord().setIs_complete(1);
                drill.endDrill();
                drill.finishCountdown(false);
                return;
            }
        }
    }
}
