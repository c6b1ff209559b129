package com.fenratia.gkid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.bravevik.app.SettingsPartLogin;
import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Upload queue: a drill video queued at the drill's end is presigned, uploaded and reported, and the queue empties. */
@RunWith(RobolectricTestRunner.class)
public class UploadInfoHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
        // The helper is one per JVM: a queue left waiting by an earlier test would hold its executor.
        UploadInfoHelper.instance = null;
    }

    @After
    public void stop() {
        server.close();
    }

    private long queued() {
        return ManagerFactory.getInstance().getUploadInfoManager(app).queryBuilder().count();
    }

    @Test
    public void queuedVideoUploadsAndTheQueueEmpties() throws Exception {
        File folder = new File(app.getFilesDir(), "drill/rec-881");
        folder.mkdirs();
        Files.write(new File(folder, "video.mp4").toPath(), new byte[4096]);
        VideoUploadResultReq.VideoInfosBean video = new VideoUploadResultReq.VideoInfosBean();
        video.setFolderPath(folder.getAbsolutePath());
        video.setDrill_id("jump_rope");
        video.setRecord_id("rec-881");
        video.setLast(true);

        UploadInfoHelper.getInstance().enqueueRecord(app, "video_record", video, true, true);

        SettingsPartLogin.waitFor(() -> server.calls.contains("POST api/user/drill_video_info_upload") && queued() == 0);
        assertTrue(server.calls.contains("POST storage/drill/rec-881/drill_video_0.mp4"));
        assertEquals(0, queued());
        assertFalse(new File(folder, "video.mp4").exists());
    }
}
