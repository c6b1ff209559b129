package com.bravevik.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.google.gson.JsonPrimitive;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** A training plan opened by a web page's native jump is applied, and its status changes on the server. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1002");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The plan screen as a web page's "jump" to it opens it. */
    static PlanInfoActivity openPlan(String planId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/plans")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "connectHandler", "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.play.PlanInfoActivity\","
                + "\"Android_param\":{\"plan.info.id\":\"" + planId + "\"}}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PlanInfoActivity.class.getName(), opened.getComponent().getClassName());
        PlanInfoActivity plan = Robolectric.buildActivity(PlanInfoActivity.class, opened).setup().get();
        SeededLogin.waitFor(() -> plan.planStatus != null && plan.courseName != null);
        return plan;
    }

    @Test
    public void applyingAPlanOnSaleReceivesItOnTheServer() throws Exception {
        PlanInfoActivity plan = openPlan("plan_301");
        assertEquals("on_sell", plan.planStatus);
        assertEquals("21天体能训练营", plan.titleView.getText().toString());
        assertEquals("已完成 0/1", plan.priceView.getText().toString());

        plan.applyButton.performClick();
        SeededLogin.waitFor(() -> "received".equals(plan.planStatus));

        assertEquals(View.VISIBLE, plan.receivedArea.getVisibility());
        assertEquals(View.GONE, plan.applyButton.getVisibility());
        assertTrue(KeptState.get(server, "course_plans").getAsJsonObject().getAsJsonObject("plan_301")
                .getAsJsonArray("received_by").contains(new JsonPrimitive("s1002")));
        assertEquals(4, KeptState.get(server, "course_plans").getAsJsonObject().getAsJsonObject("plan_301").get("stock").getAsInt());
    }

    @Test
    public void aSoldOutPlanRefusesTheApplyWithoutAskingTheServer() throws Exception {
        PlanInfoActivity plan = openPlan("plan_302");
        assertEquals("sold_out", plan.planStatus);
        assertEquals(app.getString(R.string.plan_sold_out), plan.applyButton.getText().toString());
        int calls = server.calls.size();

        plan.applyButton.performClick();

        assertEquals("课程领完了，请等待下次开放", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.subList(calls, server.calls.size()).contains("POST api/user/course_plan/receive"));
    }
}
