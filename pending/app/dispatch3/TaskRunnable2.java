package app.dispatch3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.core.ImageSaver;
import androidx.fragment.app.n0_2;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.callbacks.ExecutorConfig;
import app.camera.AnimatorFactory;
import androidx.camera.core.Logger;
import app.detect.HitTestUtils;
import app.drill.anim.FrameAnimatedSprite;
import app.audio.SoundPoolHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.realx.video.EglBase;
import com.bytedance.realx.video.EglRenderer;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.widget.BiProgressBar;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.ss.bytertc.engine.mediaio.TextureEglRenderer;
import com.ss.bytertc.engine.ui.VideoFrameRender;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.BallDribbleProtectDrill;
import com.bravevik.app.ui.drill.CakeBattlePKActivity;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.FootballGoalKeepDrill;
import com.bravevik.app.ui.drill.FrogSquatsActivity;
import com.bravevik.app.ui.drill.HipBridgeActivity;
import com.bravevik.app.ui.drill.JumpRopeDrill;
import com.bravevik.app.ui.drill.PoseDrillActivity2;
import com.bravevik.app.ui.drill.WaveLiftDrill;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;

import app.render.Renderer;
import app.futures.CameraRequestHolder;
import camera.Camera2Control;

/**
 * Single Runnable that dispatches on taskId, with one case per id. The casts in each case must
 * match the target and argument types posted with that id. A mismatch throws ClassCastException
 * when the task runs, not when it is created.
 */
public final class TaskRunnable2 implements Runnable {

	public final int taskId;
	public final Object target;
	public final Object argument;
	public TaskRunnable2(int taskId,Object target,Object argument){
		this.taskId=taskId;
		this.target=target;
		this.argument=argument;
	}
	
