package com.bravevik.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Profile editing: the nickname edited on its own screen, and the body data (BMI), are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileEditTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson("{\"code\":\"0\",\"data\":{\"token\":\"token-s1002\","
                + "\"user_info\":{\"user_id\":\"s1002\",\"user_no\":1002,\"nick_name\":\"User1002\",\"gender\":\"M\"},\"user_school_info\":{\"user_id\":\"s1002\"}}}", LoginRsp.class));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void editedNicknameIsSavedOnServer() {
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        assertEquals("User1002", ((TextView) edit.findViewById(R.id.mine_mine_user_nickname)).getText().toString());
        edit.findViewById(R.id.mine_userinfo_nickName).performClick();
        Intent nameIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        NameEditActivity nameEdit = Robolectric.buildActivity(NameEditActivity.class, nameIntent).setup().get();
        ((AutoExamineEditText) nameEdit.findViewById(R.id.input_search_edit)).setText("小红");

        nameEdit.findViewById(R.id.search_right_text).performClick();

        waitFor(nameEdit::isFinishing);
        shadowOf(edit).receiveResult(nameIntent, shadowOf(nameEdit).getResultCode(), shadowOf(nameEdit).getResultIntent());
        assertEquals("小红", ((TextView) edit.findViewById(R.id.mine_mine_user_nickname)).getText().toString());
        tap(edit.findViewById(R.id.functionView));
        waitFor(edit::isFinishing);
        assertEquals("小红", NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_info.getNick_name());
        assertEquals("小红", NetworkApi.getInstance().getLoginRsp().data.user_info.getNick_name());
    }

    @Test
    public void bodyDataShowsTheServersBmiBandAndIsSavedWithTheProfile() {
        UserProfileEditActivity edit = Robolectric.buildActivity(UserProfileEditActivity.class).setup().get();
        edit.findViewById(R.id.mine_userinfo_bodydata).performClick();
        BodyDataActivity body = Robolectric.buildActivity(BodyDataActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // A profile without height and weight starts from 150 cm and 40 kg: BMI 17.8.
        waitFor(() -> "正常".contentEquals(((TextView) body.findViewById(R.id.tv_bmi_standard_label)).getText()));

        body.findViewById(R.id.tv_body_data_submit).performClick();

        assertTrue(body.isFinishing());
        tap(edit.findViewById(R.id.functionView));
        waitFor(edit::isFinishing);
        LoginRsp.UserInfo onServer = NetworkApi.getInstance().getUserInfo().blockingFirst().data.user_info;
        assertEquals(150, onServer.getHeight());
        assertEquals(40, onServer.getWeight());
    }

    @Test
    public void tooShortNicknameIsRefusedWithTheAppsMessage() {
        Intent intent = new NameEditContract().createIntent(Robolectric.buildActivity(UserProfileEditActivity.class).setup().get(), "User1002");
        NameEditActivity nameEdit = Robolectric.buildActivity(NameEditActivity.class, intent).setup().get();
        ((AutoExamineEditText) nameEdit.findViewById(R.id.input_search_edit)).setText("红");

        nameEdit.findViewById(R.id.search_right_text).performClick();

        assertEquals("请输入最少2个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(!nameEdit.isFinishing());
    }

    /** A tap at a user's pace: the app's buttons ignore a second tap within a second (wall clock). */
    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

}
