/*
 * Assigns nine camera capture keys, from depth output through front/back multi-camera
 * combinations, the STRING value type inside a static initializer that runs once at class load.
 */
package app.camera.keys;

import java.util.HashMap;

public final class CaptureKeyTypes implements CameraKeys.Callback {

    static {
        // The map exists only within this block, and a duplicate key would overwrite its earlier
        // type instead of adding a second entry.
        HashMap<CameraKeys.Key, CameraKeys.KeyType> types = new HashMap<>();
        types.put(CameraKeys.Key.DEPTH_OUTPUT, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.PREVIEW_SIZE, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.FPS_RANGE, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.MANUAL_3A, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.HIGH_SPEED_VIDEO_FPS_RANGE, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.SUPPORT_APERTURES, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.LOGICAL_MULTI_CAMERA, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.SUPPORT_EXTENSIONS, CameraKeys.KeyType.STRING);
        types.put(CameraKeys.Key.FRONT_BACK_MULTICAM_COMBOS, CameraKeys.KeyType.STRING);
    }

}
