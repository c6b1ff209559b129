/*
 * Plays the exit of one volleyball's views. removeView first ends any running animatorSet, which
 * snaps it to its final values, so the fades start from a settled state. It then fades the ball,
 * swaps the shadow to another drawable and grows it to 1.5 scale while fading. After 500 ms, when
 * these finish, it posts a DrillKindUiTask.
 */
package app.gameview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.gsport.model.object.ViewProxy;
import com.fenratia.gsport.model.object.Volleyball;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillKindUiTask;

public final class VolleyballViewProxy implements ViewProxy {
	public final Volleyball volleyball;

	public VolleyballViewProxy(Volleyball volleyball) {
		this.volleyball = volleyball;
	}

	public transient View ballView, shadowView;
	public transient ViewGroup parent;

	/**
	 * Set from outside; removeView ends and clears it, and the exit set built there is a local
	 * that is never stored here.
	 */
	public AnimatorSet animatorSet;

	@Override
	public final void removeView() {
		{

			Log.i("VolleyballViewProxy", "removeView: ");

			if (parent == null) {
				return;
			}

			Volleyball volleyball = this.volleyball;
			volleyball.isHit();

			if (animatorSet != null) {
				animatorSet.end();
				animatorSet = null;
			}

			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(ballView, "alpha", 1f, 0f);
				alpha.setDuration(500);
				alpha.start();
			}

			AnimatorSet animatorSet = new AnimatorSet();
			{
				shadowView.setBackground(shadowView.getResources().getDrawable(R.drawable.bg_circle_shadow2));
			}
			{
				ObjectAnimator alpha = ObjectAnimator.ofFloat(shadowView, "alpha", 1f, 0f);
				alpha.setDuration(500);
				// The three shadow animators are played in one set without ordering, so they run
				// together.
				animatorSet.play(alpha);
			}

			{
				ObjectAnimator scalX = ObjectAnimator.ofFloat(shadowView, "scaleX", shadowView.getScaleX(), 1.5f);
				scalX.setDuration(500);
				animatorSet.play(scalX);
			}

			{
				ObjectAnimator scalY = ObjectAnimator.ofFloat(shadowView, "scaleY", shadowView.getScaleY(), 1.5f);
				scalY.setDuration(500);
				animatorSet.play(scalY);
			}
			animatorSet.start();

			// Delay matches the 500 ms animations so the task runs after they end.
			parent.postDelayed(new DrillKindUiTask(this, 29), 500);
		}
	}
}
