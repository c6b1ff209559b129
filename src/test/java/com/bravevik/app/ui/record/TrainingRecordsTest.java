package com.bravevik.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.AppRunner;
import com.bravevik.app.R;
import com.bravevik.app.widegt.WheelView2;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Training records: a drill record kept on the server shows in the lists and opens its report. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordsTest {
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
    public void recentRecordOpensItsReport() {
        TrainingRecordsActivity records = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("一分钟跳绳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("体育作业", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());

        tap(row);

        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("url").startsWith("https://www.skipapp.example/apph5/report?id=r9001&"));
        ReportActivity reportActivity = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        waitFor(() -> reportActivity.reportInfo != null);
        assertEquals("r9001", reportActivity.reportInfo.getRecord_id());
        assertEquals(152, reportActivity.reportInfo.getSuccess_count());
    }

    @Test
    public void monthListShowsOnlyRecordsUpToThatMonth() {
        RecyclerView december = monthList(2026, 12);
        // December's list starts with December's record and goes on to older ones.
        waitFor(() -> december.getChildCount() == 2);
        assertEquals("12月", ((TextView) december.getChildAt(0).findViewById(R.id.tv_month)).getText().toString());
        assertEquals("11月", ((TextView) december.getChildAt(1).findViewById(R.id.tv_month)).getText().toString());

        // The user trained first in November: October's list (and all before it) is empty.
        TrainingRecordsByMonthActivity october = Robolectric.buildActivity(TrainingRecordsByMonthActivity.class,
                new Intent(app, TrainingRecordsByMonthActivity.class).putExtra("data_year", 2026).putExtra("data_month", 10)).setup().get();
        waitFor(() -> october.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, october.adapter.getItemCount());
    }

    @Test
    public void pickedMonthListsItsRecords() {
        TrainingRecordsActivity records = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        RecyclerView recent = records.findViewById(R.id.rv_list);
        waitFor(() -> recent.getAdapter().getItemCount() == 2);
        // Pulled up at its end, the list finds no older records and offers the month pick.
        AppRunner.swipe(recent, -250);
        waitFor(() -> recent.getAdapter().getItemCount() == 3);
        tap(SeededLogin.row(recent, 2).findViewById(R.id.tv_more));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The wheels open at this month; one row down on the month wheel is the month before (in January
        // this year's wheel holds January only).
        Calendar picked = Calendar.getInstance();
        if (picked.get(Calendar.MONTH) > Calendar.JANUARY) picked.add(Calendar.MONTH, -1);
        WheelView2 months = dialog.findViewById(R.id.wheel_month);
        AppRunner.swipe(months, months.getHeight() / 3);
        waitFor(() -> String.valueOf(picked.get(Calendar.MONTH) + 1).equals(months.getSeletedItem()));
        tap(dialog.findViewById(R.id.confirm_action));

        Intent byMonth = shadowOf(app).getNextStartedActivity();
        TrainingRecordsByMonthActivity monthScreen = Robolectric.buildActivity(TrainingRecordsByMonthActivity.class, byMonth).setup().get();
        assertEquals(picked.get(Calendar.YEAR) + "年" + (picked.get(Calendar.MONTH) + 1) + "月",
                ((TextView) monthScreen.findViewById(R.id.title)).getText().toString());
        // The seed's records are of 28 November and 14 December 2026: November's list holds the first only.
        int held = picked.get(Calendar.YEAR) * 12 + picked.get(Calendar.MONTH) >= 2026 * 12 + Calendar.DECEMBER ? 2 : 1;
        waitFor(() -> monthScreen.adapter.getItemCount() == held);
        assertEquals("11月", ((TextView) SeededLogin.row(monthScreen.findViewById(R.id.rv_list), held - 1).findViewById(R.id.tv_month)).getText().toString());
    }

    private RecyclerView monthList(int year, int month) {
        TrainingRecordsByMonthActivity activity = Robolectric.buildActivity(TrainingRecordsByMonthActivity.class,
                new Intent(app, TrainingRecordsByMonthActivity.class).putExtra("data_year", year).putExtra("data_month", month)).setup().get();
        assertEquals(year + "年" + month + "月", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        return activity.findViewById(R.id.rv_list);
    }

    /** A tap at a user's pace: the app's rows ignore a second tap within a second (wall clock). */
    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

}
