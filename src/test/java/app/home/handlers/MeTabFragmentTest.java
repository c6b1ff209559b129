package app.home.handlers;

import static org.junit.Assert.assertEquals;
import static stubserver.SeededLogin.await;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The Me tab (Home tab 2) shows the profile card from the user info the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MeTabFragmentTest {
    @Test
    public void profileCardShowsTheServersUserInfo() throws Exception {
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1012");
            // the login saved on this device is older than the profile the server holds
            NetworkApi.getInstance().getLoginRsp().data.user_info.setNick_name("Lily (old)");
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeTabFragment tab = new MeTabFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

            TextView nick = tab.requireView().findViewById(R.id.nick_name);
            await(() -> "Lili".contentEquals(nick.getText()));

            assertEquals("Lili", nick.getText().toString());
            assertEquals("Riverside Primary School Grade 3 Class 2", ((TextView) tab.requireView().findViewById(R.id.tv_class_detail)).getText().toString());
            assertEquals("训练记录", ((TextView) tab.requireView().findViewById(R.id.train_record_item).findViewById(R.id.tv_item_name)).getText().toString());
        }
    }
}
