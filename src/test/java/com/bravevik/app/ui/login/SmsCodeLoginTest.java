package com.bravevik.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.ChangePhoneCompleteActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.SmsReq;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.SmsRoutes;
import stubserver.StubServer;
import stubserver.SeededLogin;

/**
 * SMS-code login (entrance → phone → code → next screen), a wrong code, and the phone change
 * from the account screen (confirm the current phone, then the new one), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SeededLogin.online(app);
        server = StubServer.start();
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        NetworkApi.getInstance().logout(app);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void newPhoneLogsInWithTheSentCodeAndGoesToProfile() {
        LogInEntranceActivity entrance = Robolectric.buildActivity(LogInEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.tv_entrance_phone).performClick();
        LogInActivity login = start(entrance, LogInActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900001234");
        login.findViewById(R.id.tv_login_next).performClick();
        SmsCodeActivity sms = start(login, SmsCodeActivity.class);

        ((EditText) sms.findViewById(R.id.et_sac_code)).setText(SmsRoutes.sentCode(server, "13900001234"));

        await(() -> shadowOf(sms).peekNextStartedActivity());
        assertEquals(ProfileActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sms.isFinishing());
        assertTrue(NetworkApi.getInstance().getLoginRsp().data.is_new);
        assertEquals("13900001234", NetworkApi.getInstance().getLoginRsp().data.user_info.getPhone());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessageAndTheScreenStays() {
        Intent intent = new Intent(app, SmsCodeActivity.class).putExtra("sms.phone", "13800001001").putExtra("TYPE", 1);
        SmsCodeActivity sms = Robolectric.buildActivity(SmsCodeActivity.class, intent).setup().get();
        String sent = await(() -> SmsRoutes.sentCode(server, "13800001001"));
        String wrong = (sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1);

        ((EditText) sms.findViewById(R.id.et_sac_code)).setText(wrong);

        await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertNull(NetworkApi.getInstance().getLoginRsp());
    }

    /** A seven-digit number from another region (Iceland, 354) opens the code screen with its masked hint. */
    @Test
    public void aSevenDigitNumberFromAnotherRegionOpensTheCodeScreen() {
        Intent intent = new Intent(app, SmsCodeActivity.class).putExtra("sms.phone", "5512345").putExtra("phone.region", "354").putExtra("TYPE", 1);
        SmsCodeActivity sms = Robolectric.buildActivity(SmsCodeActivity.class, intent).setup().get();

        assertEquals("验证码已发送至 551****", ((TextView) sms.findViewById(R.id.tv_sms_phone)).getText().toString());
        assertFalse(sms.isFinishing());
    }

    @Test
    public void accountScreenChangesPhoneConfirmingTheCurrentOneThenTakingTheNewOne() {
        // Logged in as the seeded student through the app's own calls.
        NetworkApi api = NetworkApi.getInstance();
        api.sendSms(new SmsReq("13800001001", "86")).blockingFirst();
        api.saveLoginRsp(app, api.login(new LoginReq("13800001001", SmsRoutes.sentCode(server, "13800001001"))).blockingFirst());
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        assertEquals("13800001001", account.binding.priceText.getText().toString());
        assertEquals("更换手机", account.binding.itemTitle.getText().toString());
        account.binding.itemTitle.performClick();
        LogInActivity current = start(account, LogInActivity.class);
        ((EditText) current.findViewById(R.id.et_login_phone)).setText("13800001001");
        current.findViewById(R.id.tv_login_next).performClick();
        SmsCodeActivity confirm = start(current, SmsCodeActivity.class);
        ((EditText) confirm.findViewById(R.id.et_sac_code)).setText(SmsRoutes.sentCode(server, "13800001001"));
        LogInActivity newPhone = start(confirm, LogInActivity.class);
        ((EditText) newPhone.findViewById(R.id.et_login_phone)).setText("13900005678");
        newPhone.findViewById(R.id.tv_login_next).performClick();
        SmsCodeActivity change = start(newPhone, SmsCodeActivity.class);

        ((EditText) change.findViewById(R.id.et_sac_code)).setText(SmsRoutes.sentCode(server, "13900005678"));

        ChangePhoneCompleteActivity done = start(change, ChangePhoneCompleteActivity.class);
        assertEquals("139****5678\n下次登录可使用新手机号登录", ((TextView) done.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("13900005678", api.getLoginRsp().data.user_info.getPhone());
        assertEquals("13900005678", api.getUserInfo().blockingFirst().data.user_info.getPhone());
    }

    /** Waits for the activity that {@code from} starts (the app's calls run on io threads) and creates it. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static <T> T await(Supplier<T> condition) {
        for (int i = 0; i < 200; i++) {
            T value = condition.get();
            if (value != null) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }
}
