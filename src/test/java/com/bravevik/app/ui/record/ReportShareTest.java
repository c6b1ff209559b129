package com.bravevik.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Context;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Share of a report: WeChat chosen on the report's "more" sheet gets a web-page request for the report's short link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportShareTest.InstalledWeChat.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class ReportShareTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1201");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void reportSharedToWeChatReachesTheSdk() {
        ReportActivity.startReport(app, "https://www.skipapp.example/apph5/report?id=r9001&" + NetworkApi.getH5TzyParam(), true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> report.reportInfo != null);

        tap(report.findViewById(R.id.title_bar_layout_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();

        waitFor(() -> !InstalledWeChat.sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) InstalledWeChat.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("我用示例应用完成了一次一分钟跳绳", req.message.title);
        assertEquals("成绩：152个", req.message.description);
        // The link is the server's short link for the report page carrying the user's share code.
        String link = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(link.startsWith("https://s.skipapp.example/"));
        assertTrue(server.calls.contains("POST api/user/get_share_code"));
    }

    /** WeChat as installed on a phone: the OpenSDK's API object accepts every request, which is kept here. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        public static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
            });
        }
    }

    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
