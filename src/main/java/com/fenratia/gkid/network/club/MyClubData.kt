/*
 * Models a club response made of a few counts, a list of team records and one recommended team.
 * Each nested record can be flattened into an Android Parcel and rebuilt from it. TeamDetail
 * writes its own scalar fields and hands members, statistics, competitions and tags to their own
 * writeToParcel; on reading it calls each nested type's CREATOR at the same positions. A Parcel
 * carries no field names, so every parcel constructor must consume values in exactly the order its
 * writeToParcel produced them, and any field change has to be made on both sides together. The
 * outer MyClubData does not implement Parcelable itself.
 */
package com.fenratia.gkid.network.club

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so an instance can be created empty and filled in later;
 * teams_list and recommend hold TeamDetail values, which are Parcelable even though this holder is
 * not.
 */
data class MyClubData(
    var limit_count:Int?=null,
    var team_count:Int?=null,
    var team_total:Int?=null,
    var teams_list:MutableList<TeamDetail>?=null,
    var invitation_count:Int?=null,
    var recommend:TeamDetail?=null
){
    /**
     * Team record whose all-null defaults allow construction with no arguments; its Parcel layout
     * follows the declaration order of these properties, and both the parcel constructor and
     * writeToParcel mirror that order.
     */
    data class TeamDetail(
        var administrator: MemberBean?=null,
        var bg_img_url: String?=null,
        var combat_power: Int?=null,
        var competition_statistics: CompStatistics?=null,
        var competitions: List<Competition>?=null,
        var descriptions: String?=null,
        var enter_key: String?=null,
        var head_url: String?=null,
        var hobby_tags: List<TagBean>?=null,
        var is_owner: Boolean?=null,
        var is_vice: Boolean?=null,
        var join_method: String?=null,
        var members: MutableList<MemberBean>?=null,
        var members_count: Int?=null,
        var name: String?=null,
        var org_tag: TagBean?=null,
        var province: String?=null,
        var tasks_count: Int?=null,
        var team_id: String?=null,
        var vice: MemberBean?=null,
        var week_combat_power: Int?=null,
        var week_completed_count: Int?=null,
        var has_apply: Boolean?=null,
        var apply_count: Int?=null

    ): Parcelable {
        /**
         * Reads fields back in declaration order. A flag of 0 yields null and consumes nothing
         * more. For lists, a second int gives the element count and MutableList builds that many
         * items, so ints 1, 2 followed by two Competition records give a two-element list.
         * Booleans come back as readInt() != 0, so a stored 0 means false. Strings use readString
         * directly because Parcel encodes a null string itself.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else MemberBean.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else CompStatistics.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Competition.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { TagBean.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { MemberBean.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TagBean.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else MemberBean.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        // Each nullable value is preceded by a presence flag: 0 = null, 1 = value follows
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes in the same order the parcel constructor reads. A String field needs no flag
            // because writeString records null itself, while ints, booleans, lists and nested
            // objects each get one.
            if (administrator == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The safe call is needed because administrator is a mutable property, so the
                // compiler cannot smart-cast it after the null check above.
                administrator?.writeToParcel(parcel, flags)
            }
            parcel.writeString(bg_img_url)
            // Copying the property into a local of the same name lets the compiler smart-cast it
            // and makes the checked value the one that gets written; combat_power = 5 produces the
            // ints 1, 5, while null produces just 0.
            val combat_power = combat_power
            if (combat_power == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(combat_power)
            }
            val competition_statistics = competition_statistics
            if (competition_statistics == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                competition_statistics.writeToParcel(parcel, flags)
            }
            // A list is written as flag, size, then each element in order: two competitions give
            // 1, 2 and then both records. An empty list gives 1, 0 and reads back as an empty list
            // rather than null.
            val competitions = competitions
            if (competitions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(competitions.size)
                for (competition in competitions) {
                    competition.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(descriptions)
            parcel.writeString(enter_key)
            parcel.writeString(head_url)
            val hobby_tags = hobby_tags
            if (hobby_tags == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(hobby_tags.size)
                for (tag in hobby_tags) {
                    tag.writeToParcel(parcel, flags)
                }
            }
            // A Boolean takes two ints, presence and then 1 or 0, so false is written as 1, 0 and
            // null as 0, keeping all three states distinct after a round trip.
            val is_owner = is_owner
            if (is_owner == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_owner) 1 else 0)
            }
            val is_vice = is_vice
            if (is_vice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (is_vice) 1 else 0)
            }
            parcel.writeString(join_method)
            val members = members
            if (members == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(members.size)
                for (member in members) {
                    member.writeToParcel(parcel, flags)
                }
            }
            val members_count = members_count
            if (members_count == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(members_count)
            }
            parcel.writeString(name)
            val org_tag = org_tag
            if (org_tag == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                org_tag.writeToParcel(parcel, flags)
            }
            parcel.writeString(province)
            val tasks_count = tasks_count
            if (tasks_count == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tasks_count)
            }
            parcel.writeString(team_id)
            val vice = vice
            if (vice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                vice.writeToParcel(parcel, flags)
            }
            val week_combat_power = week_combat_power
            if (week_combat_power == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(week_combat_power)
            }
            val week_completed_count = week_completed_count
            if (week_completed_count == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(week_completed_count)
            }
            val has_apply = has_apply
            if (has_apply == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (has_apply) 1 else 0)
            }
            // apply_count is written last, matching the last argument read by the parcel
            // constructor; a new field has to go at the same position on both sides.
            val apply_count = apply_count
            if (apply_count == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(apply_count)
            }
        }

        /**
         * Returns 0 because none of the values written by this class or its nested types is a file
         * descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR is exposed as a static CREATOR field on TeamDetail,
         * which is the field Android looks up when unparcelling; createFromParcel just delegates
         * to the parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<TeamDetail> {
            override fun createFromParcel(parcel: Parcel): TeamDetail {
                return TeamDetail(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null, for callers that read
             * typed Parcelable arrays.
             */
            override fun newArray(size: Int): Array<TeamDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both counts are non-nullable, so they are written as plain ints with no presence flags; a
     * missing CompStatistics is handled by the flag TeamDetail writes before it.
     */
    data class CompStatistics(
        var total_count: Int,
        var week_count: Int
    ):Parcelable{
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * total_count then week_count, the same order the parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total_count)
            parcel.writeInt(week_count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CompStatistics> {
            override fun createFromParcel(parcel: Parcel): CompStatistics {
                return CompStatistics(parcel)
            }

            override fun newArray(size: Int): Array<CompStatistics?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every property is a required constructor parameter with no default, although each one is
     * nullable.
     */
    data class Competition(
        var drill: Drill?,
        var competition_id: String?,
        var name: String?,
        var type: String?,
        var status: String?
    ):Parcelable{
        /**
         * Drill has no parcel constructor, so after the presence flag the nested value is read
         * through Drill.CREATOR.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Drill.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * drill goes first, behind its flag, followed by the four strings in declaration order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (drill == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                drill?.writeToParcel(parcel, flags)
            }
            parcel.writeString(competition_id)
            parcel.writeString(name)
            parcel.writeString(type)
            parcel.writeString(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Competition> {
            override fun createFromParcel(parcel: Parcel): Competition {
                return Competition(parcel)
            }

            override fun newArray(size: Int): Array<Competition?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Its Parcel layout is just the two strings, drill_id then drill_image.
     */
    data class Drill(
        var drill_id:String?,
        var drill_image:String?
    ):Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(drill_id)
            dest.writeString(drill_image)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Drill> = object : Parcelable.Creator<Drill> {
                // Constructor arguments are evaluated left to right, so drill_id is read first,
                // matching the write order.
                override fun createFromParcel(source: Parcel): Drill = Drill(source.readString(), source.readString())
                override fun newArray(size: Int): Array<Drill?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * Member record; every field defaults to null, so partial data can be represented.
     */
    data class MemberBean(
        var active: Boolean?=null,
        var head_img_url: String?=null,
        var level_no: Int?=null,
        var nick_name: String?=null,
        var user_id: String?=null,
        var role:String?=null

    ):Parcelable{

        /**
         * Layout: active as flag plus 0 or 1, head_img_url, level_no as flag plus int, then
         * nick_name, user_id and role as strings.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString() as? String
        ) {
        }

        /**
         * Uses the same local-copy pattern as TeamDetail for its two non-string fields, so each
         * checked value is the one written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val active = active
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }
            parcel.writeString(head_img_url)
            val level_no = level_no
            if (level_no == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(level_no)
            }
            parcel.writeString(nick_name)
            parcel.writeString(user_id)
            parcel.writeString(role)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MemberBean> {
            override fun createFromParcel(parcel: Parcel): MemberBean {
                return MemberBean(parcel)
            }

            override fun newArray(size: Int): Array<MemberBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class TagBean(
        var color: String? = null,
        var name: String? = null
    ) : Parcelable {
        /**
         * Declared in the class body, so selected is left out of the generated equals, hashCode,
         * toString and copy. It is also not written to the Parcel, so a TagBean rebuilt from a
         * Parcel starts with selected = false.
         */
        var selected = false

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Only color and name travel through the Parcel, in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TagBean> {
            override fun createFromParcel(parcel: Parcel): TagBean {
                return TagBean(parcel)
            }

            override fun newArray(size: Int): Array<TagBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
