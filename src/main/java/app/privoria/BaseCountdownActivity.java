/*
 * Binds the countdown screen's experience banner, title and progress view on top of the drill
 * activity's views. When an action finishes, it shows a fixed ten-point experience gain that fades
 * in and, after a pause, fades out again. findViews must run before onActionFinished, because
 * onActionFinished writes to experienceText.
 */
package app.privoria;

import com.bravevik.app.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.white.progressview.CircleProgressView;

import java.util.Locale;

public class BaseCountdownActivity extends LiveDrillActivity {
    public ConstraintLayout experienceContainer;
    public TextView titleText;
    public CircleProgressView progressView;
    public TextView experienceText;

    @Override
    public final void onActionFinished() {
        // The message is built only to hold the amount. The shown code passes it nowhere else.
        LiveMessageAdapter.LiveMessage message = new LiveMessageAdapter.LiveMessage();
        message.setType("msg_get_experience");
        message.setExperience(10);
        experienceText.setText(String.format(Locale.CHINA, "经验+%d", message.getExperience()));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(experienceText, "alpha",
                0, 1).setDuration(300));
        // The fade-out starts 2300 ms after the set starts: 300 ms of fade-in plus 2000 ms fully
        // visible. The text is therefore gone about 2600 ms after the call.
        animatorSet.play(ObjectAnimator.ofFloat(experienceText, "alpha",
                1, 0).setDuration(300)).after(2000 + 300);
        animatorSet.start();
    }

    @Override
    public void findViews() {
        super.findViews();

        experienceContainer = findViewById(R.id.cl_experience_state);
        titleText = findViewById(R.id.title_text);
        progressView = findViewById(R.id.progress_view);
        experienceText = findViewById(R.id.experience_text);

        setTypeface(titleText, getTypeface());
    }
}
