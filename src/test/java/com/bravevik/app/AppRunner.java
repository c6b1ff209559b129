package com.bravevik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import com.fenratia.gkid.network.NetworkApi;
import stubserver.StubServer;

/**
 * Starts the app under Robolectric as the phone runs it and prints what the screen shows: the view tree of the top
 * activity with ids and texts, its open dialog and the toasts shown since the last step. As the system does, it creates a service of the app
 * that a screen binds and hands the screen its binder, keeps the started screens as a task (a covered screen is paused
 * and stopped; a finished one is destroyed, its result goes to the screen below, which resumes) and prints each screen
 * opened or closed and each intent for no screen of the app (the permission prompt, a chooser, a picker). Run by hand (README):
 * <pre>
 * mvn -q test -Dtest=AppRunner                         # the launcher activity of the manifest
 * mvn -q test -Dtest=AppRunner -Drun.activity=com.bravevik.app.ui.splash.SplashActivity
 * mvn -q test -Dtest=AppRunner -Drun.actions="tap:btn_confirm;type:et_phone=13800000000;back;wait:2000"
 * mvn -q test -Dtest=AppRunner -Drun.token=token-s1002 -Drun.activity=com.bravevik.app.ui.user.register.ProfileActivity
 * </pre>
 * Actions, separated by ';': {@code tap:ID_OR_TEXT}, {@code type:ID=TEXT}, {@code back},
 * {@code wait:MILLIS}, {@code ime:ID} (the keyboard's action key on a field), {@code drill:NAME} (opens the server's drill NAME),
 * {@code camera:N} (N camera frames into the open drill, league push, face camera or check-in terminal, or a line saying the screen takes none; -Dpose.keypoints=FILE gives their poses, {@code pose:FILE} those of the next drill),
 * {@code pick:FILE} (the album picker returns FILE), {@code mqtt:TOPIC=TEXT} (a message on the MQTT broker stand-in), {@code swipe:ID_OR_TEXT=DY}
 * (a finger drag DY px down, negative up: scrolls a list or wheel; {@code swipe:ID} alone: a pager's next page),
 * {@code hold:ID_OR_TEXT=MILLIS} (a finger held on the view that long: a long press, the outdoor run's stop ring), {@code room:ROOM_ID=JSON} (the live room's coach console sends a
 * command), {@code restart} (start the launcher again, as a later run does, over
 * what the earlier steps saved), {@code allow} / {@code deny} (the user's answer to the open system prompt: a permission
 * request or the battery-optimisation exemption), {@code bridge:HANDLER=JSON} (the open web page calls its bridge handler;
 * the messages to the page are printed), {@code push:JSON} (a Getui pass-through message with that payload arrives),
 * {@code alarm} (the next alarm set comes due), {@code link:URL} (a link opened as the system opens it: an ACTION_VIEW
 * intent with that data, resolved through the manifest to the screen that declares it, opens over the top one). Each action runs on the top screen's dialog if one is open, else on
 * the top screen, and the screen is printed after each, with the alarms set, notifications posted and files added to the
 * album since the last.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the live screen's and the live room's System.loadLibrary of the live SDK's native part is a no-op (Robolectric's interceptor).
// The package manager answers for the app's permissions as the user answered them (PermissionStandIn); the screen's
// surface under a SurfaceView (the league push and face camera draw their preview on it); the phone's video codecs.
@org.robolectric.annotation.Config(instrumentedPackages = {"com.bravevik.app.ui.live.LiveDetailActivity", "app.privoria.LivePlayActivity"},
        shadows = {AppRunner.BindsServices.class, stubdevice.PermissionStandIn.class, AppRunner.PageScripts.class,
                com.bravevik.app.ui.video.football.FootballVideoPushTest.ScreenSurfaceView.class, AppRunner.ScreenVideoView.class, stubdevice.VideoCodecStandIn.class})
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
            // The phone has BLE and NFC, both on (Robolectric's shadows), with no rope, BLE device or card nearby.
            android.app.Application phone = RuntimeEnvironment.getApplication();
            shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(phone.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
            org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(phone)).setEnabled(true);
            // What the WorkManager library's start-up provider does in an app (HomeActivity enqueues work);
            // Robolectric does not create the manifest's providers.
            try {
                androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
            } catch (IllegalStateException alreadyInitialized) {
                // one per test JVM
            }
            // Realtime room games' game server (RoomRoutes, on the loopback over TLS): the app's HTTP client, built
            // at setUrl, trusts its certificate as RoomGameTest's does.
            stubserver.RoomRoutes.gameHost(server);
            // The app's API hosts are pointed at the stand-in server through NetworkApi's own setting.
            NetworkApi.getInstance().setUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
            // -Dmic.levels=DB[*N],...: the microphone's level for each 50 ms (N times; the last one repeats), as FitnessTestDrillTest gives it.
            String mic = System.getProperty("mic.levels", "");
            if (!mic.isEmpty()) com.bravevik.app.ui.drill.body.FitnessTestDrillTest.microphone(java.util.Arrays.stream(mic.split(",")).flatMapToDouble(level ->
                    java.util.stream.DoubleStream.generate(() -> Double.parseDouble(level.split("\\*")[0])).limit(level.contains("*") ? Integer.parseInt(level.split("\\*")[1]) : 1)).toArray());
            if (!System.getProperty("pose.keypoints", "").isEmpty() || !mic.isEmpty()) {
                // The camera sees the person of the keypoint file (the MNN stand-in's setting).
                com.bravevik.app.ui.drill.SitUpDrillTest.deviceCamera(RuntimeEnvironment.getApplication());
            } else {
                // The phone's cameras, used as the user allows at the system prompt.
                com.bravevik.app.ui.drill.SitUpDrillTest.deviceCameras(RuntimeEnvironment.getApplication());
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

    /** The open screens, the top last; each covered one paused and stopped, as the system keeps its task. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The request code each open screen was started with (-1: no result asked; else its result goes to the screen below). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The system prompt the next allow or deny answers, and the screen that asked. */
    private Intent prompt;
    private Activity asker;
    /** The other system screen the top screen opened (the album picker), which pick:FILE answers. */
    private static Intent picker;

    private void start() throws Exception {
        String name = System.getProperty("run.activity", "");
        open(name.isEmpty() ? launcher() : new Intent().setClassName(RuntimeEnvironment.getApplication(), name), -1);
        print("start");
        String actions = System.getProperty("run.actions", "");
        for (String action : actions.split(";")) {
            if (action.isBlank()) continue;
            if (action.trim().equals("restart")) {
                // A later run of the app: the launcher starts again over what the earlier run saved.
                open(launcher(), -1);
            } else if (action.trim().startsWith("link:")) {
                // A link the user opens (a browser's, a message's): the screen the manifest declares for it opens with it.
                open(link(action.trim().substring(5)), -1);
            } else if (action.trim().equals("allow") || action.trim().equals("deny")) {
                answer(action.trim().equals("allow"));
            } else {
                act(screens.get(screens.size() - 1).get(), action.trim());
            }
            idle(500);
            print(action.trim());
        }
    }

    /**
     * What the system does for bindService: the app's service is created on its first bind, and its
     * binder (onBind) is handed to each screen that binds it.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class BindsServices extends ShadowContextImpl {
        private static final Map<ComponentName, IBinder> binders = new HashMap<>();

        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            ComponentName name = service.getComponent();
            if (name != null && name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                IBinder binder = binders.computeIfAbsent(name, n -> {
                    try {
                        return Robolectric.setupService(Class.forName(n.getClassName()).asSubclass(Service.class)).onBind(service);
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                });
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, name, binder);
            }
            return super.bindService(service, connection, flags);
        }
    }

    /** A VideoView's surface is the screen's as well (the shadow of its SurfaceView part must be ScreenSurfaceView's kind). */
    @Implements(android.widget.VideoView.class)
    public static class ScreenVideoView extends com.bravevik.app.ui.video.football.FootballVideoPushTest.ScreenSurfaceView {
    }

    /** Robolectric's WebView, keeping each script run on a page since the last print: the bridge's messages to the page among them. */
    @Implements(android.webkit.WebView.class)
    public static class PageScripts extends org.robolectric.shadows.ShadowWebView {
        private static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    private static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        return main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    }

    /** A link as the system opens it: an ACTION_VIEW intent with that data, resolved through the manifest's filters to its screen. */
    private static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY);
        if (found.isEmpty()) throw new AssertionError("no screen opens " + url);
        return view.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    }

    /** Opens a screen over the top one, which is paused before it starts and stopped after. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> covered = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        System.out.println("--- open " + cls.getName());
        if (covered != null) covered.pause();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        requestCodes.put(screen.get(), requestCode);
        if (covered != null) covered.stop();
        idle(1000);
    }

    /**
     * A screen that finished: destroyed (paused and stopped first if it was on top); a result it was
     * asked for goes to the screen below, which comes back on top if it was the top one.
     */
    private void close(ActivityController<? extends Activity> screen) {
        System.out.println("--- close " + screen.get().getClass().getName());
        int at = screens.indexOf(screen);
        boolean top = at == screens.size() - 1;
        screens.remove(at);
        if (top) screen.pause();
        int requestCode = requestCodes.remove(screen.get());
        if (at > 0 && requestCode >= 0) {
            shadowOf(screens.get(at - 1).get()).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        }
        if (top && at > 0) screens.get(at - 1).restart().resume();
        if (top) screen.stop();
        screen.destroy();
        idle(1000);
    }

    /**
     * Answers the system prompt now open as the user does: the runtime permission dialog (which
     * Activity.requestPermissions, ActivityCompat and the ActivityResult API all start), or the
     * battery-optimisation exemption.
     */
    private void answer(boolean allow) {
        if (prompt == null) throw new AssertionError("no system prompt is open");
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(prompt.getAction())) {
            shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), allow);
        } else {
            String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (allow) shadowOf(app).grantPermissions(names); else shadowOf(app).denyPermissions(names);
            int[] results = new int[names.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            shadowOf(asker).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
        prompt = null;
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
        Dialog dialog = dialog(activity);
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (action.equals("back")) {
            if (dialog != null) dialog.onBackPressed(); else activity.onBackPressed();
        } else if (action.startsWith("wait:")) {
            idle(Long.parseLong(action.substring(5)));
        } else if (action.startsWith("tap:")) {
            View view = find(root, action.substring(4));
            if (view == null) throw new AssertionError("no view " + action.substring(4));
            // As a touch does, the tap goes to the nearest view that takes clicks (a list row around its text);
            // a row of a ListView is the list's item click.
            for (View row = view; row.getParent() instanceof View && !row.isClickable(); row = (View) row.getParent()) {
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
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
            // N preview frames into the open screen's camera: a drill's (with -Dpose.keypoints=FILE, the pose of each),
            // the league push's, or the face cameras' (-Dfacedetect.faces=FILE: the faces it sees; a face held, the still it takes).
            int frames = Integer.parseInt(action.substring(7));
            if (activity instanceof com.fenratia.gsport.ui.base.DelegatingActivity) {
                com.bravevik.app.ui.drill.SitUpDrillTest.cameraFrames((com.fenratia.gsport.ui.base.DelegatingActivity) activity, frames, activity::isFinishing);
            } else if (activity instanceof com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity) {
                com.bravevik.app.ui.competition.CompetitionFaceCaptureActivityTest.cameraFrames((com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity) activity, frames);
            } else if (activity instanceof com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity) {
                com.bravevik.app.ui.clazz.FaceRecognitionCameraActivityTest.cameraFrames((com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity) activity, frames);
            } else if (activity instanceof com.bravevik.app.ui.video.football.FootballVideoPushActivity) {
                for (int i = 0; i < frames; i++) {
                    com.bravevik.app.ui.video.football.FootballVideoPushTest.cameraFrame((com.bravevik.app.ui.video.football.FootballVideoPushActivity) activity);
                    idle(100);
                }
            } else {
                System.out.println("--- camera: " + activity.getClass().getName() + " takes no camera frames");
            }
        } else if (action.startsWith("pick:")) {
            // The album picker the top screen opened returns this file (a video plays on the codec stand-in as 30 frames of 64x36).
            android.net.Uri picked = android.net.Uri.fromFile(new java.io.File(action.substring(5)));
            if (String.valueOf(java.net.URLConnection.guessContentTypeFromName(picked.getPath())).startsWith("video/")) {
                stubdevice.VideoCodecStandIn.video(activity, picked, 30, 64, 36);
            }
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        } else if (action.startsWith("mqtt:")) {
            // The league's score desk publishes TEXT on TOPIC of the MQTT broker stand-in.
            String[] kv = action.substring(5).split("=", 2);
            com.bravevik.app.ui.video.football.FootballVideoPushTest.publish(kv[0], kv[1]);
        } else if (action.startsWith("pose:")) {
            // From the next drill's camera on, the person of this keypoint file (the pose model loads again on it).
            com.taobao.android.mnn.MNNNetInstance.useKeypoints(action.substring(5));
            app.detect.DetecterHelper.instance = null;
        } else if (action.startsWith("jump:")) {
            // A web page's native jump (H5NativeInteraction JSON): the screen it names opens, as the app opens it.
            com.fenratia.gsport.ui.base.H5NativeInteraction.parse(activity, action.substring(5));
        } else if (action.startsWith("swipe:")) {
            // A finger drag on a view (id name or text): DY px down, or up when negative; without DY,
            // a finger's swipe to the next page of a pager (ViewPager2's own drag, a page's width to the left).
            String[] kv = action.substring(6).split("=", 2);
            View view = find(root, kv[0]);
            if (view == null) throw new AssertionError("no view " + kv[0]);
            if (kv.length == 2) {
                swipe(view, Integer.parseInt(kv[1]));
            } else {
                androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view;
                pager.beginFakeDrag();
                pager.fakeDragBy(-pager.getWidth());
                pager.endFakeDrag();
            }
        } else if (action.startsWith("hold:")) {
            // hold:ID_OR_TEXT=MS: a finger on the view, as the phone's touch: down, MS ms pass on the looper, up.
            String[] kv = action.substring(5).split("=", 2);
            View view = find(root, kv[0]);
            if (view == null) throw new AssertionError("no view " + kv[0]);
            long down = android.os.SystemClock.uptimeMillis();
            touch(view, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
            idle(Long.parseLong(kv[1]));
            touch(view, down, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        } else if (action.startsWith("room:")) {
            // room:ROOM_ID=JSON: the coach's console, another client of the live room (the RoomPaaS stand-in), sends a command.
            String[] kv = action.substring(5).split("=", 2);
            com.aliyun.roompaas.biz.exposable.RoomChannel coach = com.aliyun.roompaas.biz.RoomEngine.getInstance().getRoomChannel(kv[0]);
            coach.enterRoom("coach", null);
            coach.getPluginService(com.aliyun.roompaas.chat.exposable.ChatService.class).sendCustomMessage(kv[1], null);
        } else if (action.startsWith("bridge:")) {
            // A page's callHandler(HANDLER, JSON) on the open web screen, through the bridge's message queue as the
            // page's script sends it (the page finishes loading first); the messages to the page are printed.
            String[] kv = action.substring(7).split("=", 2);
            com.github.lzyzsd.jsbridge.BridgeWebView web = first(activity.getWindow().getDecorView(), com.github.lzyzsd.jsbridge.BridgeWebView.class);
            if (web == null) throw new AssertionError("no web page");
            if (web != page) com.bravevik.app.ui.base.PageBridge.pageLoaded(web);
            page = web;
            com.bravevik.app.ui.base.PageBridge.call(web, kv[0], kv.length == 2 ? kv[1] : null);
        } else if (action.startsWith("push:")) {
            // A Getui pass-through message with this payload, handed to the app's GTIntentService as the push client hands it.
            com.igexin.sdk.message.GTTransmitMessage message = new com.igexin.sdk.message.GTTransmitMessage();
            message.setPayload(action.substring(5).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            Robolectric.buildService(com.bravevik.app.service.GkidIntentService.class).create().get()
                    .onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
        } else if (action.equals("alarm")) {
            // The next alarm set comes due: AlarmManager sends its intent (the clock is not moved on to its time).
            android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
            if (shadowOf(alarms).peekNextScheduledAlarm() == null) throw new AssertionError("no alarm set");
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        } else if (action.startsWith("key:")) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(action.substring(4))));
        } else {
            throw new AssertionError("unknown action " + action);
        }
    }

    /**
     * A drag from the view's centre, dispatched to its window as a touch is: ten moves, then the finger
     * rests before it lifts, so a list or wheel stops where the finger left it instead of flinging on.
     * Robolectric draws no frames, and a smooth scroll (a wheel turning to its first value) moves only as
     * its window is drawn: the window is drawn first for a while, as a device shows it before the finger lands.
     */
    public static void swipe(View view, int dy) {
        View window = view.getRootView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            window.draw(frame);
            idle(20);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            idle(20);
            touch(window, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        }
        idle(300);
        touch(window, down, MotionEvent.ACTION_UP, x, y + dy);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first view of class {@code cls} under {@code view}, depth first. */
    private static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The latest dialog open on the screen (a covered screen's dialogs are behind it), or on no screen. */
    private static Dialog dialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && (owner == activity || !(owner instanceof Activity))) return shown.get(i);
        }
        return null;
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

    /** The web page the last bridge: step called, and the alarms and notifications already printed. */
    private static com.github.lzyzsd.jsbridge.BridgeWebView page;
    private static final java.util.Set<Object> printed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Opens the screens the app started and closes the ones that finished, as the system does; an
     * intent for no screen of the app (the system's permission prompt, a chooser, a picker) is
     * printed. Then prints the top screen.
     */
    private void print(String step) throws Exception {
        while (!screens.isEmpty()) {
            ShadowActivity top = shadowOf(screens.get(screens.size() - 1).get());
            Intent next = top.getNextStartedActivity();
            if (next != null) {
                int requestCode = top.getNextStartedActivityForResult().requestCode;
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    System.out.println("--- intent: " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())
                            || Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction())) {
                        prompt = next;
                        asker = screens.get(screens.size() - 1).get();
                    } else {
                        picker = next;
                    }
                } else {
                    open(next, requestCode);
                }
                continue;
            }
            ActivityController<? extends Activity> finished = screens.stream().filter(s -> s.get().isFinishing()).findFirst().orElse(null);
            if (finished == null) break;
            close(finished);
        }
        if (screens.isEmpty()) {
            System.out.println("=== after " + step + ": no screen open");
            return;
        }
        Activity activity = screens.get(screens.size() - 1).get();
        StringBuilder out = new StringBuilder("=== after " + step + ": " + activity.getClass().getName() + "\n");
        dump(activity.getWindow().getDecorView(), 1, out);
        Dialog dialog = dialog(activity);
        if (dialog != null) {
            out.append("--- dialog ").append(dialog.getClass().getName()).append('\n');
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        // Each toast shown since the last step, once.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (printed.add(toast)) out.append("--- toast: ").append((Object) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toast), "text")).append('\n');
        }
        // The messages native code sent to a page since the last step (an answer: responseData; a call: handlerName, data).
        for (String script : PageScripts.scripts) {
            if (script.startsWith("WebViewJavascriptBridge._handleMessageFromNative(")) out.append("--- to page: ")
                    .append(com.google.gson.JsonParser.parseString(script.substring(49, script.length() - 2)).getAsString()).append('\n');
        }
        PageScripts.scripts.clear();
        // The alarms set (the intent each sends) and the notifications posted since the last step.
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (printed.add(alarm)) out.append("--- alarm set: ").append(new java.util.Date(alarm.getTriggerAtMs())).append(' ').append(sent.getAction())
                    .append(' ').append(sent.getExtras()).append('\n');
        }
        for (android.app.Notification posted : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            if (printed.add(posted)) out.append("--- notification: ").append(posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(": ").append(posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        // What the app added to the album (MediaStore) since the last step: where, with its name, type and size.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (printed.add(insert)) out.append("--- saved: ").append(insert.getUri()).append(' ').append(insert.getContentValues()).append('\n');
        }
        System.out.print(out);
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
