/*
 * Scores squat reps on top of the half-jump detector. isSquat(float) copies the base class's
 * jump-or-down-only segment into a SquatInfo. It then records whether the low phase met the
 * configured squat rate, whether its first frame counts as standing, and the segment's squat rate.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

public class SquatDetect extends HalfJumpDetect {
	private static final String TAG = "SquatDetect";
	
	/**
	 * 判断深蹲是否完成
	 * @param jumpInfo
	 * @return
	 */
	public boolean isSquat(JumpInfo jumpInfo){
		// No segment, or no low phase, counts as not a squat.
		if(jumpInfo != null && jumpInfo.downInfo != null){
			return jumpInfo.downInfo.isSquat(getConfig().getSquat_rate());
		}
		return false;
	}
	
	/**
	 * 判断身体是否重新站立
	 * @param squatInfo
	 * @return
	 */
	public boolean isStand(SquatInfo squatInfo){
		if(squatInfo != null && squatInfo.downInfo != null){
			HumanResult firstResult = squatInfo.downInfo.getFirst();
			// Standing needs the ratio to be at least the configured value, so an equal value
			// counts.
			if(firstResult.getLegToShankRate() >= getConfig().getLeg_to_shank_rate()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 是否跳跃足够
	 * @param jumpInfo
	 * @return
	 */
	@Override
	public boolean isJumpEnough(JumpInfo jumpInfo) {
		// Wherever the base class asks whether a jump went far enough, this detector answers with
		// the squat-depth test.
		return isSquat(jumpInfo);
	}
	
	public static class SquatInfo extends JumpInfo{
		public boolean squat;
		public boolean stand;
		public float squatRate;
		
		public SquatInfo() {}
		
		public SquatInfo(JumpInfo original) {
			super(original);
		}

		public float getSquatRate() {
			return squatRate;
		}

		public boolean isSquat() {
			return squat;
		}

		public boolean isStand() {
			return stand;
		}

		public void setSquat(boolean squat) {
			this.squat = squat;
		}

		public void setSquatRate(float squatRate) {
			this.squatRate = squatRate;
		}

		public void setStand(boolean stand) {
			this.stand = stand;
		}
	}
	
	public SquatInfo isSquat(float visibility_threshold){
		JumpInfo jumpInfo = isJumpOrDownOnly(visibility_threshold);
		if(jumpInfo == null){
			return null;
		}
		
		// Both checks read the copy's down phase, the same phase the squat rate is taken from.
		SquatInfo squatInfo = new SquatInfo(jumpInfo);
		squatInfo.setSquat(isSquat(squatInfo));
		squatInfo.setStand(isStand(squatInfo));
		squatInfo.setSquatRate(squatInfo.downInfo.getSquatRate(true));
		return squatInfo;
	}
	
	@Override
	public Drill.SquatConfig getConfig() {
		return (Drill.SquatConfig)config;
	}
	
	public SquatDetect(Drill.SquatConfig config) {
		super(config);
	}
}
