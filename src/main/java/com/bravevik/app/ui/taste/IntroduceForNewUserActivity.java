/*
 * Shows a tutorial page with a video thumbnail and a start-course button, plus a landscape
 * fullscreen player built on demand. Loading requests the tutorial video and the course intro and
 * hands both to the TutorialViewModel, which also keeps the playback position across orientation
 * switches. Tapping the video requests landscape. onConfigurationChanged then swaps in a
 * separately inflated player layout, and going back to portrait tears that player down and
 * restores the kept portrait root. The start button turns the loaded course intro into a launch
 * request passed to a camera and microphone permission dialog.
 */
package com.bravevik.app.ui.taste;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.login.MultiCallback;
import app.video.TutorialViewModel;
import app.video.VideoSizeAdjuster;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.CourseLaunchRequest;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gkid.utils.TextProcessor;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.widegt.PermissionDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class IntroduceForNewUserActivity extends BaseActivity {

    public ImageView backButton, thumbnailView;
    public TextView titleText, startCourseButton, exitFullscreenButton, resumeButton, closeButton;

    public ViewGroup headerContainer, bottomContainer;

    public CardView videoCard;
    public View fullscreenTrigger;
    /**
     * landscapeView and the player fields below are set only while in landscape and are reset to
     * null on return to portrait. rootView is the portrait layout kept for restoring.
     */
    public View landscapeView, rootView;
    public VideoView videoView;
    public MediaController mediaController;
    public ProgressBar loadingProgress;
    public LinearLayout placeholderLayout;
    /**
     * Makes the GuideVideoPlay click event fire at most once per activity instance, however often
     * the video card is tapped.
     */
    public boolean hasClickedPlay = false;
    public final static int INITIAL_POSITION = 0;


    /**
     * Created in initData. findViews and initDataLater both dereference it, so initData must have
     * run before them.
     */
    public TutorialViewModel viewModel;

    @Override
    public final void bindContentView() {
        // The portrait root is inflated and kept here so onConfigurationChanged can restore it
        // with setContentView after landscape.
        rootView = getLayoutInflater().inflate(R.layout.activity_introduce_for_new_user, null, false);
        setContentView(rootView);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TutorialViewModel.class);
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        TutorialViewModel videoModel = viewModel;
        // The result is handed to the view model through the callback object and errors are only
        // logged. The subscription is kept in the view model's disposables rather than in this
        // activity.
        Disposable videoDisposable = NetworkApi.getInstance().getTutorialVideos().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback(videoModel, 9), throwable -> com.fenratia.gkid.utils.LogUtils.exception("IntroduceForNewUserActivity", throwable));
        videoModel.disposables.add(videoDisposable);
        TutorialViewModel introModel = viewModel;
        // Requested by the videoId already held in the view model. As with the video request,
        // errors are only logged.
        Disposable introDisposable = NetworkApi.getInstance().getCourseIntro(introModel.videoId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(introModel, 15), throwable -> com.fenratia.gkid.utils.LogUtils.exception("IntroduceForNewUserActivity", throwable));
        introModel.disposables.add(introDisposable);
    }

    @Override
    public final void findViews() {
        super.findViews();

        headerContainer = findViewById(R.id.header_container);
        bottomContainer = findViewById(R.id.bottom_container);
        backButton = findViewById(R.id.btn_back);
        startCourseButton = findViewById(R.id.btn_start);
        titleText = findViewById(R.id.tv_title);
        thumbnailView = findViewById(R.id.video_icon);
        ImageView playIcon = findViewById(R.id.fav_image_view3);
        VideoView previewVideo = findViewById(R.id.video_view);
        videoCard = findViewById(R.id.videoCard);
        fullscreenTrigger = findViewById(R.id.fullscreen_trigger);
        closeButton = findViewById(R.id.warn_login_out);

        // createBackground is called once per container so each view gets its own drawable, since
        // one Drawable instance carries a single set of bounds.
        headerContainer.setBackground(createBackground());
        bottomContainer.setBackground(createBackground());
        backButton.setBackground(DrawableUtils.roundedRect(DensityUtils.dpToPx(this, 12), 0xFFF4F5F7));
        startCourseButton.setBackground(DrawableUtils.solidColor(0xFFFF5D2F));
        closeButton.setBackground(DrawableUtils.solidColor(0xFFFF5D2F));

        // Fills the thumbnail once the video request delivers. Loading is gated on the picture url
        // being present. The image loaded is a snapshot frame, requested by appending a
        // video-snapshot processing query to the video url.
        viewModel.tutorialVideo.observe(this, new Observer<TutorialVideoRsp.DataBean>() {
            @Override
            public void onChanged(TutorialVideoRsp.DataBean dataBean) {
                if (dataBean != null && dataBean.getPicture_url() != null) {
                    GlideImageUtil.loadUrlSimple(thumbnailView, dataBean.getVideo_url() + "?x-oss-process=video/snapshot,t_1000,m_fast");
                }
            }
        });
    }

    @NonNull
    public final LayerDrawable createBackground() {
        // Layer 0 is a white fill with 16dp corners. Layer 1, drawn on top, is a 0.5dp grey stroke
        // with the same 16dp rounding, giving an outlined card.
        Drawable[] drawables = new Drawable[]{
                DrawableUtils.roundedRect(DensityUtils.dpToPx(this, 16), 0xFFFFFFFF),
                DrawableUtils.roundedRectWithStroke(DensityUtils.dpToPx(this, .5f), DensityUtils.dpToPx(this, 16f), 0xFFDCDDE0)
        };
        return new LayerDrawable(drawables);
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        // Dark status and navigation bar icons for the light page.
        builder.lightStatusBar = true;
        builder.lightNavigationBar = true;
        builder.apply();

        // Transparent bars plus the layout flags below let the content draw behind both system
        // bars. The portrait branch of onConfigurationChanged sets the same flags again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    @Override
    public final void setListeners() {
        super.setListeners();

        // Logs the play click once, then requests landscape. The player itself is built in
        // onConfigurationChanged, not here.
        videoCard.setOnClickListener((view) -> {
            if (!hasClickedPlay) {
                addClick("GuideVideoPlay");
                hasClickedPlay = true;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });

        // Same orientation request as the video card, without the click event.
        fullscreenTrigger.setOnClickListener((view) -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });

        backButton.setOnClickListener((view) -> finish());
        closeButton.setOnClickListener((view) -> finish());
        // Does nothing until the course intro has loaded. The intro fields are copied into a
        // course-list item so the launch request can be built from it. The request is then handed
        // to the permission dialog together with the camera and microphone permissions.
        startCourseButton.setOnClickListener((view) -> {
            if (viewModel.courseIntro != null) {
                CourseListRsp.Data data = new CourseListRsp.Data();
                data.course_id = viewModel.courseIntro.getCourse_id();
                data.group_orientation = viewModel.courseIntro.getGroup_orientation();
                data.display_name = viewModel.courseIntro.getDisplay_name();
                data.picture = viewModel.courseIntro.getBgimg();
                data.desc_time = viewModel.courseIntro.getDesc_time();
                CourseLaunchRequest request = new CourseLaunchRequest(IntroduceForNewUserActivity.this, null, data, null);
                PermissionDialog.requestPermission(IntroduceForNewUserActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                }, request);
            }
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the left-right exit animation replaces the default one.
        // Back and close both go through here.
        overridePendingTransition(R.anim.in_left_right, R.anim.out_left_right);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The branch follows the orientation requested by this class, not the one reported in
        // newConfig.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DensityUtils.enterFullscreen(this);

            // Views are inflated only when landscapeView is null. The portrait branch nulls it, so
            // each new landscape visit inflates a fresh layout.
            if (landscapeView == null) {
                landscapeView = getLayoutInflater().inflate(R.layout.layout_fullscreen_landscape, null, false);

                exitFullscreenButton = landscapeView.findViewById(R.id.btn_exit_fullscreen);
                videoView = landscapeView.findViewById(R.id.video_view);
                loadingProgress = landscapeView.findViewById(R.id.loading_progress);
                placeholderLayout = landscapeView.findViewById(R.id.placeholder_layout);
                resumeButton = landscapeView.findViewById(R.id.btn_resume);
            }
            setContentView(landscapeView);

            // Listeners and a new MediaController are attached on every pass, so they stay bound
            // to the current videoView.
            exitFullscreenButton.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

            resumeButton.setOnClickListener(v -> videoView.resume());

            // Once prepared, this attaches a VideoSizeAdjuster for later size changes and hides
            // the placeholder and spinner. It then seeks to the position saved in the view model,
            // which the error listener updates, and starts playback.
            videoView.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeAdjuster(this, videoView));
                placeholderLayout.setVisibility(android.view.View.GONE);
                loadingProgress.setVisibility(android.view.View.GONE);
                videoView.seekTo(viewModel.position);
                videoView.start();
            });

            videoView.setOnCompletionListener(mediaPlayer -> {
            });

            // On a playback error the current position is saved to the view model, and the
            // placeholder with its resume button is shown. Returning true marks the error handled,
            // so VideoView shows no error dialog of its own and does not call the completion
            // listener.
            videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                viewModel.position = mediaPlayer.getCurrentPosition();
                placeholderLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                return true;
            });

            mediaController = new MediaController(this);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);


            // Reads the last delivered tutorial video. If none has arrived or it has no video url,
            // no path is set and the spinner shown next stays visible.
            TutorialVideoRsp.DataBean dataBean = viewModel.tutorialVideo.getValue();
            if (dataBean != null && dataBean.getVideo_url() != null) {
                videoView.setVideoPath(TextProcessor.getInstance().process(dataBean.getVideo_url(), false));
            }
            loadingProgress.setVisibility(android.view.View.VISIBLE);
        } else {
            // suspend releases the player. Every landscape reference is cleared so the next
            // landscape request inflates new views instead of reusing released ones.
            if (videoView != null) {
                videoView.suspend();
                videoView = null;
                mediaController = null;
                landscapeView = null;
                exitFullscreenButton = null;
                loadingProgress = null;
                placeholderLayout = null;
                resumeButton = null;
            }

            // Restores the layout flags from setLightStatusBar. setSystemUiVisibility replaces the
            // whole flag set, including whatever fullscreen state was applied for landscape.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // Puts the kept portrait root back. Its views still hold the listeners set in
            // findViews and setListeners, so nothing needs rebinding.
            if (rootView != null) {
                setContentView(rootView);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in landscape returns to portrait and is consumed. In portrait it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
