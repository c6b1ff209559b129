package chooser;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks where a picture should come from. The listener gets SOURCE_ALBUM (100) for the photo album
 * and SOURCE_CAMERA (200) for the camera; dismissing the dialog delivers nothing.
 */
public final class ChooserHelper {
    public static final int SOURCE_ALBUM = 100;
    public static final int SOURCE_CAMERA = 200;

    public interface OnSourceSelectedListener {
        void onPhotoSourceSelected(int source);
    }

    private ChooserHelper() {
    }

    /** context must be an Activity context (the dialog needs a window token). */
    public static void show(Context context, OnSourceSelectedListener listener) {
        String[] items = {"从相册选择", "拍照"};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPhotoSourceSelected(which == 0 ? SOURCE_ALBUM : SOURCE_CAMERA);
                    }
                })
                .show();
    }
}
