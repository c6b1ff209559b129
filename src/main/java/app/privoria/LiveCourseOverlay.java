/*
 * Overlay for a live course screen that fills top and bottom panels with the course title, coach
 * photo and coach name, and slides them away after a while. onTimeTick drops any pending
 * HidePanelTask on mHandler and reposts it with a new delay. onResume waits 3000 ms before hiding,
 * and a screen tap either hides at once or slides the panels back and schedules the next hide.
 * HidePanelTask and onScreenClicked share panelAnimator and panelVisible, and each cancels the
 * running animator before starting its own.
 */
package app.privoria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.ActionClickListener;
import com.fenratia.gkid.network.live.LiveCourseDetailRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.ProjectionActivity;
import app.animation.ClickDispatcher;
import app.animation.ActivityClickRouter;

public class LiveCourseOverlay extends ActionCountdownView{

    public TextView titleText2;
    public TextView coachNameText;
    public ConstraintLayout topPanel;
    public ConstraintLayout bottomPanel;

    /**
     * Flips when a slide starts, not when it ends: false once hiding begins, true once showing
     * begins.
     */
    public boolean panelVisible = true;

    /**
     * Removing callbacks first leaves at most one pending hide; a delay of 0 hides on the
     * handler's next turn.
     */
    public final void onTimeTick(long delay) {
        mHandler.removeCallbacks(hidePanelTask);
        mHandler.postDelayed(hidePanelTask, delay);
    }


    @Override
    public void findViews() {
        super.findViews();
        ConstraintLayout courseInfoLayout = findViewById(R.id.course_info_layout);
        topPanel = findViewById(R.id.top_panel);
        topPanel.setOnClickListener(new ClickDispatcher(this, 13));
        ImageView titleClose = findViewById(R.id.title_close);
        titleClose.setOnClickListener(new ActivityClickRouter(this, 13));
        // currentDrill and its lives bean must already be set when views are found. Neither is
        // null-checked.
        LiveCourseDetailRsp.CourseDetailBean detailBean = currentDrill.getLivesBean();
        titleText2 = findViewById(R.id.title_text2);
        titleText2.setText(detailBean.getTitle());
        ImageView coachImageView = findViewById(R.id.coach_image);
        GlideImageUtil.loadRoundedUrl(coachImageView, detailBean.getCoach_head_url());
        coachNameText = findViewById(R.id.coach_name_text);
        coachNameText.setText(detailBean.getCoach_name());
        ImageView switchCameraView = findViewById(R.id.switch_camera);
        switchCameraView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    // loads and initializes the projection screen class before launching it
                    Class<?> projectionClass = Class.forName(ProjectionActivity.class.getName());
                    Intent intent = new Intent(getActivity(), projectionClass);
                    // The projection screen receives this screen's requested orientation under the
                    // key "orientation".
                    intent.putExtra("orientation", getActivity().getRequestedOrientation());
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        bottomPanel = findViewById(R.id.bottom_panel);
        bottomPanel.setOnClickListener(new app.listeners.ClickDispatcher(this, 11));
    }

    @Override
    public void onResume() {
        super.onResume();
        onTimeTick(3000L);
    }

    /**
     * A single final instance, so removeCallbacks in onTimeTick can find and drop the same
     * Runnable that was posted.
     */
    public final HidePanelTask hidePanelTask = new HidePanelTask();

    /**
     * The slide animation currently running, or null; a new one replaces it, so the two panels
     * never run competing slides.
     */
    public AnimatorSet panelAnimator;

    public static final int INITIAL_FLAG2 = 0;

    // Slides the top panel up and the bottom panel down out of view.
    final class HidePanelTask implements Runnable {

        @Override
        public void run() {
            // Cancelling stops the old slide at its current offset, and the new slide starts from
            // getTranslationY(), so a hide that interrupts a show continues from where the panels
            // are.
            LiveCourseOverlay ca = LiveCourseOverlay.this;if (ca.panelAnimator != null){ca.panelAnimator.cancel();ca.panelAnimator = null;}ca.panelVisible = false;
            
            ca.panelAnimator = new AnimatorSet();
            // The top panel moves up by its own height and the bottom panel down by its own; for
            // example, a 120 px top panel ends at translationY -120, just outside its laid-out
            // spot.
            ca.panelAnimator.play(ObjectAnimator.ofFloat(ca.topPanel,"translationY",ca.topPanel.getTranslationY(),-ca.topPanel.getHeight()));
            ca.panelAnimator.play(ObjectAnimator.ofFloat(ca.bottomPanel,"translationY",ca.bottomPanel.getTranslationY(),ca.bottomPanel.getHeight()));
            ca.panelAnimator.setDuration(300);
            ca.panelAnimator.start();
        }
    }

    @Override
    public final void onScreenClicked() {
        super.onScreenClicked();
        if (panelVisible){
            // Panels are showing, so a tap hides them now instead of waiting for the timer.
            onTimeTick(0);
        }else {
            if (panelAnimator != null){panelAnimator.cancel();panelAnimator = null;}panelVisible = true;
            panelAnimator = new AnimatorSet();
            // Translation 0 returns both panels to their laid-out positions.
            panelAnimator.play(ObjectAnimator.ofFloat(topPanel,"translationY",topPanel.getTranslationY(),0));
            panelAnimator.play(ObjectAnimator.ofFloat(bottomPanel,"translationY",bottomPanel.getTranslationY(),0));
            panelAnimator.setDuration(300);
            panelAnimator.start();
            // 3300 ms is the 300 ms slide-in plus the same 3000 ms that onResume waits, counted
            // once the panels are fully in view.
            onTimeTick(3300);
        }
    }
}
