package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Help and feedback: feedback on a body-exam item sends the picked reason and closes. */
@RunWith(RobolectricTestRunner.class)
public class DrillFeedBackActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void pickedReasonIsSentAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrillFeedBackActivity.class)
                .putExtra("drill.scene", 3).putExtra("drill.name", "sit_up_2011").putExtra("drill.exam.id", "exam-31");
        DrillFeedBackActivity feedback = Robolectric.buildActivity(DrillFeedBackActivity.class, intent).setup().visible().get();
        GridView options = feedback.findViewById(R.id.options);
        assertEquals("计数太少", feedback.optionAdapter.options.get(1).text);
        options.getChildAt(1).findViewById(R.id.option_text).performClick();
        assertTrue(feedback.optionAdapter.options.get(1).selected);

        feedback.findViewById(R.id.btn_send).performClick();

        waitFor(feedback::isFinishing);
        assertTrue(server.calls.contains("POST api/user/drill/feedback"));
    }
}
