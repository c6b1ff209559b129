package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.bravevik.app.ui.base.WebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** QR scanner: a share link's QR code, picked from the album, opens the link's page; so does a known host the camera sees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        server.close();
    }

    /** A PNG file holding the QR code of text. */
    private static Uri qrPicture(Activity activity, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = new File(activity.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void pick(ScanActivity scan, Uri picture) {
        scan.findViewById(R.id.album_btn).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void pictureOfShareLinkOpensItsPage() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        pick(scan, qrPicture(scan, "https://s.partner-site.example/l?s=Ab3dE"));

        waitFor(scan::isFinishing);
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.main-site.example/app/activity?id=2026", web.getStringExtra("url"));
        assertTrue(server.calls.contains("GET api/short_url/view"));
    }

    @Test
    public void cameraScanOfAKnownHostOpensItsPage() throws Exception {
        Activity any = Robolectric.buildActivity(AppHelpActivity.class).get();
        System.setProperty(QRCodeView.CAMERA_PICTURE, new File(qrPicture(any, "https://www.main-site.example/app/rank").getPath()).getPath());
        try {
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

            waitFor(scan::isFinishing);
            assertEquals("https://www.main-site.example/app/rank", shadowOf(scan).getNextStartedActivity().getStringExtra("url"));
        } finally {
            System.clearProperty(QRCodeView.CAMERA_PICTURE);
        }
    }

    @Test
    public void codeOfAnUnknownHostIsRefused() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        pick(scan, qrPicture(scan, "https://elsewhere.example/page"));

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无法识别此二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(!scan.isFinishing());
    }
}
