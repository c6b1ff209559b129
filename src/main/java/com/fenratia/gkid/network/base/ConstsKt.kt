/*
 * Shared string constants for video snapshot URLs, scanned-link paths and their query keys, and
 * date formatting.
 */
@file:JvmName("ConstsKt")

package com.fenratia.gkid.network.base

/**
 * Appended to a video URL to request a snapshot image instead of the video.
 */
const val VIDEO_SNAPSHOT_SUFFIX = "?x-oss-process=video/snapshot,t_1000,m_fast"

const val SCAN_PATH_TXP = "/tixiaopei/invite/"
const val SCAN_PARAM_COACH_CODE = "coach_code"

// 跳转用户页
const val SCAN_PATH_USER_PAGE = "/userpage"
const val SCAN_PATH_QRCODE_USER_PAGE = "apph5/#/qr/user"
const val SCAN_PARAM_USERID = "user_id"
const val SCAN_PARAM_UID = "uid"


/**
 * Second-precision pattern with a 24-hour clock, e.g. 2024-01-05 13:07:09.
 */
const val DATE_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss"
