/*
 * BaseEvent with a single sticker id, an empty string unless given.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

data class StickerEvent(val sticker_id: String? = "") : BaseEvent()
