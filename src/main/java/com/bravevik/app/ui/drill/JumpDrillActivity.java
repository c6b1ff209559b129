/*
 * Dribble drill that counts high-knee jumps. startDrill builds left-foot, right-foot and optional
 * whole-body JumpDetect instances from getRunConfig. Each detectHit feeds the frame to them,
 * prefers a body jump, otherwise alternates between the feet, and returns a Jump only when
 * tryJumpPattern scores the lift. onHit plays a sound, shows the score beside the lifting knee and
 * advances the interaction. drawHumanAction refreshes moveValid each frame, which gates all
 * scoring. jumpSide, jumpIndex, lastJumpInfo and missCount persist across frames.
 */
package com.bravevik.app.ui.drill;

import static com.fenratia.gsport.human.HumanResult.BodyIndex.left_buttocks;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.left_foot;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.right_buttocks;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.right_foot;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee;

import android.graphics.PointF;
import android.graphics.Rect;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResult.BodyIndex;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.JumpDetect.JumpInfo;
import com.fenratia.gsport.human.JumpDetect.UpDownInfo;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Drill.JumpConfig;
import com.fenratia.gsport.model.Drill.RunConfig;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.widget.DrawDetectView.JumpDrawInfo;

import debug.DebugConfig;
import app.dispatch3.DispatchRunnable;
import app.drill3.DribbleDrill;

import java.util.ArrayList;

public final class JumpDrillActivity extends DribbleDrill {

	public int jumpSide;// 0:无;1:左脚;2:右脚

	public RunConfig defaultRunConfig = null;

	/**
	 * Which detector last produced a jump: 0 for the body detector, 2 for the left foot, 1 for the
	 * right foot. detectHit sets it back to 0 after 2 s without a jump.
	 */
	public int jumpIndex;

	/**
	 * The drill's own run config takes priority; otherwise a default is built once and cached. In
	 * the default, each foot detector uses a 150–1000 duration window with heights 0.03 and 0.05,
	 * and the body detector uses 100–1000.
	 */
	public final RunConfig getRunConfig() {
		if (currentDrill != null && currentDrill.getRun_config() != null) {
			return currentDrill.getRun_config();
		}
		if (defaultRunConfig == null) {
			defaultRunConfig = new RunConfig();
			JumpConfig jumpConfig = new JumpConfig();
			defaultRunConfig.setLeftFootConfig(jumpConfig);
			jumpConfig.setMainBodyCenter(false);
			jumpConfig.setFullBody(true);
			jumpConfig.setBodyIndex(left_foot);
			jumpConfig.setMax_duration(1000);//1秒
			jumpConfig.setJump_body_height(0.03f);//跳跃身高
			jumpConfig.setMin_duration(150);
			jumpConfig.setHalf_jump_body_height(0.05f);//半蹲跳跃身高
			jumpConfig = new JumpConfig();
			defaultRunConfig.setRightFootConfig(jumpConfig);
			jumpConfig.setMainBodyCenter(false);
			jumpConfig.setFullBody(true);
			jumpConfig.setBodyIndex(right_foot);
			jumpConfig.setMax_duration(1000);
			jumpConfig.setJump_body_height(0.03f);//跳跃身高
			jumpConfig.setMin_duration(150);
			jumpConfig.setHalf_jump_body_height(0.05f);//半蹲跳跃身高
			JumpConfig bodyJumpPan = new JumpConfig();
			bodyJumpPan.setMax_duration(1000);
			bodyJumpPan.setMin_duration(100);
			defaultRunConfig.setMainBodyConfig(bodyJumpPan);
		}
		return defaultRunConfig;
	}

	public int missCount;
	public JumpDetect leftFootDetect;
	public JumpDetect rightFootDetect;
	public JumpDetect bodyDetect;

	public JumpInfo lastJumpInfo;

	public static final int TAG_UNUSED = 0;



	public JumpDrillActivity() {
		super();
	}

	@Override
	public final boolean drawHumanAction(HumanResult humanResult, int drawType,
									  int FrameWidth, boolean queryHandPose) {
		if (humanResult != null) {
			if (drillStarted()) {
				detectDribbleBall(humanResult);
			}
		}
		// Recomputed on every frame, even when humanResult is null; while it is false,
		// scoreJumpMove rejects every move.
		moveValid = false;
		moveValid = isHandNearBall(humanResult);
		return super.drawHumanAction(humanResult, drawType, FrameWidth,
				queryHandPose);
	}

