package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.PrefsUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The gym: today's homework opens its drill's detail, whose start plays it; the class's practice list opens a practice, whose start plays its drill; the large recess lists its items. */
@RunWith(RobolectricTestRunner.class)
public class GymTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        SeededLogin.logIn(app, server, "s1001");
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    @Test
    public void practiceFromTheGymListStartsItsDrillAndRecessListsItsItems() {
        // The ranking authority as Home keeps it after fetching the user's settings.
        PrefsUtil.saveString(app, "user.setting", "{\"rank_authority\":\"public\"}");
        PracticeDetailActivity detail = openPractice();
        SeededLogin.waitFor(() -> detail.practiceInfo != null);
        assertEquals("Morning sit-ups", detail.timeText.getText().toString());
        assertEquals("1.参加至少3次", detail.durationText.getText().toString());

        detail.findViewById(R.id.tv_practice_start).performClick();
        Intent drill = next(detail, DrillActivity.class);
        BaseDrill played = drill.getParcelableExtra("intent.drill");
        assertEquals("sit_up", played.playing_type);
        assertEquals("home_practice", played.event_type);
        assertEquals("hp9001", played.event_id);

        LargeRecessActivity recess = Robolectric.buildActivity(LargeRecessActivity.class).setup().get();
        RecyclerView items = recess.findViewById(R.id.rv_exercise);
        SeededLogin.waitFor(() -> items.getAdapter().getItemCount() == 1);
        TextView title = SeededLogin.row(items, 0).findViewById(R.id.title);
        assertEquals("Big recess sit-ups", title.getText().toString());
    }

    @Test
    public void todaysHomeworkOpensItsDrillDetailWhoseStartPlaysTheHomework() {
        PrefsUtil.saveString(app, "user.setting", "{\"rank_authority\":\"public\"}");
        GymActivity gym = Robolectric.buildActivity(GymActivity.class).setup().get();
        RecyclerView homeworks = gym.findViewById(R.id.rv_gym);
        SeededLogin.waitFor(() -> homeworks.getAdapter().getItemCount() == 1);
        SeededLogin.row(homeworks, 0).findViewById(R.id.hwlist_tv_point).performClick();
        SeededLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DrillDetailDialog);
        DrillDetailDialog detail = (DrillDetailDialog) ShadowDialog.getLatestDialog();
        SeededLogin.waitFor(() -> "仰卧起坐".contentEquals(detail.nameText.getText()));
        assertEquals("屈膝仰卧，双手抱头\n起身时肘部碰到膝盖算一个", detail.descText.getText().toString());

        detail.findViewById(R.id.drill_detail_start).performClick();
        BaseDrill played = next(gym, DrillActivity.class).getParcelableExtra("intent.drill");
        assertEquals("sit_up_hw", played.name);
        assertEquals(74001, played.homework_id);
    }

    @Test
    public void withoutVideoAuthorityStartAsksToTurnItOnAndStartsNothing() {
        PracticeDetailActivity detail = openPractice();
        detail.findViewById(R.id.tv_practice_start).performClick();
        SeededLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("未开启视频，无法进行作业", message.getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Gym → its practice list's first row → the practice screen it opens. */
    private PracticeDetailActivity openPractice() {
        GymActivity gym = Robolectric.buildActivity(GymActivity.class).setup().get();
        RecyclerView practices = gym.findViewById(R.id.rv_practice);
        SeededLogin.waitFor(() -> practices.getAdapter().getItemCount() == 1);
        SeededLogin.row(practices, 0).performClick();
        return Robolectric.buildActivity(PracticeDetailActivity.class, next(gym, PracticeDetailActivity.class)).setup().get();
    }

    /** The next screen of that kind the host starts (other starts on the way are passed). */
    public static Intent next(Activity host, Class<?> screen) {
        Intent[] found = new Intent[1];
        SeededLogin.waitFor(() -> {
            for (Intent next = shadowOf(host).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(host).getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }
}
