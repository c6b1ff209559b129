package app.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.utils.ImagePicker;
import com.bravevik.app.widegt.PermissionDialog;

import java.io.File;

import kotlin.Unit;

/**
 * Picks a profile photo from the album (imagePicker) or the camera (written to cameraUri). The
 * chosen source is kept in maxImageSize: 100 album, 200 camera (see app.login.ResponseDispatcher).
 * The picked image ends in pickedUri; an uploaded avatar's url is set through setAvatarUrl.
 */
public class PhotoPickerFragment extends Fragment {
    public static final int SOURCE_ALBUM = 100;
    public static final int SOURCE_CAMERA = 200;

    public int maxImageSize = SOURCE_ALBUM;
    public final int requestCamera = 1;
    public ImagePicker imagePicker;
    public Uri cameraUri;
    public Uri pickedUri;
    public volatile String avatarUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before the fragment is started, as ActivityResult launchers require.
        imagePicker = new ImagePicker(this, uri -> {
            pickedUri = uri;
            return Unit.INSTANCE;
        });
        Context context = requireContext();
        String path = AppFileUtils.createCachePath(context, "avatar", "avatar_camera.jpg");
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera wrote the photo to cameraUri; a cancelled capture keeps the previous pick.
        if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
            pickedUri = cameraUri;
        }
    }

    /**
     * Asks for the camera; a grant opens the capture screen writing to cameraUri. Same steps as
     * com.bravevik.app.ui.homework.CallbackDispatcher case 19, written inline so this class does not
     * depend on that dispatcher.
     */
    public void requestCameraPermission() {
        PermissionDialog.requestPermission(requireActivity(), new String[]{Manifest.permission.CAMERA},
                (immediatelyGranted, showAlert, granted) -> {
                    if (immediatelyGranted || granted) {
                        openCamera();
                    }
                });
    }

    public void openCamera() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, requestCamera);
            } else {
                toastShort("请确认已经插入SD卡");
            }
        } catch (Exception e) {
            // No camera app, for example: nothing is started.
            LogUtils.exception("PhotoPickerFragment", e);
        }
    }

    public void toastShort(String msg) {
        Toast.makeText(requireContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** May be called from the upload thread; null after a failed upload. */
    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }
}
