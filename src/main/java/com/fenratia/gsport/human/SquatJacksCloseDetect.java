/*
 * Tightens the squat-jack squat test so that the last low frame must also have the feet spread,
 * measured against shoulder width.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

public class SquatJacksCloseDetect extends SquatJacksDetect {
	private static final String TAG = "SquatJacksCloseDetect";
	
	@Override
	public boolean isSquat(SquatJacksInfo squatJacksInfo) {
		return super.isSquat(squatJacksInfo) && isFootOpen(squatJacksInfo.downInfo.getLast());
	}
	
	public static boolean isFootOpen(HumanResult result){
		// With shoulders 100 apart, the feet count as open from 80 and as closed up to 60;
		// anything between 60 and 80 is neither.
		return result.getFootDistance() >= result.getShoulderDistance() * 0.8D;
	}
	
	public static boolean isFootClose(HumanResult result){
		return result.getFootDistance() <= result.getShoulderDistance() * 0.6D;
	}

	public SquatJacksCloseDetect(Drill.SquatJacksConfig config) {
		super(config);
	}
}
