package com.fenratia.gkid.utils;

import android.app.Activity;

import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.network.pelvenex.AiCourseBean;
import com.bravevik.app.ui.play.drill.CourseLaunchRunnable;
import com.bravevik.app.widegt.PermissionDialog;

/**
 * Starts a course once the camera and microphone permissions are granted. matchInfo and
 * playingRsp may be null; a denied request starts nothing.
 */
public final class CourseLaunchRequest implements PermissionDialog.PermissionListener {
    public final Activity activity;
    public final AiCourseBean matchInfo;
    public final CourseListRsp.Data courseData;
    public final CoursePlayingRsp playingRsp;

    public CourseLaunchRequest(Activity activity, AiCourseBean matchInfo, CourseListRsp.Data courseData, CoursePlayingRsp playingRsp) {
        this.activity = activity;
        this.matchInfo = matchInfo;
        this.courseData = courseData;
        this.playingRsp = playingRsp;
    }

    @Override
    public void onPermission(boolean immediatelyGranted, boolean showAlert, boolean granted) {
        if (immediatelyGranted || granted) {
            activity.runOnUiThread(new CourseLaunchRunnable(activity, matchInfo, courseData, playingRsp, null));
        }
    }
}
