/*
 * Lists the model files the app loads and turns each into an absolute path under the app's files
 * directory, logging whether that file exists and its MD5 each time a path is resolved.
 */
package app.detect;

import android.content.Context;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.Md5Utils;

public final class ResourceUpdateManager {
    /**
     * 解析模型文件路径, 并输出其是否存在及 md5
     */
    public static String resolveModelPath(Context context, ModelFile model) {
        String file = AppFileUtils.getFilesPath(context, model.path);
        // The MD5 is computed on every call, which reads the whole file; the path is returned
        // whether or not the file exists.
        LogUtils.info("ResourceUpdateManager", "filePath : " + file + ", exists : " + AppFileUtils.fileExists(file) + ", md5 : " + Md5Utils.getFileMd5(context, file));
        return file;
    }

    /**
     * Each constant maps to a relative path under model/ with the .mnn extension; the constant
     * name need not match the file name, for example hand uses rtmpose_whole_pp.mnn.
     */
    public enum ModelFile {
        ball_det("model/ball_det.mnn"),
        basketball_det("model/basketball_det.mnn"),
        action("model/action.mnn"),
        action_5s("model/action_5s.mnn"),
        cent_situp("model/cent_situp_160.mnn"),
        high_knees("model/high_knees_160.mnn"),
        bend_legs("model/bend_legs.mnn"),
        cent_quick_leg("model/cent_quick_leg.mnn"),
        cent_half_body("model/cent_half_body.mnn"),
        cent_move("model/cent_move_160.mnn"),
        cent_whole("model/cent_whole_160.mnn"),
        cent_multi("model/cent_move_multi.mnn"),
        multi_high_knees("model/multi_high_knees.mnn"),
        fake("model/fake_128.mnn"),
        pose3d_1("model/pose3d_1.mnn"),
        pose3d_2("model/pose3d_2.mnn"),
        cent_move_mask("model/cent_move_mask_160.mnn"),
        mask("model/mask_process.mnn"),
        hand("model/rtmpose_whole_pp.mnn"),
        handDet("model/hand_det_224.mnn"),
        handPose("model/hand_pose_96.mnn"),
        mask_landscape("model/mask_process_landscape.mnn"),
        photo_screen("model/photo_screen.mnn"),
        face_box("model/face_box.mnn"),
        face_keypoint("model/face_keypoint.mnn");

        /**
         * Relative path that resolveModelPath hands to AppFileUtils.getFilesPath.
         */
        public final String path;

        private ModelFile(String path) {
            this.path = path;
        }

        public final void validateFileName() {
            String filePath = this.path;
            if (filePath.contains("/")) {
                String[] split = filePath.split("/");
                filePath = split[split.length - 1];
            }

            if (filePath.length() >= 4) {
                int length = filePath.length() - 4;
                String substring = filePath.substring(0, length);
            }
        }
    }
}