	public boolean moveValid = false;

	/**
	 * Compares the vertical travel of point left against the first frame's distance between left
	 * and right. Example with that distance 100: travel 40 is rejected (under half), 60 scores 2
	 * (under 80 %), and 85 scores 3.
	 */
	public final boolean scoreJumpMove(Action move, UpDownInfo upDownInfo, BodyIndex left,
						  BodyIndex right) {
		if (!moveValid) {
			return false;
		}
		if (upDownInfo != null && upDownInfo.getFirst() != null) {
			float moveHeight = upDownInfo.getMoveDistanceY(left);
			float bodyHeight = upDownInfo.getFirst().getDistance(left, right);
			if (moveHeight * 2 < bodyHeight) {
				return false;
			}
			if (moveHeight * 5 < bodyHeight * 4) {
				move.setScore(2d);
			}else {
				move.setScore(3d);
			}
			return true;
		}
		return false;
	}

	/**
	 * The left pair is tried first unless the last scored side was left, so after a left lift the
	 * right side is preferred. The left pair is tried again last only in that case. jumpSide
	 * records the side that scored.
	 */
	public final boolean tryJumpPattern(Action move, Jump jump, BodyIndex left,
						   BodyIndex lefts, BodyIndex right, BodyIndex rights) {
		if ((jumpSide == 0 || jumpSide == 2)
				&& scoreJumpMove(move, jump.getJumpInfo().upInfo, left, lefts)) {
			jumpSide = 1;
			return true;
		}
		if (scoreJumpMove(move, jump.getJumpInfo().upInfo, right, rights)) {
			jumpSide = 2;
			return true;
		}
		if (jumpSide == 1 && scoreJumpMove(move, jump.getJumpInfo().upInfo, left, lefts)) {//上次抬左脚
			jumpSide = 1;
			return true;
		}
		return false;
	}

	@Override
	public final ObjectModel detectHit(Interaction interaction, Action move,
										 Rect objectRect, HumanResult humanResult) {
		float bodyHeight = getBody_drill_visible();
		leftFootDetect.add(humanResult, bodyHeight);
		rightFootDetect.add(humanResult, bodyHeight);
		if (bodyDetect != null) bodyDetect.add(humanResult, bodyHeight);
		// Also resets when no jump has ended within 2 s, so foot detection starts again from the
		// left foot.
		if (lastJumpInfo == null || Math.abs(lastJumpInfo.downInfo.endMills - System.currentTimeMillis()) > 2 * 1000) {
			jumpIndex = 0;
		}
		JumpInfo bodyJumpInfo = null;
		if (bodyDetect != null) {
			bodyJumpInfo = detectJumpInfo(bodyDetect, 0);
		}
		JumpInfo leftJumpInfo = null;
		JumpInfo rightJumpInfo = null;
		// Foot order follows jumpIndex: the left foot is tried first unless the last jump came
		// from it. The left foot is retried only when it was last and the right foot found
		// nothing, so consecutive jumps alternate feet.
		if (bodyJumpInfo == null) {//双脚
			if (jumpIndex == 0 || jumpIndex == 1) {
				leftJumpInfo = detectJumpInfo(leftFootDetect, 2);
			}
			if (leftJumpInfo == null) {
				rightJumpInfo = detectJumpInfo(rightFootDetect, 1);
				if (rightJumpInfo == null && jumpIndex == 2) {
					leftJumpInfo = detectJumpInfo(leftFootDetect, 2);
				}
			}
		} else {//整体同步
			// A body jump aligns both foot detectors' last-detect times with the body detector's.
			leftFootDetect.setLastDetectMills(bodyDetect.getLastDetectMills());
			rightFootDetect.setLastDetectMills(bodyDetect.getLastDetectMills());
		}


		if (DebugConfig.isDebug() && isShowPoints()) {
			ArrayList<JumpDrawInfo> jumpDrawInfos = new ArrayList<JumpDrawInfo>();
			jumpDrawInfos.add(new JumpDrawInfo(leftFootDetect, leftJumpInfo, -200));
			jumpDrawInfos.add(new JumpDrawInfo(rightFootDetect, rightJumpInfo, 100));
			if (bodyDetect != null) {
				jumpDrawInfos.add(new JumpDrawInfo(bodyDetect, bodyJumpInfo, 0));
			}
			drawDetectView.draw(jumpDrawInfos);
		}
		Jump jump = null;
		if (leftJumpInfo != null || rightJumpInfo != null || bodyJumpInfo != null) {
			// The Jump wraps lastJumpInfo, which detectJumpInfo has just set to the info of
			// whichever detector fired.
			jump = new Jump().setJumpInfo(lastJumpInfo);
		}
		if (jump != null && jump.getJumpInfo() != null) {
			// Knee rise against knee-to-hip length is checked first; foot rise against
			// foot-to-knee length is the fallback.
			if (tryJumpPattern(move, jump, left_knee, left_buttocks, right_knee, right_buttocks)) {
				missCount = 0;
				return jump;
			}
			if (tryJumpPattern(move, jump, left_foot, left_knee, right_foot, right_knee)) {
				missCount = 0;
				return jump;
			}
			// Counts only detected jumps that fail scoring. From the fourth consecutive failure
			// on, a 2 s hint to lift the leg higher is shown on every further failure.
			missCount++;
			if (missCount > 3) {
				showHint("腿再抬高点", 2000);
			}
		}
		return null;
	}

