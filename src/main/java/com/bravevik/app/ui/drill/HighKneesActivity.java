/*
 * Counts high-knee steps on top of the inherited jump detection. A jump from the parent's
 * detectHit is accepted only if a knee rose far enough relative to its hip, or a foot relative to
 * its knee, and the side that passed is stored in lastKneeSide. onHit then scores the step, shows
 * a popup beside that knee and advances the interaction. onHitIncrease can play a count sound on
 * every tenth hit, and startDrill resets the counters and reads the config before the parent
 * starts.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.Keep;

import app.drill3.JumpDrill;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;
import popup.ScorePopupTask;

// 高抬腿  Highknees
public class HighKneesActivity extends JumpDrill {
	public int lastKneeSide;   // 1-左腿,2-右腿
	public static final int DEFAULT_SIDE = 0;

	public int failCount ;

	/**
	 * Compares the joint's vertical travel during the jump with the joint-to-reference distance in
	 * the jump's first frame, and writes the step score into the action. With a base of 100, a
	 * rise of 40 fails, 60 scores 2 and 85 scores 3.
	 */
	public final boolean isKneeRaised(Action jumpAction, JumpDetect.UpDownInfo upInfo, HumanResult.BodyIndex knee, HumanResult.BodyIndex buttocks) {
		if (upInfo == null || upInfo.getFirst() == null ) {
			return false;
		}			
		float height = upInfo.getMoveDistanceY(knee);
		float basicDistance = upInfo.getFirst().getDistance(knee, buttocks);
		if (height * 2 < basicDistance) return false;
		if (height * 5 < basicDistance * 4) {
			jumpAction.setScore(2.0);
		} else {
			jumpAction.setScore(3.0);
		}
		return true;
	}

	/**
	 * Tries the side opposite the last accepted one first. At the start or after side 2 it tries
	 * side 0 first; after side 1 it tries side 1 first and side 0 only last. The passing side
	 * becomes lastKneeSide for onHit's popup placement.
	 */
	public final boolean checkKneeJump(
			Action jumpObject, Jump jumpModel,HumanResult.BodyIndex knee0,
			HumanResult.BodyIndex buttock0, HumanResult.BodyIndex knee1,
			HumanResult.BodyIndex buttock1) {
		if ((lastKneeSide == 0 || lastKneeSide == 2)
				&& isKneeRaised(jumpObject, jumpModel.getJumpInfo().upInfo, knee0, buttock0)) {
			lastKneeSide = 1;
			return true;
		}
		if (isKneeRaised(jumpObject, jumpModel.getJumpInfo().upInfo, knee1, buttock1)) {
			lastKneeSide = 2;
			return true;
		}
		if (lastKneeSide == 1 && isKneeRaised(jumpObject, jumpModel.getJumpInfo().upInfo, knee0, buttock0)) {
			lastKneeSide = 1;
			return true;
		}
		return false;
	}

	@Override
	public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[] {
            HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder,
            HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks,
			HumanResult.BodyIndex.left_knee, HumanResult.BodyIndex.right_knee,
            HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.right_foot,
        };
	}

	@Override
	public final ModelPara getModelPara() {
		ModelPara modelPara = super.getModelPara();
		modelPara.setHighKnees(true);
		return modelPara;
	}

	@Override
	public final ObjectModel detectHit(Interaction inter, Action action, Rect rect,
			HumanResult human) {
		Jump jump =  (Jump) super.detectHit(inter, action, rect, human);
		// 检查一次跳跃，并判断是由哪个脚产生的
		if (jump == null || jump.getJumpInfo() == null) {
			return null;
		}
		HumanResult.BodyIndex knee0 = HumanResult.BodyIndex.left_knee ;
		HumanResult.BodyIndex buttock0 = HumanResult.BodyIndex.left_buttocks;
		HumanResult.BodyIndex knee1 = HumanResult.BodyIndex.right_knee ;
		HumanResult.BodyIndex buttock1 = HumanResult.BodyIndex.right_buttocks;
		// Knees are measured against hips first. Failing that, feet are measured against knees, so
		// a foot must rise relative to the shin length.
		if (checkKneeJump(action, jump, knee0,
				buttock0, knee1, buttock1)) {
			failCount = 0;
			return jump;
		}
		else if (checkKneeJump(action, jump, HumanResult.BodyIndex.left_foot,
				knee0, HumanResult.BodyIndex.right_foot, knee1)) {
			failCount = 0;
			return jump;
		} else {
			// Counts rejected jumps in a row; the hint shows from the fourth on, and any accepted
			// step resets the count.
			failCount ++;
			if (failCount > 3) {
				showHint("腿再抬高点", 2000);
			}
		}
		return null;
	}

	@Override
	public final void onHit(Interaction inter, Action action,
			ObjectModel object) {
		super.onHit(inter, action, object);
		if (!(action instanceof InterruptAction)) {
			playSuccessSound(); // 击中声音
			int score = (int) action.getScore(getRecord()).doubleValue();
			Jump jump = (Jump) object;
			PointF leftKnee = jump.getJumpInfo().getLast().getBodyPoint(HumanResult.BodyIndex.left_knee);
			PointF rightKnee = jump.getJumpInfo().getLast().getBodyPoint(HumanResult.BodyIndex.right_knee);
			// 取偏移

			PointF pointF = null;
			// The popup sits 40 dp outside the passing knee: left of the left knee or right of the
			// right knee. It stays null if that knee point is missing.
			int offset = DensityUtils.dpToPx(getContext(), 40.0F);
			if (lastKneeSide == 1) {
				if (leftKnee != null)
				pointF = new PointF(leftKnee.x - offset, leftKnee.y);
			} else {
				if (rightKnee != null)
					pointF = new PointF(rightKnee.x + offset, rightKnee.y);
			}
			runOnUiThread(new ScorePopupTask(this, score, pointF));
			advanceInteraction(0);
		}
	}
	

	public boolean countSound;
	public int count;

	@Override
	public final void onHitIncrease() {
		super.onHitIncrease();
		if (!countSound) {
			return;
		}
		// count advances only while countSound is on. A count sound plays at 10, 20 and so on, and
		// a milestone is skipped if a voice or time hint is playing then.
		if (++count % 10 != 0) {
			return;
		}
		if (isPlayingHumanVoice() || isToPlayTimeHint()) {
			return;
		}
		String nameIndex = getCountSoundAsset(count);
		if (nameIndex != null) {
			playSoundPoolAsserts(nameIndex);
		}
	}

	/**
	 * Parses the drill's game_config JSON with gson; on failure the exception is printed and
	 * countSound keeps its previous value.
	 */
	public final void readConfig() {
		try {
			GameConfig config =  gson.fromJson(getDrillData().game_config, GameConfig.class);
			if (config != null) {
				countSound = config.isAndroid_enableCountSound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void startDrill() {
		// These resets and the config read happen before super.startDrill, so they are in place
		// when the parent begins.
		failCount = 0;
		lastKneeSide = DEFAULT_SIDE;
		readConfig();
		count = 0;
		super.startDrill();
	}

	@Keep
	public static class GameConfig {
		private boolean android_enableCountSound;

		public boolean isAndroid_enableCountSound() {
			return android_enableCountSound;
		}

		public void setAndroid_enableCountSound(boolean android_enableCountSound) {
			this.android_enableCountSound = android_enableCountSound;
		}

		private GameConfig() {}
	}
}
