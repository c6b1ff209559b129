/*
 * Runnable that packs many unrelated deferred actions into one class: the constructor stores a
 * target object and an integer kind, and run() switches on the kind, casts the target to the type
 * that kind expects and performs one action on it. Kinds 0 to 28 have their own cases, and every
 * other value falls to the screen capture service case. The caller has to pair each kind with a
 * target of the matching type, because a mismatch only shows up at run time as a
 * ClassCastException. Apart from the two final fields no state is kept, so the same instance can
 * be posted and run again.
 */
package androidx.activity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.t_2;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.LegacyPlayerControlView;

import app.camera.i0_2;

import com.bytedance.realx.video.SurfaceTextureHelper;
import com.bytedance.realx.video.memory.NativeRXVideoFrame;
import com.fenratia.gkid.ui.base.LoadingDialog;
import com.fenratia.gsport.ui.base.CourseIntroVideoActivity;
import com.fenratia.gsport.ui.base.CourseIntroVideoActivity$Companion;
import com.fenratia.gsport.ui.base.CustomWatermarkActivity;
import com.fenratia.gsport.ui.base.DrillRecordActivity;
import com.fenratia.gsport.ui.base.DrillTimeScoreActivity;
import com.fenratia.gsport.ui.base.ScreencapBaseActivity;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.common.util.concurrent.ListenableFuture;
import com.sytetec.SVPActivity;
import com.ss.bytertc.audio.device.hwearback.ovm.OVMClient;
import com.ss.bytertc.audio.device.router.AudioRouteDeviceManager;
import com.ss.bytertc.base.media.screen.RXScreenCaptureService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashSet;

import t.h1_2$a;
import app.dispatch2.v_2;
import app.dispatch2.y1_2;

import x0.d_2;

import app.dispatch4.w0_2;

public final class b_2 implements Runnable {
    /**
     * Selects which case of run() executes; it is fixed at construction, and any value outside 0
     * to 28 selects the default case.
     */
    public final int a_5;
    /**
     * Target of the action; its runtime type must match the kind held in a_5.
     */
    public final Object b;

