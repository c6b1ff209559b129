package com.fenratia.gkid.utils;

import java.util.Date;

public final class ServerDateUtils {

	/** In-memory copy of the "finishDrillNum" preference; null until first read. */
	public static Integer finishDrillNum;

	private ServerDateUtils() {
	}

	/**
	 * Parses a server time such as "2023-05-01 18:30:00". As with DateUtil.parseTime, an empty or
	 * unparsable string gives the current time.
	 */
	public static Date parseDate(String str) {
		return new Date(DateUtil.parseTime(str, "yyyy-MM-dd HH:mm:ss"));
	}

	public static Date getDate(String str) {
		return parseDate(str);
	}
}
