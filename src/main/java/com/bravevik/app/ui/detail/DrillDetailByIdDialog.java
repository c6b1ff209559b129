/*
 * Full-screen bottom dialog that shows one drill and plays its video inline; the drill is fetched
 * by id as soon as the dialog is constructed. togglePlay drives playback through three shared
 * fields. videoUrl supplies the source, and videoLoaded records that the VideoView has been given
 * that source and its listeners. savedPosition keeps the pause point in milliseconds. close resets
 * videoLoaded and savedPosition, so the next play sets the source up again from the start.
 */
package com.bravevik.app.ui.detail;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.animation.DispatchingClickListener;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.MultiCallback;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.TextProcessor;
import com.fenratia.gsport.ui.base.VideoCompletionDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DrillDetailByIdDialog extends Dialog {

	public static final int DEFAULT_FLAG = 0;

	public BaseActivity owner;

	public final String drillId;

	public ImageView playIcon;

	public ImageView fullscreenIcon;

	public TextView skipText;

	public TextView nameText;

	public TextView descText;

	public TextView actionButton;

	public VideoView videoView;

	public View maskView;

	public String extra;

	public String label;

	public int savedPosition = 0;

	public String videoUrl;

	public boolean videoLoaded = false;

	public DrillDetailByIdDialog(BaseActivity owner, String drillId) {
		super(owner, R.style.TransparentDialogTheme);
		this.owner = owner;

		Window window = this.getWindow();
		View view = View.inflate(owner, R.layout.dialog_drill_detail_video, null);
		// The view is set on the window directly; bottom gravity and MATCH_PARENT width and height
		// then stretch the dialog over the whole screen.
		window.setContentView(view);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);

		view.findViewById(R.id.drill_detail_close).setOnClickListener(new DispatchingClickListener(this, 5));

		skipText = view.findViewById(R.id.hwlist_tv_point);
		skipText.setOnClickListener(new DrillIntroClickListener(this));
		nameText = view.findViewById(R.id.drill_detail_name);
		descText = view.findViewById(R.id.drill_detail_desc);

		maskView = view.findViewById(R.id.drill_detail_mask);
		playIcon = view.findViewById(R.id.drill_detail_play);
		fullscreenIcon = view.findViewById(R.id.drill_detail_cover);
		videoView = view.findViewById(R.id.drill_detail_video);
		videoView.setOnClickListener(new DialogCloseClickListener(this));
		playIcon.setOnClickListener(new DialogCancelClickListener(this));
		this.setOnDismissListener(new DismissListener(this, 0));

		actionButton = view.findViewById(R.id.drill_detail_open_video);
		actionButton.setOnClickListener(new VideoOpenClickListener(this));

		this.drillId = drillId;

		// The request starts here, before show is called; its result and error handlers are built
		// with this dialog and run on the main thread.
		owner.addDisposable(NetworkApi.getInstance().getDrillDetailV2(drillId, true)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MultiCallback(this, 19), new PlayerEventCallbackDispatcher(this, 21)));

	}

	/**
	 * Runs when the dialog is dismissed: playback stops, and a later open loads the video from the
	 * start.
	 */
	public final void close() {
		if (videoView != null) {
			videoView.stopPlayback();
		}
		videoLoaded = false;
		savedPosition = 0;
	}

	public final void togglePlay() {
		// While playing: pause, remember the position and show the play icon so the next tap
		// resumes.
		if (videoView.isPlaying()) {
			videoView.pause();
			savedPosition = videoView.getCurrentPosition();
			playIcon.setVisibility(View.VISIBLE);

		} else {
			// The first play only attaches the source and listeners; this branch calls no start().
			// With an empty videoUrl nothing is attached and videoLoaded stays false, so the next
			// tap tries again.
			if (!videoLoaded) {
				if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
					videoLoaded = true;
					videoView.setVideoURI(Uri.parse(TextProcessor.getInstance().process(videoUrl, false)));
					videoView.setOnPreparedListener(new PreparedListener(this, 0));
					videoView.setOnCompletionListener(new VideoCompletionDispatcher(this, 1));
					videoView.setOnErrorListener(new ErrorListener(this));
				}
			} else {
				// resume from the position saved on pause
				if (videoView.getCurrentPosition() < savedPosition) {
					videoView.seekTo(savedPosition);
				}
				videoView.start();
			}
			// Runs for both inner branches, including the first-play set-up.
			playIcon.setVisibility(View.GONE);
		}
	}
}
