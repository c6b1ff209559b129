/*
 * Judges a forward-reach pose over recent frames. isStandAndReach rate-limits calls and picks a
 * time window. findStandAndReach then walks the buffered frames, and each frame with a visible
 * hand and foot on at least one side must pass hand-below-buttocks, leg-angle, calf-angle and
 * arm-side checks. Among the frames that pass, the one with the largest hand-to-foot y distance is
 * stored, together with its visibility flags, as the single result. The check flags turn true once
 * any frame gets through that stage, so they show how far frames got. lastDetectMills is the state
 * carried between calls.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;
import geometry.QuadrilateralChecker;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.ListIterator;

public class StandAndReachDetect extends BaseDetect {
	private final static String TAG = "StandAndReachDetect";
	
	/**
	 * Within a search, findStandAndReach only ever sets the four check flags to true; only the
	 * visibility flags change back and forth.
	 */
	public static class StandAndReachInfo extends DetectInfo{
		// 是否可见
		private boolean leftVisible = false;
		private boolean rightVisible = false;
		
		// 手是否低于臀部
		private boolean handUnderButtocks = false;
		
		// 腿脚是否伸直
		private boolean legStraight = false;
		
		// 小腿是否保持直立
		private boolean calfStand = false;
		
		// 是否通过手臂位于身体一侧的检查
		private boolean armAtOneSite = false;
		
		// 手与脚y轴距离
		private float handToFootY = -2.1474836E09F;
		
		public StandAndReachInfo(){ }
		
		public float getHandToFootY() {
			return handToFootY;
		}
		
		public boolean isArmAtOneSite() {
			return armAtOneSite;
		}
		
		public boolean isCalfStand() {
			return calfStand;
		}
		
		public boolean isHandUnderButtocks() {
			return handUnderButtocks;
		}
		
		public boolean isLeftVisible() {
			return leftVisible;
		}
		
		public boolean isLegStraight() {
			return legStraight;
		}
		
		public boolean isRightVisible() {
			return rightVisible;
		}
		
		public void setArmAtOneSite(boolean armAtOneSite) {
			this.armAtOneSite = armAtOneSite;
		}
		
		public void setCalfStand(boolean calfStand) {
			this.calfStand = calfStand;
		}
		
		public void setHandToFootY(float handToFootY) {
			this.handToFootY = handToFootY;
		}
		
		public void setHandUnderButtocks(boolean handUnderButtocks) {
			this.handUnderButtocks = handUnderButtocks;
		}
		
		/**
		 * Clears and reuses the list, so results holds just the frame passed in; it returns this
		 * for chaining.
		 */
		public StandAndReachInfo setHumanResult(HumanResult result){
			if(results == null){
				results = new ArrayList<>();
			}else{
				results.clear();
			}
			results.add(result);
			return this;
		}
		
		public void setLeftVisible(boolean leftVisible) {
			this.leftVisible = leftVisible;
		}
		
		public void setLegStraight(boolean legStraight) {
			this.legStraight = legStraight;
		}
		
		public void setRightVisible(boolean rightVisible) {
			this.rightVisible = rightVisible;
		}
	}
	
	/**
	 * 检测体前屈动作
	 * @param visibility_threshold
	 * @return 检测结果，间隔不足或无数据时为null
	 */
	public StandAndReachInfo isStandAndReach(float visibility_threshold){
		long currentTime = currentTimeMillis();
		// A call sooner than min_duration after the last detection returns null without moving
		// lastDetectMills; an empty buffer also returns null.
		if(currentTime - lastDetectMills < config.getMin_duration()){
			return null;
		}
		
		if(humanResults.size() < 1){
			return null;
		}
		
		// 检测起点不早于上次检测点，且不超过最大时长
		long startDetectTime = Math.max(lastDetectMills, currentTime - config.getMax_duration());
		// With now 5000, last 1000 and max duration 3000, the window starts at 2000. The returned
		// info is never null here: if no frame passes, its results stay null and handToFootY keeps
		// its start value.
		StandAndReachInfo pushUpInfo = findStandAndReach(startDetectTime, currentTime, visibility_threshold);
		
		// The mark moves to the newest buffered frame even when no frame qualified, so older
		// frames are not scanned again.
		lastDetectMills = humanResults.getLast().mills;
		return pushUpInfo;
	}
	
	private StandAndReachInfo findStandAndReach(long start_mills, long end_mills, float visibility_threshold){
		StandAndReachInfo pushUpInfo = new StandAndReachInfo();
		// Walks from newest to oldest. Breaking at the first frame older than start_mills relies
		// on the buffer being ordered by time.
		for(ListIterator<HumanResult> it = humanResults.listIterator(humanResults.size());it.hasPrevious();){
			HumanResult result = it.previous();
			if(result.mills < start_mills){
				break;
			}else if(result.mills > end_mills){
				// Frames newer than end_mills are skipped, but the walk goes on.
				continue;
			}
			
			// A side counts as visible only when both its foot and its hand reach the threshold.
			boolean leftVisible = result.getBodyVisible(HumanResult.BodyIndex.left_foot) >= visibility_threshold && result.getBodyVisible(HumanResult.BodyIndex.left_hand) >= visibility_threshold;
			boolean rightVisible = result.getBodyVisible(HumanResult.BodyIndex.right_foot) >= visibility_threshold && result.getBodyVisible(HumanResult.BodyIndex.right_hand) >= visibility_threshold;
			if(!leftVisible && !rightVisible){
				// A frame with both sides visible is always checked. A one-sided frame is checked
				// only while no two-sided frame is stored, and is skipped after that. Until a frame
				// is stored the visibility flags follow each checked frame; after that they are set
				// together with the stored frame.
				continue;
			}else if(( leftVisible && rightVisible) || pushUpInfo.results == null || (!pushUpInfo.leftVisible || !pushUpInfo.rightVisible)){
				// 判断有效性
				if(pushUpInfo.results == null){
					pushUpInfo.setLeftVisible(leftVisible);
					pushUpInfo.setRightVisible(rightVisible);
				}
			}else{
				continue;
			}
			
			// 判断手是否低于臀部
			if((leftVisible && !isHandUnderButtocks(result, true)) || (rightVisible && !isHandUnderButtocks(result, false))){
				// Each visible side must pass; a side that is not visible is not tested, so a
				// one-sided frame is judged on that side alone.
				continue;
			}else{
				// Set as soon as a frame passes this stage, even if that frame then fails a later
				// check.
				pushUpInfo.setHandUnderButtocks(true);
			}
			
			// 判断腿部是否伸直
			if((leftVisible && !isLegStraight(result, true, getConfig().getMinLegAngle())) || (rightVisible && !isLegStraight(result, false, getConfig().getMinLegAngle()))){
				continue;
			}else{
				pushUpInfo.setLegStraight(true);
			}
			
			// 判断小腿是否直立
			if((leftVisible && !isCalfStand(result, true, getConfig().getMaxCalfAngle())) || (rightVisible && !isCalfStand(result, false, getConfig().getMaxCalfAngle()))){
				continue;
			}else{
				pushUpInfo.setCalfStand(true);
			}
			
			// 判断手臂是否在身体一侧
			if((leftVisible && isArmAtOneSide(result, true)) || (rightVisible && isArmAtOneSide(result, false))){
				// Here a check that finds the arm beside the leg rejects the frame; the flag is
				// set only when no visible side reports that.
				continue;
			}else{
				pushUpInfo.setArmAtOneSite(true);
			}
			
			// 计算手与脚的y轴距离，保留最大值
			float _handY = pushUpInfo.getHandToFootY();
			// With both sides visible, the distance is from hand center to foot center. With one
			// side visible, it is from the hand to that side's foot.
			if(leftVisible && rightVisible)
				_handY = getHandToFootY(result);
			else if(leftVisible)
				_handY = getHandToFootY(result, true);
			else if(rightVisible)
				_handY = getHandToFootY(result, false);
			
			// The test is strictly greater, so on a tie the newer frame, seen first, stays stored.
			// The visibility flags are overwritten so they describe the stored frame.
			if(_handY > pushUpInfo.getHandToFootY()){
				pushUpInfo.setLeftVisible(leftVisible);
				pushUpInfo.setRightVisible(rightVisible);
				pushUpInfo.setHandToFootY(_handY);
				pushUpInfo.setHumanResult(result);
			}
		}
		return pushUpInfo;
	}
	
	/**
	 * 获取手与脚的y轴距离
	 * @param result
	 * @return
	 */
	private float getHandToFootY(HumanResult result){
		// The value is positive when the hand center's y exceeds the foot center's: a hand at 420
		// and a foot at 400 give 20.
		PointF handCenter = result.getHandCenter();
		PointF footCenter = result.getFootCenter(0);
		return handCenter.y - footCenter.y;
	}
	
	/**
	 * The same difference, using only one side's hand and foot points.
	 */
	private float getHandToFootY(HumanResult result, boolean isLeft){
		PointF hand = isLeft ? result.getBodyPoint(HumanResult.BodyIndex.left_hand) : result.getBodyPoint(HumanResult.BodyIndex.right_hand);
		PointF foot = isLeft ? result.getBodyPoint(HumanResult.BodyIndex.left_foot) : result.getBodyPoint(HumanResult.BodyIndex.right_foot);
		return hand.y - foot.y;
	}
	
	/**
	 * 判断手臂是否在身体一侧
	 * 手臂与腿部组成四组四边形分别判断
	 * @param result
	 * @param isLeft
	 * @return
	 */
	private boolean isArmAtOneSide(HumanResult result, boolean isLeft){
		// Tests the upper arm (shoulder to elbow) and the forearm (elbow to hand), each against
		// the thigh (buttocks to knee) and the shin (knee to foot). The first check that returns 1
		// ends the method with true.
		PointF shoulder = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_shoulder : HumanResult.BodyIndex.right_shoulder);
		PointF elbow = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_elbow : HumanResult.BodyIndex.right_elbow);
		PointF hand = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_hand : HumanResult.BodyIndex.right_hand);
		PointF buttocks = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_buttocks : HumanResult.BodyIndex.right_buttocks);
		PointF knee = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_knee : HumanResult.BodyIndex.right_knee);
		PointF foot = result.getBodyPoint(isLeft ? HumanResult.BodyIndex.left_foot : HumanResult.BodyIndex.right_foot);
		if(QuadrilateralChecker.checkQuadrilateral(shoulder, elbow, buttocks, knee) == 1){
			return true;
		}
		if(QuadrilateralChecker.checkQuadrilateral(shoulder, elbow, knee, foot) == 1){
			return true;
		}
		if(QuadrilateralChecker.checkQuadrilateral(elbow, hand, buttocks, knee) == 1){
			return true;
		}
		return QuadrilateralChecker.checkQuadrilateral(elbow, hand, knee, foot) == 1;
	}
	
	private boolean isCalfStand(HumanResult result, boolean isLeftFoot, float max_degree){
		PointF foot,knee;
		if(isLeftFoot){
			foot = result.getBodyPoint(HumanResult.BodyIndex.left_foot);
			knee = result.getBodyPoint(HumanResult.BodyIndex.left_knee);
		}else{
			foot = result.getBodyPoint(HumanResult.BodyIndex.right_foot);
			knee = result.getBodyPoint(HumanResult.BodyIndex.right_knee);
		}
		// The middle point lies on the vertical line through the foot at y 0, which gives a
		// vertical reference for the knee-to-foot line. An angle equal to max_degree still counts
		// as upright.
		double triangleAngle = AppUtils.computeTriangleAngle(knee, new PointF(foot.x, 0), foot);
		LogUtils.debug(TAG, "isCalfStand() called with: angle = [" + triangleAngle + "], isLeft = [" + isLeftFoot + "], threshold = [" + max_degree + "]");
		return triangleAngle <= max_degree;
	}
	
	private boolean isLegStraight(HumanResult result, boolean isLeftHand, float min_degree){
		// The angle comes from computeTriangleAngle over the buttocks, foot and knee points; it
		// must be at least min_degree, and equal counts.
		double a;
		if(isLeftHand){
			PointF hand = result.getBodyPoint(HumanResult.BodyIndex.left_buttocks);
			PointF bt = result.getBodyPoint(HumanResult.BodyIndex.left_foot);
			PointF foot = result.getBodyPoint(HumanResult.BodyIndex.left_knee);
			a = AppUtils.computeTriangleAngle(hand, bt, foot);
		}else{
			PointF hand = result.getBodyPoint(HumanResult.BodyIndex.right_buttocks);
			PointF bt = result.getBodyPoint(HumanResult.BodyIndex.right_foot);
			PointF foot = result.getBodyPoint(HumanResult.BodyIndex.right_knee);
			a = AppUtils.computeTriangleAngle(hand, bt, foot);
		}
		return a >= min_degree;
	}
	
	private boolean isHandUnderButtocks(HumanResult result, boolean isLeftHand){
		if(isLeftHand){
			PointF y1 = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
			PointF y2 = result.getBodyPoint(HumanResult.BodyIndex.left_buttocks);
			// The comparison is strict, so a hand level with the buttocks does not count.
			return y1.y > y2.y;
		}else{
			PointF y1 = result.getBodyPoint(HumanResult.BodyIndex.right_hand);
			PointF y2 = result.getBodyPoint(HumanResult.BodyIndex.right_buttocks);
			return y1.y > y2.y;
		}
	}

	@Override
	public Drill.StandAndReachConfig getConfig() {
		// The constructor accepts only a StandAndReachConfig, which matches this cast.
		return (Drill.StandAndReachConfig)config;
	}
	
	public StandAndReachDetect(Drill.StandAndReachConfig config) {
		super(config);
	}
}
