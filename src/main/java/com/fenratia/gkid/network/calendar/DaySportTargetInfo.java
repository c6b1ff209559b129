package com.fenratia.gkid.network.calendar;

/**
 * The day's sport target, delivered inside BaseResponse. No caller sets or reads any field of it.
 */
public class DaySportTargetInfo {
}