    public b_2(Object obj, int i) {
        this.a_5 = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Scratch flag that starts false on every run; case 2 uses it for the state check and case
        // 8 for the API 26 or 27 test.
        boolean flag = false;
        switch (this.a_5) {
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1:
                ((Toolbar) this.b).invalidateMenu();
                return;
            case 2:
                v_2.d_2.b_2 task = (v_2.d_2.b_2) this.b;
                // Nothing happens once task.b is set; otherwise the state check requires e to
                // equal 6, and the result of c() then chooses between E(true) and F(true).
                if (!task.b) {
                    if (task.this$1.this$0.e == 6) {
                        flag = true;
                    }
                    androidx.navigation.GeneralUtils.checkState(null, flag);
                    if (task.this$1.c()) {
                        task.this$1.this$0.E(true);
                        return;
                    } else {
                        task.this$1.this$0.F(true);
                        return;
                    }
                }
                return;
            case 3:
                // For each session in insertion order, m is called with that session on the object
                // its own b() returns; an empty set does nothing.
                LinkedHashSet sessions = (LinkedHashSet) this.b;
                int sessionFlags = h1_2$a.b;
                Iterator it = sessions.iterator();
                while (it.hasNext()) {
                    y1_2 session = (y1_2) it.next();
                    session.b().m(session);
                }
                return;
            case 4:
                ListenableFuture future = (ListenableFuture) this.b;
                androidx.camera.core.h_2.h_3 captureDefaults = androidx.camera.core.h_2.H;
                // Passing true allows the future's computation to be interrupted if it is already
                // running.
                future.cancel(true);
                return;
            case 5:
                w0_2 cameraSurfaceHolder = (w0_2) this.b;
                // Locking m and testing n makes the teardown run at most once when runs race. n is
                // set only after all four release calls, so if one of them throws, n stays false
                // and a later run tries the teardown again.
                synchronized (cameraSurfaceHolder.m) {
                    if (!cameraSurfaceHolder.n) {
                        cameraSurfaceHolder.o.d();
                        cameraSurfaceHolder.o.close();
                        cameraSurfaceHolder.p.release();
                        cameraSurfaceHolder.t.a();
                        cameraSurfaceHolder.n = true;
                    }
                }
                return;
            case 6:
                t_2 target = (t_2) this.b;
                t_2.c_2 useCaseDefaults = t_2.t;
                target.A();
                return;
            case 7:
                i0_2 deferrableSurface = (i0_2) this.b;
                int surfaceCount = k0.b_2.o;
                deferrableSurface.b();
                deferrableSurface.a();
                return;
            case 8:
                Activity activity = (Activity) this.b;
                int recreatorFlags = x0.b_2.b;
                // A finishing activity is left alone. From API 28 recreate() is called directly;
                // on older releases the code first tries a reflective relaunch and falls back to
                // recreate().
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class<?> recreatorClass = x0.g_2.a;
                        activity.recreate();
                        return;
                    }
                    Class<?> cls = x0.g_2.a;
                    boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                    Method method = x0.g_2.f;
                    try {
                        // On API 26 and 27 this path needs method f; on the other older releases
                        // it needs e or d to be set. In both cases the values read from the
                        // activity through c and b must be non-null, otherwise control drops to
                        // the plain recreate().
                        if (!needsRelaunch || method != null) {
                            if (x0.g_2.e != null || x0.g_2.d != null) {
                                Object obj = x0.g_2.c.get(activity);
                                if (obj != null) {
                                    Object obj2 = x0.g_2.b.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered on the application before
                                        // the relaunch, and d_2 is posted to handler g with them
                                        // and the value read through c.
                                        x0.g_2.a_2 callbacks = new x0.g_2.a_2(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = x0.g_2.g;
                                        handler.post(new d_2(callbacks, obj));
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            flag = true;
                                        }
                                        try {
                                            if (flag) {
                                                // On API 26 and 27 the relaunch is a reflective call
                                                // on the value read through b, passing the value
                                                // read through c followed by fixed null, 0 and false
                                                // arguments; other releases call recreate() here.
                                                method.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            // This post of x0.e_2 runs whether the relaunch
                                            // returned or threw. After a throw, control reaches
                                            // the outer catch and then the plain recreate() below,
                                            // so the activity is still recreated.
                                            handler.post(new x0.e_2(application, callbacks));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable unused) {
                    }
                    // The reflective relaunch was not possible or failed, so fall back to a plain recreate.
                    activity.recreate();
                    return;
                } else {
                    return;
                }
            case 9:
                Fragment.a((Fragment) this.b);
                return;
            case 10:
                ((m2.a_2) this.b).b(null);
                return;
            case 11:
                LegacyPlayerControlView legacyPlayerControlView = (LegacyPlayerControlView) this.b;
                int controlViewFlags = LegacyPlayerControlView.k0;
                legacyPlayerControlView.g();
                return;
            case 12:
                ((x3.t_2) this.b).n.start();
                return;
            case 13:
                Intrinsics.checkNotNullParameter((c4.k_2) this.b, "this$0");
                throw null;
            case 14:
                Intrinsics.checkNotNullParameter((c4.m_2) this.b, "this$0");
                throw null;
            case 15:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.b);
                return;
            case 16:
                SurfaceTextureHelper.e((SurfaceTextureHelper) this.b);
                return;
            case 17:
                NativeRXVideoFrame.a((NativeRXVideoFrame) this.b);
                return;
            case 18:
                LoadingDialog loadingDialog = (LoadingDialog) this.b;
                WeakReference<LoadingDialog> weakReference = LoadingDialog.currentDialog;
                Intrinsics.checkNotNullParameter(loadingDialog, "this$0");
                loadingDialog.dismiss();
                return;
            case 19:
                CourseIntroVideoActivity courseIntroVideoActivity = (CourseIntroVideoActivity) this.b;
                int defaultState = CourseIntroVideoActivity$Companion.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(courseIntroVideoActivity, "this$0");
                // rootView is removed from containerView only while the activity is not finishing;
                // an unset rootView raises the Kotlin uninitialized-property exception instead.
                if (!courseIntroVideoActivity.isFinishing()) {
                    ViewGroup viewGroup = courseIntroVideoActivity.containerView;
                    View view = courseIntroVideoActivity.rootView;
                    if (view != null) {
                        viewGroup.removeView(view);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                } else {
                    return;
                }
            case 20:
                ((CustomWatermarkActivity) this.b).endDrill();
                return;
            case 21:
                DrillRecordActivity.endDrillOnHit((DrillRecordActivity) this.b);
                return;
            case 22:
                View view2 = ((DrillTimeScoreActivity) this.b).scoreBackgroundView;
                // The score background becomes visible (0 is View.VISIBLE) only when the view is
                // set; a null view is ignored.
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                return;
            case 23:
                ScreencapBaseActivity.invokeStartScreencap((ScreencapBaseActivity) this.b);
                return;
            case 24:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) this.b);
                return;
            case 25:
                SVPActivity sVPActivity = (SVPActivity) this.b;
                Intrinsics.checkNotNullParameter(sVPActivity, "this$0");
                TextView textView = sVPActivity.rtcCastButton;
                // An unset button field throws the uninitialized-property exception naming
                // btnRtcCast rather than a NullPointerException.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnRtcCast");
                    throw null;
                }
                textView.setText("停止投屏");
                return;
            case 26:
                OVMClient.b((OVMClient) this.b);
                return;
            case 27:
                AudioRouteDeviceManager.a((AudioRouteDeviceManager) this.b);
                return;
            case 28:
                com.ss.bytertc.base.media.SurfaceTextureHelper.d((com.ss.bytertc.base.media.SurfaceTextureHelper) this.b);
                return;
            // Any kind not matched above, negative values included, ends up here, so the target
            // must be an RXScreenCaptureService.
            default:
                RXScreenCaptureService.c((RXScreenCaptureService) this.b);
                return;
        }
    }
}
