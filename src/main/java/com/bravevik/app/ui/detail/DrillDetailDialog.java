/*
 * Full-screen bottom dialog for a drill, reused by the list adapters. It is built empty and filled
 * by loadDrill, which stores the drill id, source, training id and origin and requests the drill
 * details. The start button hands off to DrillEnterClickListener, while the play icon and the
 * video surface both call the static togglePlay. Playback is set up lazily: the first play calls
 * loadVideo, which needs videoUrl to be set by then. loadVideo marks videoLoaded so later plays
 * only resume.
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

import app.animation.ClickListener;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiCallback;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.DialogDismissListener;
import com.fenratia.gkid.utils.TextProcessor;
import com.fenratia.gsport.ui.base.ErrorDispatcher;
import com.fenratia.gsport.ui.base.PreparedDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DrillDetailDialog extends Dialog {

	public static final int DEFAULT_FLAG = 0;

	public BaseActivity owner;

	public ImageView coverImage;

	public TextView nameText;

	public TextView descText;

	public ImageView playIcon;

	public VideoView videoView;

	public View maskView;

	public String drillId;

	public String source;

	public String label;

	public String trainingId;

	public String origin;

	public String videoUrl;

	public boolean videoLoaded = false;

	public DrillDetailDialog(BaseActivity activity) {
		super(activity, R.style.TransparentDialogTheme);
		owner = activity;

		Window window = this.getWindow();
		View view = View.inflate(activity, R.layout.dialog_drill_detail, null);
		window.setContentView(view);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);

		view.findViewById(R.id.drill_detail_close).setOnClickListener(new ClickListener(this, 9));

		TextView instructionTextView = view.findViewById(R.id.drill_detail_start);
		instructionTextView.setOnClickListener(new DrillEnterClickListener(this));
		nameText = view.findViewById(R.id.drill_detail_name);
		descText = view.findViewById(R.id.drill_detail_desc);

		maskView = view.findViewById(R.id.drill_detail_mask);
		playIcon = view.findViewById(R.id.drill_detail_play);
		coverImage = view.findViewById(R.id.drill_detail_cover);
		videoView = view.findViewById(R.id.drill_detail_video);
		videoView.setOnClickListener(new VideoSurfaceClickListener(this));
		playIcon.setOnClickListener(new PlayButtonClickListener(this));

		this.setOnDismissListener(new DialogDismissListener(this, 1));

	}

	public static void togglePlay(DrillDetailDialog dialog) {
		if (dialog.videoView.isPlaying()) {
			dialog.videoView.pause();
			int position = dialog.videoView.getCurrentPosition();
			dialog.playIcon.setVisibility(View.VISIBLE);

		} else {
			// First play trace: with videoLoaded false, loadVideo attaches the source and shows
			// the icon, then start runs and the icon is hidden; later taps skip straight to start.
			if (!dialog.videoLoaded) {
				dialog.loadVideo();
			}
			// start runs even if loadVideo returned early on an empty videoUrl.
			dialog.videoView.start();
			dialog.playIcon.setVisibility(View.GONE);
		}
	}

	public final void loadVideo() {
		// A missing view or empty URL returns before videoLoaded is set, so the next play calls
		// loadVideo again.
		if (videoView == null || TextUtils.isEmpty(videoUrl)) return;
		videoLoaded = true;
		// The URL passes through TextProcessor.process before it is parsed.
		videoView.setVideoURI(Uri.parse(TextProcessor.getInstance().process(videoUrl, false)));
		videoView.setOnPreparedListener(new PreparedDispatcher(this, 2));
		// A finished video shows the play icon again, as after a pause.
		videoView.setOnCompletionListener(mp -> playIcon.setVisibility(View.VISIBLE));
		videoView.setOnErrorListener(new ErrorDispatcher(this, 2));
		// Shown here, but togglePlay hides it again right after this call returns.
		playIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Every call overwrites all four fields and adds another subscription to the owner activity;
	 * both adapters call it before show.
	 */
	public final void loadDrill(String drillId, String source, String trainingId, String origin) {
		this.drillId = drillId;
		this.source = source;
		this.trainingId = trainingId;
		this.origin = origin;

		// The result and any error reach callbacks built with this dialog, on the main thread.
		owner.addDisposable(NetworkApi.getInstance().getDrillDetailV2(this.drillId, true)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new EventDispatcher(this, 23), new MultiCallback(this, 18)));
	}
}
