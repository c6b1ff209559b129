package com.bravevik.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.widegt.TitleBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A web page's bridge calls reach WebActivity's handlers and get their answers. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WebActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        PageBridge.logIn();
        PageBridge.online();
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/rank");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        PageBridge.pageLoaded(activity.webView);
        return activity;
    }

    @Test
    public void pageGetsUserDataAndSetsTitleAndOpensHomeworkList() throws Exception {
        WebActivity activity = open();

        JSONObject user = new JSONObject(PageBridge.call(activity.webView, "getUserData", null));
        assertEquals("s1102", user.getString("user_id"));
        assertEquals("tok-web-s1102", user.getString("token"));

        assertEquals("success", PageBridge.call(activity.webView, "setTitleText", "Class ranking"));
        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertTrue(titleBar.isShown());

        assertEquals("true", PageBridge.call(activity.webView, "openViewByKey", "{\"key\":\"homework_list\"}"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unknownKeyAnswersFalseAndOffersTheUpgrade() throws Exception {
        WebActivity activity = open();

        assertEquals("false", PageBridge.call(activity.webView, "openViewByKey", "{\"key\":\"ar_room\",\"showUpdate\":true}"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前版本暂不支持此功能，请尝试升级App", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pageSharedLinkOpensTheShareSheetAndCancelClosesIt() throws Exception {
        WebActivity activity = open();

        assertEquals("success", PageBridge.call(activity.webView, "shareLink",
                "{\"title\":\"My jump record\",\"link\":\"https://www.skipapp.example/apph5/#/record?id=9\",\"thumb\":\"\",\"desc\":\"92 jumps\"}"));
        assertTrue(activity.findViewById(R.id.share_view).isShown());

        activity.findViewById(R.id.society_panel_cancel).performClick();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.share_view).getVisibility());
    }

    @Test
    public void outsideLinkOpensInTheBrowserAndNotInTheBridgeView() {
        WebActivity activity = open();
        String own = "https://www.skipapp.example/apph5/#/record?id=9", outside = "http://news.example/a";

        assertTrue(activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, own));
        assertEquals(own, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, outside));
        assertEquals(own, shadowOf(activity.webView).getLastLoadedUrl());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(outside, view.getDataString());
    }
}
