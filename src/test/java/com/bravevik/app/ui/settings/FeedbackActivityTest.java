package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Help and feedback: help opens the feedback form; text is accepted, empty or sensitive text refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
    }

    @After
    public void stop() {
        server.close();
    }

    private FeedbackActivity openFromHelp() {
        AppHelpActivity help = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
        help.findViewById(R.id.help3).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        return Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
    }

    @Test
    public void feedbackWithTextIsAccepted() {
        FeedbackActivity feedback = openFromHelp();
        feedback.findViewById(R.id.option_box3).performClick();
        ((EditText) feedback.findViewById(R.id.content_et)).setText("跳绳计数很准，希望多一些游戏");

        feedback.findViewById(R.id.submit_button).performClick();

        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.contains("POST api/user/feedback"));
    }

    @Test
    public void emptyOrSensitiveTextIsRefused() throws Exception {
        FeedbackActivity feedback = openFromHelp();
        feedback.findViewById(R.id.option_box1).performClick();
        feedback.findViewById(R.id.submit_button).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.isEmpty());

        EditText content = feedback.findViewById(R.id.content_et);
        content.setText("你们是笨蛋");
        Thread.sleep(1100); // past the submit button's double-tap guard (wall clock)
        feedback.findViewById(R.id.submit_button).performClick();

        waitFor(() -> content.getText().length() == 0);
        assertEquals("内容包含敏感词，请修改后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertFalse(server.calls.contains("POST api/user/feedback"));
    }
}
