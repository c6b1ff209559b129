package app.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.SeededLogin.await;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.HwPunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The class tab (Home tab 1) of a logged-in student shows the class members and today's clock-ins. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabFragmentTest {
    @Test
    public void showsSeededMembersAndTodaysClockinsAndOpensTheRanking() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ClassTabFragment tab = new ClassTabFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

            await(() -> tab.getAdapter().getItemCount() > 0 && tab.getBinding().titleText.getText().toString().startsWith("2"));

            assertEquals(6, tab.getAdapter().getItemCount()); // the class 52001 students of the seed
            // As the tab lays the list out on the screen (the dividers above it must not take its height), rows show.
            await(() -> tab.getBinding().recyclerView.getChildCount() > 0);
            assertTrue(tab.getBinding().recyclerView.getHeight() > 0 && tab.getBinding().recyclerView.getChildCount() > 0);
            java.util.List<String> names = new java.util.ArrayList<>();
            for (int i = 0; i < 6; i++) {
                names.add(((TextView) SeededLogin.row(tab.getBinding().recyclerView, i).findViewById(R.id.text)).getText().toString());
            }
            assertTrue(names.toString(), names.contains("Xiaoming"));
            // today s1001 and s1003 clocked in; s1002 (the user) clocked in once, yesterday
            assertEquals("2个同学参与运动，点亮头像框", tab.getBinding().tvLightCount.getText().toString());
            assertEquals("2名同学已完成作业打卡", tab.getBinding().titleText.getText().toString());
            assertEquals("已打卡 1 次", tab.getBinding().countText.getText().toString());

            tab.getBinding().ivArrow.performClick();
            assertEquals(HwPunchActivity.class.getName(),
                    Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
