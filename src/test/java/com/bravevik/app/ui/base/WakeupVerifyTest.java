package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import app.wakeup.WakeWordDetector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Voice wake-up: a page's wakeupStart fetches the engine's encrypted credentials from the manager host and the engine gets them decrypted. */
@RunWith(RobolectricTestRunner.class)
public class WakeupVerifyTest {
    @Test
    public void pageWakeupStartGivesTheEngineTheDecryptedCredentials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1102");
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/voice")).setup().get();
            PageBridge.pageLoaded(web.webView);

            PageBridge.call(web.webView, "wakeupStart", "{\"PARAM_KEYWORD\":\"小跳小跳\"}");

            WakeWordDetector engine = web.getViewModel().getEngine();
            SeededLogin.await(() -> engine.getAppId() != null);
            assertEquals("wk-app-7", engine.getAppId());
            assertEquals("wk-key-7", engine.getAbilityId());
            assertEquals("wk-secret-7", engine.getParams());
            assertEquals(1, server.calls.stream().filter("GET api/voice-awaken/verify"::equals).count());
        }
    }
}
