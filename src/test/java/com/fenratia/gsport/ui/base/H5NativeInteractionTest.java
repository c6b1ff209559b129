package com.fenratia.gsport.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.settings.AboutActivity;
import com.bravevik.app.unity.UnityReceiver;
import com.fenratia.gkid.network.NetworkApi;
import java.net.URLEncoder;
import com.bravevik.app.ui.live.LiveSeriesWebActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The native-jump protocol opens the screen a JSON names, from a deep link, a web page and Unity. */
@RunWith(RobolectricTestRunner.class)
public class H5NativeInteractionTest {
    private static final String ABOUT_JUMP =
            "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.settings.AboutActivity\",\"Android_param\":{\"from\":\"banner\"}}";
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        PageBridge.logIn();
        PageBridge.online();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void deepLinkOfTheAppsSchemeWithDoubleEncodedJumpOpensTheNamedScreen() throws Exception {
        initWorkManager();
        String para = URLEncoder.encode(URLEncoder.encode(ABOUT_JUMP, "UTF-8"), "UTF-8");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gkid://schema?para=" + para)).addCategory(Intent.CATEGORY_BROWSABLE);
        // As the system opens a link: the screen the manifest declares for the app's scheme.
        assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        link.setClass(app, HomeActivity.class);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).create().get();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("banner", opened.getStringExtra("from"));
    }

    @Test
    public void pageJumpToAnUnknownScreenShowsTheUpgradePrompt() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/act")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "connectHandler",
                "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.ar.ArRoomActivity\"}");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前版本暂不支持此功能，请尝试升级App", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unityJumpKeyBroadcastLandsOnTheNamedScreen() {
        // As UnityInitExitActivity.OpenViewByKey sends a "jump" key's data.
        app.sendBroadcast(new Intent(app, UnityReceiver.class).setAction("action.jump").putExtra("extra.jump", ABOUT_JUMP));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void unityJumpToAnUnknownScreenOffersTheUpgradeOnTheOpenScreen() {
        // A screen of the app is open when Unity's jump arrives.
        Robolectric.buildActivity(AboutActivity.class).setup();

        app.sendBroadcast(new Intent(app, UnityReceiver.class).setAction("action.jump")
                .putExtra("extra.jump", "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.ar.ArRoomActivity\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Its confirm starts the upgrade check on the open screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiedAppLinkOpensTheLiveSeries() {
        initWorkManager();
        String link = NetworkApi.getInstance().getH5TzyDLBaseUrl() + "?mode=G-L&token=881";
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", "1 " + link));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        // What Home's resume schedules (after its window has focus, as Android 10+ wants for the clipboard).
        home.handleClipboardLink();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveSeriesWebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("serial-course/intro?series_course_id=881"));
        // The series page opens on that address, and its share button offers the series' share page.
        LiveSeriesWebActivity series = Robolectric.buildActivity(LiveSeriesWebActivity.class, opened).setup().get();
        assertEquals(opened.getStringExtra("url"), shadowOf(series.webView).getLastLoadedUrl());
        series.titleBar.findViewById(com.bravevik.app.R.id.title_bar_layout_right).performClick();
        assertEquals(android.view.View.VISIBLE, series.shareView.getVisibility());
    }

    private void initWorkManager() {
        // What the WorkManager library's start-up provider does in an app (HomeActivity enqueues work).
        try {
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // once per test JVM
        }
    }
}
