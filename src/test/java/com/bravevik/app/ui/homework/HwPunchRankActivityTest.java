package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.SeededLogin.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.DashboardBinding;
import app.databinding.RankPanelBase;
import com.bravevik.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Clock-in ranking: the class clock-in page, its ranking by clock-in score and yesterday's finish list. */
@RunWith(RobolectricTestRunner.class)
public class HwPunchRankActivityTest {
    @Test
    public void clockinPageOpensTheClassRankingAndYesterdaysFinishList() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            HwPunchActivity punch = Robolectric.buildActivity(HwPunchActivity.class).setup().get();
            DashboardBinding stats = punch.getBinding();
            await(() -> "1".contentEquals(stats.tvNumCardTotal.getText()));
            assertEquals("打卡等级 Lv.1", stats.tvCardLevel.getText().toString());

            stats.clLevel.performClick();
            Intent rankIntent = Shadows.shadowOf(punch).getNextStartedActivity();
            HwPunchRankActivity rank = Robolectric.buildActivity(HwPunchRankActivity.class, rankIntent).setup().get();
            RankPanelBase board = rank.getBinding();
            // the tip row comes first, then one row per student, highest score first
            await(() -> board.recyclerView.getAdapter().getItemCount() == 5);
            assertEquals("Xiaoming", name(board.recyclerView, 1));
            assertEquals("Tom", name(board.recyclerView, 2));
            assertEquals("Lili", name(board.recyclerView, 3));
            assertEquals("Grade 3 Class 2", board.tvClass.getText().toString());
            assertEquals("10分", board.footer.tvScore.getText().toString());
            assertEquals(View.VISIBLE, board.footer.ivMedal.getVisibility());
            board.tvSchool.performClick();
            await(() -> server.calls.contains("GET api/homework/clock_rank") && board.tvSchool.isSelected());
            assertEquals("Riverside Primary School", board.tvSchool.getText().toString());

            stats.tvDailyStats.performClick();
            Intent listIntent = Shadows.shadowOf(punch).getNextStartedActivity();
            HwPunchDailyListActivity daily = Robolectric.buildActivity(HwPunchDailyListActivity.class, listIntent).setup().get();
            await(() -> daily.adapter.getItemCount() > 0);
            assertTrue(daily.recyclerView.isShown());
            assertEquals(3, daily.adapter.completions.size());
        }
    }

    /** A user who set no avatar (s1201): the login carries the server's default picture, so the ranking shows with the user's own row. */
    @Test
    public void aUserWithoutAnAvatarSeesTheRanking() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1201");
            HwPunchRankActivity rank = Robolectric.buildActivity(HwPunchRankActivity.class).setup().get();
            RankPanelBase board = rank.getBinding();
            await(() -> board.recyclerView.getAdapter().getItemCount() == 7);
            assertEquals("Zhao Gang", board.footer.tvName.getText().toString());
            assertEquals("Xiaogang", name(board.recyclerView, 4));
        }
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) SeededLogin.row(list, position).findViewById(R.id.tv_score)).getText().toString();
    }
}
