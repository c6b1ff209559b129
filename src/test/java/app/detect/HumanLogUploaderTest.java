package app.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.fenratia.gkid.utils.AppFileUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.DrillUploadRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** A drill's skeleton archives after the drill: one without a presigned URL of its record's batch asks for its own. */
@RunWith(RobolectricTestRunner.class)
public class HumanLogUploaderTest {
    @Test
    public void anArchiveOfAnEarlierRecordIsPresignedByItselfAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (StubServer server = StubServer.start()) {
            SeededLogin.logIn(app, server, "s1002");
            File earlier = new File(AppFileUtils.getCachePath(app, "human_log"), "rec-earlier.zip");
            earlier.getParentFile().mkdirs();
            Files.write(earlier.toPath(), new byte[] {1, 2, 3, 4});

            new HumanLogUploader().uploadHumanLog(app, "rec-now", null, null, "http://unused.example/drill_skeleton.zip");
            SeededLogin.await(() -> !earlier.exists());

            assertTrue(server.calls.contains("POST api/user/drill_skeleton_upload_sign"));
            assertEquals(4, DrillUploadRoutes.uploads(server).get("skeleton/rec-earlier/rec-earlier.zip").getAsInt());
            assertFalse(earlier.exists());
        }
    }
}
