/*
 * Sends a set_cookie event as JSON through the network library's event hook, but only while a sink
 * is registered in reporter; anything thrown while building or sending the event is printed and
 * swallowed.
 */
package app.network;

import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.TTNetInit$e;

import org.json.JSONObject;

public final class CookieEventReporter {
    public static EventSink reporter;
    public static volatile boolean enabled = true;

    public interface EventSink {
    }

    public static void reportSetCookie(String url, int code, boolean isBytedInterceptor, JSONObject extra) {
        if (reporter != null) {
            TTNetInit$e sink = (TTNetInit$e) reporter;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                jsonObject.put("value", code);
                // The interceptor flag is sent as 1 for true and 0 for false.
                jsonObject.put("ext_value", isBytedInterceptor ? 1 : 0);
                jsonObject.put("extraObject", extra);
                TTNetInit.getMelveRenDepend().mobOnEvent(sink.val$a, "set_cookie", "set_cookie", jsonObject);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
