/*
 * Holds the views of one table-tennis ball and plays their exit when it is removed. A drill or
 * listener fills in the transient views; TableTennisMotionListener reads them each frame.
 * removeView drops a hit ball to the bottom of the parent, fades all four views over 500 ms and
 * then posts a DrillDispatchRunnable timed to the fades' end.
 */
package app.gameview;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.object.TableTennis;
import com.fenratia.gsport.model.object.ViewProxy;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import com.bravevik.app.ui.drill.TableTennisDrill;

public final class TableTennisViewProxy implements ViewProxy {
	public final TableTennis tableTennis;

	public TableTennisViewProxy(TableTennisDrill drill, TableTennis tableTennis) {
		this.drill = drill;
		this.tableTennis = tableTennis;
	}

	/**
	 * Rectangle of width radius and height radius2 centred on pos; integer halving truncates, so
	 * 11 by 11 spans 5 px each side.
	 */
	public static RectF rectAround(int radius, int radius2, PointF pos) {
		RectF rectF = new RectF(//
				pos.x - radius / 2, //
				pos.y - radius2 / 2, //
				pos.x + radius / 2, //
				pos.y + radius2 / 2 //
		);
		return rectF;
	}

	public transient ImageView leftImage, rightImage;
	public transient View ballView, shadowView;
	public transient TableTennisDrill drill;
	public transient ViewGroup parent;

	@Override
	public final void removeView() {
		{

			LogUtils.info("TableTennisViewProxy", "removeView: ");

			if (parent == null) {
				return;
			}

			TableTennis tableTennis = this.tableTennis;
			if (tableTennis.isHit()) {
				// Target translation moves the ball by parent height minus its current y, leaving
				// its top at the parent's bottom edge.
				ObjectAnimator translationY = ObjectAnimator.ofFloat(//
						ballView, "translationY",//
						ballView.getTranslationY(), //
						ballView.getTranslationY() + parent.getHeight() - ballView.getY()
				);
				translationY.setDuration(500);
				translationY.start();
			}

			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(ballView, "alpha", 1f, 0f);
				alpha.setDuration(500);
				alpha.start();
			}

			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(shadowView, "alpha", 1f, 0f);
				alpha.setDuration(500);
				alpha.start();
			}

			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(leftImage, "alpha", 1f, 0f);
				alpha.setDuration(500);
				alpha.start();
			}

			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(rightImage, "alpha", 1f, 0f);
				alpha.setDuration(500);
				alpha.start();
			}

			// Posted after 500 ms, the length of every fade above, so it runs once they finish.
			parent.postDelayed(new DrillDispatchRunnable(this, 5), 500);
		}
	}
}
