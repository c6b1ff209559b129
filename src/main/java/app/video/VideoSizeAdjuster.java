/*
 * Resizes a video view when the media player reports a video size, fitting the video inside the
 * window while keeping its aspect ratio.
 */
package app.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bravevik.app.ui.taste.IntroduceForNewUserActivity;

public final class VideoSizeAdjuster implements MediaPlayer.OnVideoSizeChangedListener
{
	public final IntroduceForNewUserActivity activity;
	public final View videoView;
	
	public VideoSizeAdjuster(final IntroduceForNewUserActivity activity, final VideoView videoView)
	{
		this.activity = activity;
		this.videoView = videoView;
	}
	
	@Override
	public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int videoWidth, final int videoHeight)
	{
		final float videoProportion = 1.0F * videoWidth / videoHeight;
		
		final int sw = activity.getWindow().getDecorView().getWidth();
		final int sh = activity.getWindow().getDecorView().getHeight();
		
		final float screenProportion = 1.0F * sw / sh;

		int newW = sw;
		int newH = sh;
		
		// Only the side that would overflow shrinks; e.g. window 1080x1920 and video 1920x1080
		// give ratios 0.5625 and 1.78, so height becomes 1080 / 1.78, about 607, and width stays
		// full.
		if (screenProportion > videoProportion)
			newW = (int)(videoProportion * sh);
		else if (screenProportion < videoProportion)
			newH = (int)(sw / videoProportion);

		final ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
		
		// A side left at the window size becomes MATCH_PARENT rather than a fixed pixel count.
		if (newW == sw)
			videoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; 
		else
			videoViewLayoutParams.width = newW; 
		
		if (newH == sh)
			videoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT; 
		else
			videoViewLayoutParams.height = newH; 
		
		videoView.setLayoutParams(videoViewLayoutParams);
	}
}
