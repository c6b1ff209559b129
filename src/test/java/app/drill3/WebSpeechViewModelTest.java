package app.drill3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's wake-word start asks for the voice verification first and tells the page when it can't get it. */
@RunWith(RobolectricTestRunner.class)
public class WebSpeechViewModelTest {
    @Test
    public void wakeupStartWithoutVerificationTellsThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageBridge.logIn();
        PageBridge.online();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/voice")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "wakeupStart", "{\"PARAM_KEYWORD\":\"xiao tiao\"}");

        JSONObject callback = null;
        for (int i = 0; i < 500 && callback == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject last = PageBridge.lastToPage(web.webView);
            if (last != null && "wakeupCallback".equals(last.optString("handlerName"))) {
                callback = last;
            }
            Thread.sleep(20);
        }
        JSONObject result = new JSONObject(callback.getString("data"));
        assertEquals(-501, result.getInt("code"));
        assertEquals("获取认证配置异常", result.getJSONObject("data").getString("message"));
    }
}
