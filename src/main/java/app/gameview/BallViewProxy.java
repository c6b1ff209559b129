/*
 * Builds and tears down the on-screen view for one Ball inside a game ConstraintLayout. createView
 * sizes the view from the ball's diameter and the layout's dimensions and centres it on the ball's
 * point. It then picks a layout and background from the ball's type and the flag fields, pops it
 * in with a scale animation and adds it to the layout. The flags are read only during createView,
 * so they must be set before it runs. removeView drops the view at once for a hit ball; otherwise
 * it shrinks it and posts a TaskRunner after the shrink ends.
 */
package app.gameview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.ViewScaler;
import app.init.TaskRunner;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.BlueBall;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.RedBall;
import com.fenratia.gsport.model.object.ViewProxy;
import com.fenratia.gsport.model.object.YellowBall;
import com.bravevik.app.R;
import com.white.progressview.CircleProgressView;

public final class BallViewProxy implements ViewProxy {
	public final Ball ball;
	public boolean useBoldFont;
	public int numberColor = Color.BLACK;
	public boolean isHighlighted;
	public boolean isBlueHighlighted;
	public boolean isBlinking;

	public BallViewProxy(Ball ball) {
		this.ball = ball;
	}

	/**
	 * View references filled by createView and not serialized; parent is null until createView has
	 * run, which is what removeView checks.
	 */
	public transient View rootView;
	public transient TextView numberText;
	public transient RectF bounds;
	public transient ImageView ballImage;
	public transient ConstraintLayout ballLayout;
	public transient ViewGroup parent;

