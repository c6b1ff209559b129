package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.stats.ScoreRecord;
import com.bravevik.app.ui.calendar.PunchActivity;
import com.bravevik.app.ui.drill.RestActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Running the day's homework: the item's drill, its result back on the homework screen, rest, the clock-in poster, redo. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRunTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private org.robolectric.android.controller.ActivityController<HomeActivity> started;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        SeededLogin.startWorkManager();
        // s1301's class has sit-ups (drill sit_up_hw) and then a rest today.
        SeededLogin.logIn(app, server, "s1301");
    }

    @After
    public void tearDown() {
        // Home's homework page leaves the EventBus and the dialog queue with it.
        started.pause().stop().destroy();
        SitUpDrillTest.stop(server);
    }

    @Test
    public void startedHomeworkDrillEndsDoneThenTheRestRunsAndTheDayOpensItsClockInPoster() throws Exception {
        MNNNetInstance.useKeypoints(new File(SitUpDrillTest.class.getResource("/pose/sit_up_3.txt").toURI()).getPath());
        HomeActivity home = (started = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        View root = home.getWindow().getDecorView();
        SeededLogin.await(() -> HomeworkListTest.findText(root, "Sit-ups") != null && HomeworkListTest.findText(root, "开始作业") != null);
        HomeworkListTest.findText(root, "开始作业").performClick();

        DrillActivity drill = Robolectric.buildActivity(DrillActivity.class, started(home, DrillActivity.class)).setup().get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        // The end view's countdown leaves the drill with its result once the record is sent.
        SitUpDrillTest.cameraFrames(drill, 400, drill::isFinishing);
        assertEquals(73011, records.get(seeded).getAsJsonObject().get("homework_id").getAsLong());

        Intent restStarted = started(home, RestActivity.class);
        assertEquals("rest", restStarted.<BaseDrill>getParcelableExtra("intent.drill").playing_type);
        RestActivity rest = Robolectric.buildActivity(RestActivity.class, restStarted).setup().get();
        SeededLogin.waitFor(rest::isFinishing, 100);
        HomeworkFragment fragment = find(home, HomeworkFragment.class);
        SeededLogin.await(() -> "done".equals(today(fragment).get(0).getStatus()) && HomeworkListTest.findText(root, "去打卡") != null);
        assertEquals("done", today(fragment).get(1).getStatus());
        // The day's grade: the file lies still through the 3 s drill, no sit-up of the 3 set.
        assertEquals("评价：C", fragment.getBinding().tvGrade.getText().toString());

        // The day's clock-in poster: one homework item, today.
        HomeworkListTest.findText(root, "去打卡").performClick();
        ScoreRecord day = new Gson().fromJson(started(home, PunchActivity.class).getStringExtra("punchBean"), ScoreRecord.class);
        assertEquals(Integer.valueOf(1), day.total);
        assertEquals(LocalDate.now().getMonthValue() + "月" + LocalDate.now().getDayOfMonth() + "日", day.title);
    }

    @Test
    public void redoResetsADoneItemAndTheServerRefusesAnItemNotDone() throws Exception {
        // Today's sit-ups were finished: the drill's record carried their homework_id.
        Map<String, Object> record = new HashMap<>();
        record.put("homework_id", 73011L);
        record.put("playing_type", "sit_up");
        NetworkApi.getInstance().uploadRecord("drill_record", record).blockingFirst();
        HomeActivity home = (started = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        HomeworkFragment fragment = find(home, HomeworkFragment.class);
        SeededLogin.await(() -> fragment.getTaskAdapter().getItemCount() > 0 && "done".equals(today(fragment).get(0).getStatus()));
        View row = SeededLogin.row(fragment.getBinding().rvHomework, 0);
        row.performClick();

        ShadowDialog.getLatestDialog().findViewById(com.bravevik.app.R.id.tvConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131364655).performClick();
        started(home, DrillActivity.class);
        SeededLogin.await(() -> !today(fragment).isEmpty() && "undone".equals(today(fragment).get(0).getStatus()));
        assertEquals("undone", today(fragment).get(0).getStatus());

        // The same reset again: the item is no longer done, the server refuses, the app shows why.
        new HomeworkResetDialogListener(fragment, fragment.getTaskAdapter().getItems().get(0)).onConfirm();
        SeededLogin.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("作业未完成"));
        assertEquals("code:1, msg:作业未完成", ShadowToast.getTextOfLatestToast());
    }

    private static List<HwDetailRspV4.DataBean.ReleaseBean> today(HomeworkFragment fragment) {
        List<HwDetailRspV4.DataBean.ReleaseBean> releases = fragment.dayState.getReleasesByDate().get(LocalDate.now().toString());
        return releases == null ? java.util.Collections.emptyList() : releases;
    }

    /** The next screen of that kind that the host starts (other starts on the way are passed). */
    private static Intent started(Activity host, Class<?> screen) {
        Intent[] found = new Intent[1];
        SeededLogin.await(() -> {
            for (Intent next = shadowOf(host).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(host).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        java.util.ArrayDeque<Fragment> all = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment fragment = all.poll();
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                all.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found");
    }
}
