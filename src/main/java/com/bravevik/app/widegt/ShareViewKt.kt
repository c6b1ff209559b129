/*
 * Share type values compared against ShareData.shareType.
 */
package com.bravevik.app.widegt

const val SHARE_TYPE_IMG=0x01
const val SHARE_TYPE_LINK=0x02
