package com.bravevik.app.ui.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.competition.ui.CompetitionManualEntryDialogFragment;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.fenratia.gkid.network.NetworkApi;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * J48's check-in terminal: the competition page opens the face capture, and a participant is found
 * by the manual search on the competition host (the camera prompt not yet answered) and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionFaceCaptureActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theCheckInPageGetsTheParticipantFoundByManualSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        PageBridge.logIn();
        PageBridge.online();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/check-in")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "openCompetitionFaceCapture", "{\"competition_id\":\"c1\",\"token\":\"terminal-c1\",\"enable_qrcode\":false}");
        ShadowActivity.IntentForResult open = shadowOf(web).getNextStartedActivityForResult();
        CompetitionFaceCaptureActivity capture = Robolectric.buildActivity(CompetitionFaceCaptureActivity.class, open.intent).setup().get();
        capture.binding.manualEntryButton.performClick();
        SeededLogin.waitFor(() -> capture.getSupportFragmentManager().getFragments().size() > 0);
        CompetitionManualEntryDialogFragment search = (CompetitionManualEntryDialogFragment) capture.getSupportFragmentManager().getFragments().get(0);
        search.getBinding().keywordInput.setText("Wang");
        search.getBinding().titleText.performClick();
        SeededLogin.waitFor(() -> search.getBinding().resultList.getAdapter().getItemCount() == 1);
        SeededLogin.row(search.getBinding().resultList, 0).performClick();
        SeededLogin.waitFor(capture::isFinishing);

        shadowOf(web).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        JSONObject toPage = PageBridge.lastToPage(web.webView);
        assertEquals("onCompetitionFaceCaptureResult", toPage.getString("handlerName"));
        JSONObject result = new JSONObject(toPage.getString("data"));
        assertEquals("manual", result.getString("mode"));
        assertEquals("A001", result.getString("participant_no"));
    }
}
