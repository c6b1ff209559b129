package app.dispatch3;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioRecord;
import android.util.Pair;
import android.view.Surface;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import app.callbacks.CallbackHolder;
import app.camera.CameraInfoProvider;
import app.camera.CameraListener;
import app.camera.CameraStateHolder;
import app.camera.CameraStates;
import app.camera.FileStore;
import app.camera2.ActionCallback;
import app.chain.ChainBuilder;
import app.consumers.SurfaceConsumer;
import app.dispatch2.CallbackDispatcher3;
import app.dispatch2.MultiCallback2;
import com.fenratia.gsport.ui.base.ActionDispatcher;
import androidx.camera.core.Logger;
import app.font.FontLoader;
import app.functions.ObserverFunction;
import app.futures.FutureWrapper;
import app.handlers.ResultHandler;
import app.media.PlaybackEvents;
import app.media.PlayerEngine;
import app.media.PlayerListener;
import app.playback.MediaPlaybackController;
import app.player.PairDispatcher;
import app.player.PlayerMediaSource;
import app.geometry.AppUtils;
import app.wakeup.WakeWordDetector;

import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.AnimationHost.AnimatorCleanupListener;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Callables;
import com.iflytek.aikit.core.AiStatus;
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer;
import com.bravevik.app.ui.drill.BarrierJumpActivity;
import com.bravevik.app.ui.drill.BoxingCombatActivity;
import com.bravevik.app.ui.drill.BoxingSquatHookActivity;
import com.bravevik.app.ui.drill.HumanHitDrill;
import com.bravevik.app.ui.drill.JumpRopeCooperationDrill;
import com.bravevik.app.ui.drill.JumpingJackDrill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several deferred callbacks; {@link #type} selects which one,
 * {@link #receiver} and {@link #argument} carry its two operands.
 */
public final class DrillActivity4
        implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public DrillActivity4(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case casts receiver and argument to the types its branch expects. A type paired
        // with the wrong objects is accepted here and fails with ClassCastException only inside
        // this method.
        int value = this.type;
        int count = 0;
        int first = 1;
        // Any type without its own case runs the jump-rope branch. Type 0 leaves the switch and
        // reaches the session-configured call at the end.
        switch (value) {
            default: {
                JumpRopeCooperationDrill jumpRopeCooperationDrill = (JumpRopeCooperationDrill)this.receiver;
                HumanResult humanResult = (HumanResult)this.argument;
                value = JumpRopeCooperationDrill.defaultCount;
                jumpRopeCooperationDrill.refreshDrillScore();
                // A single point is shown at the knee centre.
                jumpRopeCooperationDrill.showScoreAnim(1, humanResult.getKneeCenter(), false);
                return;
            }
            case 28: {
                HumanResult humanResult = (HumanResult)this.argument;
                BoxingSquatHookActivity.onHumanResult((BoxingSquatHookActivity)this.receiver, humanResult);
                return;
            }
            case 27: {
                BoxingCombatActivity.BoxingScript boxingScript = (BoxingCombatActivity.BoxingScript)this.argument;
                BoxingCombatActivity.runScript((BoxingCombatActivity)this.receiver, boxingScript);
                return;
            }
            case 26: {
                BarrierJumpActivity barrierJumpActivity = (BarrierJumpActivity)this.receiver;
                // The array must hold at least 13 points, because index 12 is read below.
                PointF[] points = (PointF[])this.argument;
                barrierJumpActivity.playSuccessSound();
                barrierJumpActivity.refreshDrillScore();
                barrierJumpActivity.addScore(1);
                value = barrierJumpActivity.hitCombo;
                // hitCombo is read after addScore, so the animation gets the value as it stands
                // after this hit.
                barrierJumpActivity.showScoreAnim(value, points[12], true);
                barrierJumpActivity.playHitAnimation(true);
                return;
            }
            case 25: {
                HumanHitDrill humanHitDrill = (HumanHitDrill)this.receiver;
                // The array must hold at least 13 points, because index 12 supplies the hit
                // position.
                PointF[] points = (PointF[])this.argument;
                value = HumanHitDrill.DEFAULT_STATE;
                humanHitDrill.playSuccessSound();
                humanHitDrill.refreshDrillScore();
                humanHitDrill.addScore(1);
                PointF pointF = points[12];
                float x = pointF.x;
                pointF = points[12];
                humanHitDrill.playHitAnimation(x, pointF.y);
                return;
            }
            case 24: {
                JumpingJackDrill jumpingJackDrill = (JumpingJackDrill)this.receiver;
                PointF pointF = (PointF)this.argument;
                // 0 is View.VISIBLE; the layout is shown before the hearts are positioned.
                if (jumpingJackDrill.heartEffectLayout.getVisibility() != 0) {
                    jumpingJackDrill.heartEffectLayout.setVisibility(0);
                }
                float x = pointF.x;
                // The hearts are lifted by half the right heart's height. For example, a point at
                // y = 500 with a 60-pixel heart gives y = 470.
                float y = pointF.y - jumpingJackDrill.heartImageRight.getHeight() / 2.0f;
                ImageView imageView = jumpingJackDrill.heartImageLeft;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageLeft;
                imageView.setY(y - imageView.getHeight() / 1.8f);
                imageView = jumpingJackDrill.heartImageRight;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageRight;
                imageView.setY(y - imageView.getHeight() / 2.0f);
                imageView = jumpingJackDrill.heartImageMiddle;
                imageView.setX(x - imageView.getWidth() / 2.0f);
                imageView = jumpingJackDrill.heartImageMiddle;
                imageView.setY(y - imageView.getHeight() / 2.0f);
                return;
            }
            case 23: {
                AudioRecord audioRecord = (AudioRecord)this.receiver;
                WakeWordDetector wakeWordDetector = (WakeWordDetector)this.argument;
                AtomicBoolean isRecording = wakeWordDetector.isRecording;
                try {
                    audioRecord.startRecording();
                } catch (Exception exception) {
                    // Clearing the flag on a failed start keeps the loop below from running and
                    // lets others see that recording stopped. The failure goes to listeners as
                    // code -4 with the exception message.
                    isRecording.set(false);
                    wakeWordDetector.notifyListeners(-4, exception.getMessage(), null);
                    return;
                }
                // Reads frames until recording stops; the first frame read is marked BEGIN.
                while (isRecording.get()) {
                    // The frame size is read on every pass, so a new size takes effect from the
                    // next read.
                    int frameSize = wakeWordDetector.frameSize;
                    // A fresh buffer each pass means a frame handed over earlier is never
                    // overwritten by a later read.
                    byte[] buffer = new byte[frameSize];
                    int read = audioRecord.read(buffer, 0, frameSize);
                    // Reads that return zero or a negative status are dropped. The first flag
                    // stays set, so BEGIN goes to the first frame that actually carries data.
                    if (read > 0) {
                        AiStatus aiStatus;
                        if (first != 0) {
                            aiStatus = AiStatus.BEGIN;
                        } else {
                            aiStatus = AiStatus.CONTINUE;
                        }
                        // A short read is trimmed so only the bytes read are passed on. For
                        // example, with a frame size of 1280 and 640 bytes read, a 640-byte array
                        // is written.
                        if (read < frameSize) {
                            byte[] frame = Arrays.copyOf(buffer, read);
                            wakeWordDetector.writeAudio(frame, aiStatus);
                        } else {
                            wakeWordDetector.writeAudio(buffer, aiStatus);
                        }
                        first = 0;
                    }
                    try {
                        // Reads are paced 40 ms apart. An interrupt or other failure while
                        // sleeping ends the loop without clearing the recording flag.
                        Thread.sleep(40L);
                    } catch (Exception exception) {
                        break;
                    }
                }
                return;
            }
            case 22: {
                CountDownLatchI420Buffer countDownLatchI420Buffer = (CountDownLatchI420Buffer)this.receiver;
                Runnable runnable = (Runnable)this.argument;
                CountDownLatchI420Buffer.a(countDownLatchI420Buffer, runnable);
                return;
            }
            case 21: {
                Supplier supplier = (Supplier)this.receiver;
                Runnable runnable = (Runnable)this.argument;
                Callables.b(supplier, runnable);
                return;
            }
            case 20: {
                RemovalListener removalListener = (RemovalListener)this.receiver;
                RemovalNotification removalNotification = (RemovalNotification)this.argument;
                RemovalListeners.a(removalListener, removalNotification);
                return;
            }
            case 19: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher)this.receiver;
                DecoderCounters decoderCounters = (DecoderCounters)this.argument;
                VideoRendererEventListener.EventDispatcher.d(eventDispatcher, decoderCounters);
                return;
            }
            case 18: {
                DownloadHelper downloadHelper = (DownloadHelper)this.receiver;
                DownloadHelper.Callback callback = (DownloadHelper.Callback)this.argument;
                DownloadHelper.g(downloadHelper, callback);
                return;
            }
            case 17: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher)this.receiver;
                DecoderCounters decoderCounters = (DecoderCounters)this.argument;
                AudioRendererEventListener.EventDispatcher.j(eventDispatcher, decoderCounters);
                return;
            }
            case 16: {
                InteractionDrillActivity interactionDrillActivity = (InteractionDrillActivity)this.receiver;
                Action action = (Action)this.argument;
                // The score is refreshed before the action is removed.
                interactionDrillActivity.refreshDrillScore();
                action.remove();
                return;
            }
            case 15: {
                AnimatorCleanupListener animatorCleanupListener = (AnimatorCleanupListener)this.receiver;
                ImageView imageView = (ImageView)this.argument;
                // The finished image is taken off its owner's container, so each animation's view
                // is removed once it is done.
                animatorCleanupListener.owner.container.removeView(imageView);
                return;
            }
            case 14: {
                GaltaRenImageView galtaRenImageView = (GaltaRenImageView)this.receiver;
                HumanResult humanResult = (HumanResult)this.argument;
                // A null result counts as zero key points, so the sticker is hidden.
                count = humanResult != null ? humanResult.getBodyKeyPointsNum() : 0;
                // Visible only when at least 14 body key points were detected.
                count = count >= 14 ? 1 : 0;
                // 0 is View.VISIBLE and 8 is View.GONE.
                galtaRenImageView.setVisibility(count != 0 ? 0 : 8);
                return;
            }
            case 13: {
                UploadInfoHelper uploadInfoHelper = (UploadInfoHelper)this.receiver;
                Context context = (Context)this.argument;
                uploadInfoHelper.processQueue(context);
                return;
            }
            case 12: {
                playerKnife.Handler handler = (playerKnife.Handler)this.receiver;
                String query = (String)this.argument;
                throw new NullPointerException();
            }
            case 10: {
                PlayerEngine engine = (PlayerEngine)this.receiver;
                androidx.media3.extractor.SeekMap seekMap = (androidx.media3.extractor.SeekMap)this.argument;
                // Without a period source the seek map itself becomes the timeline. Otherwise a
                // timeline of unknown duration is built; -9223372036854775807L is Long.MIN_VALUE +
                // 1.
                engine.timeline = engine.periodSource == null ? seekMap : new androidx.media3.extractor.SeekMap.Unseekable(-9223372036854775807L);
                engine.durationUs = seekMap.getDurationUs();
                boolean prepared = engine.prepared;
                // The source is treated as dynamic only while not yet prepared and while its
                // duration is still that unknown value.
                if (!prepared && seekMap.getDurationUs() == -9223372036854775807L) {
                    value = 1;
                } else {
                    value = 0;
                }
                engine.isDynamic = value != 0;
                // A dynamic source moves to state 7, any other to state 1, before listeners are
                // told.
                engine.state = value != 0 ? 7 : 1;
                ((PlayerListener)engine.listener).onTimeline(engine.durationUs, seekMap.isSeekable(), engine.isDynamic);
                // The state is updated only for an engine not yet initialized. The timeline
                // callback above has already run either way.
                if (!engine.initialized) {
                    engine.updateState();
                    return;
                }
                return;
            }
            case 9: {
                MediaPlaybackController.AudioSinkErrorListener audioSinkErrorListener = (MediaPlaybackController.AudioSinkErrorListener)this.receiver;
                PlayerMediaSource playerMediaSource = (PlayerMediaSource)this.argument;
                // getClass() throws NullPointerException if the listener is null, before anything
                // is prepared.
                audioSinkErrorListener.getClass();
                // The empty block blocks until no other thread holds the source's monitor, and
                // only then is the source prepared.
                synchronized (playerMediaSource) {
                }
                MediaPlaybackController mediaPlaybackController = audioSinkErrorListener.controller;
                mediaPlaybackController.prepareSource(playerMediaSource);
                return;
            }
            case 8: {
                PairDispatcher.PairHandler pairHandler = (PairDispatcher.PairHandler)this.receiver;
                Pair pair = (Pair)this.argument;
                // The pair must hold an Integer first and a PlaybackStateEvent second, or the
                // casts throw.
                pairHandler.owner.dispatcher.dispatch((Integer)pair.first, (PlaybackEvents.PlaybackStateEvent)pair.second);
                return;
            }
            case 7: {
                FontLoader.Callback callback = (FontLoader.Callback)this.receiver;
                Typeface typeface = (Typeface)this.argument;
                FontLoader.Callback.onLoaded(callback, typeface);
                return;
            }
            case 6: {
                androidx.camera.view.e_2 previewImpl = (androidx.camera.view.e_2)this.receiver;
                androidx.camera.core.r_2 item = (androidx.camera.core.r_2)this.argument;
                androidx.camera.core.r_2 current = previewImpl.h;
                // The stored item is cleared only when it is the very object that finished, by
                // identity. A newer item set in the meantime is left in place.
                if (current != null && current == item) {
                    previewImpl.h = null;
                    previewImpl.g = null;
                }
                // The listener is released and cleared whether or not the item matched, so it is
                // released at most once.
                androidx.camera.view.c_2.a_2 listener = previewImpl.l;
                if (listener != null) {
                    ((ActionCallback)listener).releasePreview();
                    previewImpl.l = null;
                }
                return;
            }
            case 5: {
                FileStore.Holder holder = (FileStore.Holder)this.receiver;
                FileStore.Result result = (FileStore.Result)this.argument;
                // Results that arrive after the holder is deactivated are ignored.
                if (holder.active.get()) {
                    Throwable throwable = result.error;
                    value = throwable == null ? 1 : 0;
                    PreviewView.StreamState streamState = PreviewView.StreamState.IDLE;
                    CameraListener cameraListener = holder.listener;
                    if (value != 0) {
                        if (throwable != null) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2)cameraListener;
                        observer.getClass();
                        CameraStates.State state = (CameraStates.State)result.state;
                        // Closing, closed, releasing and released states go to the else branch,
                        // which idles the stream and cancels any pending start.
                        if (state != CameraStates.State.CLOSING && state != CameraStates.State.CLOSED
                                && state != CameraStates.State.RELEASING && state != CameraStates.State.RELEASED) {
                            // The start chain is built once per open cycle. The f flag blocks a
                            // second start until a closing state resets it.
                            if ((state == CameraStates.State.OPENING || state == CameraStates.State.OPEN
                                    || state == CameraStates.State.PENDING_OPEN) && !observer.f) {
                                observer.a(streamState);
                                ArrayList list = new ArrayList();
                                CameraInfoProvider cameraInfo = observer.a;
                                observer.e = e0.f_2.h(FutureWrapper.wrap(ChainBuilder.build(new ActionCallback(observer, cameraInfo, list)))
                                                .transform(new ObserverFunction(observer, 1), AppUtils.getDefaultInstanceA()),
                                        new CallbackDispatcher3(observer, 3), AppUtils.getDefaultInstanceA());
                                e0.f_2.a(observer.e, new ResultHandler(observer, list, cameraInfo), AppUtils.getDefaultInstanceA());
                                // The flag is set only after the future and its callback are in
                                // place.
                                observer.f = true;
                            }
                        } else {
                            observer.a(streamState);
                            if (observer.f) {
                                observer.f = false;
                                Future future = observer.e;
                                if (future != null) {
                                    // Passing false lets a running task finish instead of
                                    // interrupting it.
                                    future.cancel(false);
                                    observer.e = null;
                                }
                            }
                        }
                    } else {
                        // getClass() throws NullPointerException if the error is null.
                        throwable.getClass();
                        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2)cameraListener;
                        // On an error any pending start is cancelled before the stream is set
                        // idle.
                        Future future = observer.e;
                        if (future != null) {
                            future.cancel(false);
                            observer.e = null;
                        }
                        observer.a(streamState);
                    }
                }
                return;
            }
            case 4: {
                Object object = (CallbackHolder)this.receiver;
                object.getClass();
                object = new NullPointerException();
                throw (NullPointerException)object;
            }
            case 3: {
                SurfaceConsumer surfaceConsumer = (SurfaceConsumer)this.receiver;
                Surface surface = (Surface)this.argument;
                androidx.camera.core.b_2 surfaceResult = new androidx.camera.core.b_2(3, surface);
                surfaceConsumer.accept(surfaceResult);
                return;
            }
            case 2: {
                androidx.camera.core.n_2.e_2 callback = (androidx.camera.core.n_2.e_2)this.receiver;
                Exception exception = (Exception)this.argument;
                String message = exception.getMessage();
                Throwable throwable = exception.getCause();
                androidx.camera.core.h_2.i_2 imageCallback = (androidx.camera.core.h_2.i_2)((MultiCallback2)callback).target;
                androidx.camera.core.h_2.h_3 defaults = androidx.camera.core.h_2.H;
                // The failure is logged before the image callback gets code 2 with the message and
                // the cause.
                Logger.e("ImageCapture", "Processing image failed! " + message);
                imageCallback.b(2, message, throwable);
                return;
            }
            case 1: {
                ActionDispatcher actionDispatcher = (ActionDispatcher)this.receiver;
                CameraStateHolder.CameraStateAction cameraStateAction = (CameraStateHolder.CameraStateAction)this.argument;
                ActionDispatcher.dispatch(actionDispatcher, cameraStateAction);
                return;
            }
            case 0: 
        }
        CameraSessionState.CameraSessionBinding cameraSessionBinding = (CameraSessionState.CameraSessionBinding)this.receiver;
        CameraCaptureSession cameraCaptureSession = (CameraCaptureSession)this.argument;
        cameraSessionBinding.callback.onConfigured(cameraCaptureSession);
    }
}
