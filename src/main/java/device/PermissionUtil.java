package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission check for the camera drills (HumanActionCameraActivity). */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** Whether the camera permission the pose drills need has been granted. */
    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
