/*
 * Detects waves as WaveDetect does, but scales the minimum wave height to the body's height or
 * width in the first sample. Its isWave has no maximum-height shortcut and always applies the
 * second-leg ratio.
 */
package com.fenratia.gsport.human;

import android.graphics.RectF;

import com.fenratia.gsport.model.Drill;

public class WaveHeightWidthDetect extends WaveDetect{
	public static class Config extends Drill.WaveConfig{
		private boolean isUseHeight = true;
		private final RectF rectF = new RectF();

		public boolean isUseHeight() {
			return isUseHeight;
		}

		/**
		 * Body rectangle height or width times wave_body_ratio, e.g. 300 × 0.2 = 60, or 0 without
		 * a first sample; rectF is reused as an output buffer on each call.
		 */
		public float getNeedWaveHeight(WaveInfo waveInfo) {
			HumanResult humanResult = waveInfo.getFirst();
			if (humanResult == null) {
				return 0;
			}
			humanResult.getBodyRectF(true, true, bodyVisible, rectF);
			if (isUseHeight) {
				return rectF.height() * wave_body_ratio;
			}
			return rectF.width() * wave_body_ratio;
		}
		public void setUseHeight(boolean useHeight) {
			isUseHeight = useHeight;
		}

	}
	/**
	 * Same object as the inherited config, kept with its subclass type.
	 */
	private final Config waveConfig;
	public WaveHeightWidthDetect(Config config) {
		super(config);
		this.waveConfig = config;
	}

	@Override
	public WaveInfo isWave() {
		long currentTimeMillis = currentTimeMillis();
		if (currentTimeMillis - lastDetectMills < waveConfig.getMin_duration()) {
			return null;
		}
		long startTime = Math.max(lastDetectMills, currentTimeMillis - waveConfig.getMax_duration());
		WaveInfo waveInfo = findWave(startTime, currentTimeMillis);
		if (waveInfo == null) {
			return null;
		}

		// The body-sized threshold takes the place of getMinWaveHeight.
		float minWaveHeight = waveConfig.getNeedWaveHeight(waveInfo);
		float firstHeight = waveInfo.firstInfo.getWaveHeight(waveConfig);
		float secondHeight = waveInfo.secondInfo.getWaveHeight(waveConfig);
		if (secondHeight < waveConfig.getWave_second_to_first() * firstHeight) {
			return null;
		}
		if (firstHeight < minWaveHeight) {
			return null;
		}
		if (!isWaveEnough(waveInfo)) {
			return null;
		}
		lastDetectMills = waveInfo.secondInfo.getEndMills();
		return waveInfo;
	}

	@Override
	public Config getConfig() {
		return waveConfig;
	}
}
