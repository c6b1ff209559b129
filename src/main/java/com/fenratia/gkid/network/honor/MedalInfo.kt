/*
 * Carries a medal record across Android Parcel boundaries by writing its fifteen fields in
 * constructor order and reading them back in that same order through the nested Creator, published
 * as CREATOR. Nullable numbers, the boolean and the nested objects each get an int flag before
 * their payload, while strings depend on writeString and readString to carry null themselves.
 * MedalDetails and MedalJumpInfo are written inline into the same parcel, so their own write and
 * read must stay in step with this sequence. Any change to field order or encoding must be made in
 * both writeToParcel and createFromParcel.
 */
package com.fenratia.gkid.network.honor

import android.os.Parcel
import android.os.Parcelable

data class MedalInfo(
    val achieve_count: Int?,
    val award_time: String?,
    val detail_description: String?,
    val detail_title: String?,
    val medal_details: MedalDetails?,
    val medal_id: String?,
    val stars: Int?,
    val type_title: String?,
    val rank_no: String?,
    var ms_count: Long?,
    var medal_time_type: String?,
    var record_id: String?,
    var is_read: Boolean?,
    var base_url: String?,
    val jump_info: MedalJumpInfo?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (achieve_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(achieve_count)
        }
        // Strings get no extra flag because writeString records null on its own, and the matching
        // readString returns it as null.
        parcel.writeString(award_time)
        parcel.writeString(detail_description)
        parcel.writeString(detail_title)
        if (medal_details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            medal_details.writeToParcel(parcel, flags)
        }
        parcel.writeString(medal_id)
        if (stars == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stars)
        }
        parcel.writeString(type_title)
        parcel.writeString(rank_no)
        // ms_count is a var, so Kotlin cannot smart-cast it to a non-null value; copying it to a
        // local allows writeLong to take it. The same is done for is_read.
        val msCount = ms_count
        if (msCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(msCount)
        }
        parcel.writeString(medal_time_type)
        parcel.writeString(record_id)
        val isRead = is_read
        if (isRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as a second int: true writes 1 then 1, false writes 1 then 0,
            // and null writes only 0.
            parcel.writeInt(if (isRead) 1 else 0)
        }
        parcel.writeString(base_url)
        if (jump_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            jump_info.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MedalInfo> {
        override fun createFromParcel(parcel: Parcel): MedalInfo {
            // Kotlin evaluates arguments left to right, so each read consumes the parcel in the
            // order writeToParcel wrote it. A flag of 0 skips the payload read. The last argument
            // tests != 0 rather than == 0, which gives the same result for the 0/1 flags written
            // above.
            return MedalInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MedalDetails.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),  // medal_time_type
                parcel.readString(),  // record_id
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) MedalJumpInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MedalInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedalInfo> = Creator()
    }
}
