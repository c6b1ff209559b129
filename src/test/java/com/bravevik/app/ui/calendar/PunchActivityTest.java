package com.bravevik.app.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.SeededLogin.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import app.stats.ScoreRecord;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The homework clock-in poster: its QR code is the short share link, which leads back to the user's share link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PunchActivityTest {
    @Test
    public void posterQrDecodesToTheShareLink() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ScoreRecord record = new ScoreRecord();
            record.rank = 2;
            record.title = "12月15日";
            record.total = 3;
            PunchActivity.Starter.INSTANCE.start(from, record);
            Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
            PunchActivity poster = Robolectric.buildActivity(PunchActivity.class, intent).setup().get();

            String[] text = new String[1];
            await(() -> (text[0] = decode(poster.getBinding().ivQrCode.getDrawable())) != null && text[0].startsWith("https://s."));

            assertTrue(text[0], text[0].startsWith("https://s.skipapp.example/"));
            String longUrl = JsonParser.parseString(get(server.baseUrl() + "api/short_url/view?s=" + text[0].substring(text[0].lastIndexOf('/') + 1)))
                    .getAsJsonObject().getAsJsonObject("data").get("long_url").getAsString();
            // The long link carries the share code the server gave this user.
            String prefix = com.fenratia.gkid.network.NetworkApi.getInstance().getH5TzyDLBaseUrl() + "?qd=homeworkshare&ts_channel=";
            assertTrue(longUrl.startsWith(prefix) && longUrl.length() > prefix.length());
        }
    }

    /** ZXing's own reader over the pixels the poster shows. */
    private static String decode(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer token-s1012");
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }
}
