package com.bravevik.app.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.alibaba.idst.nui.NativeNui;
import com.bravevik.app.bind.AppService;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.settings.AboutActivity;
import com.google.gson.JsonObject;
import java.security.Permission;
import org.json.JSONObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import com.unity3d.player.UnityPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Unity games: a web page starts a Unity drill, DrillActivityHelper opens UnityActivity (the
 * :unity process runs in this JVM, linked to AppService by the app's Messenger), and the game's
 * calls into the activity do what the host layers say.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity2 web;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        UnityPlayer.sentMessages.clear();
        // Each test is a fresh app process: no Unity launch in the last 5 s.
        java.lang.reflect.Field lastLaunch = UnityBaseActivity.class.getDeclaredField("lastLaunchUnity");
        lastLaunch.setAccessible(true);
        lastLaunch.setLong(null, 0L);
        // What the system does for the :unity process's bindService: hands it AppService's binder.
        Intent bind = new Intent(app, AppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppService.class),
                Robolectric.setupService(AppService.class).onBind(bind));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A game page's startDrill call on the web screen's bridge; returns what the app started. */
    private Intent startFromWebPage(String drillId) throws Exception {
        web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "https://h5.example/games")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "startDrill", "{\"drill_id\":\"" + drillId + "\",\"need_record\":1}");
        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        return shadowOf(web).getNextStartedActivity();
    }

    private UnityActivity openGame() throws Exception {
        return Robolectric.buildActivity(UnityActivity.class, startFromWebPage("game_runner3d_2601")).setup().get();
    }

    /** The methods of the app's messages to the game, in order. */
    private static List<String> sentMethods() {
        List<String> methods = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages) {
            methods.add(message[1]);
        }
        return methods;
    }

    /** Thrown instead of ending the JVM when the :unity process (here the test JVM) asks to exit. */
    private static final class ProcessExit extends SecurityException {
        final int status;

        ProcessExit(int status) {
            this.status = status;
        }
    }

    /** Runs the main looper until the :unity process asks to end itself (exitProcess); returns its status. */
    private static int runUntilProcessExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (ProcessExit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("the Unity process did not end");
    }

    @Test
    public void whitelistedUnityTypeOpensTheUnityScreen() throws Exception {
        Intent next = startFromWebPage("game_runner3d_2601");
        assertEquals(UnityActivity.class.getName(), next.getComponent().getClassName());
        UnityActivity unity = Robolectric.buildActivity(UnityActivity.class, next).setup().get();
        assertEquals("game_runner3d", unity.getDrillData().playing_type);
        assertTrue(unity.getContentView().getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void gameLaunchedSendsItsInitDataAndTheMessengerLinkRegisters() throws Exception {
        boolean[] clientAdded = new boolean[1];
        AppService.ClientEventListener listener = new AppService.ClientEventListener() {
            public void onClientRemoved() {
            }

            public void onClientAdded() {
                clientAdded[0] = true;
            }

            public void onMessageReceived() {
            }
        };
        AppService.Companion.getListeners().add(listener);
        try {
            openGame();
            UnityPlayer.callFromGame("LaunchSuccessed");
            SeededLogin.waitFor(() -> clientAdded[0]);
        } finally {
            AppService.Companion.getListeners().remove(listener);
        }

        assertEquals(List.of("SetCachePath", "SetExtraInfo", "OnInitPhoneInfo", "OnInitUserInfo", "OnInitGameData"), sentMethods());
        assertTrue(UnityPlayer.sentMessages.get(1)[2].contains("\"jwt_token\":\"home-s1001\""));
        assertTrue(UnityPlayer.sentMessages.get(3)[2].contains("\"user_id\":\"s1001\""));
        assertTrue(UnityPlayer.sentMessages.get(4)[2].contains("\"playing_type\":\"game_runner3d\""));
    }

    @Test
    public void arenaScoreUploadIsKeptOnTheServer() throws Exception {
        openGame();
        UnityPlayer.callFromGame("UploadSuperGameData",
                "{\"drill_id\":\"game_runner3d_2601\",\"record_id\":\"pk-77\",\"my_score\":88,\"opponent_score\":70,\"room_token\":\"room-5\"}");

        SeededLogin.waitFor(() -> server.calls.contains("POST api/super_game/real_pk/final_score"));
        JsonObject kept = KeptState.get(server, "real_pk_scores").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("s1001", kept.get("user_id").getAsString());
        assertEquals(88, kept.get("my_score").getAsInt());
        assertEquals("pk-77", kept.get("record_id").getAsString());
    }

    @Test
    public void openViewByKeyJumpOpensTheNamedScreenAndClosesTheGame() throws Exception {
        UnityActivity unity = openGame();
        UnityPlayer.callFromGame("OpenViewByKey", "{\"key\":\"jump\",\"data\":{\"action\":\"jump\","
                + "\"Android_page\":\"com.fenratia.crazyrope.ui.settings.AboutActivity\"}}");

        assertEquals(0, runUntilProcessExit());
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unity.isFinishing());
    }

    @Test
    public void viewGameReportOpensTheReport() throws Exception {
        UnityActivity unity = openGame();
        UnityPlayer.callFromGame("ViewGameReport", "{\"code\":\"0\",\"data\":{\"record_id\":\"rec-9\","
                + "\"report_url\":\"https://h5.example/report/rec-9\"}}");

        Intent report = shadowOf(unity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://h5.example/report/rec-9", report.getStringExtra("url"));
        assertEquals(0, runUntilProcessExit());
        // A report view: the exit event tells the page the game uploaded nothing.
        assertTrue(web.drillExitEvent != null && !web.drillExitEvent.isUploaded);
    }

    @Test
    public void exitSendsDrillExitAndThePageGetsTheGamesRecord() throws Exception {
        UnityActivity unity = openGame();
        UnityPlayer.callFromGame("Unity2Native", "{\"method\":\"set_record_response\",\"json_str\":"
                + "\"{\\\"record_id\\\":\\\"rec-12\\\",\\\"score\\\":92.0,\\\"score_grade\\\":\\\"A\\\"}\"}");
        UnityPlayer.callFromGame("HideUnityView");

        assertEquals(0, runUntilProcessExit());
        assertTrue(unity.isFinishing());
        assertEquals("rec-12", web.drillExitEvent.drillTitle);
        assertEquals(92, web.drillExitEvent.progress);
        assertTrue(web.drillExitEvent.isReady && web.drillExitEvent.isUploaded);
        // The page that started the game is handed its record.
        JSONObject toPage = PageBridge.lastToPage(web.webView);
        assertEquals("reloadCallback", toPage.getString("handlerName"));
        assertTrue(toPage.getString("data").contains("\"record_id\":\"rec-12\""));
    }

    @Test
    public void unitySignBatchAsksTheServerToSignTheUploads() throws Exception {
        openGame();
        UnityPlayer.callFromGame("UnitySignBatch", "{\"drill_id\":\"game_runner3d_2601\",\"record_id\":\"rec-12\"}");

        SeededLogin.waitFor(() -> server.calls.contains("POST api/user/drill_record/sign_batch"));
    }

    @Test
    public void speechFetchesTheVoiceTokenAndHandsTheGameWhatWasHeard() throws Exception {
        System.setProperty(NativeNui.HEARD_TEXT, "开始跳绳");
        try {
            openGame();
            UnityPlayer.callFromGame("NuiAudioStart");
            SeededLogin.waitFor(() -> sentMethods().contains("NuiAudioCallback"));
        } finally {
            System.clearProperty(NativeNui.HEARD_TEXT);
        }

        assertTrue(server.calls.contains("GET api2/voice_translate/get_token"));
        String result = UnityPlayer.sentMessages.get(sentMethods().indexOf("NuiAudioCallback"))[2];
        assertTrue(result.contains("\"result\":\"开始跳绳\""));
    }

    @Test
    public void secondLaunchWithinFiveSecondsIsRefused() throws Exception {
        startFromWebPage("game_runner3d_2601");
        PageBridge.call(web.webView, "startDrill", "{\"drill_id\":\"game_runner3d_2601\"}");

        SeededLogin.waitFor(() -> "点击过于频繁，请稍等一会儿".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void unityTypeNotInTheWhitelistShowsTheUpdatePrompt() throws Exception {
        ((JsonObject) KeptState.get(server, "app_version")).addProperty("latest", "4.1.31");
        web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "https://h5.example/games")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "startDrill", "{\"drill_id\":\"game_hoverkart_2601\"}");

        SeededLogin.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(prompt).getTitle().toString());
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }
}
