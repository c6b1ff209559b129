/*
 * Counts jumps from a stream of per-frame body keypoints and flags pauses between them. Each frame
 * arrives as a HumanResult, is round-tripped through JSON into a BodyMainPoint, and JumpState
 * turns consecutive frames into PointDelta records holding the vertical step of an averaged body
 * point. A jump is a run of increasing y followed by a run of decreasing y, checked when y starts
 * increasing again. After each frame JumpState recomputes the frame rate, runs the jump check and
 * then the interrupt check, in that order. Callers read the newest PointDelta's flags through
 * posePerformed and poseInterrupted, with thresholds taken from an AlgConfig whose getters fill in
 * fallbacks.
 */
package com.fenratia.gsport.utils.pose;

import app.platform.DebugLog;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

/**
 * Implements the JumpRopeMonitor callbacks by delegating every frame to one JumpState, so an
 * instance keeps its counts across calls and serves a single continuous stream.
 */
public class JumpRopeV2Alg_114 extends JumpRopeMonitor {
	public static final String ALG_VERSION = "1.1.4";
	/**
	 * Dots in the version become underscores, giving the log tag "JumpRopeV2Alg_1_1_4".
	 */
	private static final String TAG = "JumpRopeV2Alg_" + ALG_VERSION.replace('.', '_');
	private JumpState jumpState;
	
	private AlgConfig algConfig = new AlgConfig();
	/**
	 * Kept verbatim so getAlgInfo reports the configuration exactly as supplied, even when it was
	 * too short to be parsed.
	 */
	private String configStr;
	private Gson gson = new Gson();
	
	public JumpRopeV2Alg_114(String configString) {
		configStr = configString;
		// A null string, or one of two characters or fewer, keeps the default AlgConfig; its
		// zeroed fields make the getters return their fallback values.
		if (configString != null && configString.length() > 2)
		algConfig = gson.fromJson(configString, AlgConfig.class);
		// Created after parsing so it holds the final config; malformed JSON makes Gson throw
		// above, before any state exists.
		jumpState = new JumpState(algConfig);
	}
	
	/**
	 * Reports the version and the raw config string as a small JSON object.
	 */
	@Override
	public String getAlgInfo() {
		HashMap<String, String> algInfoMap = new HashMap<String, String>();
		algInfoMap.put("version", ALG_VERSION);
		algInfoMap.put("config", configStr);
		return new Gson().toJson(algInfoMap);
	}
	
	// 获取当前手臂夹角
	@Override
	public float getElbowAngle() {
		// Queue index 0 is the newest frame, so the sublist covers up to the 10 most recent
		// frames.
		double elbowAngle = 0;
		if (jumpState.bodyMainPointQueue.size() == 0)return (float)elbowAngle;
		int size = 10;
		List<BodyMainPoint> bodyMainPoints = jumpState.bodyMainPointQueue.subList(0, Math.min(size, jumpState.bodyMainPointQueue.size()));
		for (BodyMainPoint mainPoint : bodyMainPoints) {
			elbowAngle += mainPoint.leftElbowAngle + mainPoint.rightElbowAngle;
		}
		// Each frame contributes its left plus right angle, so the result is the mean of that sum:
		// frames with 30+40 and 50+60 degrees give 180 / 2 = 90.
		return (float)elbowAngle / bodyMainPoints.size();
	}
	
	public JumpState getJumpState() {
		return jumpState;
	}
	
	public void handleNewHumanResult(String humanResultStr) {
		// Gson fills HumanResultInner by field name, so the JSON must carry mills, bodyKeyPoints
		// and bodyVisibles under those names, with both arrays ordered by BodyIndexInner ordinal.
		HumanResultInner humanResult = gson.fromJson(humanResultStr, HumanResultInner.class);
		jumpState.addBodyMainPoint(new BodyMainPoint(humanResult.mills, humanResult.bodyKeyPoints,  humanResult.bodyVisibles));
	}
	
	/**
	 * Serializes the HumanResult and reparses it, so only the fields whose names match
	 * HumanResultInner are carried over.
	 */
	@Override
	public void handleNewResult(HumanResult humanResult) {
		handleNewHumanResult(gson.toJson(humanResult));
	}
	
	@Override
	public boolean poseInterrupted() {
		// frameRate1 becomes nonzero only while iterating queued deltas, and the queue never
		// empties, so getFirst cannot fail once this guard passes.
		if (jumpState.frameRate1 == 0)return false;
		else return jumpState.pointDeltaQueue.getFirst().interrupted;
	}
	
	@Override
	public boolean posePerformed() {
		// A counted jump is visible only on the frame that detected it, since the next frame adds
		// a fresh delta with the flag cleared.
		if (jumpState.pointDeltaQueue.size() == 0)return false;
		else return jumpState.pointDeltaQueue.getFirst().oneJumpCompleted;
	}
	
	/**
	 * Gson target for one frame; Gson still uses the private constructor through reflection.
	 */
	public static class HumanResultInner {
		long mills;
		BodyPoint[] rawBodyKeyPoints;
		BodyPoint[] bodyKeyPoints;
		float[] bodyVisibles;
		
		private HumanResultInner() {}
	}
	
