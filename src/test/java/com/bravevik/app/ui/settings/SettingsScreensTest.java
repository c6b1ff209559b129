package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.base.WebActivity;
import com.google.gson.JsonObject;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.KeptState;
import stubserver.StubServer;

/**
 * Settings screens: Storage and About open from the settings list; InfoAndRight (-> Personal),
 * PrivacyItem and WeChatNotificationSetting have no launcher in the app and open through its native
 * jump (an H5 page's "jump" to the class), here from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private StubServer server;
    private SettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        server = SettingsPartLogin.start();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.close();
    }

    /** The next screen the settings screen starts, created and resumed. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T jumpTo(Class<T> type) {
        H5NativeInteraction.parse(settings, "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.settings."
                + type.getSimpleName() + "\"}");
        return next(settings, type);
    }

    @Test
    public void storageDeletesTheLocalReportVideosFromItsSheet() throws Exception {
        File record = new File(AppFileUtils.getFilesRoot(settings), "videoupload/rec-77");
        record.mkdirs();
        Files.write(new File(record, "video.mp4").toPath(), new byte[4096]);
        settings.findViewById(R.id.setting_tv_storage).performClick();
        StorageActivity storage = next(settings, StorageActivity.class);
        TextView videoSize = storage.findViewById(R.id.storage_videos_size);
        waitFor(() -> "4.0KB".contentEquals(videoSize.getText()));

        storage.findViewById(R.id.storage_videos_row).performClick();
        waitFor(() -> storage.getSupportFragmentManager().findFragmentByTag("delete_drill_video") != null);
        DialogFragment sheet = (DialogFragment) storage.getSupportFragmentManager().findFragmentByTag("delete_drill_video");
        sheet.requireView().findViewById(R.id.row_first_text).performClick();

        waitFor(() -> "0KB".contentEquals(videoSize.getText()));
        assertFalse(record.exists());
    }

    @Test
    public void aboutsUpdateCheckOffersTheNewerVersionsDownload() {
        settings.findViewById(R.id.setting_item_about).performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        // The server offers a newer version than this one, with its note.
        JsonObject offered = (JsonObject) KeptState.get(server, "app_version");
        offered.addProperty("latest", "4.1.31");
        offered.addProperty("link", "https://download.example/bravevik-4.1.31.apk");
        about.findViewById(R.id.about4).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(offered.get("note").getAsString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("download") != null);
        DialogFragment sheet = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("download");
        assertEquals("https://download.example/bravevik-4.1.31.apk", sheet.requireArguments().getString("url"));
        assertNotNull(sheet.requireView().findViewById(R.id.download_sheet_confirm));
    }

    @Test
    public void aboutsForcedUpdateDownloadsTheNewVersionAndOpensTheInstaller() {
        settings.findViewById(R.id.setting_item_about).performClick();
        AboutActivity about = next(settings, AboutActivity.class);
        // This version is below the lowest one the server still supports; the newer version's file is the server's.
        JsonObject offered = (JsonObject) KeptState.get(server, "app_version");
        offered.addProperty("latest", "4.2.0");
        offered.addProperty("min_supported", "4.2.0");
        offered.addProperty("link", server.baseUrl() + "downloads/bravevik-4.2.0.apk");
        about.findViewById(R.id.about4).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_force_upgrade_download) != null);
        TextView download = ShadowDialog.getLatestDialog().findViewById(R.id.tv_force_upgrade_download);

        download.performClick();

        assertEquals("下载中", download.getText().toString());
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(about).getNextStartedActivity().getType());
        assertTrue(new File(about.getExternalCacheDir(), "CrazyRope.apk").length() > 0);
    }

    @Test
    public void personalRecommendationSwitchIsKept() {
        InfoAndRightActivity infoAndRight = jumpTo(InfoAndRightActivity.class);
        infoAndRight.findViewById(R.id.info_right_personal).performClick();
        PersonalActivity personal = next(infoAndRight, PersonalActivity.class);
        boolean before = personal.personalSwitch.isChecked();

        personal.personalSwitch.performClick();

        assertEquals(!before, PrefsUtil.getBoolean(personal, "personalRecommend", before));
    }

    @Test
    public void privacyItemOpensTheChildrensPrivacyPage() {
        PrivacyItemActivity privacy = jumpTo(PrivacyItemActivity.class);

        privacy.findViewById(R.id.privacy_item_right).performClick();

        Intent web = shadowOf(privacy).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(NetworkApi.getInstance().getAppPrivacyChildren(), web.getStringExtra("url"));
    }

    @Test
    public void weChatNotificationIsKeptOnTheServerAndTurningItOffAsksFirst() {
        WeChatNotificationSettingActivity wechat = openWeChatSetting();
        Switch toggle = wechat.findViewById(R.id.wechat_switch);
        assertFalse(toggle.isChecked());

        wechat.findViewById(R.id.wechat_switch_row).performClick();

        waitFor(toggle::isChecked);
        assertTrue(serverFlag());
        // Opened again, it shows the kept setting; turning it off asks first.
        WeChatNotificationSettingActivity again = openWeChatSetting();
        Switch shown = again.findViewById(R.id.wechat_switch);
        waitFor(shown::isChecked);
        again.findViewById(R.id.wechat_switch_row).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(serverFlag());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !shown.isChecked());
        assertFalse(serverFlag());
    }

    private WeChatNotificationSettingActivity openWeChatSetting() {
        WeChatNotificationSettingActivity wechat = jumpTo(WeChatNotificationSettingActivity.class);
        app.settings.WeChatNotificationSettingViewModel model =
                new androidx.lifecycle.ViewModelProvider(wechat).get(app.settings.WeChatNotificationSettingViewModel.class);
        waitFor(() -> model.getUserInfo().getValue() != null);
        return wechat;
    }

    private boolean serverFlag() {
        NetworkApi api = NetworkApi.getInstance();
        return api.getWeChatSetting(api.getUserID()).blockingFirst().getData().getWx_mp_user_info().getMessage_flag();
    }
}
