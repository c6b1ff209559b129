package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubserver.SeededLogin.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.bravevik.app.R;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Teacher messages, reached through the app's native jump: a comment marked read shows 已读 and stays read on the next fetch. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMessageActivityTest {
    @Test
    public void commentMarkedReadStaysReadOnTheNextFetch() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            H5NativeInteraction.parse(web, "{\"action\":\"jump\",\"Android_page\":\"com.bravevik.app.ui.homework.TeacherMessageActivity\"}");
            Intent jump = Shadows.shadowOf(web).getNextStartedActivity();

            TeacherMessageActivity first = Robolectric.buildActivity(TeacherMessageActivity.class, jump).setup().get();
            await(() -> readButton(first, "知道了") != null);
            assertEquals("Ms. Lin 老师点评了" + java.time.LocalDate.now() + "的作业:", title(readButton(first, "知道了")));
            readButton(first, "知道了").performClick();
            // Its own row turns to 已读 at once (the list's refresh header is row 0).
            await(() -> readButton(first, "已读") != null);
            assertEquals("Great rope skipping today, keep your rhythm steady.", content(readButton(first, "已读")));
            assertTrue(server.calls.contains("POST api/homework/teacher/message/read"));

            TeacherMessageActivity next = Robolectric.buildActivity(TeacherMessageActivity.class, jump).setup().get();
            await(() -> readButton(next, "已读") != null);
            assertEquals("Great rope skipping today, keep your rhythm steady.", content(readButton(next, "已读")));
        }
    }

    @Test
    public void readAllLeavesNoUnreadCommentOnTheNextFetch() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            TeacherMessageActivity first = Robolectric.buildActivity(TeacherMessageActivity.class).setup().get();
            await(() -> readButton(first, "知道了") != null);
            first.readAllButton.performClick();
            await(() -> readButton(first, "知道了") == null);

            TeacherMessageActivity next = Robolectric.buildActivity(TeacherMessageActivity.class).setup().get();
            await(() -> readButton(next, "已读") != null);
            assertNull(readButton(next, "知道了"));
            assertEquals(List.of("POST api/homework/teacher/message/all_read"),
                    server.calls.stream().filter(c -> c.startsWith("POST api/homework/teacher")).collect(Collectors.toList()));
        }
    }

    /** The first message row whose read button says {@code text}, after laying the list out. */
    private static TextView readButton(TeacherMessageActivity activity, String text) {
        ViewGroup list = activity.messageList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.teacher_msg_read_status);
            if (status != null && status.isShown() && text.contentEquals(status.getText())) return status;
        }
        return null;
    }

    private static String title(TextView readButton) {
        return ((TextView) ((View) readButton.getParent()).findViewById(R.id.title)).getText().toString();
    }

    private static String content(TextView readButton) {
        assertNotNull(readButton);
        return ((TextView) ((View) readButton.getParent()).findViewById(R.id.content)).getText().toString();
    }
}