	public final void createView(ConstraintLayout constraintLayout, ConstraintLayout gameLayout, long progressMillis) {
		Log.i("BallViewProxy", "createView: ");
		{
			this.parent = gameLayout;
			// 58 dp in pixels is the reference size the inflated layout is scaled against; at
			// density 2 it is 116 px, so a 232 px target gives proportionW 2.
			int radius = DensityUtils.dpToPx(gameLayout.getContext(), 58.0F);

			int width = constraintLayout.getWidth();
			// Before the first layout pass the container reports 0, so the screen size stands in
			// for it.
			if (width == 0) {
				width = DensityUtils.getScreenWidth(constraintLayout.getContext());
			}
			int height = constraintLayout.getHeight();
			if (height == 0) {
				height = DensityUtils.getScreenHeight(constraintLayout.getContext());
			}

			double hypot = ViewScaler.pythagoras(Integer.valueOf(width).floatValue(),//
					Integer.valueOf(height).floatValue());

			Ball ball = this.ball;
			// The diameter is a fraction of the value pythagoras returns for width and height;
			// 1000 times 0.1 gives a 100 px target.
			int targetWidth = (int) (hypot * ball.getDiameter());
			LogUtils.info("BallViewProxy", "createView: targetHeight = " + targetWidth);
			// Square of side targetWidth centred on the ball's point; integer halving truncates,
			// so a 101 px target spans 50 px each side.
			bounds = ball.getPoint() == null ? null : new RectF( //
					ball.getPoint().x - targetWidth / 2, ball.getPoint().y - targetWidth / 2, //
					ball.getPoint().x + targetWidth / 2, ball.getPoint().y + targetWidth / 2 //
			);

			// With no point the method returns before inflating, animating or adding anything,
			// leaving rootView null.
			if (bounds == null) {
				return;
			}

			float proportionW = (float) targetWidth / radius;
			int layoutId = ball instanceof RedBall ? //
					R.layout.fragment_table_tennis_red//
					: R.layout.fragment_table_tennis_common//
			;

			// Inflated with no parent, so layout params are set by hand: constraint id 0 is the
			// parent, and the margins put the top-left corner at bounds.
			rootView = LayoutInflater.from(gameLayout.getContext()).inflate(layoutId, null, false);
			ViewScaler.scaleViewByDensity(proportionW, rootView);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(//
					ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
			);
			layoutParams.topToTop = 0;
			layoutParams.topMargin = (int) bounds.top;
			layoutParams.startToStart = 0;

			layoutParams.setMarginStart((int) bounds.left);
			rootView.setLayoutParams(layoutParams);

			// ballLayout is the view both the pop-in here and the shrink in removeView animate.
			ballLayout = rootView.findViewById(R.id.ball_layout);
		}

		AnimatorSet animatorSet = new AnimatorSet();

		{
			ObjectAnimator scaleXY = ObjectAnimator.ofFloat(ballLayout, "scaleX", 0f, 1f);
			scaleXY.setDuration(200);

			ObjectAnimator scaleXY2 = ObjectAnimator.ofFloat(ballLayout, "scaleY", 0f, 1f);
			scaleXY2.setDuration(200);

			// X and Y scale from 0 to 1 together over 200 ms, so the ball grows out of its centre.
			animatorSet.play(scaleXY).after(0L).with(scaleXY2).after(0L);
		}

		Ball ball = this.ball;
		// Yellow always gets its highlight background; green gets highlight before blinking, and
		// with neither flag keeps the layout's default image.
		if (ball instanceof YellowBall || ball instanceof GreenBall) {

			{
				if (ball instanceof YellowBall) {
					ballImage = rootView.findViewById(R.id.image_dot);
					ballImage.setBackgroundResource(R.drawable.bg_ball_yellow_hightlight);
				} else {
					ballImage = rootView.findViewById(R.id.image_dot);
					if (isHighlighted) {
						ballImage.setBackgroundResource(R.drawable.bg_ball_green_hightlight);
					} else if (isBlinking) {
						ballImage.setBackgroundResource(R.drawable.bg_ball_green_curved);
					}
				}
			}

			{
				CircleProgressView circleProgressView = rootView.findViewById(//
						R.id.progress);
				// Started with 100, 0 and progressMillis, so the ring's timing comes from the
				// caller.
				circleProgressView.setProgressInTime(100, 0, progressMillis);
			}

			// A ball with no number pulses its dot: scale 1 to 0.9 to 1 over 500 ms, repeated 10
			// times (11 runs, about 5.5 s), starting 200 ms in once the pop-in ends.
			if (ball.getNo() == null) {
				{
					ballImage = rootView.findViewById(R.id.image_dot);
					ObjectAnimator anim1 = ObjectAnimator.ofFloat(ballImage, "scaleX", new float[] { 1.0f, 0.9f, 1.0f });
					anim1.setDuration(500L);
					anim1.setRepeatCount(10);
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(ballImage, "scaleY", new float[] { 1.0f, 0.9f, 1.0f });
					anim2.setDuration(500L);
					anim2.setRepeatCount(10);
					animatorSet.play(anim1).after(200L).with(anim2).after(200L);
				}
			} else {
				{
					// A numbered ball shows its number instead; the bold font is loaded from
					// assets on every call where useBoldFont is set.
					numberText = rootView.findViewById(R.id.number_text);
					if (useBoldFont) {
						Typeface typeface = Typeface.createFromAsset(rootView.getContext().getAssets(),
								"fonts/Nunito-ExtraBold.ttf");
						numberText.setTypeface(typeface);
					}
					numberText.setTextColor(numberColor);
					numberText.setText(String.valueOf(ball.getNo()));
					numberText.setVisibility(View.VISIBLE);
				}
			}
		} else if (ball instanceof BlueBall) {
			{
				// Blue balls choose between two backgrounds and get the same progress ring; red
				// and other balls get only the pop-in.
				ballImage = rootView.findViewById(R.id.image_dot);
				if (isBlueHighlighted) {
					ballImage.setBackgroundResource(R.drawable.bg_ball_blue_curved);
				} else {
					ballImage.setBackgroundResource(R.drawable.bg_ball_menu);
				}
			}

			{
				CircleProgressView circleProgressView = rootView.findViewById(//
						R.id.progress);
				circleProgressView.setProgressInTime(100, 0, progressMillis);
			}
		}
		animatorSet.start();
		// Added after start() so the pop-in runs from the moment the view is attached.
		gameLayout.addView(rootView);
	}

	@Override
	public final void removeView() {
		Log.i("BallViewProxy", "removeView: ");

		{
			if (parent == null) {
				return;
			}

			Ball ball = this.ball;
			// A hit ball is removed at once; a missed one shrinks over 200 ms and TaskRunner is
			// posted after the same 200 ms so it runs once the shrink ends.
			if (ball.isHit()) {
				parent.removeView(rootView);
			} else {
				AnimatorSet animatorSet = new AnimatorSet();
				{
					ObjectAnimator oa = ObjectAnimator.ofFloat(ballLayout, "scaleX", 1f, 0f);
					oa.setDuration(200);

					ObjectAnimator oa2 = ObjectAnimator.ofFloat(ballLayout, "scaleY", 1f, 0f);
					oa2.setDuration(200);

					animatorSet.play(oa).after(0L).with(oa2).after(0L);
				}
				animatorSet.start();

				parent.postDelayed(new TaskRunner(this, 27), 200);
			}
		}
	}
}
