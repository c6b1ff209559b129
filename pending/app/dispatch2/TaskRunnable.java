package app.dispatch2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.n_2$b;

import app.callbacks.DetachedCallback;
import app.callbacks.DetachedListener;
import app.video3.VideoEvents;

import audio.AudioOutput;
import audio.MediaPlaybackController;
import cameraimpl.CameraStateHolder;
import cameraimpl.ObservableState;
import app.dispatch4.CameraException;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.BgmActivity;
import com.fenratia.gsport.ui.base.DrillHintActivity;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.gson.Gson;
import com.sytetec.SVPActivity;
import com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.HitTargetDrill2;

import app.geometry.AppUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.Futures;
import app.drill3.WebCallback;
import mediasource.SourceEvents;
import playerimpl.PlayerApi;
import androidx.media3.exoplayer.ExoPlayer;
import playerimpl.PlayerSources;
import render.Renderer;
import svpplayer.PlayerHolder;
import kotlin.text.StringsKt;
import util.ReleaseSignal;

import java.util.HashMap;
import java.util.Objects;

import prinovia.PlayerEventListener;

/**
 * run() casts target and arg to the types each kind expects, so a mismatched pair throws
 * ClassCastException when run, not when built. Kind 11 has no case and falls to the default
 * branch.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PrivoRiaCallback privoRiaCallback = (PrivoRiaCallback) obj;
                CallbackToFutureAdapter.Completer cameraRequestResult = (CallbackToFutureAdapter.Completer) this.arg;
                // The id is taken before the task is built, so BgMusicTask carries that id. The
                // task's outcome is then propagated into cameraRequestResult.
                long requestId = privoRiaCallback.nextId();
                Futures.propagate(CallbackToFutureAdapter.getFuture(new BgMusicTask(privoRiaCallback, requestId)), cameraRequestResult);
                break;
            case 1:
                BaseCountdownActivity baseCountdownActivity = (BaseCountdownActivity) obj;
                String str = (String) this.arg;
                baseCountdownActivity.getClass();
                // The order is log, mark inactive, then refresh, so refreshState sees the use case
                // already inactive.
                baseCountdownActivity.log("Use case " + str + " INACTIVE", null);
                baseCountdownActivity.useCases.markInactive(str);
                baseCountdownActivity.refreshState();
                break;
            case 2:
                ((Surface) obj).release();
                ((SurfaceTexture) this.arg).release();
                break;
            case 3:
                CaptureSessionListener captureSessionListener = (CaptureSessionListener) obj;
                CaptureFailure2 captureFailure2 = (CaptureFailure2) this.arg;
                // A null listener throws NullPointerException here, before the failure is
                // delivered.
                Objects.requireNonNull(captureSessionListener.listener);
                captureSessionListener.listener.onCaptureFailed(captureFailure2);
                break;
            case 4:
                androidx.camera.core.o_2 proxy = (androidx.camera.core.o_2) obj;
                androidx.camera.core.o_2 otherProxy = (androidx.camera.core.o_2) this.arg;
                androidx.camera.core.e_2.d_2 captureDefaults = androidx.camera.core.e_2.q;
                // The first proxy is always closed. The second may be null and is then skipped.
                proxy.a();
                if (otherProxy != null) {
                    otherProxy.a();
                }
                break;
            case 5:
                androidx.camera.core.h_2 imageCapture = (androidx.camera.core.h_2) obj;
                androidx.camera.core.h_2.l_2 captureCallback = (androidx.camera.core.h_2.l_2) this.arg;
                androidx.camera.core.h_2.h_3 captureDefaultConfig = androidx.camera.core.h_2.H;
                imageCapture.getClass();
                // The callback always gets an error, and the message includes imageCapture's
                // string form so the failing instance can be identified.
                captureCallback.b(new CameraException(4, "Not bound to a valid Camera [" + imageCapture + "]", null));
                break;
            case 6:
                n_2$b.b((n_2$b) obj, (CameraStateHolder.CameraStateAction) this.arg);
                break;
            case 7:
                ((androidx.camera.core.r_2.e_2) this.target).b((androidx.camera.core.r_2.d_2) this.arg);
                break;
            case 8:
                ((DetachedCallback) this.target).getClass();
                throw null;
            case 9:
                ((DetachedListener) this.target).getClass();
                throw null;
            case 10:
                ObservableState observableState = (ObservableState) obj;
                ObservableState.Observer observer = (ObservableState.Observer) this.arg;
                observableState.delegate.register(observer);
                break;
            case 12:
                PlayerSources.PlayerListenerAdapter playerListenerAdapter = (PlayerSources.PlayerListenerAdapter) obj;
                playerListenerAdapter.outer.eventQueue.dispatch((Integer) ((Pair) this.arg).first, (SourceEvents.PlaybackStateEvent) ((Pair) this.arg).second);
                break;
            case 13:
                MediaPlaybackController.AudioSinkErrorListener audioSinkErrorListener = (MediaPlaybackController.AudioSinkErrorListener) obj;
                Exception exc = (Exception) this.arg;
                audioSinkErrorListener.getClass();
                audioSinkErrorListener.listener.onAudioCodecError(exc);
                break;
            case 14:
                AudioTrack audioTrack = (AudioTrack) obj;
                final ReleaseSignal releaseSignal = (ReleaseSignal) this.arg;
                Object lock = AudioOutput.releaseLock;
                try {
                    // The bookkeeping below runs on both the normal and the throwing path, so each
                    // run lowers pendingReleaseCount exactly once.
                    audioTrack.flush();
                    audioTrack.release();
                } catch (Throwable th) {
                    // The signal fires before the lock is taken, so waiters are released even if
                    // the release threw.
                    releaseSignal.signal();
                    synchronized (AudioOutput.releaseLock) {
                        final int i = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = i;
                        // When the last pending release finishes, the executor is shut down and
                        // the field is cleared.
                        if (i == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                        // The original Throwable is rethrown only after the count is adjusted.
                        throw th;
                    }
                }
                releaseSignal.signal();
                synchronized (AudioOutput.releaseLock) {
                    final int i2 = AudioOutput.pendingReleaseCount - 1;
                    AudioOutput.pendingReleaseCount = i2;
                    if (i2 == 0) {
                        AudioOutput.releaseExecutor.shutdown();
                        AudioOutput.releaseExecutor = null;
                    }
                }
                break;
            case 15:
                Renderer.RendererCallback rendererCallback = (Renderer.RendererCallback) obj;
                ((Renderer) this.arg).onCallback(rendererCallback.first, rendererCallback.second);
                break;
            case 16:
                androidx.activity.k_2.h(obj);
                throw null;
            case 17:
                VideoEvents.Dispatcher videoDispatcher = (VideoEvents.Dispatcher) obj;
                Exception exc2 = (Exception) this.arg;
                videoDispatcher.getClass();
                videoDispatcher.listener.onVideoCodecError(exc2);
                break;
            case 18:
                VideoEvents.Dispatcher releaseDispatcher = (VideoEvents.Dispatcher) obj;
                String str2 = (String) this.arg;
                releaseDispatcher.getClass();
                releaseDispatcher.listener.onVideoDecoderReleased(str2);
                break;
            case 19:
                BaseActivity.toastShortStatic((BaseActivity) obj, (String) this.arg);
                break;
            case 20:
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether((ObjectAnimator) obj, (ObjectAnimator) this.arg);
                animatorSet.start();
                break;
            case 21:
                BgmActivity.handleBgm((BgmActivity) obj, (String) this.arg);
                break;
            case 22:
                DrillHintActivity drillHintActivity = (DrillHintActivity) obj;
                TextView textView = (TextView) this.arg;
                // A finishing activity is left alone, so its view tree is not touched while it
                // closes.
                if (!drillHintActivity.isFinishing()) {
                    drillHintActivity.getCl_drill_scene().removeView(textView);
                }
                break;
            case 23:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) obj, (DecoderCounters) this.arg);
                break;
            case 24:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) obj, (DrmSessionEventListener) this.arg);
                break;
            case 25:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) obj, (DecoderCounters) this.arg);
                break;
            case 26:
                SVPActivity sVPActivity = (SVPActivity) obj;
                String str3 = (String) this.arg;
                PlayerHolder playerHolder = sVPActivity.positionPoller;
                if (playerHolder != null) {
                    PlayerApi playerApi = playerHolder.player;
                    try {
                        Uri uri = Uri.parse((StringsKt.startsWith(str3, "http://", false) || StringsKt.startsWith(str3, "https://", false)) ? str3 : "file://" + str3);
                        androidx.media3.common.MediaItem defaultItem = androidx.media3.common.MediaItem.EMPTY;
                        androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder();
                        builder.setUri(uri);
                        androidx.media3.common.MediaItem mediaItem = builder.build();
                        ((androidx.media3.common.BasePlayer) playerApi).setMediaItem(mediaItem);
                        ((ExoPlayer) playerApi).prepare();
                        Log.d("SVPPlayerManager", "视频加载: " + str3);
                    } catch (Exception e) {
                        // Load failures are logged and swallowed, so the speed, listener and
                        // poller steps below still run.
                        Log.e("SVPPlayerManager", "加载视频失败", e);
                    }
                }
                PlayerHolder playerHolder2 = sVPActivity.positionPoller;
                if (playerHolder2 != null) {
                    ((ExoPlayer) playerHolder2.player).setPlaybackParameters(new androidx.media3.common.PlaybackParameters(sVPActivity.playbackSpeed, ((ExoPlayer) playerHolder2.player).getPlaybackParameters().pitch));
                }
                ExoPlayer playerConstants2 = sVPActivity.player;
                if (playerConstants2 != null) {
                    // Each run adds a new listener, so running twice registers two.
                    playerConstants2.addListener(new PlayerEventListener(sVPActivity));
                }
                // The position updater is posted even when no player holder exists.
                sVPActivity.mainHandler.post(sVPActivity.positionUpdater);
                break;
            case 27:
                ScreenAudioCaptureAndroidManager.a((ScreenAudioCaptureAndroidManager) obj, (MediaProjection) this.arg);
                break;
            case 28:
                WebActivity2 webActivity2 = (WebActivity2) obj;
                HashMap map = (HashMap) this.arg;
                // The map is serialised to JSON with Gson and passed to the web page's
                // downloadCallback handler.
                webActivity2.webView.callHandler("downloadCallback", new Gson().toJson(map), new WebCallback(2));
                break;
            default:
                HitTargetDrill2 hitTargetDrill2 = (HitTargetDrill2) obj;
                ImageView imageView = (ImageView) this.arg;
                int i4 = HitTargetDrill2.sDefaultMode;
                hitTargetDrill2.getClass();
                // The view is made visible before it is placed and animated.
                imageView.setVisibility(0);
                PointF pointF = hitTargetDrill2.targetPoint;
                // The view is centred on targetPoint. With x = 300 and width = 100, the left edge
                // lands at 250. A view not yet laid out has width 0, so its corner sits on the
                // point instead.
                imageView.setX(pointF.x - (imageView.getWidth() / 2));
                imageView.setY(pointF.y - (imageView.getHeight() / 2));
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.2f);
                objectAnimatorOfFloat.setDuration(200L);
                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.2f);
                objectAnimatorOfFloat2.setDuration(200L);
                // The view grows from scale 0 to 1.2 over 200 ms.
                animatorSet2.play(objectAnimatorOfFloat).after(0L).with(objectAnimatorOfFloat2).after(0L);
                // Starting at 200 ms, when the grow ends, a 1.0 to 1.1 to 1.0 pulse runs on both
                // axes over 1000 ms.
                ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 1.1f, 1.0f});
                pulseScaleX.setDuration(1000L);
                pulseScaleX.setRepeatCount(5);
                ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 1.1f, 1.0f});
                pulseScaleY.setDuration(1000L);
                pulseScaleY.setRepeatCount(5);
                animatorSet2.play(pulseScaleX).after(200L).with(pulseScaleY).after(200L);
                animatorSet2.start();
                break;
        }
    }
}
