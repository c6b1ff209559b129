/*
 * Carries a daily count and a nullable list of package items through Android Parcels. Each
 * nullable Int is written as a presence flag, 0 for null or 1 for present, followed by the value,
 * while strings go in directly. MyPackage writes its count, then a flag, the list size and each
 * UserPackage in turn. Its CREATOR reads the values back in exactly that order and hands each item
 * to UserPackage.CREATOR, so any change to a write order must be copied into the matching read.
 */
package com.fenratia.gkid.network.clazz

import android.os.Parcel
import android.os.Parcelable

data class MyPackage(
    var today_count: Int? = null,
    var user_package: List<UserPackage>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null count writes only the 0 flag, which is why the reader takes the second
            // readInt only when the flag is not 0.
            if (today_count == null) writeInt(0) else {
                writeInt(1)
                writeInt(today_count!!)

            }
            if (user_package == null) writeInt(0) else {
                writeInt(1)
                user_package!!.let {
                    // The size goes before the items so the reader knows how many to read. For two
                    // items the parcel holds 1, 2, item, item.
                    writeInt(it.count())
                    it.forEach { el ->
                        el.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }


    data class UserPackage(
        var count: Int? = null,
        var treasure_des: String? = null,
        var treasure_id: Int? = null,
        var treasure_name: String? = null,
        var treasure_picture: String? = null,
        var treasure_type: String? = null

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Fields are written as flag+count, description, flag+id, name, picture, type,
                // which is the constructor argument order in createFromParcel.
                if (count == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(count!!)

                }
                writeString(treasure_des)
                if (treasure_id == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(treasure_id!!)

                }
                writeString(treasure_name)
                writeString(treasure_picture)
                writeString(treasure_type)

            }
        }

        companion object CREATOR : Parcelable.Creator<UserPackage> {
            override fun createFromParcel(parcel: Parcel): UserPackage {
                parcel.run {
                    // Kotlin evaluates arguments left to right, so each read consumes the parcel
                    // in the order writeToParcel produced.
                    return UserPackage(
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<UserPackage?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MyPackage> {
        override fun createFromParcel(parcel: Parcel): MyPackage {
            parcel.run {
                return MyPackage(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else {
                        // An empty list written as size 0 comes back as an empty list, not null.
                        arrayListOf<UserPackage>().apply {
                            val size = parcel.readInt()
                            var i = 0
                            while (i != size) {
                                add(UserPackage.createFromParcel(parcel))
                                i++
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<MyPackage?> {
            return arrayOfNulls(size)
        }
    }
}
