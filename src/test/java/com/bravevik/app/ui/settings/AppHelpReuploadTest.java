package com.bravevik.app.ui.settings;

import static com.bravevik.app.SettingsPartLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.homework.HwRecordActivity;
import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.utils.UploadInfoHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Help's "re-upload" row: HwRecordActivity counts the records a run without network left queued and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpReuploadTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
        // One helper per JVM: a queue an earlier test left waiting would hold its executor.
        UploadInfoHelper.instance = null;
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void queuedRecordIsUploadedAgain() {
        UploadInfo left = new UploadInfo();
        left.setType("drill_record");
        left.setNeedUpload(true);
        left.setTimestamp(System.currentTimeMillis());
        left.setJson("{\"record_id\":\"rec-hw-5\",\"drill_id\":\"jump_rope\",\"count\":120}");
        ManagerFactory.getInstance().getUploadInfoManager(org.robolectric.RuntimeEnvironment.getApplication()).saveOrUpdate(left);
        AppHelpActivity help = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
        SeededLogin.row(help.findViewById(R.id.help_recycler_view), 3).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(HwRecordActivity.class.getName(), next.getComponent().getClassName());
        HwRecordActivity record = Robolectric.buildActivity(HwRecordActivity.class, next).setup().get();
        waitFor(() -> "你有1个作业记录未上传".contentEquals(record.timerText.getText()));

        record.uploadButton.performClick();

        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你有0个作业记录未上传", record.timerText.getText().toString());
        assertEquals(true, server.calls.contains("POST api/user/drill_record_upload"));
        assertEquals(0, ManagerFactory.getInstance().getUploadInfoManager(help).queryBuilder().count());
    }
}
