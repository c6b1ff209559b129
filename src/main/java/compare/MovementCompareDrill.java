package compare;

import app.drill3.DrillBaseActivity;

/**
 * Movement comparison shoot (playing type "movement_compare_skeleton_video_shoot"). The player
 * performs the movement for the drill time while the camera films; nothing is counted on the
 * device. Like every drill, the base uploads the skeleton zip and the video (scenes
 * "drill_skeleton" and "drill_video"), and WebActivity.onDrillExit hands both to the web page that
 * compares them with the model movement. The video is therefore always recorded, and without the
 * drill UI, so that only the player is filmed.
 */
public class MovementCompareDrill extends DrillBaseActivity {

    @Override
    public boolean isCloseVideo() {
        return false;
    }

    @Override
    public boolean screencapWithUI() {
        return false;
    }
}