	/**
	 * A detected jump that coincides with lastJumpInfo under the 0.3 tolerance is discarded. An
	 * accepted one updates jumpIndex and lastJumpInfo, which later detection calls and the Jump
	 * built in detectHit read.
	 */
	public final JumpInfo detectJumpInfo(JumpDetect jumpDetect, int jumpType) {
		JumpInfo jumpInfo = jumpDetect.isJump(getBody_drill_visible());
		if (jumpInfo != null && !jumpInfo.isJumpCoincideUp(lastJumpInfo, 0.3f)) {
			jumpIndex = jumpType;
			lastJumpInfo = jumpInfo;
			return jumpInfo;
		}
		return null;
	}


	@Override
	public final void onHit(Interaction interaction, Action move,
						 ObjectModel objectModel) {
		super.onHit(interaction, move, objectModel);
		if (move instanceof InterruptAction) {
			return;
		}
		playSuccessSound();
		// The score is the 2 or 3 set by scoreJumpMove, truncated to int.
		int score = (int) move.getScore(getRecord()).doubleValue();
		Jump jump = (Jump) objectModel;

		PointF point1 = jump.getJumpInfo().getLast().getBodyPoint(left_knee);
		PointF point2 = jump.getJumpInfo().getLast().getBodyPoint(right_knee);
		PointF point = null;

		// The score is placed 40 dp outside the lifting knee: left of the left knee when jumpSide
		// is 1, otherwise right of the right knee. It stays null if that knee point is missing.
		int right = DensityUtils.dipToPx(getContext(), 40);

		if (jumpSide == 1) {//用左脚
			if (point1 != null) {
				point = new PointF(point1.x - right, point1.y);
			}
		} else {
			if (point2 != null) {
				point = new PointF(point2.x + right, point2.y);
			}
		}
		runOnUiThread(new DispatchRunnable(this, score, point, 3));
		advanceInteraction(0);
	}

	@Override
	public final void startDrill() {
		// Per-drill state is reset and the detectors are created before super.startDrill(),
		// because detectHit feeds the detectors without null checks on the feet. jumpIndex is
		// reset later, in detectHit, once lastJumpInfo is null.
		missCount = 0;
		jumpSide = 0;
		lastJumpInfo = null;
		leftFootDetect = new JumpDetect(getRunConfig().getLeftFootConfig());
		rightFootDetect = new JumpDetect(getRunConfig().getRightFootConfig());
		if (getRunConfig().getMainBodyConfig() != null) {
			bodyDetect = new JumpDetect(getRunConfig().getMainBodyConfig());
		}
		super.startDrill();
	}

	@Override
	public final ModelPara getModelPara() {
		ModelPara modelPara = super.getModelPara();
		modelPara.setHighKnees(true);
		return modelPara;
	}

}
