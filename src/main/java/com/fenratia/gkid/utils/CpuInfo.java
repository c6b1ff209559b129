package com.fenratia.gkid.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** CPU facts reported with device feature requests. */
public final class CpuInfo {

	private CpuInfo() {
	}

	/** Number of processors available to the VM. */
	public static int getCpuCoreNum() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Highest cpuinfo_max_freq over all cores, in kHz as the kernel reports it; 0 when none can be
	 * read.
	 */
	public static long getMaxCpuFreq() {
		long max = 0;
		File[] cpus = new File("/sys/devices/system/cpu").listFiles((dir, name) -> name.matches("cpu[0-9]+"));
		if (cpus == null) {
			return 0;
		}
		for (File cpu : cpus) {
			File freq = new File(cpu, "cpufreq/cpuinfo_max_freq");
			try (BufferedReader reader = new BufferedReader(new FileReader(freq))) {
				String line = reader.readLine();
				if (line != null) {
					max = Math.max(max, Long.parseLong(line.trim()));
				}
			} catch (IOException | NumberFormatException e) {
				// cores that are offline or unreadable are skipped
			}
		}
		return max;
	}
}
