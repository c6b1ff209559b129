package profile;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.widegt.PermissionDialog;
import com.fenratia.gkid.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Two callbacks of UserProfileEditActivity: the camera permission answer (opens the camera into
 * photoUri, request code 1, which onActivityResult crops) and the error of the class join request.
 */
public final class ProfileCallback implements PermissionDialog.PermissionListener, Consumer<Throwable> {
    private static final String TAG = "UserProfileEditActivity";
    public final UserProfileEditActivity activity;

    public ProfileCallback(UserProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermission(boolean immediatelyGranted, boolean showAlert, boolean granted) {
        if (!immediatelyGranted && !granted) {
            return;
        }
        try {
            // The camera is launched only while external storage is mounted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(intent, 1);
            } else {
                activity.toastShort("请确认已经插入SD卡");
            }
        } catch (Exception e) {
            // No camera app, for example: logged, not thrown.
            LogUtils.exception(TAG, e);
        }
    }

    @Override
    public final void accept(Throwable error) {
        LogUtils.error(TAG, error.getMessage());
        activity.toastShort(error.getMessage());
    }
}
