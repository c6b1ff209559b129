package app.dispatch3;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import app.ui.profile.PhotoPickerFragment;

import com.fenratia.gkid.network.presign.SignAvatarRsp;
import com.bravevik.app.ui.drill.FootballStopActivity;

import java.io.File;
import java.io.IOException;

/**
 * Runs one of several deferred actions, chosen by {@code type}, on a target
 * object with three extra arguments.
 */
public final class TaskRunnable
        implements Runnable
{

    /**
     * Picks the action in run(). Type 3 has a case, and any other value runs the
     * avatar upload in the default branch.
     */
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;


    @Override
    public final void run()
    {
        int i = type;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        // Kinds 0, 1 and 2 (camera2 capture callback, ExoPlayer analytics and MediaSourceEventListener lambdas) were taken out: no file creates them.
        switch (i)
        {
            case 3:
                FootballStopActivity.BallSprite
                        ballSprite = (FootballStopActivity.BallSprite) target;
                AnimatorSet a1Set = (AnimatorSet) arg1;
                AnimatorSet a2Set = (AnimatorSet) arg2;
                ObjectAnimator animator = (ObjectAnimator) arg3;
                ballSprite.start(a1Set, a2Set, animator);
                return;

            // In the default branch, target is the local file path, arg1 the upload URL, arg2 the
            // fragment to update and arg3 the bean holding the avatar URL to show.
            default: String filePath = (String) target;
                String uploadUrl = (String) arg1;

                PhotoPickerFragment photoPickerFragment =
                        (PhotoPickerFragment) arg2;
                SignAvatarRsp.DataBean dataBean = (SignAvatarRsp.DataBean) arg3;
                // Upload the picked image as JPEG to the signed URL.
                OkHttpClient client = new OkHttpClient();
                // The body is labelled image/jpeg whatever the file actually holds.
                MediaType jpeg = MediaType.get("image/jpeg");
                File ioFile = new File(filePath);
                RequestBody body = RequestBody.create(ioFile,
                        jpeg);
                final Request.Builder builder = new Request.Builder();
                builder.url(uploadUrl);
                builder.post(body);
                Request request2 = builder.build();
                try (Response response = client.newCall(request2).execute())
                {
                    // The result is checked inline, so run() waits for the request to finish. A
                    // response that is not successful sets nothing and leaves the switch. Only an
                    // IOException sets the avatar to null.
                    if (response.isSuccessful())
                    {
                        // On success the avatar URL comes from dataBean, not from the upload URL.
                        String headImgUrl = dataBean.getHead_img_url();
                        photoPickerFragment.setAvatarUrl(headImgUrl);
                        return;
                    }
                }
                catch (IOException ignored)
                {
                    photoPickerFragment.setAvatarUrl(null);
                }
        }
    }

    /**
     * Arguments map straight to target, arg1, arg2 and arg3, with type last.
     */
    public TaskRunnable(Object target, Object arg1,
                        Object arg2, Object arg3, int type)
    {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
