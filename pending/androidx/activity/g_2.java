/*
 * Runnable that bundles many deferred actions into one class: run() switches on the integer kind,
 * casts the stored target to the type that kind expects and performs one action. Kind 10 goes to
 * the private method a(), which moves a command handler's state g from 0 to 1 and arms a work
 * timer. Every Throwable raised by a case, including checked ones such as an IOException from
 * Closeable.close(), passes through rethrowUnchecked unchanged. Any value without its own case, 26
 * included, reaches the default case, which expects a TargetHitDrillActivity.
 */
package androidx.activity;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.DefaultTimeBar;

import com.bytedance.realx.video.SurfaceTextureHelper;
import com.bytedance.realx.video.memory.RXVideoMemory;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView;
import com.fenratia.gsport.ui.base.DrillHintActivity;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.sytetec.SVPActivity;
import com.sytetec.view.SVPKeypointMenuPanel;
import com.ss.bytertc.base.media.Texture2DToWebRTCVideoFrame;
import com.ss.bytertc.engine.adapter.VideoFrameConverter;
import com.ss.bytertc.engine.engineimpl.RTCVideoImpl;
import com.ss.bytertc.engine.video.VideoFrame;
import com.bravevik.app.ui.drill.AbdominalStretchActivity;
import com.bravevik.app.ui.drill.HitTimerDrillActivity;
import com.bravevik.app.ui.drill.TargetHitDrillActivity;

import java.io.Closeable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

import app.dispatch2.b2_2;

import w4.l_2;

import app.network2.y_2;

public final class g_2 implements Runnable {
    /**
     * Selects the case in run(); values without a case reach the default branch.
     */
    public final int a;
    public final Object b;

