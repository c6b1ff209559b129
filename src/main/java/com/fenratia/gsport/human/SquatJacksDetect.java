/*
 * Detects squat jacks on top of the jump-down detector. isSquatJack copies the base class's
 * jump-down segment into a SquatJacksInfo. It then marks the down phase as a squat by squat rate
 * and the up phase as a jack by jack rate and leg-to-shank rate.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

public class SquatJacksDetect extends JumpDownDetect {
	private static final String TAG = "SquatJacksDetect";
	
	public boolean isSquat(SquatJacksInfo squatJacksInfo){
		if(squatJacksInfo != null && squatJacksInfo.downInfo != null){
			return squatJacksInfo.downInfo.isSquat(getConfig().getSquat_rate());
		}
		return false;
	}
	
	public float getSquatRate(){
		// Every missing input yields 1 rather than failing; having fewer than three frames is the
		// first such case.
		if(humanResults.size() < 3){
			return 1;
		}
		long endMills = currentTimeMillis();
		// The window starts at the last detection, but no earlier than max duration back: now
		// 10000, last 8000 and max 1500 give a start of 8500.
		long startMills = Math.max(lastDetectMills, endMills - getConfig().getMax_duration());
		
		HumanResult upResult = getMaxResult(startMills, endMills, false);
		if(upResult == null){
			return 1;
		}
		// The second search only covers frames up to the first frame's time, so the pair is
		// ordered. A single frame found by both searches is rejected.
		HumanResult downResult = getMaxResult(startMills, upResult.mills, true);
		if(downResult == null || downResult == upResult){
			return 1;
		}
		DetectInfo upDownInfo = getUpDownInfo(downResult, upResult);
		if(upDownInfo == null){
			return 1;
		}
		return upDownInfo.getSquatRate(true);
	}
	
	public boolean isJack(SquatJacksInfo squatJacksInfo){
		if(squatJacksInfo != null && squatJacksInfo.upInfo != null){
			return squatJacksInfo.upInfo.isJack(getConfig().getJack_rate(),getConfig().getLeg_to_shank_rate());
		}
		return false;
	}
	
	@Override
	public boolean isJumpEnough(JumpInfo jumpInfo) {
		// Unlike plain squat detection, a jump is accepted here on foot movement, not on squat
		// depth.
		return isFootMoveYEnough(jumpInfo);
	}
	
	public static class SquatJacksInfo extends JumpDownInfo{
		public boolean squat;
		public boolean jack;
		public float squatRate;

		public SquatJacksInfo() {}
		
		public SquatJacksInfo(JumpDownInfo original) {
			super(original);
		}

		public float getSquatRate() {
			return squatRate;
		}

		public boolean isJack() {
			return jack;
		}

		public boolean isSquat() {
			return squat;
		}

		public void setJack(boolean jack) {
			this.jack = jack;
		}

		public void setSquat(boolean squat) {
			this.squat = squat;
		}

		public void setSquatRate(float squatRate) {
			this.squatRate = squatRate;
		}
	}
	
	public SquatJacksInfo isSquatJack(float visibility_threshold){
		JumpDownInfo jumpInfo = isJumpDown(visibility_threshold);
		
		if(jumpInfo == null){
			return null;
		}
		
		SquatJacksInfo squatJacksInfo = new SquatJacksInfo(jumpInfo);
		squatJacksInfo.setSquat(isSquat(squatJacksInfo));
		squatJacksInfo.setJack(isJack(squatJacksInfo));
		squatJacksInfo.setSquatRate(squatJacksInfo.downInfo.getSquatRate(true));
		
		return squatJacksInfo;
	}
	
	@Override
	public Drill.SquatJacksConfig getConfig() {
		return (Drill.SquatJacksConfig)config;
	}

	public SquatJacksDetect(Drill.SquatJacksConfig config) {
		super(config);
	}
}
