package com.bravevik.app.ui.cloudtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.tasks.HomeworkTasksActivity;
import com.bravevik.app.widegt.WheelView2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The physical test: the class's body exam opened from its task, and a BMI entered for it. */
@RunWith(RobolectricTestRunner.class)
public class BodyExamTest {
    private StubServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1001");
    }

    @After
    public void stop() {
        // The exam list and its pages are on the process-wide event bus until destroyed.
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void bodyExamTaskOpensTheClassExamWithItsItems() {
        HomeworkTasksActivity tasks = open(HomeworkTasksActivity.class, null);
        View root = tasks.getWindow().getDecorView();
        SeededLogin.waitFor(() -> text(root, "Body test") != null);
        View row = text(root, "Body test");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CloudTestActivity.class.getName(), next.getComponent().getClassName());

        RecyclerView items = examList(open(CloudTestActivity.class, next));

        // Header, the three seeded items, the report summary and who has finished.
        assertEquals("已完成0/3项", texts(SeededLogin.row(items, 0)));
        assertEquals("身高体重 学生自填 成绩：- 待完成", texts(SeededLogin.row(items, 1)));
        assertEquals("1分钟仰卧起坐 AI测试 成绩：- 待完成", texts(SeededLogin.row(items, 2)));
        assertEquals("坐位体前屈 AI测试 成绩：- 待完成", texts(SeededLogin.row(items, 3)));
        assertEquals("本次云体测报告 总评：-", texts(SeededLogin.row(items, 4)));
        assertTrue(texts(SeededLogin.row(items, 5)).startsWith("0人已生成报告 截止时间：2027年12月20日"));
        RecyclerView teachers = items.getRootView().findViewById(R.id.coach_recycle_list);
        assertEquals("Ms. Lin老师 发布了测试 本周完成体测两项", texts(SeededLogin.row(teachers, 0)));
    }

    @Test
    public void bmiEnteredForTheExamIsComputedAndKept() {
        RecyclerView items = examList(open(CloudTestActivity.class, null));
        SeededLogin.row(items, 1).performClick();
        Intent next = shadowOf((Activity) items.getContext()).getNextStartedActivity();
        BodyDataActivity body = open(BodyDataActivity.class, next);
        assertEquals("135", ((TextView) body.findViewById(R.id.tv_body_data_height)).getText().toString());

        pick(body, R.id.sl_body_data_height, 140 - 80);
        pick(body, R.id.sl_body_data_weight, 35 - 15);
        assertEquals("140", ((TextView) body.findViewById(R.id.tv_body_data_height)).getText().toString());
        assertEquals("35", ((TextView) body.findViewById(R.id.tv_body_data_weight)).getText().toString());
        body.findViewById(R.id.tv_body_data_submit).performClick();

        SeededLogin.waitFor(body::isFinishing);
        // 35 kg at 1.40 m: BMI 17.9, in the normal band; the list reloads with it.
        SeededLogin.waitFor(() -> texts(SeededLogin.row(items, 1)).contains("成绩：17.9(正常)"));
        // Opened again, the item shows what the server kept.
        SeededLogin.row(items, 1).performClick();
        BodyDataActivity again = open(BodyDataActivity.class, shadowOf((Activity) items.getContext()).getNextStartedActivity());
        TextView band = again.findViewById(R.id.tv_bmi_standard_label);
        SeededLogin.waitFor(() -> "17.9 (正常)".contentEquals(band.getText()));
        assertEquals("140", ((TextView) again.findViewById(R.id.tv_body_data_height)).getText().toString());
    }

    /** Opens the picker of a row, turns its wheel to the {@code index}-th value and confirms. */
    private static void pick(BodyDataActivity body, int rowId, int index) {
        body.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView2 wheel = dialog.findViewById(R.id.wv_basic_data);
        int rowHeight = wheel.getHeight() / (wheel.getOffset() * 2 + 1);
        wheel.scrollTo(0, index * rowHeight);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.findViewById(R.id.tv_basic_data_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView examList(CloudTestActivity page) {
        RecyclerView items = page.findViewById(R.id.besides_recycle_list);
        SeededLogin.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        return items;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The shown texts under a view, in order, joined by spaces. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString().trim();
    }

    private static void collect(View view, StringBuilder all) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
