package com.bravevik.app.ui.taste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.play.drill.CourseLaunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** New-user intro, which nothing in the app opens but a page's native jump: it shows the server's tutorial video and starts the intro course. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceForNewUserActivityTest {

    @Test
    public void pageJumpShowsTheTutorialVideoAndStartsTheIntroCourse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1002");
            SitUpDrillTest.deviceCamera(app);
            WebActivity web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/welcome")).setup().get();
            PageBridge.pageLoaded(web.webView);
            PageBridge.call(web.webView, "connectHandler",
                    "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.taste.IntroduceForNewUserActivity\"}");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(IntroduceForNewUserActivity.class.getName(), opened.getComponent().getClassName());

            IntroduceForNewUserActivity intro = Robolectric.buildActivity(IntroduceForNewUserActivity.class, opened).setup().get();
            waitFor(() -> intro.viewModel.courseIntro != null && intro.viewModel.tutorialVideo.getValue() != null);
            assertEquals("https://media.example/videos/new_user_intro.mp4", intro.viewModel.tutorialVideo.getValue().getVideo_url());

            intro.findViewById(R.id.btn_start).performClick();
            waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
            Intent course = shadowOf(intro).getNextStartedActivity();
            assertEquals(CourseLaunchActivity.class.getName(), course.getComponent().getClassName());
            assertEquals(true, course.getStringExtra("course_json").contains("\"course_id\":\"Yuh4inOtn8\""));
        }
    }
}
