/*
 * Serves as a callback for one activity: onActivityResult reads the Uri from a returned Intent and
 * starts a UCrop square crop of at most 320×320 px from that activity, while accept logs a
 * course-load Throwable and toasts its message.
 */
package app.dispatch;

import com.fenratia.gkid.utils.AppFileUtils;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

public final class CourseLoadHandler implements androidx.activity.result.ActivityResultCallback, Consumer {
    public final BaseActivity activity;

    public CourseLoadHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Either a missing Intent or a missing Uri ends the call quietly, with no crop started.
        Intent data = ((ActivityResult) obj).getData();
        if (data != null) {
            Uri resultUri = data.getData();
            if (resultUri != null) {
                UCrop.of(resultUri, AppFileUtils.getCropOutputUri(activity))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(320, 320)
                        .start(activity);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int defValue = CoursePlayActivity.DEFAULT_INDEX;
        Log.e("CoursePlay", "loadCourseInfo: " + e.getMessage());
        activity.toastShort(e.getMessage());
    }
}
