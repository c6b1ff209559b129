/*
 * Finds up-and-down waves in the time-ordered sample list humanResults by using a per-sample wave
 * value supplied by Drill.WaveConfig. Each entry point (getHalfWave, getWave, isWave) first waits
 * until min_duration has passed since lastDetectMills. It then limits the search window to at most
 * max_duration back and calls findHalfWave or findWave. Those methods locate extreme samples with
 * getMaxResult and wrap the samples between them into WaveDetectInfo legs through
 * getWaveDetectInfo, grouped in a WaveInfo. Only isWave moves lastDetectMills forward, so later
 * searches start after an accepted wave.
 */
package com.fenratia.gsport.human;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WaveDetect extends BaseDetect {
	private static final String TAG = "WaveDetect";

	/**
	 * One leg of a wave; its timing and height are measured between its first and last sample.
	 */
	public static class WaveDetectInfo extends DetectInfo {

		@Override
		public long getDuration() {
			return getLast().mills - getFirst().mills;
		}

		@Override
		public long getEndMills() {
			return getLast().mills;
		}

		@Override
		public long getStartMills() {
			return getFirst().mills;
		}

		/**
		 * Height is the absolute difference of the wave values at the two ends, whatever the
		 * direction, e.g. 0.42 and 0.30 give 0.12.
		 */
		public float getWaveHeight(Drill.WaveConfig config) {
			float h = Math.abs(config.getWaveValue(getFirst()) - config.getWaveValue(getLast()));
			return h;
		}
	}

	/**
	 * A full wave is firstInfo (opposite extreme to extreme) followed by secondInfo (extreme back
	 * to opposite extreme); a half wave leaves secondInfo null.
	 */
	public static class WaveInfo {
		public WaveDetectInfo firstInfo;

		public WaveDetectInfo secondInfo;

		/**
		 * In a full wave both legs include the extreme sample, so it appears twice in the returned
		 * list.
		 */
		public List<HumanResult> getAllResults() {
			ArrayList<HumanResult> results = new ArrayList<>();
			if (firstInfo != null) {
				results.addAll(firstInfo.results);
			}
			if (secondInfo != null) {
				results.addAll(secondInfo.results);
			}
			return results;
		}


		/**
		 * Ratio of the first leg's height to the configured minimum, e.g. 0.15 over a minimum of
		 * 0.10 gives 1.5; firstInfo must be set.
		 */
		public float getAmplitude(Drill.WaveConfig waveConfig) {
			float a = firstInfo.getWaveHeight(waveConfig) / waveConfig.getMinWaveHeight(this);
			return a;
		}

		/**
		 * Returns 0 for a half wave, because getLast is null without secondInfo.
		 */
		public long getEndMills() {
			HumanResult last = getLast();
			if (last == null) {
				return 0;
			}
			return last.mills;
		}

		/**
		 * Second leg's start plus 1.5 times the first leg's duration, e.g. start 1000 ms and
		 * duration 400 ms give 1600 ms; integer division truncates, and both legs must be set.
		 */
		public long getExpectEndMills() {
			long end = secondInfo.getStartMills() + firstInfo.getDuration() * 3 / 2;
			return end;
		}

		public HumanResult getFirst() {
			return firstInfo.getFirst();
		}

		public HumanResult getLast() {
			if (secondInfo == null) {
				return null;
			}
			return secondInfo.getLast();
		}

		/**
		 * Scans samples in time order and replaces the best only on strict improvement, so on ties
		 * the earliest sample wins; samples without a wave value are skipped, and null comes back
		 * if none has one.
		 */
		public HumanResult getMaxResult(Drill.WaveConfig waveConfig, boolean isMax) {

			HumanResult resultMax = null;
			Float max = null;
			for (HumanResult humanResult : getAllResults()) {
				Float value = waveConfig.getWaveValue(humanResult);
				if (value == null) {
					continue;
				}
				if (max == null) {
					max = value;
					resultMax = humanResult;
					continue;
				}
				if (isMax ? value > max : value < max) {
					max = value;
					resultMax = humanResult;
				}
			}
			return resultMax;
		}

		public long getStartMills() {
			HumanResult first = getFirst();
			if (first == null) {
				return 0;
			}
			return first.mills;
		}

		public float getWaveHeight(Drill.WaveConfig waveConfig) {
			float h = 0;
			if (firstInfo != null) {
				h = firstInfo.getWaveHeight(waveConfig);
			}
			if (secondInfo != null) {
				h = Math.max(h, secondInfo.getWaveHeight(waveConfig));
			}
			return h;
		}

		/**
		 * Overlap must cover at least per of both spans: with per 0.5, spans 0 to 1000 and 400 to
		 * 1200 overlap by 600, which is at least 500 and 400, so true. Disjoint spans give a
		 * negative overlap and false.
		 */
		public boolean isCoincide(WaveInfo other, float per) {
			if (other == null) {
				return false;
			}
			long d = getEndMills() - getStartMills();
			d = Math.abs(d);
			long dOther = other.getEndMills() - other.getStartMills();
			dOther = Math.abs(dOther);
			long dCoincide = Math.min(getEndMills(), other.getEndMills()) - Math.max(getStartMills(), other.getStartMills());

			boolean coincide = dCoincide >= d * per && dCoincide >= dOther * per;

			if (coincide) {
				LogUtils.debug(TAG, "isCoincide true d1 = [" + dCoincide * 1f / d + "], d2 = [" + dCoincide * 1f / dOther + "], dCoincide = [" + dCoincide + "]");
			} else {
				LogUtils.debug(TAG, "isCoincide false d1 = [" + dCoincide * 1f / d + "], d2 = [" + dCoincide * 1f / dOther + "], dCoincide = [" + dCoincide + "]");
			}

			return coincide;
		}

		/**
		 * Same test as isCoincide but on the first legs only, so it also works for half waves;
		 * other.firstInfo must be set.
		 */
		public boolean isCoincideUp(WaveInfo other, float per) {
			if (other == null) {
				return false;
			}
			long d = firstInfo.getEndMills() - firstInfo.getStartMills();
			d = Math.abs(d);
			long dOther = other.firstInfo.getEndMills() - other.firstInfo.getStartMills();
			dOther = Math.abs(dOther);
			long dCoincide = Math.min(firstInfo.getEndMills(), other.firstInfo.getEndMills()) - Math.max(firstInfo.getStartMills(), other.firstInfo.getStartMills());
			boolean coincide = dCoincide >= d * per && dCoincide >= dOther * per;

			if (coincide) {
				LogUtils.debug(TAG, "isCoincideUp true d1 = [" + dCoincide * 1f / d + "], d2 = [" + dCoincide * 1f / dOther + "], dCoincide = [" + dCoincide + "]");
			} else {
				LogUtils.debug(TAG, "isCoincideUp false d1 = [" + dCoincide * 1f / d + "], d2 = [" + dCoincide * 1f / dOther + "], dCoincide = [" + dCoincide + "]");
			}

			return coincide;
		}
	}

	public WaveDetect(Drill.WaveConfig config) {
		super(config);
	}

	/**
	 * Finds the extreme in the window, then the opposite extreme between window start and that
	 * sample, giving one leg that ends at the extreme.
	 */
	public WaveInfo findHalfWave(long startMills, long endMills) {
		if (humanResults.size() < 2) {
			return null;
		}
		Drill.WaveConfig config = getConfig();
		// With waveDirection 1 the extreme is the largest wave value, otherwise the smallest.
		boolean isMax = config.waveDirection== 1;

		HumanResult resultMax = getMaxResult(config, startMills, endMills, isMax);
		if (resultMax == null) {
			return null;
		}

		// If the extreme is the only valued sample up to its time, the search returns it again and
		// no leg exists.
		HumanResult resultMin = getMaxResult(config, startMills, resultMax.mills, !isMax);
		if (resultMin == null || resultMin == resultMax) {
			return null;
		}


		WaveInfo waveInfo = new WaveInfo();
		waveInfo.firstInfo = getWaveDetectInfo(config, resultMin, resultMax);
		if (waveInfo.firstInfo == null) {
			return null;
		}

		return waveInfo;
	}

	/**
	 * Needs the extreme plus an opposite extreme on each side of it: the earlier one opens the
	 * first leg, the later one closes the second.
	 */
	public WaveInfo findWave(long startMills, long endMills) {
		if (humanResults.size() < 3) {
			return null;
		}
		Drill.WaveConfig config = getConfig();
		boolean isMax = config.waveDirection== 1;

		HumanResult resultMax = getMaxResult(config, startMills, endMills, isMax);
		if (resultMax == null) {
			return null;
		}

		HumanResult resultMin = getMaxResult(config, resultMax.mills, endMills, !isMax);
		if (resultMin == null || resultMin == resultMax) {
			return null;
		}

		// Despite its name, this is the opposite extreme before the peak, where the first leg
		// starts.
		HumanResult resultMax2 = getMaxResult(config, startMills, resultMax.mills, !isMax);
		if (resultMax2 == null || resultMax2 == resultMax) {
			return null;
		}

		WaveInfo waveInfo = new WaveInfo();
		waveInfo.firstInfo = getWaveDetectInfo(config, resultMax2, resultMax);
		if (waveInfo.firstInfo == null) {
			return null;
		}

		waveInfo.secondInfo = getWaveDetectInfo(config, resultMax, resultMin);
		if (waveInfo.secondInfo == null) {
			return null;
		}
		return waveInfo;
	}

	/**
	 * Leaves lastDetectMills unchanged, so repeated calls can report the same half wave.
	 */
	public WaveInfo getHalfWave() {
		long currentTimeMillis = currentTimeMillis();
		if (currentTimeMillis - lastDetectMills < config.getMin_duration()) {
			return null;
		}
		// Window starts at the later of lastDetectMills and max_duration ago, e.g. last 10000, now
		// 12000 and max 3000 give 10000.
		long startTime = Math.max(lastDetectMills, currentTimeMillis - config.getMax_duration());
		WaveInfo waveInfo = findHalfWave(startTime, currentTimeMillis);
		if (waveInfo == null) {
			return null;
		}

		Drill.WaveConfig waveConfig = getConfig();
	float minWaveHeight = waveConfig.getMinWaveHeight(waveInfo);
		float firstHeight = waveInfo.firstInfo.getWaveHeight(waveConfig);
		if (firstHeight < minWaveHeight) {
			return null;
		}
		return waveInfo;
	}


	/**
	 * Walks back from the newest sample and stops at the first one older than startMills, so
	 * humanResults must be ordered by ascending mills; both bounds are inclusive. Only strict
	 * improvements replace the best, so on ties the latest sample wins.
	 */
	public HumanResult getMaxResult(Drill.WaveConfig config, long startMills, long endMills, boolean isMax) {
		if (humanResults.size() <= 0) {
			return null;
		}

		HumanResult resultMax = null;
		Float max = null;
		ListIterator<HumanResult> listIterator = humanResults.listIterator(humanResults.size());
		while (listIterator.hasPrevious()) {
			HumanResult humanResult = listIterator.previous();
			if (humanResult.mills < startMills) {
				break;
			}
			if (humanResult.mills > endMills) {
				continue;
			}
			Float value = config.getWaveValue(humanResult);
			if (value == null) {
				continue;
			}
			if (max == null) {
				max = value;
				resultMax = humanResult;
				continue;
			}
			float fmax = max;
			float fcurrent = value;
			if (isMax ? fcurrent > fmax : fcurrent < fmax) {
				max = value;
				resultMax = humanResult;
			}
		}
		return resultMax;
	}

	/**
	 * Like getHalfWave but needs a full wave; only the first leg's height is checked and
	 * lastDetectMills is left unchanged.
	 */
	public WaveInfo getWave() {
		long currentTimeMillis = currentTimeMillis();
		if (currentTimeMillis - lastDetectMills < config.getMin_duration()) {
			return null;
		}
		long startTime = Math.max(lastDetectMills, currentTimeMillis - config.getMax_duration());
		WaveInfo waveInfo = findWave(startTime, currentTimeMillis);
		if (waveInfo == null) {
			return null;
		}

		Drill.WaveConfig waveConfig = getConfig();
		float minWaveHeight = waveConfig.getMinWaveHeight(waveInfo);
		float firstHeight = waveInfo.firstInfo.getWaveHeight(waveConfig);
		if (firstHeight < minWaveHeight) {
			return null;
		}
		return waveInfo;
	}


	/**
	 * Collects, in time order, each sample from the start sample's time to the end sample's time
	 * inclusive that has a wave value; fewer than two such samples give null.
	 */
	public WaveDetectInfo getWaveDetectInfo(Drill.WaveConfig waveConfig, HumanResult startHumanResult, HumanResult endHumanResult) {
		if (humanResults.size() < 2) {
			return null;
		}

		if (startHumanResult == null || endHumanResult == null) {
			return null;
		}

		WaveDetectInfo detectInfo = new WaveDetectInfo();
		detectInfo.results = new ArrayList<HumanResult>();
		ListIterator<HumanResult> listIterator = humanResults.listIterator();
		while (listIterator.hasNext()) {
			HumanResult humanResult = listIterator.next();
			// 开始时间的判断
			if (humanResult.mills < startHumanResult.mills) {
				// 不关注的区间
				continue;
			}
			// 结束时间的判断
			if (humanResult.mills > endHumanResult.mills) {
				break;
			}
			Float value = waveConfig.getWaveValue(humanResult);
			if (value == null) {
				continue;
			}
			detectInfo.results.add(humanResult);
		}

		if (detectInfo.results.size() < 2) {
			return null;
		}
		return detectInfo;
	}

	/**
	 * Full-wave detection that, on success, also moves lastDetectMills past the accepted wave.
	 */
	public WaveInfo isWave() {
		long currentTimeMillis = currentTimeMillis();
		if (currentTimeMillis - lastDetectMills < config.getMin_duration()) {
			return null;
		}
		long startTime = Math.max(lastDetectMills, currentTimeMillis - config.getMax_duration());
		WaveInfo waveInfo = findWave(startTime, currentTimeMillis);
		if (waveInfo == null) {
			return null;
		}

		Drill.WaveConfig waveConfig = getConfig();
		float minWaveHeight = waveConfig.getMinWaveHeight(waveInfo);
		float firstHeight = waveInfo.firstInfo.getWaveHeight(waveConfig);
		// A first leg taller than a positive maximum height counts as a wave at once, skipping the
		// second-leg ratio and minimum-height checks.
		if (waveConfig.getMaxWaveHeight(waveInfo) > 0 && firstHeight > waveConfig.getMaxWaveHeight(waveInfo)) {
			LogUtils.debug(TAG, "isWave() true 0");
			if (!isWaveEnough(waveInfo)) {
				return null;
			}
			// Blocks detection for one more first-leg duration after its end, e.g. end 5000 ms and
			// duration 600 ms give 5600 ms.
			lastDetectMills = waveInfo.firstInfo.getEndMills() + waveInfo.firstInfo.getDuration();
			return waveInfo;
		}
		float secondHeight = waveInfo.secondInfo.getWaveHeight(waveConfig);
		firstHeight  = waveInfo.firstInfo.getWaveHeight(waveConfig);
		// The return leg must reach the configured share of the first, e.g. ratio 0.6 and first
		// height 0.20 need at least 0.12.
		if (secondHeight < waveConfig.getWave_second_to_first() * firstHeight) {
			return null;
		}
		if (waveInfo.firstInfo.getWaveHeight(waveConfig) < minWaveHeight) {
			return null;
		}
		LogUtils.debug(TAG, "isWave() true 1");
		if (!isWaveEnough(waveInfo)) {
			return null;
		}
		// The next search window starts at the end of this wave's return leg.
		lastDetectMills = waveInfo.secondInfo.getEndMills();
		return waveInfo;
	}

	/**
	 * Last gate before a wave is accepted; here it accepts every wave, and subclasses can override
	 * it.
	 */
	public boolean isWaveEnough(WaveInfo waveInfo) {
		return true;
	}

	/**
	 * The cast throws ClassCastException if the inherited config is not a Drill.WaveConfig.
	 */
	@Override
	public Drill.WaveConfig getConfig() {
		return (Drill.WaveConfig) config;
	}
}
