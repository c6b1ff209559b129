package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page finds a jump rope, connects, starts a timed jump and gets the counts the rope reports. */
@RunWith(RobolectricTestRunner.class)
public class SoSoJumpRopeBleActivityWrapperTest {
    @Test
    public void pageScansConnectsAndGetsTheRopesJumpCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PageBridge.logIn();
        PageBridge.online();
        JumpRopeStandIn rope = new JumpRopeStandIn("C0:11:22:33:44:55", new byte[]{0x12, 0x34, (byte) 0xAB, (byte) 0xCD});
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/rope")).setup().get();
        PageBridge.pageLoaded(web.webView);

        assertEquals("success", PageBridge.call(web.webView, "sosov2ScanStart", "{\"labels\":[\"SOSOabcd\"]}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rope.advertise();

        shadowOf(Looper.getMainLooper()).idle();
        JSONObject found = PageBridge.lastToPage(web.webView);
        assertEquals("sosov2ScanCB", found.getString("handlerName"));
        assertEquals(rope.mac, new JSONArray(found.getString("data")).getJSONObject(0).getString("mac"));

        assertEquals("success", PageBridge.call(web.webView, "sosov2Connect", "{\"mac\":\"" + rope.mac + "\"}"));
        rope.acceptConnection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("success", PageBridge.call(web.webView, "sosov2JumpTimeStart", "{\"mac\":\"" + rope.mac + "\",\"time\":60}"));
        waitFor(() -> rope.lastCommand() != null && rope.lastCommand()[1] == 0x28);
        assertEquals(60, rope.lastCommand()[11]);

        rope.reportJumps(87, 30, 60);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject counts = PageBridge.lastToPage(web.webView);
        assertEquals("sosov2JumpTimeCB", counts.getString("handlerName"));
        JSONObject data = new JSONObject(counts.getString("data"));
        assertEquals(rope.mac, data.getString("mac"));
        assertEquals(87, data.getInt("count"));
        assertEquals(30, data.getInt("time"));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
