/*
 * Holds one lane record in nullable fields and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and createFromParcel must use the same field order. Strings
 * and the string list are written directly. Each nullable Int or Boolean is written as a presence
 * flag, followed by its value only when present.
 */
package com.fenratia.gkid.network.gsport

import android.os.Parcel
import android.os.Parcelable

data class LaneInfo(
    var lane_id: String? = null,
    var name: String? = null,
    var ar_stickers: List<String>? = null,
    var resource_url: String? = null,
    var distance: Int? = null,
    var finished_distance: Int? = null,
    var participant_users: Int? = null,
    var thumbnail: String? = null,
    var using: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lane_id)
        parcel.writeString(name)
        parcel.writeStringList(ar_stickers)
        parcel.writeString(resource_url)
        // A null distance writes only 0, while a value such as 120 writes 1 and then 120;
        // createFromParcel reads the flag and reads a second Int only when the flag is not 0.
        distance?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        finished_distance?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        participant_users?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(thumbnail)
        using?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild Parcelable
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<LaneInfo> {
        override fun createFromParcel(parcel: Parcel): LaneInfo {
            // Nullable numbers and booleans are preceded by a presence flag
            return LaneInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LaneInfo?> {
            return arrayOfNulls(size)
        }
    }
}
