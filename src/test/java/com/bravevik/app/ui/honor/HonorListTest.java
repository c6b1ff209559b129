package com.bravevik.app.ui.honor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Honors: the medals the server keeps for a user are listed by month, and a medal opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HonorListTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1201");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void medalOpensItsDetail() {
        HonorListActivity honors = Robolectric.buildActivity(HonorListActivity.class,
                new Intent(app, HonorListActivity.class).putExtra("userId", "s1201").putExtra("userName", "Xiaogang")).setup().get();
        RecyclerView months = honors.findViewById(R.id.rv_honor_list);
        waitFor(() -> months.getChildCount() == 2);
        RecyclerView december = months.getChildAt(0).findViewById(R.id.rv_medals);
        waitFor(() -> december.getChildCount() == 1);
        View medal = december.getChildAt(0);
        assertEquals("跳绳达人", ((TextView) medal.findViewById(R.id.tv_score)).getText().toString());

        tap(medal);

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MedalDetailActivity.class.getName(), detail.getComponent().getClassName());
        MedalDetailActivity medalDetail = Robolectric.buildActivity(MedalDetailActivity.class, detail).setup().get();
        waitFor(() -> "跳绳达人".contentEquals(((TextView) medalDetail.findViewById(R.id.title_text_detail)).getText()));
    }

    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

}
