package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static stubserver.SeededLogin.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import androidx.paging.LoadStateAdapter;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.KeptState;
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

    @Test
    public void scrollingDownListsEachNoticeOncePageAfterPage() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.startWorkManager();
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            // 70 older notices beside the seed's 3: four pages of 20
            JsonArray notices = KeptState.get(server, "school_messages").getAsJsonArray();
            for (int i = 0; i < 70; i++) {
                JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
                notice.addProperty("id", 92000 + i);
                notice.addProperty("title", "Notice " + i);
                notice.addProperty("days_ago", 2 + i);
                notices.add(notice);
            }

            SchoolNotificationActivity screen = Robolectric.buildActivity(SchoolNotificationActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            PagingDataAdapter<?, ?> rows = (PagingDataAdapter<?, ?>) ((ConcatAdapter) list.getAdapter()).getAdapters().get(0);
            LoadStateAdapter<?> footer = (LoadStateAdapter<?>) ((ConcatAdapter) list.getAdapter()).getAdapters().get(1);
            await(() -> rows.getItemCount() > 0);
            while (!footer.getLoadState().getEndOfPaginationReached()) {
                int last = rows.getItemCount() - 1;
                list.scrollToPosition(last);
                SeededLogin.row(list, last);
                SeededLogin.waitFor(() -> rows.getItemCount() > last + 1 || footer.getLoadState().getEndOfPaginationReached());
            }

            assertEquals(73, rows.getItemCount());
        }
    }
}