	@Override
	public final void run() {
		// points for a protect hit in case 19 when no lower tier applies
		int points=4;
		// Any id not listed below, including negative ids or ids above 28, falls to the default
		// case and is treated as a HipBridgeActivity task.
		switch (taskId) {
		case 0:
			CameraSessionState.CameraSessionBinding cameraSessionBinding = (CameraSessionState.CameraSessionBinding)target;
			CameraCaptureSession cameraCaptureSession = (CameraCaptureSession)argument;
			CameraCaptureSession.StateCallback stateCallback = cameraSessionBinding.callback;
			stateCallback.onActive(cameraCaptureSession);
			break;
		case 1:
			CameraDeviceState.DeviceStateCallback deviceStateCallback = (CameraDeviceState.DeviceStateCallback)target;
			CameraDevice cameraDevice = (CameraDevice)argument;
			CameraDevice.StateCallback stateCallback1 = deviceStateCallback.callback;
			stateCallback1.onClosed(cameraDevice);
			break;
		case 2:
			((Camera2Control) target).updateCompleter((CameraRequestHolder.CameraRequestResult) argument);
			break;
		case 3:
			ImageSaver imageSaver = (ImageSaver) target;
			File tempFile = (File) argument;
			// Starts as FILE_IO_FAILED and is cleared only on a path that finished writing. Every
			// other outcome, including a thrown exception, reports that error.
			ImageSaver.b_2 saveError = ImageSaver.b_2.FILE_IO_FAILED;
			androidx.camera.core.h_2.n_2 outputOptions = imageSaver.d_4;
			Uri savedUri = null;
			String errorMessage = null;
			Exception saveException = null;
			// copy the temp file to the requested destination; the temp file is always deleted
			try {
				ContentResolver contentResolver = outputOptions.b;
				ContentValues contentValues = outputOptions.d;
				if (outputOptions.c != null && contentResolver != null && contentValues != null) {
					ContentValues values;
					if (contentValues != null) {
						values = new ContentValues(contentValues);
					} else {
						values = new ContentValues();
					}
					// On API 29 and later the row is inserted with the MediaStore is_pending flag
					// set to 1 before its bytes are written.
					if (Build.VERSION.SDK_INT >= 29) {
						values.put("is_pending", Integer.valueOf(1));
					}
					savedUri = contentResolver.insert(outputOptions.c, values);
					if (savedUri == null) {
						errorMessage = "Failed to insert URI.";
					} else {
						boolean saved = imageSaver.b(tempFile, savedUri);
						if (!saved) {
							errorMessage = "Failed to save to URI.";
						}
						// This runs after the copy whether or not it succeeded, so it sees the
						// inserted URI even when the write failed.
						imageSaver.e(savedUri);
						if (saved) {
							saveError = null;
						}
					}
				} else if (outputOptions.e != null) {
					OutputStream outputStream = outputOptions.e;
					ImageSaver.a(tempFile, outputStream);
					saveError = null;
				} else if (outputOptions.a != null) {
					File outputFile = outputOptions.a;
					// Any existing destination is deleted before the rename, and the delete result
					// is not checked. If the rename still fails, saveError keeps its error, and
					// the URI set below is not reported.
					if (outputFile.exists()) {
						outputFile.delete();
					}
					boolean renamed = tempFile.renameTo(outputFile);
					if (!renamed) {
						errorMessage = "Failed to rename file.";
					}
					savedUri = Uri.fromFile(outputFile);
					if (renamed) {
						saveError = null;
					}
				} else {
					// With no content URI, stream or file requested, nothing is written, and
					// success is reported with a null URI.
					saveError = null;
				}
			} catch (IOException | IllegalArgumentException e) {
				// Only IOException and IllegalArgumentException are caught here. In both cases
				// saveError is still FILE_IO_FAILED, so the error callback gets this exception.
				saveException = e;
				errorMessage = "Failed to write destination file.";
			} finally {
				// This runs on every path, including after a successful rename, where the temp
				// path no longer exists.
				tempFile.delete();
			}
			// Errors go straight to imageSaver.d on this thread. Success is posted to imageSaver.e
			// as TaskRunnable id 2, carrying the saved URI, which may be null.
			if (saveError != null) {
				imageSaver.d(saveError, errorMessage, saveException);
			} else {
				try {
					imageSaver.e.execute(new TaskRunnable(2, imageSaver, savedUri));
				} catch (RejectedExecutionException e) {
					// If the executor rejects the task, the success callback is dropped and only
					// logged, so the caller is never told.
					Logger.e("ImageSaver",
							"Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
				}
			}
			break;
		case 4:
			ExecutorConfig config2 = (ExecutorConfig) target;
			androidx.camera.core.j_2 proxy = (androidx.camera.core.j_2) argument;
			androidx.camera.core.h_2.l_2 capturedCallback = config2.getOptions();
			// A null callback or a null proxy throws NullPointerException before anything is
			// delivered.
			Objects.requireNonNull(capturedCallback);
			Objects.requireNonNull(proxy);
			capturedCallback.a(proxy);
			break;
		case 5:
			androidx.activity.k_2.h(target);
			throw null;
		case 6:
			n0_2.a((n0_2) target, (n0_2.b_2) argument);
			break;
		case 7:
			Renderer.RendererCallback rendererCallback = (Renderer.RendererCallback) target;
			((Renderer) argument).render(rendererCallback.first, rendererCallback.second);
			break;
		case 8:
			SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
			SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
			SurfaceTexture oldSurfaceTexture = sphericalGLSurfaceView.g;
			Surface oldSurface = sphericalGLSurfaceView.h;
			// The new texture and surface are installed and announced to every listener before the
			// old ones are released. Listeners therefore move to the new surface before the old
			// one becomes invalid.
			Surface surface = new Surface(surfaceTexture);
			sphericalGLSurfaceView.g = surfaceTexture;
			sphericalGLSurfaceView.h = surface;
			for (SphericalGLSurfaceView.b_2 surfaceListener : sphericalGLSurfaceView.a) {
				surfaceListener.onVideoSurfaceCreated(surface);
			}
			if (oldSurfaceTexture != null) {
				oldSurfaceTexture.release();
			}
			if (oldSurface != null) {
				oldSurface.release();
			}
			break;
		case 9:
			EglRenderer eglRenderer = (EglRenderer) target;
			Runnable runnable = (Runnable) argument;
			EglRenderer.g(eglRenderer, runnable);
			break;
		case 10:
			BreakProgressBar progressBar = (BreakProgressBar) target;
            Long tick = (Long) argument;
            // Ten ticks per unit of durationSeconds. Progress is (startTime - tick) * 10 /
            // durationSeconds. For example, durationSeconds 30 gives startTime 300, and tick 150
            // gives 1500 / 30 = 50. Tick 0 gives 100. A durationSeconds of 0 throws
            // ArithmeticException.
            long startTime = progressBar.durationSeconds * 10;
            long remainingTime = startTime - tick.longValue();
            long totalTime = progressBar.durationSeconds;
            progressBar.setProgress((int)((remainingTime * 10) / totalTime));
            // The listener is notified at every multiple of 10, and also at every multiple of 5
            // from tick 10 upward. Below 10, only tick 0 notifies. The value passed is tick / 10
            // rounded down, so tick 25 reports 2.
            boolean shouldNotify = tick.longValue() % 10 == 0 || (tick.longValue() % 5 == 0 && tick.longValue() >= 10);
            if (progressBar.listener != null && shouldNotify) {
                progressBar.listener.onProgressUpdate(tick.intValue() / 10);
            }
            // Only tick 0 ends the run. A sequence that skips 0 leaves running true.
            if (tick.longValue() == 0) {
                progressBar.running = false;
            }
			break;
		case 11:
			LottieAnimationView lottieAnimationView = (LottieAnimationView) target;
            ViewGroup viewGroup = (ViewGroup) argument;
            lottieAnimationView.q();
            viewGroup.removeView(lottieAnimationView);
			break;
		case 12:
			BiProgressBar biProgressBar = (BiProgressBar) target;
			Long aLong = (Long) argument;
			BiProgressBar.notifyProgressUpdate(biProgressBar, aLong);
			break;
		case 13:
			AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
			Exception exception = (Exception) argument;
			AudioRendererEventListener.EventDispatcher.c(dispatcher, exception);
			break;
		case 14:
			com.ss.bytertc.base.media.EglRenderer eglRenderer2 = (com.ss.bytertc.base.media.EglRenderer) target;
			CountDownLatch countDownLatch = (CountDownLatch) argument;
			com.ss.bytertc.base.media.EglRenderer.h(eglRenderer2, countDownLatch);
			break;
		case 15:
			Runnable runnable1 = (Runnable) target;
            CountDownLatch countDownLatch1 = (CountDownLatch) argument;
            TextureEglRenderer.i(runnable1, countDownLatch1);
			break;
		case 16:
			VideoFrameRender videoFrameRender = (VideoFrameRender) target;
            EglBase.Context context = (EglBase.Context) argument;
            VideoFrameRender.e(videoFrameRender, context);
            break;
		case 17:
			BridgeWebView webView = (BridgeWebView) target;
            String str1 = (String) argument;
            int requestCode = WebActivity2.REQUEST_CODE_DRILL;
            webView.callHandler("recordCallback", str1, null);
			break;
		case 18:
			com.bravevik.app.ui.drill.BBallDribbleCrossoverShoulderSwingActivity.handleShoulderHit((com.bravevik.app.ui.drill.BBallDribbleCrossoverShoulderSwingActivity) target, (PointF) argument);
			break;
		case 19:
			BallDribbleProtectDrill dribbleProtectDrill = (BallDribbleProtectDrill) target;
			PointF point = (PointF) argument;
            int defaultIndex = BallDribbleProtectDrill.DEFAULT_INDEX;
            // The count is stored before the tier is chosen, so the first hit is count 1. Counts 9
            // to 12 match no branch and keep the default of 4.
            int count = dribbleProtectDrill.protectCount + 1;
            dribbleProtectDrill.protectCount = count;
            // hits 1-4 score 1, 5-8 score 2, 9-12 score 4, the rest 8
            if (1 <= count && count < 5) {
                points = 1;
            } else if (5 <= count && count < 9) {
                points = 2;
            } else if (!(9 <= count && count < 13)) {
                points = 8;
            }
            dribbleProtectDrill.onHit(false, points);
            dribbleProtectDrill.refreshDrillScore();
            dribbleProtectDrill.playSuccessSound();
            dribbleProtectDrill.showScoreAnim(points, point, false);
			break;
		case 20:
			PoseDrillActivity2 poseDrillActivity2 = (PoseDrillActivity2) target;
			PointF[] pointArray = (PointF[]) argument;
            int idleState = PoseDrillActivity2.IDLE_STATE;
            poseDrillActivity2.playSuccessSound();
            poseDrillActivity2.refreshDrillScore();
            poseDrillActivity2.showFeedback(1);
            // The score animation is placed at pointArray[12], so the array must hold at least 13
            // points. Otherwise ArrayIndexOutOfBoundsException is thrown before playHitEffect runs.
            poseDrillActivity2.showScoreAnim(poseDrillActivity2.comboCount, pointArray[12], true);
            poseDrillActivity2.playHitEffect(true);
			break;
		case 21:
			WaveLiftDrill waveLiftDrill = (WaveLiftDrill) target;
			HumanResult humanResult = (HumanResult) argument;
            int waveInitialState = WaveLiftDrill.INITIAL_STATE;
            // getButtocksCenter is called twice, and only the first call is null-checked.
            if (humanResult.getButtocksCenter() != null) {
                waveLiftDrill.hintIcon.setY(humanResult.getButtocksCenter().y);
            }
			break;
		case 22:
			com.bravevik.app.ui.drill.BoxingDodgeActivity boxingDodgeActivity = (com.bravevik.app.ui.drill.BoxingDodgeActivity) target;
            com.fenratia.gsport.human.HumanResult humanResult2 = (com.fenratia.gsport.human.HumanResult) argument;
            com.bravevik.app.ui.drill.BoxingDodgeActivity.onPoseResult(boxingDodgeActivity,humanResult2);
			break;
		case 23:
			com.bravevik.app.ui.drill.CakeBattlePKActivity cakeBattlePKActivity = (com.bravevik.app.ui.drill.CakeBattlePKActivity) target;
			HumanResult humanResult3 = (HumanResult) argument;
            int cakeInitialState = CakeBattlePKActivity.INITIAL_STATE;
            // Every detected person is checked, and each needs at least 10 body key points because
            // indices 2, 3, 8 and 9 are read.
            Iterator<HumanResult> iterator = humanResult3.getAllHumanResults().iterator();
            while (iterator.hasNext()) {
                HumanResult human = iterator.next();
                PointF[] bodyKeyPoints = human.getBodyKeyPoints();
                PointF bodyPoint2 = bodyKeyPoints[2];
                PointF bodyPoint3 = bodyKeyPoints[3];
                PointF bodyPoint8 = bodyKeyPoints[8];
                PointF bodyPoint9 = bodyKeyPoints[9];
                float halfWidth = cakeBattlePKActivity.screenWidth / 2.0f;
                // 1: player fully on the left half, 2: fully on the right half
                int side;
                // A point exactly on the midline fails both strict tests. That person gets side 0
                // and is ignored for this frame.
                if (bodyPoint2.x < halfWidth && bodyPoint3.x < halfWidth && bodyPoint8.x < halfWidth && bodyPoint9.x < halfWidth) {
                    side = 1;
                } else if (bodyPoint2.x > halfWidth && bodyPoint3.x > halfWidth && bodyPoint8.x > halfWidth && bodyPoint9.x > halfWidth) {
                    side = 2;
                } else {
                    side = 0;
                }
                if (side == 1) {
                    // clone copies only the array. The PointF objects stay shared with the
                    // HumanResult.
                    cakeBattlePKActivity.leftTimer.addPoints((PointF[]) bodyKeyPoints.clone());
                } else if (side == 2) {
                    cakeBattlePKActivity.rightTimer.addPoints((PointF[]) bodyKeyPoints.clone());
                }
            }
			break;
		case 24:
			JumpRopeDrill jumpRopeDrill = (JumpRopeDrill) target;
			HumanResult humanResult4 = (HumanResult) argument;
            Objects.requireNonNull(jumpRopeDrill);
            jumpRopeDrill.refreshDrillScore();
            jumpRopeDrill.showScoreAnim(1, humanResult4.getKneeCenter(), false);
			break;
		case 25:
			FootballGoalKeepDrill footballGoalKeepDrill = (FootballGoalKeepDrill) target;
			PointF[] bodyPoints = (PointF[]) argument;
            int goalKeepState = FootballGoalKeepDrill.DEFAULT_STATE;
            PointF keyPoint7 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 7);
            PointF keyPoint8 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 8);
            PointF keyPoint5 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 5);
            PointF keyPoint6 = kotlin.collections.ArraysKt.getOrNull(bodyPoints, 6);
            // Bounding box of all body points. Its width is compared with half the screen width
            // below.
            float maxX = Float.MIN_VALUE;
            float maxY = Float.MIN_VALUE;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            for (PointF bodyPoint : bodyPoints) {
                minX = Math.min(minX, bodyPoint.x);
                minY = Math.min(minY, bodyPoint.y);
                maxX = Math.max(maxX, bodyPoint.x);
                maxY = Math.max(maxY, bodyPoint.y);
            }
            RectF bodyRect = new RectF(minX, minY, maxX, maxY);
            // 0 is View.VISIBLE. This block runs only while the main sprite is shown and its state
            // is 4.
            if (footballGoalKeepDrill.mainSprite.view.getVisibility() == 0 && footballGoalKeepDrill.mainSprite.state == 4) {
                // two of the key points near the ball give the higher score
                if ((HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint7) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint8) <= 200.0f)
                        || (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint7) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint6) <= 200.0f)
                        || (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint8) <= 200.0f && HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, keyPoint5) <= 200.0f)) {
                    LogUtils.info("FootballGoalKeepActivity", "Body width:  " + bodyRect.width());
                    // A body wider than half the screen always scores 1. Otherwise the award
                    // depends on the current score: below 50, below 150, or otherwise. That gives
                    // 10, 20 or 50 here, and 5, 15 or 25 in the weaker branch below.
                    if (bodyRect.width() > footballGoalKeepDrill.screenWidth / 2.0f) {
                        footballGoalKeepDrill.onHit(false, 1);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(1, footballGoalKeepDrill.mainSprite.position, true);
                    } else if (footballGoalKeepDrill.getScore() < 50) {
                        footballGoalKeepDrill.onHit(false, 10);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(10, footballGoalKeepDrill.mainSprite.position, true);
                    } else if (footballGoalKeepDrill.getScore() < 150) {
                        footballGoalKeepDrill.onHit(false, 20);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(20, footballGoalKeepDrill.mainSprite.position, true);
                    } else {
                        footballGoalKeepDrill.onHit(false, 50);
                        footballGoalKeepDrill.refreshDrillScore();
                        footballGoalKeepDrill.showScoreAnim(50, footballGoalKeepDrill.mainSprite.position, true);
                    }
                    footballGoalKeepDrill.showScoreAnim(300, footballGoalKeepDrill.mainSprite.position, false);
                    footballGoalKeepDrill.mainSprite.view.setVisibility(8);
                    footballGoalKeepDrill.mainSprite.shadowView.setVisibility(8);
                    footballGoalKeepDrill.leftSprite.view.setVisibility(8);
                    // 8 is View.GONE. Both hit branches hide the main, shadow and left sprites and
                    // set consumed, which ends this ball for the frame.
                    footballGoalKeepDrill.mainSprite.consumed = true;
                    footballGoalKeepDrill.playSuccessSound();
                } else {
                    // Weaker hit: any single body point within 200 of the left sprite's position.
                    boolean nearBall = false;
                    for (PointF bodyPoint : bodyPoints) {
                        if (HitTestUtils.distance(footballGoalKeepDrill.leftSprite.position, bodyPoint) <= 200.0f) {
                            nearBall = true;
                            break;
                        }
                    }
                    if (nearBall) {
                        if (bodyRect.width() > footballGoalKeepDrill.screenWidth / 2.0f) {
                            footballGoalKeepDrill.onHit(false, 1);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(1, footballGoalKeepDrill.mainSprite.position, true);
                        } else if (footballGoalKeepDrill.getScore() < 50) {
                            footballGoalKeepDrill.onHit(false, 5);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(5, footballGoalKeepDrill.mainSprite.position, true);
                        } else if (footballGoalKeepDrill.getScore() < 150) {
                            footballGoalKeepDrill.onHit(false, 15);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(15, footballGoalKeepDrill.mainSprite.position, true);
                        } else {
                            footballGoalKeepDrill.onHit(false, 25);
                            footballGoalKeepDrill.refreshDrillScore();
                            footballGoalKeepDrill.showScoreAnim(25, footballGoalKeepDrill.mainSprite.position, true);
                        }
                        footballGoalKeepDrill.showScoreAnim(300, footballGoalKeepDrill.mainSprite.position, false);
                        footballGoalKeepDrill.mainSprite.view.setVisibility(8);
                        footballGoalKeepDrill.mainSprite.shadowView.setVisibility(8);
                        footballGoalKeepDrill.leftSprite.view.setVisibility(8);
                        footballGoalKeepDrill.mainSprite.consumed = true;
                        footballGoalKeepDrill.playSuccessSound();
                    }
                }
            }
            // This check is independent of the block above and reads mainSprite.state rather than
            // its visibility. A goal and this -10 penalty can therefore both apply in one call.
            if (footballGoalKeepDrill.rightSprite.view.getVisibility() == 0 && footballGoalKeepDrill.mainSprite.state == 4 && (footballGoalKeepDrill.spinTarget.computeBounds().contains(keyPoint7.x, keyPoint7.y) || footballGoalKeepDrill.spinTarget.computeBounds().contains(keyPoint8.x, keyPoint8.y))) {
				footballGoalKeepDrill.onHit(true, -10);
            footballGoalKeepDrill.refreshDrillScore();
            footballGoalKeepDrill.showScoreAnim(-10, footballGoalKeepDrill.rightSprite.position, true);
            footballGoalKeepDrill.rightSprite.view.setVisibility(8);
            footballGoalKeepDrill.spinTarget.view.setVisibility(8);
            SoundPoolHelper.getInstance().play(footballGoalKeepDrill.getApplicationContext(), "sound/effect/foot_ball_shoe.mp3");
			}
			break;
		case 26:
			FrogSquatsActivity frogSquatsActivity = (FrogSquatsActivity) target;
			PointF point2 = (PointF) argument;
            int frogDefaultValue = FrogSquatsActivity.DEFAULT_VALUE;
            frogSquatsActivity.refreshDrillScore();
            frogSquatsActivity.showScoreAnim(9, point2, true);
			break;
		case 27:
			DrillView drillView = (DrillView) target;
			PointF point3 = (PointF) argument;
            int drillIdleState = DrillView.STATE_IDLE;
            SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/fruit2.mp3");
            drillView.refreshDrillScore();
            float x = point3.x;
            float y = point3.y;
            drillView.bannerIcon.setVisibility(0);
            // getWidth() / 2 and getHeight() / 2 are integer divisions. For example, a width of 81
            // shifts x by 40, centring the icon on the point to within a pixel.
            drillView.bannerIcon.setX(x - (drillView.bannerIcon.getWidth() / 2));
            drillView.bannerIcon.setY(y - (drillView.bannerIcon.getHeight() / 2));
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "scaleX", 1.5f, 1.0f);
            scaleXAnimator.setDuration(200L);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "scaleY", 1.5f, 1.0f);
            scaleYAnimator.setDuration(200L);
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "alpha", 0.5f, 1.0f);
            fadeInAnimator.setDuration(200L);
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(drillView.bannerIcon, "alpha", 1.0f, 0.0f);
            AnimatorSet animatorSet = AnimatorFactory.createSet(fadeOutAnimator, 100L);
            animatorSet.play(fadeInAnimator).after(100L).with(fadeOutAnimator).after(1000L);
            animatorSet.play(scaleXAnimator).after(100L).with(scaleYAnimator).after(100L);
            animatorSet.start();
            drillView.showScoreAnim(300, point3, false);
			break;
		case 28:
			FrameAnimatedSprite frameAnimatedSprite = (FrameAnimatedSprite) target;
			ImageView imageView = (ImageView) argument;
			// frameIndex must be within frameIds, or ArrayIndexOutOfBoundsException is thrown.
			imageView.setImageResource(frameAnimatedSprite.frameIds[frameAnimatedSprite.frameIndex]);
			break;
		default:
			HipBridgeActivity hipBridgeActivity = (HipBridgeActivity) target;
			PointF point4 = (PointF) argument;
			hipBridgeActivity.playSuccessSound();
			// The score added comes from getScore(scoreLevel), but the animation always shows 1.
			hipBridgeActivity.onHit(false, hipBridgeActivity.getScore(hipBridgeActivity.scoreLevel));
			hipBridgeActivity.refreshDrillScore();
			hipBridgeActivity.showScoreAnim(1, point4, false);
			break;
		}
		
	}

}
