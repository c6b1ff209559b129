package com.fenratia.gkid.network.home;

/**
 * One home entrance, delivered inside BaseResponse. No caller sets or reads any field of it.
 */
public class HomeEntranceBean {
}
