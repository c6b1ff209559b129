package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.ui.record.ReportShareTest;
import com.fenratia.gkid.network.NetworkApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Share targets of a page's shareLink: WeChat gets the short link with the user's share code, DingTalk the page link, "more" opens the system chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportShareTest.InstalledWeChat.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class WebShareTargetsTest {
    private static final String SHARE = "{\"title\":\"My jump record\",\"link\":\"https://www.skipapp.example/apph5/#/record?id=9\",\"thumb\":\"\",\"desc\":\"92 jumps\"}";

    @Test
    public void pageLinkReachesWeChatDingTalkAndTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportShareTest.InstalledWeChat.sent.clear();
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1102");
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/record?id=9")).setup().get();
            PageBridge.pageLoaded(web.webView);

            PageBridge.call(web.webView, "shareLink", SHARE);
            web.findViewById(R.id.society_panel_wx_friends).performClick();
            SeededLogin.await(() -> !ReportShareTest.InstalledWeChat.sent.isEmpty());
            SendMessageToWX.Req req = (SendMessageToWX.Req) ReportShareTest.InstalledWeChat.sent.get(0);
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            String shortLink = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
            String code = shortLink.substring(shortLink.lastIndexOf('/') + 1);
            assertEquals("https://www.skipapp.example/apph5/#/record?id=9&app=tzy&ts_channel=1102-1",
                    NetworkApi.getInstance().getLongUrl(code).blockingFirst().getData().getLong_url());

            PageBridge.call(web.webView, "shareLink", SHARE);
            web.findViewById(R.id.society_panel_dding).performClick();
            Intent dingTalk = shadowOf(app).getNextStartedActivity();
            assertEquals("com.alibaba.android.rimet", dingTalk.getPackage());
            assertEquals("92 jumps https://www.skipapp.example/apph5/#/record?id=9&app=tzy", dingTalk.getStringExtra(Intent.EXTRA_TEXT));

            PageBridge.call(web.webView, "shareLink", SHARE);
            web.findViewById(R.id.society_panel_more).performClick();
            SeededLogin.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("92 jumps " + shortLink, text.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(server.calls.contains("POST api/user/get_share_code"));
        }
    }
}
