/*
 * When invoked with true, queues a CourseLaunchRunnable on the activity's UI thread with the
 * stored course data and playing info; false does nothing, and the result is always null.
 */
package app.dispatch;

import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;

import kotlin.jvm.functions.Function1;

public final class CoursePlayStartAction implements Function1 {
    public final BaseActivity activity;
    public final CourseListRsp.Data courseData;
    public final CoursePlayingRsp playingInfo;

    public CoursePlayStartAction(BaseActivity activity, CourseListRsp.Data courseData, CoursePlayingRsp playingInfo) {
        this.activity = activity;
        this.courseData = courseData;
        this.playingInfo = playingInfo;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Boolean; a null value throws NullPointerException when
        // it is unboxed in the if test.
        Boolean aBoolean = (Boolean) o;
        int defValue = CoursePlayActivity.DEFAULT_INDEX;
        if (aBoolean) {
            activity.runOnUiThread(new com.bravevik.app.ui.play.drill.CourseLaunchRunnable(activity, null, courseData, playingInfo, null));
        }
        return null;
    }
}
