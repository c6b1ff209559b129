package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page opens the AI-evaluation websocket, gets the server's messages and sends its own. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketBridgeTest {
    @Test
    public void pageOpensSocketReceivesAndSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        try (MockWebServer evalServer = new MockWebServer()) {
            // The evaluation server: greets on open with a score message, keeps what the page sends.
            evalServer.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    webSocket.send("{\"msg_type\":\"msg\",\"msg\":\"score:92\"}");
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    received.add(text);
                }
            }));
            evalServer.start();
            PageBridge.logIn();
            PageBridge.online();
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/ai-eval")).setup().get();
            PageBridge.pageLoaded(web.webView);
            String url = "ws://" + evalServer.getHostName() + ":" + evalServer.getPort() + "/api/sportapp/ai_serving/ws_eval";

            PageBridge.call(web.webView, "socketOpen", "{\"url\":\"" + url + "\",\"room_id\":\"r7\",\"group_name\":\"class52001\"}");

            JSONObject message = waitForPageCall(web, "socketMsgReceiveCallback");
            assertEquals("score:92", new JSONObject(message.getString("data")).getString("msg"));
            assertEquals("/api/sportapp/ai_serving/ws_eval?room_id=r7&group_name=class52001", evalServer.takeRequest().getPath());

            PageBridge.call(web.webView, "socketMsgSend", "{\"type\":\"audio\",\"seq\":1}");

            assertEquals("{\"type\":\"audio\",\"seq\":1}", received.poll(5, TimeUnit.SECONDS));
            JSONObject sent = PageBridge.lastToPage(web.webView);
            assertEquals("socketCloseCallback", sent.getString("handlerName"));
            assertEquals(0, new JSONObject(sent.getString("data")).getInt("code"));
            PageBridge.call(web.webView, "socketClose", null);
        }
    }

    private static JSONObject waitForPageCall(WebActivity web, String handlerName) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject last = PageBridge.lastToPage(web.webView);
            if (last != null && handlerName.equals(last.optString("handlerName"))) {
                return last;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the page got no " + handlerName + "; last: " + PageBridge.lastToPage(web.webView));
    }
}
