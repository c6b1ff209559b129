package com.bravevik.app.nfc.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/** NFC: a page starts a phone NFC read; a card without NDEF data is reported to the page as such. */
@RunWith(RobolectricTestRunner.class)
public class NfcBridgeTransportTest {
    @Test
    public void pageReadSessionReportsACardWithoutNdef() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        PageBridge.logIn();
        PageBridge.online();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/card")).setup().get();
        PageBridge.pageLoaded(web.webView);

        JSONObject started = new JSONObject(PageBridge.call(web.webView, "nfc.request",
                "{\"version\":1,\"requestId\":\"r1\",\"action\":\"startRead\",\"params\":{\"source\":\"phone\"}}"));
        assertTrue(started.getBoolean("ok"));
        assertTrue(started.getJSONObject("data").getBoolean("reading"));
        assertTrue(shadowOf(adapter).isInReaderMode());

        Tag card = ShadowNfcAdapter.createMockTag();
        shadowOf(adapter).dispatchTagDiscovered(card);

        JSONObject event = new JSONObject(PageBridge.lastToPage(web.webView).getString("data"));
        assertEquals("error", event.getString("type"));
        assertEquals("NDEF_NOT_SUPPORTED", event.getJSONObject("data").getString("code"));
    }
}
