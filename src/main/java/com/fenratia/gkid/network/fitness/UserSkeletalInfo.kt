/*
 * User body measurements returned by getUserSkeletalInfo, made Parcelable by hand so they can be
 * passed through Android parcels. Each nullable Float is written as a presence flag followed by
 * its value, and createFromParcel reads the fields back in the same order. isValid checks that
 * every measurement is present and positive.
 */
package com.fenratia.gkid.network.fitness

import android.os.Parcel
import android.os.Parcelable

data class UserSkeletalInfo(val gender: String?,
                            val height: Float?,
                            val fore_arm_ratio: Float?,
                            val upper_arm_ratio: Float?,
                            val lower_leg_ratio: Float?,
                            val upper_leg_ratio: Float?,
                            val finger_tip_to_wrist_ratio: Float?,
                            val ankle_to_foot_ratio: Float?,
) : Parcelable {

    /**
     * Each null counts as 0, so one missing or non-positive value fails the whole check, for
     * example height 120 with fore_arm_ratio null gives false; gender is not checked.
     */
    fun isValid(): Boolean {
        return (height ?: 0f) > 0 &&
                (fore_arm_ratio ?: 0f) > 0 &&
                (upper_arm_ratio ?: 0f) > 0 &&
                (lower_leg_ratio ?: 0f) > 0 &&
                (upper_leg_ratio ?: 0f) > 0 &&
                (finger_tip_to_wrist_ratio ?: 0f) > 0 &&
                (ankle_to_foot_ratio ?: 0f) > 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        // run returns non-null Unit after writeFloat, so the elvis writes 0 only when the value is
        // null; this flag-then-value order must match createFromParcel.
        height?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        fore_arm_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        upper_arm_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        lower_leg_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        upper_leg_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        finger_tip_to_wrist_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
        ankle_to_foot_ratio?.run {
            parcel.writeInt(1)
            parcel.writeFloat(this)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSkeletalInfo> {
        override fun createFromParcel(parcel: Parcel): UserSkeletalInfo {
            // The fields are read in exactly the order writeToParcel writes them, so reordering
            // either side shifts every later field.
            return UserSkeletalInfo(parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null, // height
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null)
        }

        override fun newArray(size: Int): Array<UserSkeletalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
