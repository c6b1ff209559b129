package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import com.bravevik.app.R;
import com.bravevik.app.ui.record.ReportShareTest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Share image screen, which nothing in the app opens but a page's native jump: the saved image it is given shows and goes to the share target chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportShareTest.InstalledWeChat.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class ShareImageActivityTest {

    @Test
    public void pageJumpShowsTheSavedImageAndSharesItToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportShareTest.InstalledWeChat.sent.clear();
        File image = new File(app.getCacheDir(), "report.png");
        Bitmap report = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        report.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            report.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1102");
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/report")).setup().get();
            PageBridge.pageLoaded(web.webView);
            PageBridge.call(web.webView, "connectHandler", "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.base.ShareImageActivity\","
                    + "\"Android_param\":{\"path\":\"" + image.getPath() + "\"}}");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(ShareImageActivity.class.getName(), opened.getComponent().getClassName());

            ShareImageActivity screen = Robolectric.buildActivity(ShareImageActivity.class, opened).setup().get();
            screen.findViewById(R.id.society_panel_wx_friends).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            SendMessageToWX.Req req = (SendMessageToWX.Req) ReportShareTest.InstalledWeChat.sent.get(0);
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);
            assertTrue(screen.isFinishing());
        }
    }
}
