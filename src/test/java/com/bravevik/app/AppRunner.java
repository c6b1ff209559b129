package com.bravevik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.fenratia.gkid.network.NetworkApi;
import stubserver.StubServer;

/**
 * Starts the app under Robolectric and prints what the screen shows: the view tree of the top
 * activity with ids and texts, the open dialog and the last toast. Run by hand (README):
 * <pre>
 * mvn -q test -Dtest=AppRunner                         # the launcher activity of the manifest
 * mvn -q test -Dtest=AppRunner -Drun.activity=com.bravevik.app.ui.splash.SplashActivity
 * mvn -q test -Dtest=AppRunner -Drun.actions="tap:btn_confirm;type:et_phone=13800000000;back;wait:2000"
 * mvn -q test -Dtest=AppRunner -Drun.token=token-s1002 -Drun.activity=com.bravevik.app.ui.user.register.ProfileActivity
 * </pre>
 * Actions, separated by ';': {@code tap:ID_OR_TEXT}, {@code type:ID=TEXT}, {@code back},
 * {@code wait:MILLIS}, {@code ime:ID} (the keyboard's action key on a field), {@code drill:NAME} (opens the server's drill NAME),
 * {@code camera:N} (N camera frames into the open drill; -Dpose.keypoints=FILE gives their poses), {@code restart} (start the launcher again, as a later run does, over
 * what the earlier steps saved). Each action runs on the dialog if one is open, else on the top activity,
 * and the screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the live screen's System.loadLibrary of the live SDK's native part is a no-op (Robolectric's interceptor).
@org.robolectric.annotation.Config(instrumentedPackages = "com.bravevik.app.ui.live.LiveDetailActivity")
public class AppRunner {
    @Test
    public void run() throws Exception {
        try (StubServer server = StubServer.start()) {
            // The device is online: Robolectric's default network lacks the internet capability that
            // NetworkUtils.isNetworkConnected asks for (without it OkHttp answers from its cache only).
            android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            // What the WorkManager library's start-up provider does in an app (HomeActivity enqueues work);
            // Robolectric does not create the manifest's providers.
            try {
                androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
            } catch (IllegalStateException alreadyInitialized) {
                // one per test JVM
            }
            // The app's API hosts are pointed at the stand-in server through NetworkApi's own setting.
            NetworkApi.getInstance().setUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
            // -Dmic.levels=DB[*N],...: the microphone's level for each 50 ms (N times; the last one repeats), as FitnessTestDrillTest gives it.
            String mic = System.getProperty("mic.levels", "");
            if (!mic.isEmpty()) com.bravevik.app.ui.drill.body.FitnessTestDrillTest.microphone(java.util.Arrays.stream(mic.split(",")).flatMapToDouble(level ->
                    java.util.stream.DoubleStream.generate(() -> Double.parseDouble(level.split("\\*")[0])).limit(level.contains("*") ? Integer.parseInt(level.split("\\*")[1]) : 1)).toArray());
            if (!System.getProperty("pose.keypoints", "").isEmpty() || !mic.isEmpty()) {
                // The camera sees the person of the keypoint file (the MNN stand-in's setting).
                com.bravevik.app.ui.drill.SitUpDrillTest.deviceCamera(RuntimeEnvironment.getApplication());
            }
            String token = System.getProperty("run.token", "");
            if (!token.isEmpty()) {
                // A logged-in start (-Drun.token=TOKEN of a seed user): the user behind the token, as
                // the server's user_info call answers it, is saved as a login success saves it.
                android.app.Application app = RuntimeEnvironment.getApplication();
                NetworkApi.getInstance().saveLoginRsp(app, new com.google.gson.Gson().fromJson(
                        "{\"code\":\"0\",\"data\":{\"token\":\"" + token + "\",\"user_info\":{}}}", com.fenratia.gkid.network.user.LoginRsp.class));
                NetworkApi.getInstance().saveLoginRsp(app, NetworkApi.getInstance().getUserInfo().blockingFirst());
            }
            // -Drun.clip=TEXT: text the user copied before opening the app (a shared code Home reads on resume).
            String clip = System.getProperty("run.clip", "");
            if (!clip.isEmpty()) RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager.class)
                    .setPrimaryClip(android.content.ClipData.newPlainText(null, clip));
            // -Drun.paused=true: a game drill's frame loop runs a frame per looper step (as GameDrillTest has it), not its whole play time at once.
            if (Boolean.getBoolean("run.paused")) org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            start();
        }
    }

    private void start() throws Exception {
        String name = System.getProperty("run.activity", "");
        Activity activity = launch(name.isEmpty() ? launcher() : new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
        activity = print(activity, "start");
        String actions = System.getProperty("run.actions", "");
        for (String action : actions.split(";")) {
            if (action.isBlank()) continue;
            if (action.trim().equals("restart")) {
                // A later run of the app: the launcher starts again over what the earlier run saved.
                activity = launch(launcher());
            } else {
                act(activity, action.trim());
            }
            idle(500);
            activity = print(activity, action.trim());
        }
    }

    private static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        return main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1000);
        return activity;
    }

    /**
     * Lets the time pass on both clocks: the main looper's (Robolectric's) and the wall clock, on which
     * the stand-in server's answers arrive and the app's double-tap guards (System.currentTimeMillis) count.
     */
    private static void idle(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - done)));
            try {
                Thread.sleep(Math.min(50, millis - done));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void act(Activity activity, String action) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (action.equals("back")) {
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else activity.onBackPressed();
        } else if (action.startsWith("wait:")) {
            idle(Long.parseLong(action.substring(5)));
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) throw new AssertionError("no view " + action.substring(4));
            // As a touch does, the tap goes to the nearest view that takes clicks (a list row around its text).
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        } else if (action.startsWith("type:")) {
            String[] kv = action.substring(5).split("=", 2);
            View view = find(root, kv[0]);
            if (!(view instanceof EditText)) throw new AssertionError("no field " + kv[0]);
            ((EditText) view).setText(kv[1]);
        } else if (action.startsWith("ime:")) {
            // The keyboard's action key (done, search, ...) on a field, as its imeOptions name it.
            View view = find(root, action.substring(4));
            if (!(view instanceof TextView)) throw new AssertionError("no field " + action.substring(4));
            int imeAction = ((TextView) view).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
            ((TextView) view).onEditorAction(imeAction == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : imeAction);
        } else if (action.startsWith("drill:")) {
            // A drill by its server name, opened as the app's screens open one.
            com.bravevik.app.utils.DrillActivityHelper.openDrill((com.fenratia.gkid.ui.base.BaseActivity) activity, action.substring(6), false);
        } else if (action.startsWith("camera:")) {
            // N preview frames into the open drill's camera (with -Dpose.keypoints=FILE, the pose of each).
            com.bravevik.app.ui.drill.SitUpDrillTest.cameraFrames((com.bravevik.app.ui.drillcommon.DrillActivity) activity, Integer.parseInt(action.substring(7)), activity::isFinishing);
        } else if (action.startsWith("jump:")) {
            // A web page's native jump (H5NativeInteraction JSON): the screen it names opens, as the app opens it.
            com.fenratia.gsport.ui.base.H5NativeInteraction.parse(activity, action.substring(5));
        } else if (action.startsWith("key:")) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(action.substring(4))));
        } else {
            throw new AssertionError("unknown action " + action);
        }
    }

    /** A view whose id name or text is {@code key}, depth first. */
    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity print(Activity previous, String step) {
        Intent next = shadowOf(previous).getNextStartedActivity();
        Activity activity = previous;
        if (next != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, next).setup().get();
                idle(1000);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        StringBuilder out = new StringBuilder("=== after " + step + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " [finishing]" : "") + "\n");
        dump(activity.getWindow().getDecorView(), 1, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog ").append(dialog.getClass().getName()).append('\n');
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) out.append("--- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        System.out.print(out);
        return activity;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() == View.GONE) return;
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) out.append(" #").append(id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) out.append(" [invisible]");
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
        }
    }
}
