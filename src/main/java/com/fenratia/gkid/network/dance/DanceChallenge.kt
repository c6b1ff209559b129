/*
 * Models one dance challenge as Parcelable so it can travel in Android Bundles or Intents; the
 * secondary constructor and writeToParcel must handle the ten fields in the same order and with
 * the same types.
 */
package com.fenratia.gkid.network.dance

import android.os.Parcel
import android.os.Parcelable

data class DanceChallenge(val challenge_id:String,val display_name:String,val drill_id:String,val end_time:String,val excise_number:Int,val picture:String,val remaining_days:Int,val start_time:String,val subject_number:Int,val exam_result:String?):Parcelable{
    /**
     * Throws NullPointerException if any non-null string field was written as null; only
     * exam_result may be absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challenge_id)
        parcel.writeString(display_name)
        parcel.writeString(drill_id)
        parcel.writeString(end_time)
        parcel.writeInt(excise_number)
        parcel.writeString(picture)
        parcel.writeInt(remaining_days)
        parcel.writeString(start_time)
        parcel.writeInt(subject_number)
        parcel.writeString(exam_result)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<DanceChallenge> {
        override fun createFromParcel(parcel: Parcel): DanceChallenge {
            return DanceChallenge(parcel)
        }

        override fun newArray(size: Int): Array<DanceChallenge?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * True only for the exact, case-sensitive value "succeed"; null or any other result gives
     * false.
     */
    fun getSuccess():Boolean{
        return "succeed" == exam_result;
    }
}
