package com.bravevik.app.widegt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.record.TrainingRecordsActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.home.BaseDrill;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import permission.PermissionFragment;

/** Permission helper: a drill's camera request explains itself first; a denial gets the app's own "go grant" prompt and starts no drill. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void deniedCameraShowsTheAppsExplanation() {
        // Any screen that launches a drill asks through DrillActivityHelper; a records screen stands in here.
        TrainingRecordsActivity activity = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        BaseDrill drill = new BaseDrill();
        drill.name = "jump_rope";
        drill.playing_type = "jump_rope";
        drill.finish_type = "time";
        drill.metric_type = "count";

        DrillActivityHelper.requestDrillPermission(activity, 0, drill);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation instanceof PermissionDialog.PermissionNewDialog);
        RecyclerView rows = explanation.findViewById(R.id.rv_permission_list);
        for (int i = 0; i < 20 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("摄像头", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("仅在运动过程中用于拍摄动作进行AI识别计数。", ((TextView) rows.getChildAt(0).findViewById(R.id.first_text)).getText().toString());

        explanation.findViewById(R.id.cv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // The system prompt answers: the user refuses the camera and the microphone.
        PermissionFragment system = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
        system.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AlertDialog);
        assertEquals("需要授予必须的权限，是否去授权？", shadowOf((AlertDialog) prompt).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
