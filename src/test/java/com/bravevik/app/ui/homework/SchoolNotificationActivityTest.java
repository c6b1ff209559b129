package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static stubserver.SeededLogin.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** School notices, opened from Home's messages entry, newest first; a notice's link may be the app's native jump, here to the teacher messages. */
@RunWith(RobolectricTestRunner.class)
public class SchoolNotificationActivityTest {
    @Test
    public void homesMessagesEntryListsTheSchoolsNoticesAndOpensANoticesNativeJump() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.startWorkManager();
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            // Home's homework tab opens the notices from its messages entry.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
                // the new-feature page of a first start
            }
            await(() -> home.findViewById(R.id.hwtab_msg_entry) != null);
            home.findViewById(R.id.hwtab_msg_entry).performClick();
            Intent open = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(SchoolNotificationActivity.class.getName(), open.getComponent().getClassName());

            SchoolNotificationActivity notices = Robolectric.buildActivity(SchoolNotificationActivity.class, open).setup().get();
            androidx.recyclerview.widget.RecyclerView list = notices.findViewById(R.id.recycler_view);
            await(() -> list.getAdapter().getItemCount() >= 3);

            View teacherNotice = SeededLogin.row(list, 1);
            assertEquals("Your teacher left you a message", ((TextView) teacherNotice.findViewById(R.id.tv_score)).getText().toString());
            assertEquals("Sports day on Friday", ((TextView) SeededLogin.row(list, 2).findViewById(R.id.tv_score)).getText().toString());
            teacherNotice.findViewById(R.id.third_text).performClick();

            assertEquals(TeacherMessageActivity.class.getName(),
                    Shadows.shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
