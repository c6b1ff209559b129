/*
 * Runs a two-player competitive scene in which each side has its own mask and edge frame set, and
 * both sides share two frame sets in the centre. findViews builds a translucent background and the
 * image views inside sceneLayout, then binds the two MaskedActivity instances. startDrill, which
 * reads backgroundView and those image views, creates four SkinFrameSet objects on top of them,
 * places them, groups them into per-side lists and configures both masks with mirrored rects.
 * After that, each onValueUpdated passes the time progress to both masks and redraws every frame
 * set into its view and highlight.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch3.DrillUiTaskRunnable;
import app.drill.anim.ScaledSize;
import app.geometry.AppUtils;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class ShootingJumpPKActivity extends GameDrillBaseActivity {
	/**
	 * Left side's mask: bound in findViews, configured in startDrill with the left rect and the
	 * value 1, and advanced on every onValueUpdated.
	 */
	public final MaskedActivity leftMask = new MaskedActivity();
	/**
	 * Right-side counterpart of leftMask, configured with the mirrored rect and the value 2.
	 */
	public final MaskedActivity watermelonViews = new MaskedActivity();
	public ImageView backgroundView;
	public ImageView hamimelonViews;
	public ImageView hamimelonRightViews;
	/**
	 * Raw list rebuilt in each startDrill, so a restart drops the old entries. It holds the two
	 * centre frame sets plus the left-edge one.
	 */
	public ArrayList watermelonLeftViews;
	public ArrayList watermelonRightViews;
	/**
	 * createJuice has a parameter with this same name that shadows it, so createJuice always uses
	 * its argument and not this constant.
	 */
	public static final int strawberryViews = 0x0;

	/**
	 * Frame set drawn into hamimelonViews and placed at the left edge at difficulty 3; it starts
	 * hidden.
	 */
	public SkinFrameSet watermelonJuice1Views;

	public ImageView hamimelonJuice1Views;
	/**
	 * Frame set drawn into hamimelonLeftViews and placed at the right edge at difficulty 3; it
	 * starts hidden.
	 */
	public SkinFrameSet watermelonJuice0Views;

	public ImageView hamimelonLeftViews;

	/**
	 * Frame set drawn into orangeLeftViews and placed above the centre at difficulty 1; it is
	 * shared by both side lists.
	 */
	public SkinFrameSet hamimelonJuice0Views;

	public ImageView orangeJuice1Views;
	public ImageView orangeRightViews;
	public ImageView orangeLeftViews;
	/**
	 * Frame set drawn into orangeRightViews and placed below the centre at difficulty 1; it is
	 * shared by both side lists.
	 */
	public SkinFrameSet orangeViews;
	public ImageView orangeJuice0Views;

	@Override
	public final boolean is2PlayerPK() {
		return true;
	}

	@Override
	public final ModelPara getModelPara() {
		// Keeps every base parameter and only switches on multi-cent move.
		ModelPara modelPara = super.getModelPara();
		modelPara.setMultiCentMove(true);
		return modelPara;
	}

	@Override
	public final boolean is2PlayerCooperation() { // written from callers: the hook this PK game turns off (as GraffitiPK/CakeBattlePK)
		return false;
	}

	/**
	 * The view is added to the layout before it is returned, so callers receive an already
	 * attached view with no size set.
	 */
	public static ImageView createImageView(final DelegatingActivity activity,
			final ConstraintLayout constraintLayout) {
		ImageView imageView = new ImageView(activity.getApplicationContext());
		imageView.setAdjustViewBounds(true);
		constraintLayout.addView(imageView);

		return imageView;
	}

	public static ImageView createResourceImageView(
			final DelegatingActivity activity,
			final ConstraintLayout constraintLayout, int image) {
		ImageView imageView = createImageView(activity, constraintLayout);
		imageView.setImageResource(image);
		// FIT_XY stretches the image to whatever layout params are assigned later, such as the
		// highlight sizes set in updateJuiceView.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	public static SkinFrameSet createJuice(
			ShootingJumpPKActivity shootingJumpPKActivity,
			ImageView juiceView, float baseWidth, float baseHeight, ScaledSize size, PointF pointF,
			ConstraintLayout parent, int strawberryViews) {
		// Starts with an empty frame array and the current time, and passes the final int straight
		// through to the constructor.
		SkinFrameSet juice = new SkinFrameSet(shootingJumpPKActivity
				.getActivity(), new int[]{}, System.currentTimeMillis(),
				strawberryViews);
		juice.baseSize = new ScaledSize(baseWidth, baseHeight);
		juice.size = size;
		juice.position = pointF;
		// Difficulty 1 is applied here only as a starting state; every caller follows with
		// setupJuice, which replaces position and difficulty.
		juice.difficulty = 1;
		juice.applyDifficulty();
		juice.setLoop(false);
		juice.view = juiceView;
		juice.layout = parent;

		return juice;
	}

	/**
	 * Opacity comes from scale in updateJuiceView, so setting it to 1 makes the view fully opaque.
	 * The new difficulty is applied before reset so that reset starts from it.
	 */
	public static void setupJuice(SkinFrameSet juice0, PointF pointF, int difficulty) {
		juice0.scale = 1.0f;
		juice0.position = pointF;
		juice0.difficulty = difficulty;
		juice0.applyDifficulty();
		juice0.reset();
	}


	@Override
	public final void findViews() {
		// Runs first because backgroundLayout and sceneLayout are used below.
		super.findViews();

		this.backgroundView = new ImageView(this.getApplicationContext());
		this.backgroundView.setImageResource(2131690594);
		this.backgroundView.setAlpha(0.8f);
		this.backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
		this.backgroundLayout.addView(this.backgroundView);

		this.leftMask.bind(this.activity, this.sceneLayout, this.backgroundLayout);
		this.watermelonViews.bind(this.activity, this.sceneLayout, this.backgroundLayout);

		// These four views, all with the same image, become hit highlights. updateJuiceView pairs
		// them as follows: hamimelonRightViews with watermelonJuice1Views, hamimelonJuice1Views
		// with watermelonJuice0Views, orangeJuice1Views with hamimelonJuice0Views, and
		// orangeJuice0Views with orangeViews.
		hamimelonRightViews = createResourceImageView(this.getActivity(), this.sceneLayout, 2131690583);
		hamimelonJuice1Views = createResourceImageView(this.getActivity(), this.sceneLayout, 2131690583);

		// These plain views get no image here; their frame sets fill them through refreshFrame in
		// updateJuiceView.
		this.hamimelonViews = createImageView(this.getActivity(), this.sceneLayout);
		this.hamimelonLeftViews = createImageView(this.getActivity(), this.sceneLayout);
		this.orangeJuice1Views = createResourceImageView(this.getActivity(), this.sceneLayout, 2131690583);
		this.orangeJuice0Views = createResourceImageView(this.getActivity(), this.sceneLayout, 2131690583);
		this.orangeLeftViews = createImageView(this.getActivity(), this.sceneLayout);

		this.orangeRightViews = createImageView(this.getActivity(), this.sceneLayout);

		// Only the four highlight views get the mask.
		MaskedActivity.applyMask(this.orangeJuice1Views);
		MaskedActivity.applyMask(this.orangeJuice0Views);
		MaskedActivity.applyMask(this.hamimelonRightViews);
		MaskedActivity.applyMask(this.hamimelonJuice1Views);
	}

	@Override
	public final void startDrill() {
		super.startDrill();

		this.watermelonLeftViews = new ArrayList();
		this.watermelonRightViews = new ArrayList();
		this.backgroundView.setX(0.0f);
		this.backgroundView.setY(0.0f);

		// Stretches the background over the whole view from the origin.
		this.backgroundView.setLayoutParams(new ConstraintLayout.LayoutParams((int) this.viewWidth, (int) this.viewHeight));

		// Placing the centre at x = size.width / 2 puts the left edge exactly at 0, at half the
		// height. The set stays hidden, so updateJuiceView keeps its view and highlight invisible.
		watermelonJuice1Views = createJuice(this, hamimelonViews, this.viewWidth, this.viewHeight, new ScaledSize(124.0f, 129.0f, this.viewWidth, this.viewHeight, true), new PointF(0.0f, 0.0f), sceneLayout, 2);
		setupJuice(watermelonJuice1Views, new PointF(this.watermelonJuice1Views.size.width / 2.0f, this.viewHeight / 2.0f), 3);
		this.watermelonJuice1Views.hidden = Boolean.TRUE;

		this.watermelonJuice0Views = createJuice(this, hamimelonLeftViews, this.viewWidth, this.viewHeight, new ScaledSize(124.0f, 129.0f, this.viewWidth, this.viewHeight, true), new PointF(0.0f, 0.0f), sceneLayout, 3);
		// Mirror of the left-edge set: the centre x is viewWidth − width / 2, so its right edge
		// touches the view's right side.
		setupJuice(watermelonJuice0Views, new PointF(this.viewWidth - this.watermelonJuice0Views.size.width / 2.0f, this.viewHeight / 2.0f), 3);
		this.watermelonJuice0Views.hidden = Boolean.TRUE;

		this.hamimelonJuice0Views = createJuice(this, orangeLeftViews, this.viewWidth, this.viewHeight, new ScaledSize(124.0f, 129.0f, this.viewWidth, this.viewHeight, true), new PointF(0.0f, 0.0f), sceneLayout, 4);
		// Puts the bottom edge viewHeight/40 above the middle. For viewHeight 1080 the gap is 27
		// px, and with orangeViews mirrored below, the two sets are 54 px apart.
		setupJuice(this.hamimelonJuice0Views, new PointF(this.viewWidth / 2.0f, this.viewHeight / 2.0f - hamimelonJuice0Views.size.height / 2.0f - this.viewHeight / 40.0f), 1);

		this.orangeViews = createJuice(this, orangeRightViews, this.viewWidth, this.viewHeight, new ScaledSize(124.0f, 129.0f, this.viewWidth, this.viewHeight, true), new PointF(0.0f, 0.0f), sceneLayout, 5);
		setupJuice(this.orangeViews, new PointF(this.viewWidth / 2.0f, this.viewHeight / 2.0f + this.orangeViews.size.height / 2.0f + this.viewHeight / 40.0f), 1);

		// Each side list holds the two shared centre sets first, then that side's own edge set.
		this.watermelonLeftViews.add(this.hamimelonJuice0Views);
		this.watermelonLeftViews.add(this.orangeViews);
		this.watermelonLeftViews.add(this.watermelonJuice1Views);

		this.watermelonRightViews.add(this.hamimelonJuice0Views);
		this.watermelonRightViews.add(this.orangeViews);
		this.watermelonRightViews.add(this.watermelonJuice0Views);

		// One empty callback is shared by both masks.
		ShootingJumpCallback callback3 = new ShootingJumpCallback() {};
		float scaleForLandscape = AppUtils.scaleForLandscape(98.0f, this.viewWidth, true);
		float scaleForLandscape2 = AppUtils.scaleForLayout(100.0f, this.viewWidth, true);
		float scaleForLandscape3 = AppUtils.scaleForLandscape(460.0f, this.viewWidth, true);
		float scaleForLayout = AppUtils.scaleForLayout(39.0f, this.viewHeight, true);
		// The left rect starts at the scaled 98 and 100 and is the scaled 460 wide and 39 high.
		// The top is scaled against viewWidth and the height against viewHeight.
		Rect rect = new Rect((int) scaleForLandscape, (int) scaleForLandscape2, (int) scaleForLandscape + (int) scaleForLandscape3, (int) scaleForLandscape2 + (int) scaleForLayout);
		ScaledSize size = new ScaledSize(248.0f, 444.0f, this.viewWidth, this.viewHeight, true);
		ScaledSize size2 = new ScaledSize(242.0f, 209.0f, this.viewWidth, this.viewHeight, true);
		// The first point sits at a quarter of the width, size.height/4 above the bottom. The
		// second point is the rect's centre moved down by size2.height / 3.8; for a scaled height
		// of 209 that is 55 px.
		this.leftMask.configure(this, this.viewHeight, this.viewWidth, rect, new PointF(this.viewWidth / 4.0f, this.viewHeight - size.height / 4.0f), new PointF(rect.left + (rect.right - rect.left) / 2.0f, rect.top + (rect.bottom - rect.top) / 2.0f + (size2.height / 3.8f)), 1, sceneLayout, callback3);

		// The right player's rect mirrors the left one horizontally
		int rightRectWidth = (int) AppUtils.scaleForLandscape(460.0f, this.viewWidth, true);
		// Leaves the same right margin as the left rect's left margin. If scaling gives 98 and 460
		// on a 1920-wide view, the rect spans 1362 to 1822, leaving 98 px.
		int rightRectLeft = (int) (this.viewWidth - (int) AppUtils.scaleForLandscape(98.0f, this.viewWidth, true) - rightRectWidth);
		int rightRectTop = (int) AppUtils.scaleForLayout(100.0f, this.viewWidth, true);
		int rightRectHeight = (int) AppUtils.scaleForLayout(39.0f, this.viewHeight, true);
		Rect rect3 = new Rect(rightRectLeft, rightRectTop, rightRectWidth + rightRectLeft, rightRectHeight + rightRectTop);

		// Same layout as the left mask, with the first point at three quarters of the width and
		// the value 2.
		this.watermelonViews.configure(this, this.viewHeight, this.viewWidth, rect3, new PointF(this.viewWidth - this.viewWidth / 4.0f, this.viewHeight - size.height / 4.0f), new PointF(rect3.left + (rect3.right - rect3.left) / 2.0f, rect3.top + (rect3.bottom - rect3.top) / 2.0f + (size2.height / 3.8f)), 2, sceneLayout, callback3);
	}

	@Override
	public final void onValueUpdated(float timePercent) {
		this.leftMask.updateProgress(timePercent);
		this.watermelonViews.updateProgress(timePercent);

		// runAsync is false for all four calls, so the frames are refreshed synchronously inside
		// this update.
		updateJuiceView(this, watermelonJuice1Views, hamimelonViews, hamimelonRightViews, false);
		updateJuiceView(this, watermelonJuice0Views, hamimelonLeftViews, hamimelonJuice1Views, false);
		updateJuiceView(this, hamimelonJuice0Views, orangeLeftViews, orangeJuice1Views, false);
		updateJuiceView(this, orangeViews, orangeRightViews, orangeJuice0Views, false);
	}

	// Shows or hides a frame set's view and, at difficulty 3, its hit highlight around it
	public static void updateJuiceView(final ShootingJumpPKActivity shootingJumpPKActivity,
			final SkinFrameSet skinFrameSet, final ImageView juiceView, final ImageView hitSuccesView, boolean runAsync) {
		if (skinFrameSet.hidden) {
			juiceView.setVisibility(View.INVISIBLE);
			hitSuccesView.setVisibility(View.INVISIBLE);
		} else {
			juiceView.setVisibility(View.VISIBLE);
			// Scale doubles as opacity; after setupJuice it is 1.
			juiceView.setAlpha(skinFrameSet.scale);
			if (runAsync) {
				// Async path: prepare is called here, then the frame is drawn later by
				// DrillUiTaskRunnable code 28 on the UI thread.
				skinFrameSet.prepare();
				final DrillUiTaskRunnable r = new DrillUiTaskRunnable(28, skinFrameSet, juiceView);
				skinFrameSet.activity.runOnUiThread(r);

			} else {
				skinFrameSet.refreshFrame(juiceView, System.currentTimeMillis());
			}

			skinFrameSet.updateLayout();
			// The highlight shows only at difficulty 3, so in startDrill's setup the two edge sets
			// get one and the centre sets do not.
			hitSuccesView.setVisibility((skinFrameSet.difficulty == 3) ? View.VISIBLE
					: View.INVISIBLE);

			if (skinFrameSet.difficulty == 3) {
				// Grows the frame by mapX(100) in both directions and centres the highlight on the
				// frame set's position. For example, a 124×129 frame with mapX giving 100 becomes
				// 224×229, with its top-left at the position minus (112, 114.5).
				final float highlightWidth = skinFrameSet.size.width + shootingJumpPKActivity.mapX(100.0f, true);
				final float highlightHeight = skinFrameSet.size.height + shootingJumpPKActivity.mapX(100.0f, true);
				final ScaledSize size2 = new ScaledSize(highlightWidth, highlightHeight);
				hitSuccesView.setX(skinFrameSet.position.x - size2.width / 2.0f);

				hitSuccesView.setY(skinFrameSet.position.y
						- highlightHeight / 2.0f);

				ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
						(int) size2.width, (int) highlightHeight);
				hitSuccesView.setLayoutParams(layoutParams);

				hitSuccesView.setAlpha(skinFrameSet.scale);
			}
		}
	}

	@Override
	public final boolean drawHumanAction(final HumanResult humanResult, int width, int height,
			boolean mirror) {
		if (this.drillStarted()) {
			// Hands the pose to DrillDispatchTask code 6 on the UI thread, but only once the drill
			// has started. super's result is returned either way.
			this.runOnUiThread(new DrillDispatchTask(6, this, humanResult));
		}
		return super.drawHumanAction(humanResult, width, height, mirror);
	}

	public static boolean rollHitChance(final ShootingJumpPKActivity shootingJumpPKActivity, final int value) {
		// nextInt(100) % 99 gives 0 to 98, and 99 folds to 0. So 1 + nextInt < 40 holds for 40 of
		// the 100 raw outcomes.
		int nextInt = new Random().nextInt(100) % 99;
		// When value is 50 or less this is false, whatever the roll.
		return value > 50 && 1 + nextInt < 40;
	}

	public static boolean rollScoreChance(final ShootingJumpPKActivity shootingJumpPKActivity) {
		// The roll 1 + (0..9 % 9) runs from 1 to 9, and the threshold is the combined score / 10,
		// capped at 5. A combined score below 10 never passes. At 30 the threshold is 3, which
		// passes 3 of 10 outcomes. At the cap of 5 it passes 5 of 10.
		return 1 + new Random().nextInt(10) % 9 < Math.min((shootingJumpPKActivity.getScore() + shootingJumpPKActivity.getScoreB()) / 10, 5);
	}
}
