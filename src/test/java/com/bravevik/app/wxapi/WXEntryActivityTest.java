package com.bravevik.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import app.login.WechatTokenConsumer;
import app.login.WechatUserInfoConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * WeChat login: WeChat's answer to the login request reaches the login screen through
 * WXEntryActivity; WeChat's profile then logs in the account bound to it, or is refused and sent to
 * the phone login. WeChat's own token and profile calls (api.weixin.qq.com) have no URL setting, so
 * they are not answered here.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void wechatAnswerHandsTheCodeToTheLoginScreen() {
        LogInEntranceActivity entrance = Robolectric.buildActivity(LogInEntranceActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat marks its answers so
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWechat = shadowOf(app).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get();

        assertTrue(entry.isFinishing());
        // The login screen exchanges the code at WeChat, which does not answer here: its failure is shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!entrance.isFinishing());
    }

    @Test
    public void wechatProfileLogsInTheBoundAccount() throws Exception {
        LogInEntranceActivity entrance = Robolectric.buildActivity(LogInEntranceActivity.class).setup().get();

        new WechatUserInfoConsumer(new WechatTokenConsumer(entrance)).accept(profile("wx-union-1012"));
        waitFor(entrance::isFinishing);

        assertEquals("s1012", NetworkApi.getInstance().getUserID());
        assertEquals(HomeActivity.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unboundWechatIsSentToPhoneLogin() throws Exception {
        LogInEntranceActivity entrance = Robolectric.buildActivity(LogInEntranceActivity.class).setup().get();

        new WechatUserInfoConsumer(new WechatTokenConsumer(entrance)).accept(profile("wx-union-unknown"));
        waitFor(entrance::isFinishing);

        assertEquals("该微信未绑定账号，请先用手机号登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(entrance).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(LogInEntranceActivity.wechatUserInfo);
        assertEquals("", NetworkApi.getInstance().getToken());
    }

    private static WechatUserInfo profile(String unionId) {
        WechatUserInfo info = new WechatUserInfo();
        info.setOpenid("wx-open-1");
        info.setUnionid(unionId);
        info.setNickname("wx");
        info.setHeadimgurl("");
        return info;
    }

}
