/*
 * Drives one table-tennis ball along a path on each frame of a ValueAnimator. The animated value
 * is used as a distance along the path, so the animator must run in path-length units. The ball
 * view and the shadow's x follow the path point, while the shadow's y is interpolated on a
 * straight line: start shadow to fall point before hitDistance, then fall point to end shadow
 * after it. The hit and knock sounds each play once per listener.
 */
package app.gameview;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.object.TableTennis;
import com.fenratia.gsport.ui.base.BgmActivity;

/**
 * 乒乓球运动监听器
 */
public final class TableTennisMotionListener implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Path distance where the ball bounces; frames below it use the first shadow line, frames at
	 * or above it the second.
	 */
	public final float hitDistance;

	public final PathMeasure pathMeasure;
	/**
	 * Reused buffer that getPosTan fills with x and y each frame.
	 */
	public final float[] position;

	public final PointF startPoint;

	public final PointF midPoint;

	public final PointF shadowStart;

	public final TableTennisViewProxy proxy;

	public boolean soundHitPlayed = false, soundKnockPlayed = false;

	public TableTennisMotionListener(//
			TableTennisViewProxy proxy,//
			PathMeasure pathMeasure,//
			float hitDistance,//
			PointF startPoint,//
			PointF midPoint, //
			PointF shadowStart//
	) {
		this.proxy = proxy;
		this.pathMeasure = pathMeasure;

		this.position = new float[2];

		this.hitDistance = hitDistance;
		this.startPoint = startPoint;
		this.midPoint = midPoint;
		this.shadowStart = shadowStart;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float[] position = this.position;
		TableTennisViewProxy proxy = this.proxy;
		try {
			BgmActivity drill = proxy.drill;
			// Frames before the drill and views are attached are skipped, with no sound played.
			if (drill == null || proxy.ballView == null||//
					proxy.rightImage == null|| proxy.leftImage == null) {
				return;
			}

			if (!soundHitPlayed) {
				soundHitPlayed = true;
				drill.playSoundPoolAsserts("sound/effect/table_tennis_hit.mp3");
			}

			float value = (float) animation.getAnimatedValue();
			pathMeasure.getPosTan(value, position, null);

			proxy.ballView.setTranslationX(position[0]);
			proxy.ballView.setTranslationY(position[1]);
			proxy.rightImage.setTranslationX(position[0]);
			proxy.rightImage.setAlpha(1);

			float hitDistance = this.hitDistance;
			TableTennis tableTennis = proxy.tableTennis;
			if (value < hitDistance) {
				float x = position[0];
				PointF fromPointShadow = tableTennis.getFromPointShadow();
				PointF fallPoint = tableTennis.getFallPoint();

				// shadow moves along the line from the start shadow to the fall point
				proxy.rightImage. setTranslationY(//
						fallPoint.x != fromPointShadow.x //
								? (fallPoint.y - fromPointShadow.y) * x / (fallPoint.x - fromPointShadow.x) //
								: 0);
			} else {
				if (!soundKnockPlayed) {
					soundKnockPlayed = true;
					// The first frame past the bounce also reveals leftImage.
					proxy.leftImage. setAlpha(1);
					drill.playSoundPoolAsserts("sound/effect/table_tennis_knock.mp3");
				}

				// x is shifted by the start-to-shadow gap so the second line is measured from the
				// shadow's own origin.
				float x = position[0] - (startPoint.x - shadowStart.x);
				PointF fallPoint = tableTennis.getFallPoint();
				PointF pointShadow = tableTennis.getPointShadow();
				// after the bounce the shadow moves along the line from the fall point to the end shadow
				proxy.rightImage.setTranslationY(//
						(startPoint.y - midPoint.y) + //
								(pointShadow.x != fallPoint.x //
										? (pointShadow.y - fallPoint.y) * x / (pointShadow.x - fallPoint.x) //
										: 0));
			}
		} catch (Throwable t) {
			// Any failure in a frame is logged and swallowed so the animation keeps running.
			LogUtils.exception("TableTennisViewProxy", t);
		}
	}
}