    public g_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // Starts the work's timer once all constraints are met, or stops it when the work cannot be started.
    private final void a() {
        // State g moves from 0 to 1 on the first call, so a repeated call only logs that the work
        // was already started.
        androidx.work.impl.background.systemalarm.c_2 commandHandler = (androidx.work.impl.background.systemalarm.c_2) this.b;
        if (commandHandler.g == 0) {
            commandHandler.g = 1;
            n4.k_2.d().a(androidx.work.impl.background.systemalarm.c_2.m, "onAllConstraintsMet for " + commandHandler.c);
            // When d.d.j(l, null) returns true the timer is armed; when it returns false, d() is
            // called on the handler instead and g stays at 1.
            if (commandHandler.d.d.j(commandHandler.l, null)) {
                y_2 workTimer = commandHandler.d.c;
                l_2 workId = commandHandler.c;
                // Holding workTimer.d keeps the call to a(workId) and both map insertions for
                // workId together under one lock.
                synchronized (workTimer.d) {
                    n4.k_2.d().a(y_2.e, "Starting timer for " + workId);
                    workTimer.a(workId);
                    y_2.b_2 timeLimit = new y_2.b_2(workTimer, workId);
                    // The b_2 stored in map b is the same object posted below with a delay of
                    // 600000 milliseconds (ten minutes), and the command handler goes into map c
                    // under the same workId.
                    workTimer.b.put(workId, timeLimit);
                    workTimer.c.put(workId, commandHandler);
                    ((Handler) workTimer.a.a).postDelayed(timeLimit, 600000L);
                }
            } else {
                commandHandler.d();
            }
        } else {
            n4.k_2.d().a(androidx.work.impl.background.systemalarm.c_2.m, "Already started work for " + commandHandler.c);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case runs inside this try, so any Throwable, checked or not, leaves run() through
        // rethrowUnchecked unchanged.
        try {
            // Case 26 (NfcBridgeTransport tag removed) removed: no file creates kind 26 and NfcBridgeTransport has none of the members it used.
            switch (this.a) {
                case 0:
                    ComponentDialog.a((ComponentDialog) this.b);
                    return;
                case 1:
                    androidx.appcompat.app.o_2.E((Context) this.b);
                    return;
                case 2:
                    b2_2 captureSessionListener = (b2_2) this.b;
                    captureSessionListener.q(captureSessionListener);
                    return;
                case 3:
                    ((ExecutorService) this.b).shutdown();
                    return;
                case 4:
                    ((Surface) this.b).release();
                    return;
                case 5:
                    ((a0.j_2) this.b).b();
                    return;
                case 6:
                    ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.b;
                    int progressBarConstant = ContentLoadingProgressBar.c;
                    // Shows the bar by setting visibility 0, which is View.VISIBLE.
                    contentLoadingProgressBar.getClass();
                    System.currentTimeMillis();
                    contentLoadingProgressBar.setVisibility(0);
                    return;
                case 7:
                    p2.y_2 y_2Var = (p2.y_2) this.b;
                    // q.b is called with this object only while L is false.
                    if (!y_2Var.L) {
                        y_2Var.q.b(y_2Var);
                        return;
                    }
                    return;
                case 8:
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.b;
                    int timeBarConstant = DefaultTimeBar.P;
                    defaultTimeBar.d(false);
                    return;
                case 9:
                    c4.h_2 animFrames = (c4.h_2) this.b;
                    // Under lock l, g is cleared and i.d() is called before h is closed. h may be
                    // null, and an exception from close() releases the lock and then propagates
                    // through rethrowUnchecked.
                    synchronized (animFrames.l) {
                        animFrames.g = false;
                        animFrames.i.d();
                        Closeable closeable = animFrames.h;
                        if (closeable != null) {
                            closeable.close();
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    return;
                case 10:
                    a();
                    return;
                // Counts the latch down once, which lets a waiting thread proceed when the count
                // reaches zero.
                case 11:
                    ((CountDownLatch) this.b).countDown();
                    return;
                case 12:
                    SurfaceTextureHelper.b((SurfaceTextureHelper) this.b);
                    return;
                case 13:
                    RXVideoMemory.a((RXVideoMemory) this.b);
                    return;
                case 14:
                    View view = (View) this.b;
                    // Top padding and a fixed height both grow by the status bar height. Example:
                    // padding top 8 and status bar 24 give 32, and a height of 100 becomes 124.
                    // Each run adds the status bar height again. A MATCH_PARENT (-1) or
                    // WRAP_CONTENT (-2) height is kept, so the view is not collapsed.
                    int paddingLeft = view.getPaddingLeft();
                    int paddingTop = view.getPaddingTop();
                    view.setPadding(paddingLeft, StatusBarUtils.getStatusBarHeight(view.getContext()) + paddingTop, view.getPaddingRight(), view.getPaddingBottom());
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams.height > 0) {
                        layoutParams.height += StatusBarUtils.getStatusBarHeight(view.getContext());
                    }
                    return;
                case 15:
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.b;
                    int defaultInt = GaltaRenImageView.DEFAULT_INT;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$tmp0");
                    function0.invoke();
                    return;
                case 16:
                    DrillHintActivity.fadeOutCenterHint((DrillHintActivity) this.b);
                    return;
                case 17:
                    ((InteractionDrillActivity) this.b).refreshDrillScore();
                    return;
                case 18:
                    SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.b);
                    return;
                case 19:
                    SVPActivity sVPActivity = (SVPActivity) this.b;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sVPActivity, "this$0");
                    View view2 = sVPActivity.rtcCastButton;
                    // Re-enables the cast button and labels it according to isPlaybackReady. The
                    // field is read twice, and each read throws the btnRtcCast
                    // uninitialized-property exception when it is unset.
                    if (view2 != null) {
                        view2.setEnabled(true);
                        TextView textView = sVPActivity.rtcCastButton;
                        if (textView != null) {
                            textView.setText(sVPActivity.isPlaybackReady ? "停止投屏" : "投屏");
                            return;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnRtcCast");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnRtcCast");
                        throw null;
                    }
                case 20:
                    SVPKeypointMenuPanel sVPKeypointMenuPanel = (SVPKeypointMenuPanel) this.b;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sVPKeypointMenuPanel, "this$0");
                    int invalidId = SVPKeypointMenuPanel.INVALID_ID;
                    sVPKeypointMenuPanel.updateScaleForScreen();
                    return;
                case 21:
                    com.ss.bytertc.base.media.SurfaceTextureHelper.b((com.ss.bytertc.base.media.SurfaceTextureHelper) this.b);
                    return;
                case 22:
                    Texture2DToWebRTCVideoFrame.a((Texture2DToWebRTCVideoFrame) this.b);
                    return;
                case 23:
                    VideoFrameConverter.d((VideoFrameConverter.ByteBufferHolder) this.b);
                    return;
                case 24:
                    RTCVideoImpl.e((RTCVideoImpl) this.b);
                    return;
                case 25:
                    ((VideoFrame) this.b).release();
                    return;
                case 27:
                    AbdominalStretchActivity abdominalStretchActivity = (AbdominalStretchActivity) this.b;
                    int defaultLevel = AbdominalStretchActivity.DEFAULT_LEVEL;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abdominalStretchActivity, "this$0");
                    // Each run while the bar is shown adds 0.125 to holdTimer, capped at 1.0.
                    // Starting from 0 it takes 8 runs to reach exactly 1.0, since 0.125 is exact
                    // in binary. After 3 runs, 0.375 gives progress 37, because the int cast
                    // truncates 37.5.
                    if (abdominalStretchActivity.showKeepProgressBar) {
                        float f = abdominalStretchActivity.holdTimer + 0.125f;
                        abdominalStretchActivity.holdTimer = f;
                        if (f > 1.0f) {
                            abdominalStretchActivity.holdTimer = 1.0f;
                        }
                        abdominalStretchActivity.getHoldLayout().updateProgress((int) (abdominalStretchActivity.holdTimer * 100));
                        // The level sound plays once per hold: holdActive becomes true here and
                        // blocks this branch on later runs that stay at 1.0.
                        if (abdominalStretchActivity.holdTimer == 1.0f && !abdominalStretchActivity.holdActive) {
                            abdominalStretchActivity.holdActive = true;
                            abdominalStretchActivity.playLevelSound(1);
                            return;
                        }
                        return;
                    }
                    return;
                case 28:
                    HitTimerDrillActivity hitTimerDrillActivity = (HitTimerDrillActivity) this.b;
                    int defaultMode = HitTimerDrillActivity.DEFAULT_MODE;
                    hitTimerDrillActivity.hitAreaView.setBackgroundColor(hitTimerDrillActivity.getResources().getColor(2131099692));
                    hitTimerDrillActivity.showPrompt(2131689812, 2000, 1, "");
                    return;
                default:
                    TargetHitDrillActivity targetHitDrillActivity = (TargetHitDrillActivity) this.b;
                    int targetNone = TargetHitDrillActivity.TARGET_NONE;
                    targetHitDrillActivity.getClass();
                    // Fills a ScaleSpec with fixed base and target sizes and the stage view's
                    // current size as reference, then applies it to hitImage; before the stage
                    // view is laid out, its width and height are 0.
                    app.detect.ViewScaler.ScaleSpec spec = new app.detect.ViewScaler.ScaleSpec();
                    spec.baseX = 667.0f;
                    spec.baseY = 375.0f;
                    spec.targetWidth = 70.0f;
                    spec.targetHeight = 70.0f;
                    spec.refWidth = targetHitDrillActivity.stageView.getWidth();
                    spec.refHeight = targetHitDrillActivity.stageView.getHeight();
                    spec.applyToImage(targetHitDrillActivity.hitImage);
                    return;
            }
        } catch (Throwable th2) {
            // The helper never returns; writing throw here only lets run() compile as ending on
            // this path.
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows checked exceptions (such as from Closeable.close) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and T is inferred as RuntimeException at
        // the call site, so the original Throwable is thrown as-is without being declared.
        throw (T) thrown;
    }
}