	/**
	 * Per-stream state: newest-first histories of frames, deltas and counted jumps, plus counters;
	 * addBodyMainPoint drives each update.
	 */
	public static class JumpState {
		/**
		 * Holds the last 30 counted jumps; frames and deltas keep 300, with the oldest dropped
		 * from the tail.
		 */
		public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);
		public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
		public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);
		public int jumpNum = 0;
		public int frameNum = 0;
		/**
		 * Number of newest deltas whose time gaps first add up to at least 1000 ms; stays 0 until
		 * that much history exists.
		 */
		public int frameRate1 = 0;
		/**
		 * True from an interrupt until the next counted jump, which blocks repeat interrupts in
		 * between.
		 */
		public boolean stateInterrupted = false;
		public AlgConfig algConfig;
		
		public JumpState(AlgConfig algConfig) {
			this.algConfig = algConfig;
		}
		
		public int interruptNum = 0;
		public int confidenceLowNum = 0;
		public int lastInterruptFrame = 0;
		public long lastInterruptMills = 0;
		public int lastCompleteJumpFrame = 0;
		/**
		 * Timestamp of the frame that completed the last counted jump; 0 means none yet, which
		 * computeInterrupted checks, and computeJump uses it to keep a new scan out of frames
		 * already counted.
		 */
		public long lastCompleteJumpMills = 0;
		/**
		 * Trimmed means refreshed once six or more jumps are counted; while either is 0 the
		 * dynamic shake tolerance stays off.
		 */
		public float completedPositiveAbsAvgDelta = 0;
		public float completedNegativeAbsAvgDelta = 0;
		
		/**
		 * Appends one frame and derives a delta from the previous frame, then runs frame rate,
		 * jump and interrupt checks in that order: computeJump stamps the frame rate just
		 * computed, and computeInterrupted reads the oneJumpCompleted flag that computeJump set on
		 * the same delta.
		 */
		private void addBodyMainPoint(BodyMainPoint bodyMainPoint) {
			// Counted for every frame, including the first, which yields no delta, so frameNum on
			// deltas starts at 2.
			frameNum ++;
			if (bodyMainPointQueue.size() > 0) {
				BodyMainPoint lastMainPoint = bodyMainPointQueue.getFirst();
				BodyPoint lastAvgForJudge = computeAvgForJumpJudge(lastMainPoint);
				BodyPoint currentAvgForJudge = computeAvgForJumpJudge(bodyMainPoint);
				float currentBodyHigh = computeBodyHigh(bodyMainPoint);
				int avgBodyHighCount = 0;
				float avgBodyHigh = 0;
				int avgBodyHighNum = algConfig.getBodyAvgHighNum();
				// The height average waits until bodyAvgHighNum deltas exist; until then
				// avgBodyHigh stays 0 and the y ratio becomes 1.
				if (pointDeltaQueue.size() >= avgBodyHighNum) {
					float highSum = currentBodyHigh;
					for (PointDelta pointDelta : pointDeltaQueue) {
						highSum += pointDelta.bodyHigh;
						if (++avgBodyHighCount >= avgBodyHighNum)break;
					}
					// Averages the current height with exactly bodyAvgHighNum earlier ones: with
					// the default 20 that is 21 values divided by 21.
					avgBodyHigh = highSum / (avgBodyHighCount + 1);
				}
				float xDelta = currentAvgForJudge.x - lastAvgForJudge.x;
				// Positive when the averaged point's y grows from the previous frame to this one;
				// the jump check looks for sign changes in it.
				float yDelta = currentAvgForJudge.y - lastAvgForJudge.y;
				long millsDelta = bodyMainPoint.mills - lastMainPoint.mills;
				// Visibility is read from the previous frame, not the current one.
				float headConfidence = lastMainPoint.getBodyVisible(JumpRopeV2Alg_114.BodyIndexInner.head);
				float neckConfidence = lastMainPoint.getBodyVisible(JumpRopeV2Alg_114.BodyIndexInner.neck);
				float yDeltaFactor = computeYDeltaRatioByBodyHigh(avgBodyHigh);
				PointDelta pointDelta = new PointDelta(currentAvgForJudge, xDelta, yDelta, millsDelta, bodyMainPoint.mills,
															frameNum, headConfidence, neckConfidence, currentBodyHigh, avgBodyHigh, yDeltaFactor);
				pointDeltaQueue.addFirst(pointDelta);
			}
			bodyMainPointQueue.addFirst(bodyMainPoint);
		
			computeFrameRate();
			computeJump();
			computeInterrupted();
		}
		
		/**
		 * Maps the average body height to a scale factor for y thresholds from "minHeight,ratio"
		 * entries; the first entry whose minimum is at or below the height wins, so entries need
		 * descending minimums: with "300,1.5" then "200,1.2", height 250 gives 1.2. An entry that
		 * does not split into two parts returns 1 at once, a non-numeric part makes Float.valueOf
		 * throw, and no match also gives 1.
		 */
		private float computeYDeltaRatioByBodyHigh(float highAvg) {
			if (highAvg <= 0)return 1;
			float ans = 1;
			List<String> yDeltaRatios = algConfig.getBodyAvgHighYDeltaRatio();
			if (yDeltaRatios.isEmpty())return ans;
			for (String ratio : yDeltaRatios) {
				String[] ratios = ratio.split(",");
				if (ratios.length != 2)return 1;
				float highMin = Float.valueOf(ratios[0]);
				float ratioV = Float.valueOf(ratios[1]);
				if (highAvg >= highMin)return ratioV;
			}
			return ans;
		}
		
		/**
		 * Averages the configured keypoints, skipping null ones; if all are null the float
		 * division 0/0 gives NaN coordinates. Configured indexes must be ordinals 0 to 13, since
		 * getByIndex returns null for anything else.
		 */
		private BodyPoint computeAvgForJumpJudge(BodyMainPoint mainPoint) {
			float xSum = 0;
			float ySum = 0;
			int bCount = 0;
			List<BodyIndexInner> avgBodyIndexes = algConfig.getAvgBodyIndexes();
			for (BodyIndexInner bodyIndexInner : avgBodyIndexes) {
				BodyPoint b = mainPoint.bodyPoints[bodyIndexInner.ordinal()];
				if (b != null) {
					xSum += b.x;
					ySum += b.y;
					bCount ++;
				}
			}
			return new BodyPoint(xSum / bCount, ySum / bCount);
		}
		
		/**
		 * Vertical span from the mean y of neck and shoulders to the mean y of the knees, skipping
		 * null points: neck 100 and shoulders 110, 110 average about 106.7, knees 300 and 310
		 * average 305, giving about 198.3. No knee gives 0; knees with no upper point make the
		 * upper mean 0/0, so the result is NaN.
		 */
		private float computeBodyHigh(BodyMainPoint mainPoint) {
			float headPartSum = 0;
			int headPartCount = 0;
			float footPartSum = 0;
			int footPartCount = 0;
			List<Integer> headPartIndexes = Arrays.asList(BodyIndexInner.neck.ordinal(), BodyIndexInner.left_shoulder.ordinal(), BodyIndexInner.right_shoulder.ordinal());
			List<Integer> footPartIndexes = Arrays.asList(BodyIndexInner.left_knee.ordinal(), BodyIndexInner.right_knee.ordinal());
			for (Integer headPartIndex : headPartIndexes) {
				BodyPoint mainPointHead = mainPoint.bodyPoints[headPartIndex];
				if (mainPointHead != null) {
					headPartSum += mainPointHead.y;
					headPartCount ++;
				}
			}
			for (Integer footPartIndex : footPartIndexes) {
				BodyPoint mainPointFoot = mainPoint.bodyPoints[footPartIndex];
				if (mainPointFoot != null) {
					footPartSum += mainPointFoot.y;
					footPartCount ++;
				}
			}
			if (footPartCount == 0)return 0;
			return footPartSum / footPartCount - headPartSum / headPartCount;
		}
		
		/**
		 * Walks deltas newest first, adding their time gaps, and stops at the first total of 1000
		 * ms or more: 33 ms gaps reach 990 after 30 deltas and 1023 after 31, so frameRate1 is 31.
		 * When the whole queue sums below 1000 the previous value stays.
		 */
		private void computeFrameRate() {
			int frameRateSum = 0;
			int frameRateCount = 0;
			for (PointDelta pointDelta : pointDeltaQueue) {
				frameRateSum += pointDelta.millsDelta;
				frameRateCount ++;
				if (frameRateSum >= 1000) {
					frameRate1 = frameRateCount;
					break;
				}
			}
		}
		
		private void computeJump() {
			// Needs at least four deltas, since the three newest are inspected below and history
			// starts at index 1.
			if (pointDeltaQueue.size() <= 3)return;
			PointDelta point = pointDeltaQueue.getFirst();
			// History is the up to 49 deltas before the current one, newest first.
			List<PointDelta> historyPointDeltas = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));
			point.frameRate1 = frameRate1;
			// The current delta is always unflagged here, so this skips the check when either of
			// the two previous frames ran it, keeping checks at least three frames apart.
			for (PointDelta last3Point : pointDeltaQueue.subList(0, 3)) {
				if (last3Point.doOneJumpCheck)return;
			}
			
			int confidenceNum = algConfig.getConfidenceNum();
			float minConfidence = algConfig.getMinConfidence();
			// Rejects the frame only when both head and neck average visibility over the newest
			// confidenceNum deltas (default 5) fall below minConfidence; with the default minimum
			// of 0 that needs negative averages. A rejection leaves doOneJumpCheck unset.
			if (pointDeltaQueue.size() >= confidenceNum) {
				double headConfidenceAvg = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(delta -> delta.headConfidence).sum() / confidenceNum;
				double neckConfidenceAvg = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(delta -> delta.neckConfidence).sum() / confidenceNum;
				if (headConfidenceAvg < minConfidence && neckConfidenceAvg < minConfidence) {
					point.commonInfo.add(String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f", headConfidenceAvg, neckConfidenceAvg, minConfidence));
					confidenceLowNum ++;
					return;
				}
			}
			// Normal trigger: y increases on this frame after a non-increasing previous step.
			if (!(point.yDelta > 0 && historyPointDeltas.get(0).yDelta <= 0)) {
				if (pointDeltaQueue.size() < 10)return;
				// Fallback trigger, needing ten deltas: the three newest steps total at most 3 in
				// absolute value while the six newest sum to -6 or less, e.g. 1, -1, 0 then -3,
				// -3, -2 give 2 and -8.
				double yDeltaNext3AbsSum = Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(delta -> Math.abs(delta.yDelta)).sum();
				double yDeltaNext6Sum = Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(delta -> delta.yDelta).sum();
				boolean has2RisePointDelta = yDeltaNext3AbsSum <= 3 && yDeltaNext6Sum <= -6;
				if (!has2RisePointDelta)return;
			}
			
			// Set before every early return below, so the spacing rule counts this frame even when
			// no jump is found.
			point.doOneJumpCheck = true;
			LinkedList<PointDelta> negativeYDeltas = new LinkedList<>();
			LinkedList<PointDelta> positiveYDeltas = new LinkedList<>();
			// State A collects non-positive steps going back in time; the first positive step
			// switches to B, which collects the earlier run of increasing y.
			String preOpt = "A";
			long firstNegativePointMills = 0;
			long oneJumpMills = 0;
			float ydeltaShakeHighMin = algConfig.getyDeltaShakeHighMin();
			float ydeltaShakeHighMax = algConfig.getyDeltaShakeHighMax();
			float ydeltaShakeHighAvgRatio = algConfig.getyDeltaShakeHighAvgRatio();
			// Once completed-jump averages exist, the shake tolerance follows them: averages 12
			// and 10 give 11, times a ratio of 0.5 gives 5.5; if that exceeds a configured minimum
			// of, say, 3, it is capped by the maximum, e.g. 5. With the maximum at its fallback of
			// 0 the cap turns it into 0.
			if (completedPositiveAbsAvgDelta > 0 && completedNegativeAbsAvgDelta > 0) {
				float heightsDeltaAvg = completedPositiveAbsAvgDelta + completedNegativeAbsAvgDelta;
				heightsDeltaAvg /= 2;
				float ydeltaShakeHighDynamic = heightsDeltaAvg * ydeltaShakeHighAvgRatio;
				if (ydeltaShakeHighDynamic > ydeltaShakeHighMin)ydeltaShakeHighMin = Math.min(ydeltaShakeHighMax, ydeltaShakeHighDynamic);
			}
			int ydeltaShakeMillsMax = algConfig.getyDeltaShakeMillsMax();
			int ydeltaShakePreNumMin = algConfig.getyDeltaShakePreNumMin();
			for (PointDelta pointDelta : historyPointDeltas) {
				// Timestamp of the newest negative step in history; from then on oneJumpMills
				// measures how far back the scan has reached, and reaching oneJumpMillsMax
				// (default 800 ms) stops it.
				if (pointDelta.yDelta < 0 && firstNegativePointMills == 0)firstNegativePointMills = pointDelta.mills;
				if (firstNegativePointMills > 0) {
					oneJumpMills = firstNegativePointMills - pointDelta.mills;
					if (oneJumpMills >= algConfig.getOneJumpMillsMax())break;
				}
				if (preOpt.equals("A")) {
					if (pointDelta.yDelta <= 0) {
						// A non-increasing step at or before the last counted jump would reuse
						// that jump's frames, so the whole check ends with nothing counted.
						if (pointDelta.mills <= lastCompleteJumpMills) {
							point.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
							return;
						} else {
							negativeYDeltas.add(pointDelta);
						}
					} else {
						positiveYDeltas.add(pointDelta);
						preOpt = "B";
					}
				} else {
					if (pointDelta.yDelta >= 0) {
						positiveYDeltas.add(pointDelta);
						// The list grows backward in time, so its last three entries are the
						// oldest; once six are collected, their sum falling to
						// positivePointsL3sumMin (default 3) or below ends the scan.
						if (positiveYDeltas.size() >= 6) {
							double positivePointsL3Sum = Stream.of(positiveYDeltas.subList(positiveYDeltas.size() - 3, positiveYDeltas.size())).mapToDouble(delta -> delta.yDelta).sum();
							if (positivePointsL3Sum <= algConfig.getPositivePointsL3sumMin())break;
						}
					} else {
						// A decreasing step inside B is absorbed only right after the first
						// increasing step: at least yDeltaShakePreNumMin decreasing steps (default
						// 4) must already be collected, its size must be within the shake
						// tolerance, and it must lie within yDeltaShakeMillsMax (default 80 ms) of
						// that first increasing step. Anything else ends the scan.
						boolean shakeHigh = Math.abs(pointDelta.yDelta) <= ydeltaShakeHighMin;
						if (negativeYDeltas.size() < ydeltaShakePreNumMin || positiveYDeltas.size() != 1
								|| !shakeHigh 
								|| positiveYDeltas.getFirst().mills - pointDelta.mills > ydeltaShakeMillsMax) {
							break;
						} else {
							positiveYDeltas.add(pointDelta);
						}
					}
				}
			}
			
			point.negativeInfo.add("size:" + negativeYDeltas.size());
			point.positiveInfo.add("size:" + positiveYDeltas.size());
			point.commonInfo.add("oneJumpMills:" + oneJumpMills);
			
			// Both runs must be non-empty; the lists are newest first, so getLast gives each run's
			// oldest step.
			if (negativeYDeltas.size() == 0 || positiveYDeltas.size() == 0)return;
			point.negativeInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", negativeYDeltas.getLast().frameNum, negativeYDeltas.getFirst().frameNum));
			point.positiveInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", positiveYDeltas.getLast().frameNum, positiveYDeltas.getFirst().frameNum));
			point.negativeInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", negativeYDeltas.getLast().mills, negativeYDeltas.getFirst().mills));
			point.positiveInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", positiveYDeltas.getLast().mills, positiveYDeltas.getFirst().mills));
			
			// Each run's strength is a capped average of its largest absolute steps, computed by
			// getMaxYDeltaAbsAvg.
			float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(positiveYDeltas);
			float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(negativeYDeltas);
			
			boolean isBad = false;
			// Comparison with history starts after six counted jumps and averages the newest
			// min(queue size, completeInfoQueueNum) jumps after dropping the largest: 10, 12, 11,
			// 30, 9, 10 sum to 82, minus 30 leaves 52, over 5 gives 10.4. With the fallback ratio
			// 2.5, a run of 4.16 or less is then bad. sumCount is at least 2, so the division
			// never hits zero.
			if (completeInfoQueue.size() >= 6) {
				int completeInfoQueueNum = algConfig.getCompleteInfoQueueNum();
				int sumCount = Math.min(completeInfoQueue.size(), completeInfoQueueNum);
				List<JumpCompleteInfo> completedSubList = completeInfoQueue.subList(0, sumCount);
				double sumP = Stream.of(completedSubList).mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta)).max().getAsDouble();
				double homPavgP = Stream.of(completedSubList).mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta)).sum() - sumP;
				homPavgP = homPavgP / (sumCount - 1);
				double homPavgN = (Stream.of(completedSubList).mapToDouble(info -> info.negativeAbsAvgYDelta).sum()
						- Stream.of(completedSubList).mapToDouble(info -> info.negativeAbsAvgYDelta).max().getAsDouble()) / (sumCount - 1);
				// Stored so later checks can derive the dynamic shake tolerance from them.
				completedPositiveAbsAvgDelta = (float)homPavgP;
				completedNegativeAbsAvgDelta = (float)homPavgN;
				point.positiveInfo.add("completedPositiveAbsAvgDelta:" + homPavgP);
				point.negativeInfo.add("completedNegativeAbsAvgDelta:" + homPavgN);
				if (positiveAbsAvgYDelta <= homPavgP / algConfig.getPositiveAbsAvgYDeltaRatio()) {
					isBad = true;
					point.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad" + ":" + isBad);
				}
				if (negativeAbsAvgYDelta <= homPavgN / algConfig.getNegativeAbsAvgYDeltaRatio()) {
					isBad = true;
					point.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad" + ":" + isBad);
				}
			}
			
			int oneJumpMillsMin = algConfig.getOneJumpMillsMin();
			int halfJumpMillsMin = algConfig.getHalfJumpMillsMin();
			int halfJumpMillsMax = algConfig.getHalfJumpMillsMax();
			int jumpMillsJudgeMinFrame = algConfig.getJumpMillsJudgeMinFrame();
			// Timing is judged only when frameRate1 reaches jumpMillsJudgeMinFrame (default 15).
			// With the current frame at 1000 ms, the oldest decreasing step at 800 and the oldest
			// increasing step at 600, the halves are 200 and 200 and the whole is 400, inside the
			// fallbacks of 90 to 400 per half and at least 180 overall.
			if (negativeYDeltas.size() > 0 && positiveYDeltas.size() > 0 && frameRate1 >= jumpMillsJudgeMinFrame) {
				
				long negHalfJumpMillsDelta = point.mills - negativeYDeltas.getLast().mills;
				long posHalfJumpMillsDelta = negativeYDeltas.getLast().mills - positiveYDeltas.getLast().mills;
				long oneJumpMillsDelta = point.mills - positiveYDeltas.getLast().mills;

				point.commonInfo.add("negHalfJumpMillsDelta:" + negHalfJumpMillsDelta);
				point.commonInfo.add("posHalfJumpMillsDelta:" + posHalfJumpMillsDelta);
				point.commonInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta);
				
				if (negHalfJumpMillsDelta < halfJumpMillsMin) {
					isBad = true;
					point.badCaseInfo.add("negHalfJumpMillsDelta:" + negHalfJumpMillsDelta + " isBad" + ", too small");
				}
				if (posHalfJumpMillsDelta < halfJumpMillsMin) {
					isBad = true;
					point.badCaseInfo.add("posHalfJumpMillsDelta:" + posHalfJumpMillsDelta + " isBad" + ", too small");
				}
				if (negHalfJumpMillsDelta > halfJumpMillsMax) {
					isBad = true;
					point.badCaseInfo.add("negHalfJumpMillsDelta:" + negHalfJumpMillsDelta + " isBad" + ", too big");
				}
				if (posHalfJumpMillsDelta > halfJumpMillsMax) {
					isBad = true;
					point.badCaseInfo.add("posHalfJumpMillsDelta:" + posHalfJumpMillsDelta + " isBad" + ", too big");
				}
				if (oneJumpMillsDelta < oneJumpMillsMin) {
					isBad = true;
					point.badCaseInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta + " isBad");
					
				}
			}
			
			// Both amplitudes must reach their minimum (fallback 4) scaled by this frame's
			// body-height ratio.
			boolean jumpUpValid = positiveAbsAvgYDelta >= point.ratioForYDelta * algConfig.getPositiveAbsAvgYDeltaMin();
			boolean jumpDownValid = negativeAbsAvgYDelta >= point.ratioForYDelta * algConfig.getNegativeAbsAvgYDeltaMin();
			point.isUpValid = jumpUpValid;
			point.isDownValid = jumpDownValid;
			point.isBadCase = isBad;
			point.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
			point.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);
			
			// Only a valid cycle that is not bad is recorded; lastCompleteJumpMills then keeps
			// later scans out of these frames, and posePerformed reports true for this frame.
			if (jumpUpValid && jumpDownValid && !isBad) {
				JumpCompleteInfo completeInfo = new JumpCompleteInfo(point.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
				completeInfoQueue.addFirst(completeInfo);
				lastCompleteJumpFrame = point.frameNum;
				lastCompleteJumpMills = point.mills;
				point.oneJumpCompleted = true;
				jumpNum ++;
			}

			LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:" + 
					"%d", frameNum, positiveYDeltas.size(), jumpUpValid, jumpDownValid, isBad, point.oneJumpCompleted, jumpNum));
		}
		
		/**
		 * Runs on every frame once the frame rate is known, and the first matching branch wins. A
		 * counted jump clears the interrupted state. Otherwise an interrupt is raised only if none
		 * is active, a jump has been counted, and more than minInterruptIntervalMills (default
		 * 2500) have passed since the last interrupt and more than minCompletedToInterruptMills
		 * (default 1200) since the last jump. With a jump at 5000 ms and no earlier interrupt, the
		 * first frame after 6200 ms raises it, once until the next jump.
		 */
		private void computeInterrupted() {
			if (frameRate1 == 0)return;
			PointDelta point = pointDeltaQueue.getFirst();
			if (point.oneJumpCompleted) {
				stateInterrupted = false;
			} else if (stateInterrupted) {
				point.interruptInfo.add("stateAlreadyInterrupt, return");
			} else if (lastCompleteJumpMills == 0) {
				// no action
			} else if (point.mills - lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
				point.interruptInfo.add("lastInterruptTooNear, interval mills:" + (point.mills - lastInterruptMills) + ", return");
			} else if (point.mills - lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
				point.interruptInfo.add("lastCompleteJumpFrameTooNear, interval:" + (point.mills - lastCompleteJumpMills) + ", return");
			} else {
				stateInterrupted = true;
				point.interrupted = true;
				interruptNum ++;
				lastInterruptFrame = point.frameNum;
				lastInterruptMills = point.mills;
				LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
			}
		}
		
		/**
		 * Sorts absolute steps largest first and keeps those of at least yDeltaAbsAvgMin scaled by
		 * the run's newest ratio; with two or more kept, it averages the top yDeltaAbsAvgNum
		 * (default 3), each capped at the scaled maximum. Steps 12, 9, 5, 2 with a minimum of 4
		 * give (12+9+5)/3, about 8.67. With fewer than two kept, the single largest step is
		 * returned uncapped.
		 */
		private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> deltas) {
			int size = deltas.size();
			if (size == 0)return 0f;
			float ratioForYDeltaDynamic = deltas.getFirst().ratioForYDelta;
			float ydeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin() * ratioForYDeltaDynamic;
			float ydeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax() * ratioForYDeltaDynamic;
			int ydeltaAbsAvgNum = algConfig.getyDeltaAbsAvgNum();
			// 按绝对值从大到小排序
			List<Float> streams = Stream.of(deltas)
					.map(delta -> Math.abs(delta.yDelta)).sorted((high1, high2) -> high2.compareTo(high1)).collect(Collectors.toList());
			List<Float> listHigher = Stream.of(streams).filter(value -> value >= ydeltaAbsAvgMin).collect(Collectors.toList());
			Float ans = streams.get(0);
			if (listHigher.size() >= 2) {
				listHigher = listHigher.subList(0, Math.min(ydeltaAbsAvgNum, listHigher.size()));
				float sum = 0;
				for (Float f : listHigher) {
					sum += Math.min(ydeltaAbsAvgMax, f);
				}
				ans = sum / listHigher.size();
			}
			return ans;
		}
		
		/**
		 * Summarizes the newest delta, or zeros when none exists yet, along with the running
		 * counters.
		 */
		@Override
		public String toString() {
			PointDelta point = pointDeltaQueue.size() > 0 ? pointDeltaQueue.getFirst() : null;
			long mills = point != null ? point.mills : 0;
			long millsDelta = point != null ? point.millsDelta : 0;
			boolean doOneJumpCheck = point != null && point.doOneJumpCheck;
			boolean oneJumpCompleted = point != null && point.oneJumpCompleted;
			return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
					mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted);
		}
	}
	
	
	public static class MathUtils {
		private static double PI = Math.PI;
		/**
		 * Multiplies by 180/π, turning the radians returned by Math.acos into degrees.
		 */
		private static double getAngleWithTan(double tan) {
			return tan * 180 / PI;
		}
		
		// 返回c点处的夹角(度)
		public static double getTanStart(BodyPoint a, BodyPoint b, BodyPoint c) {
			// Any missing point yields an angle of 0.
			if (a == null || b == null || c == null)return 0;
			float x1 = a.x;
			float y1 = a.y;
			float x2 = b.x;
			float y2 = b.y;
			float x3 = c.x;
			float y3 = c.y;
			//求出三条边长
			float yDeltaAB = y2 - y1;
			// Each side length is the square root of DebugLog.squaredDistance, which is given the
			// two x values and the already squared y difference.
			double AB =Math.sqrt(DebugLog.squaredDistance(x2, x1, yDeltaAB * yDeltaAB));
			float yDeltaAC = y1 - y3;
			double AC =Math.sqrt(DebugLog.squaredDistance(x1, x3, yDeltaAC * yDeltaAC));
			float yDeltaBC = y2 - y3;
			double BC =Math.sqrt(DebugLog.squaredDistance(x2, x3, yDeltaBC * yDeltaBC));

			// Law of cosines with AB as the side opposite c, so acos gives the angle at c in
			// radians.
			double cosC = (BC * BC + AC * AC - AB * AB) / (AC * 2 * BC);
			double degree = Math.acos(cosC);
			return getAngleWithTan(degree);
		}
		
		private MathUtils() {}
	}
	
	
	/**
	 * Ordinals index the keypoint and visibility arrays, so the order of the constants must match
	 * the order of the incoming arrays.
	 */
	public static enum BodyIndexInner {
		head,
		neck,
		left_shoulder,
		right_shoulder,
		left_elbow,
		right_elbow,
		left_hand,
		right_hand,
		left_buttocks, // 左臀部
		right_buttocks, // 右臀部(buttocks:臀)
		left_knee,
		right_knee,
		left_foot,
		right_foot;
		
		/**
		 * Linear search by ordinal; an index outside 0 to 13 yields null.
		 */
		public static BodyIndexInner getByIndex(Integer index) {
			for (BodyIndexInner bodyIndex : values()) {
				if (index.equals(bodyIndex.ordinal()))return bodyIndex;
			}
			return null;
		}
	}
	
	/**
	 * Motion between two consecutive frames, plus the verdicts and diagnostic text of the checks
	 * run on the later frame.
	 */
	public static class PointDelta {
		private BodyPoint avgForJudge;
		public float xDelta, yDelta;
		public long millsDelta;
		public long mills;
		public int frameNum;
		public float headConfidence;
		public float neckConfidence;
		public float bodyHigh;
		public float avgBodyHigh;
		/**
		 * Body-height scale factor from computeYDeltaRatioByBodyHigh, applied to the y thresholds
		 * of the checks.
		 */
		public float ratioForYDelta;
		public boolean doOneJumpCheck = false;
		public boolean oneJumpCompleted = false;
		public boolean interrupted = false;
		public boolean isUpValid = false;
		public boolean isDownValid = false;
		public boolean isBadCase = false;
		public int frameRate1;
		/**
		 * Diagnostic strings appended by computeJump and computeInterrupted for logging and
		 * inspection.
		 */
		public List<String> positiveInfo = new LinkedList<>();
		public List<String> negativeInfo = new LinkedList<>();
		public List<String> badCaseInfo = new LinkedList<>();
		public List<String> commonInfo = new LinkedList<>();
		public List<String> interruptInfo = new LinkedList<>();

		public PointDelta(BodyPoint avgForJudge, float xDelta, float yDelta, long millsDelta, long mills, int frameNum, 
				float headConfidence, float neckConfidence, float bodyHigh, float avgBodyHigh, float ratioForYDelta) {
			this.avgForJudge = avgForJudge; this.xDelta = xDelta; this.yDelta = yDelta;
			this.millsDelta = millsDelta; this.mills = mills; this.frameNum = frameNum;
			this.headConfidence = headConfidence;
			this.neckConfidence = neckConfidence;
			this.bodyHigh = bodyHigh;
			this.avgBodyHigh = avgBodyHigh;
			this.ratioForYDelta = ratioForYDelta;
		}
	}
	
	/**
	 * Amplitudes of one counted jump, kept as the history for the trimmed averages in computeJump.
	 */
	public static class JumpCompleteInfo {
		private float positiveAbsAvgYDelta, negativeAbsAvgYDelta;
		@SuppressWarnings("unused")
		private int frameNum;

		public JumpCompleteInfo(int frameNum, float positiveAbsAvgYDelta, float negativeAbsAvgYDelta) {
			this.frameNum = frameNum;
			this.positiveAbsAvgYDelta = positiveAbsAvgYDelta;
			this.negativeAbsAvgYDelta = negativeAbsAvgYDelta;
		}
	}
	
	public static class BodyPoint {
		public BodyPoint(float x, float y) {
			this.x = x; this.y = y;
		}
		public float x, y;
	}
	
	/**
	 * One frame's keypoints and visibilities, with shoulder angles derived when it is built.
	 */
	public static class BodyMainPoint {
		private double leftHandAngle = 0;
		private double leftElbowAngle = 0;
		private double rightHandAngle = 0;
		private double rightElbowAngle = 0;
		
		private long mills;
		private BodyPoint[] bodyPoints;
		float[] bodyVisibles;
		
		public BodyMainPoint(long mills, BodyPoint[] bodyPoints, float[] bodyVisibles) {
			this.mills = mills;
			this.bodyPoints = bodyPoints;
			this.bodyVisibles = bodyVisibles;
			
			BodyPoint leftShoulder = getBodyPoint(BodyIndexInner.left_shoulder);
			BodyPoint leftHip = getBodyPoint(BodyIndexInner.left_buttocks);
			BodyPoint leftElbow = getBodyPoint(BodyIndexInner.left_elbow);
			BodyPoint leftHand = getBodyPoint(BodyIndexInner.left_hand);
			BodyPoint rightShoulder = getBodyPoint(BodyIndexInner.right_shoulder);
			BodyPoint rightHip = getBodyPoint(BodyIndexInner.right_buttocks);
			BodyPoint rightElbow = getBodyPoint(BodyIndexInner.right_elbow);
			BodyPoint rightHand = getBodyPoint(BodyIndexInner.right_hand);
			// Each angle is taken at the shoulder, between the hand or elbow and the hip on the
			// same side; getElbowAngle reads the elbow ones.
			leftHandAngle = MathUtils.getTanStart(leftHand, leftHip, leftShoulder);
			leftElbowAngle = MathUtils.getTanStart(leftElbow, leftHip, leftShoulder);
			rightHandAngle = MathUtils.getTanStart(rightHand, rightHip, rightShoulder);
			rightElbowAngle = MathUtils.getTanStart(rightElbow, rightHip, rightShoulder);
		}
		
		/**
		 * A missing keypoint is a null entry; an array shorter than the ordinal throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public BodyPoint getBodyPoint(BodyIndexInner bodyIndexInner) {
			return bodyPoints[bodyIndexInner.ordinal()];
		}
		
		public float getBodyVisible(BodyIndexInner bodyIndexInner) {
			return bodyVisibles[bodyIndexInner.ordinal()];
		}
		
		/**
		 * Gson serializes every field, including the keypoint arrays and derived angles.
		 */
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}
	
	/**
	 * LinkedList that trims itself to limit entries after each insert, dropping from the end
	 * opposite the one it inserted at; a limit of 1 or less disables trimming. JumpState only uses
	 * addFirst, so the oldest entries leave from the tail.
	 */
	public static class SizedQueueInner<E> extends LinkedList<E> {
		private static final long serialVersionUID = 1L;
		int limit;
		public SizedQueueInner(int limit) {
			this.limit = limit;
		}
		@Override
		public boolean add(E object) {
			super.add(object);
			if (limit > 1)while (size() > limit) {
				super.remove();
			}
			return true;
		}
		@Override
		public void addFirst(E e) {
			super.addFirst(e);
			if (limit > 1)while (size() > limit) {
				super.removeLast();
			}
		}
		@Override
		public void addLast(E e) {
			super.addLast(e);
			if (limit > 1)while (size() > limit) {
				super.removeFirst();
			}
		}
	}
	
	/**
	 * Filled by Gson by field name, so absent fields stay 0 or null; every getter substitutes a
	 * fallback for a missing or too-small value, and the float getters test with !(x > t) so NaN
	 * falls back too.
	 */
	public static class AlgConfig {
		public String version;
		public int yDeltaShakePreNumMin;
		public int yDeltaShakeMillsMax;
		public float yDeltaShakeHighMin;
		public float yDeltaShakeHighMax;
		public float yDeltaShakeHighAvgRatio;
		public int jumpMillsJudgeMinFrame;
		public float yDeltaAbsAvgMin;
		public float yDeltaAbsAvgMax;
		public int yDeltaAbsAvgNum;
		public float negativeAbsAvgYDeltaMin;
		public float negativeAbsAvgYDeltaRatio;
		public float positiveAbsAvgYDeltaMin;
		public float positiveAbsAvgYDeltaRatio;
		/**
		 * Entries of the form "minHeight,ratio", read in order by computeYDeltaRatioByBodyHigh.
		 */
		public List<String> bodyAvgHighYDeltaRatio;
		public int bodyAvgHighNum;
		/**
		 * BodyIndexInner ordinals whose points are averaged into the tracked position.
		 */
		public List<Integer> avgBodyIndexes;
		public float minConfidence;
		public int confidenceNum;
		public int minInterruptIntervalMills;
		public int halfJumpMillsMin;
		public int oneJumpMillsMin;
		public int halfJumpMillsMax;
		public int oneJumpMillsMax;
		public int completeInfoQueueNum;
		public int minCompletedToInterruptMills;
		public int positivePointsL3sumMin;
		/**
		 * Falls back to head, neck, left_buttocks and right_buttocks, and writes that list back
		 * into the field so later calls reuse it.
		 */
		public List<BodyIndexInner> getAvgBodyIndexes() {
			if (avgBodyIndexes == null || avgBodyIndexes.size() == 0) {
				avgBodyIndexes = Arrays.asList(BodyIndexInner.head.ordinal(), BodyIndexInner.neck.ordinal(), BodyIndexInner.left_buttocks.ordinal(), BodyIndexInner.right_buttocks.ordinal());
			}
			List<BodyIndexInner> list = new LinkedList<>();
			for (Integer integer : avgBodyIndexes) {
				list.add(BodyIndexInner.getByIndex(integer));
			}
			return list;
		}
		public int getHalfJumpMillsMax() {
			int halfJumpMillsMax = this.halfJumpMillsMax;
			// For example, a configured 100 becomes 400, while 101 is used as given.
			if (halfJumpMillsMax <= 100)halfJumpMillsMax = 400;
			return halfJumpMillsMax;
		}
		public int getOneJumpMillsMax() {
			int oneJumpMillsMax = this.oneJumpMillsMax;
			if (oneJumpMillsMax <= 300) {
				oneJumpMillsMax = 800;
			}
			return oneJumpMillsMax;
		}
		public int getHalfJumpMillsMin() {
			int halfJumpMillsMin = this.halfJumpMillsMin;
			if (halfJumpMillsMin <= 25) {
				halfJumpMillsMin = 90;
			}
			return halfJumpMillsMin;
		}
		public int getOneJumpMillsMin() {
			int oneJumpMillsMin = this.oneJumpMillsMin;
			if (oneJumpMillsMin <= 50) {
				oneJumpMillsMin = 180;
			}
			return oneJumpMillsMin;
		}
		public int getConfidenceNum() {
			int confidenceNum = this.confidenceNum;
			if (confidenceNum <= 1) {
				confidenceNum = 5;
			}
			return confidenceNum;
		}
		public float getMinConfidence() {
			float minConfidence = this.minConfidence;
			if (!(minConfidence > 0)) { // deal with NaN
				minConfidence = 0.0f;
			}
			return minConfidence;
		}
		public int getyDeltaAbsAvgNum() {
			int yDeltaAbsAvgNum = this.yDeltaAbsAvgNum;
			if (yDeltaAbsAvgNum <= 0) {
				yDeltaAbsAvgNum = 3;
			}
			return yDeltaAbsAvgNum;
		}
		public int getJumpMillsJudgeMinFrame() {
			int jumpMillsJudgeMinFrame = this.jumpMillsJudgeMinFrame;
			if (jumpMillsJudgeMinFrame <= 5) {
				jumpMillsJudgeMinFrame = 15;
			}
			return jumpMillsJudgeMinFrame;
		}
		public int getMinCompletedToInterruptMills() {
			int minCompletedToInterruptMills = this.minCompletedToInterruptMills;
			if (minCompletedToInterruptMills <= 200) {
				minCompletedToInterruptMills = 1200;
			}
			return minCompletedToInterruptMills;
		}
		public int getCompleteInfoQueueNum() {
			int completeInfoQueueNum = this.completeInfoQueueNum;
			if (completeInfoQueueNum <= 1) {
				completeInfoQueueNum = 6;
			}
			return completeInfoQueueNum;
		}
		public int getPositivePointsL3sumMin() {
			int positivePointsL3sumMin = this.positivePointsL3sumMin;
			if (positivePointsL3sumMin <= 0) {
				positivePointsL3sumMin = 3;
			}
			return positivePointsL3sumMin;
		}
		public int getMinInterruptIntervalMills() {
			int minInterruptIntervalMills = this.minInterruptIntervalMills;
			if (minInterruptIntervalMills <= 1000) {
				minInterruptIntervalMills = 2500;
			}
			return minInterruptIntervalMills;
		}
		public int getyDeltaShakePreNumMin() {
			int yDeltaShakePreNumMin = this.yDeltaShakePreNumMin;
			if (yDeltaShakePreNumMin <= 1) {
				yDeltaShakePreNumMin = 4;
			}
			return yDeltaShakePreNumMin;
		}
		public int getyDeltaShakeMillsMax() {
			int yDeltaShakeMillsMax = this.yDeltaShakeMillsMax;
			if (yDeltaShakeMillsMax <= 0) {
				yDeltaShakeMillsMax = 80;
			}
			return yDeltaShakeMillsMax;
		}
		public float getyDeltaShakeHighMax() {
			float yDeltaShakeHighMax = this.yDeltaShakeHighMax;
			if (!(yDeltaShakeHighMax > 0)) {
				yDeltaShakeHighMax = 0;
			}
			return yDeltaShakeHighMax;
		}
		public float getyDeltaShakeHighAvgRatio() {
			float yDeltaShakeHighAvgRatio = this.yDeltaShakeHighAvgRatio;
			if (!(yDeltaShakeHighAvgRatio > 0)) {
				yDeltaShakeHighAvgRatio = 0;
			}
			return yDeltaShakeHighAvgRatio;
		}
		public float getyDeltaShakeHighMin() {
			float yDeltaShakeHighMin = this.yDeltaShakeHighMin;
			if (!(yDeltaShakeHighMin > 0)) {
				yDeltaShakeHighMin = 0;
			}
			return yDeltaShakeHighMin;
		}
		/**
		 * Must exceed 1, otherwise 2.5; computeJump divides the historic average by it.
		 */
		public Float getPositiveAbsAvgYDeltaRatio() {
			float positiveAbsAvgYDeltaRatio = this.positiveAbsAvgYDeltaRatio;
			if (!(positiveAbsAvgYDeltaRatio > 1)) {
				positiveAbsAvgYDeltaRatio = 2.5f;
			}
			return positiveAbsAvgYDeltaRatio;
		}
		public Float getNegativeAbsAvgYDeltaMin() {
			float negativeAbsAvgYDeltaMin = this.negativeAbsAvgYDeltaMin;
			if (!(negativeAbsAvgYDeltaMin > 3)) {
				negativeAbsAvgYDeltaMin = 4;
			}
			return negativeAbsAvgYDeltaMin;
		}
		public Float getNegativeAbsAvgYDeltaRatio() {
			float negativeAbsAvgYDeltaRatio = this.negativeAbsAvgYDeltaRatio;
			if (!(negativeAbsAvgYDeltaRatio > 1)) {
				negativeAbsAvgYDeltaRatio = 2.5f;
			}
			return negativeAbsAvgYDeltaRatio;
		}
		public float getyDeltaAbsAvgMax() {
			float yDeltaAbsAvgMax = this.yDeltaAbsAvgMax;
			if (!(yDeltaAbsAvgMax > 10)) {
				yDeltaAbsAvgMax = 30;
			}
			return yDeltaAbsAvgMax;
		}
		public Float getPositiveAbsAvgYDeltaMin() {
			float positiveAbsAvgYDeltaMin = this.positiveAbsAvgYDeltaMin;
			if (!(positiveAbsAvgYDeltaMin > 3)) {
				positiveAbsAvgYDeltaMin = 4;
			}
			return positiveAbsAvgYDeltaMin;
		}
		public float getyDeltaAbsAvgMin() {
			float yDeltaAbsAvgMin = this.yDeltaAbsAvgMin;
			if (!(yDeltaAbsAvgMin > 3)) {
				yDeltaAbsAvgMin = 4;
			}
			return yDeltaAbsAvgMin;
		}
		public int getBodyAvgHighNum() {
			int bodyAvgHighNum = this.bodyAvgHighNum;
			if (bodyAvgHighNum <= 5) {
				bodyAvgHighNum = 20;
			}
			return bodyAvgHighNum;
		}
		public List<String> getBodyAvgHighYDeltaRatio() {
			List<String> bodyAvgHighYDeltaRatio = this.bodyAvgHighYDeltaRatio;
			// A fresh empty list is returned without being stored, which makes the y ratio 1.
			if (bodyAvgHighYDeltaRatio == null) {
				bodyAvgHighYDeltaRatio = new LinkedList<>();
			}
			return bodyAvgHighYDeltaRatio;
		}
	}
	
	/**
	 * Both levels write through LogUtils.debug under the version-based tag.
	 */
	public static class LogUtilInner {
		private static final String tag = TAG;
		public static void i(String m) {
			LogUtils.debug(tag, m);
		}
		public static void d(String m) {
			LogUtils.debug(tag, m);
		}
		
		private LogUtilInner() {}
	}
}
