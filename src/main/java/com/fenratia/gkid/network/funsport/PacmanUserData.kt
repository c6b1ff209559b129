/*
 * Moves a player's task skins, chosen skins and bean counts between Android components by
 * flattening them into a Parcel and rebuilding them from one. Each Parcel constructor must read
 * values in exactly the order its writeToParcel writes them, so adding, removing or reordering a
 * field means changing both together. The nullable numbers, the flag and the skin list are each
 * preceded by a presence int, while strings rely on Parcel's own null handling.
 */
package com.fenratia.gkid.network.funsport

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PacmanUserData(
    val has_new_skin: Boolean?,
    val task_skins: List<TaskSkin>?,
    val user_task_value: Int?,
    val using_bean_skin: String?,
    val using_pacman_skin: String?,
    val today_beans: Int?, // 当日豆子
    val month_beans: Int? // 当月豆子
) : Parcelable {

    /**
     * One entry of the task skin list; its nested PacmanSkin is written after the six plain
     * fields, behind a 1/0 presence int.
     */
    data class TaskSkin(
        val max_value: Int = 0,
        val min_value: Int = 0,
        val skin_name: String? = "",
        val icon_url: String? = null,
        val skin_id: String? = "",
        val userTaskValue: Int = 0,
        var pacmanSkin: PacmanSkin?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<PacmanSkin>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(max_value)
            parcel.writeInt(min_value)
            parcel.writeString(skin_name)
            parcel.writeString(icon_url)
            parcel.writeString(skin_id)
            parcel.writeInt(userTaskValue)
            // Inside run the receiver is the skin itself, so writeToParcel here calls the skin's
            // own method. The block ends in a Unit call, so the elvis branch runs only when
            // pacmanSkin is null.
            pacmanSkin?.run {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TaskSkin> {
            override fun createFromParcel(parcel: Parcel): TaskSkin {
                return TaskSkin(parcel)
            }

            override fun newArray(size: Int): Array<TaskSkin?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            parcel.readInt() != 0
        },
        parcel.readInt().takeIf { it != 0 }?.run {
            // After the flag comes the count, then that many TaskSkin records, e.g. 1, 2, skinA,
            // skinB, rebuilt here as an ArrayList.
            arrayListOf<TaskSkin>().apply {
                repeat(parcel.readInt()) {
                    add(TaskSkin(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.run {
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run {
            parcel.readInt()
        },
        parcel.readInt().takeIf { it != 0 }?.run {
            parcel.readInt()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        has_new_skin?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        task_skins?.run {
            parcel.writeInt(1)
            parcel.writeInt(this.size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        user_task_value?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(using_bean_skin)
        parcel.writeString(using_pacman_skin)
        // today_beans = 5 writes 1 then 5; null writes only 0, which the reader turns back into
        // null without reading a value.
        today_beans?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
        month_beans?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PacmanUserData> {
        override fun createFromParcel(parcel: Parcel): PacmanUserData {
            return PacmanUserData(parcel)
        }

        override fun newArray(size: Int): Array<PacmanUserData?> {
            return arrayOfNulls(size)
        }
    }
}
