/*
 * Builds and starts the Intent that opens CourseLaunchActivity in course-play mode, passing the
 * course type and Gson JSON copies of whichever course list data, playing response and match info
 * were given. Any of these three that is null is left out of the extras entirely, so the receiving
 * screen must handle a missing key. Posting it as a Runnable lets callers defer the launch, for
 * example onto the UI thread.
 */
package com.bravevik.app.ui.play.drill;

import android.app.Activity;
import android.content.Intent;

import com.fenratia.gkid.network.pelvenex.AiCourseBean;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class CourseLaunchRunnable implements Runnable {
    public final Activity activity;
    public final String courseType;
    public final CourseListRsp.Data courseData;
    public final CoursePlayingRsp playingRsp;
    public final AiCourseBean matchInfo;

    /**
     * The parameter order differs from the field order: matchInfo comes second and courseType
     * last, so positional callers must follow this signature.
     */
    public CourseLaunchRunnable(Activity activity, AiCourseBean matchInfo, CourseListRsp.Data courseData,
                                CoursePlayingRsp playingRsp, String courseType) {
        this.activity = activity;
        this.courseType = courseType;
        this.courseData = courseData;
        this.playingRsp = playingRsp;
        this.matchInfo = matchInfo;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        // Throws a NullPointerException right away if no activity was captured, before any Intent
        // is built.
        Intrinsics.checkNotNull(activity, "$activity");

        Intent intent = new Intent(activity, CourseLaunchActivity.class);
        // A fresh drill whose only set field is playing_type "course_play" tells the launched
        // screen to run a course rather than a single drill.
        BaseDrill drill = new BaseDrill();
        drill.playing_type = "course_play";
        intent.putExtra("intent.drill", drill);
        intent.putExtra("intent.course_type", courseType);
        CourseListRsp.Data courseData = this.courseData;
        if (courseData != null) {
            // The objects are passed as JSON strings rather than as objects, so the receiver has
            // to parse them back with Gson using the same classes.
            intent.putExtra("course_json", new Gson().toJson(courseData));
        }
        CoursePlayingRsp playingRsp = this.playingRsp;
        if (playingRsp != null) {
            intent.putExtra("course_rsp_json", new Gson().toJson(playingRsp));
        }
        AiCourseBean matchInfo = this.matchInfo;
        if (matchInfo != null) {
            intent.putExtra("course_match_info_list_json", new Gson().toJson(matchInfo));
        }
        activity.startActivity(intent);
    }
}
