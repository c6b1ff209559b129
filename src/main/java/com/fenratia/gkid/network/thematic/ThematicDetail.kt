/*
 * Holds the detail of one themed training plan and derives its completion state, its selection
 * state and a status label from the counts and the playing flag. Through Parcelable it writes
 * every field in a fixed order and reads them back in that same order. Nullable numbers and nested
 * objects each get a 0/1 presence flag before their value. Each list gets its size before its
 * elements.
 */
package com.fenratia.gkid.network.thematic

import android.os.Parcel
import android.os.Parcelable

data class ThematicDetail(
  val detail_img: String?,// 详情图
  val post_img: String?, // 背景图
  val audience: String, // 适用人群
  val burning_fat: String,// 燃脂效果
  val coaches: List<Coach>, //计划教练列表
  val course_count: Int?, // 计划课程数
  val course_days: List<Int>, // 主题课上课天数
  val course_detail: List<ThematicCourseDetail>, // 主题课程信息
  val days_per_week: Int,
  val description: String, //描述
  val finish_course_count: Int?,// 计划已完成课程数
  val finish_plan_count: Int,// 已完成计划数
  val minutes_per_day: Int, // 每天的时长（分钟）
  val plan_id: String, // 计划 ID
  val plan_inst_id: String?, // 计划实例 ID
  val playing: Boolean, // 是否为当前计划实例
  val start_date: String?, // 开始日期
  val today: String?, // 今天
  val today_seq: Int?, // 今天是第几天
  val total_days: Int, //计划总天数
  val total_minutes: Int,
  val weeks: Int, //周数
  val process_percent: Int?, // 当前计划（实例）进度百分比
  val plan_name: String?, // 计划（实例）名称
  val report_info: ReportInfo?,
  var action: Action? = null
) :Parcelable {
  /**
   * A null count is treated as 0, so if both counts are null this is true (0 >= 0); with 3 of 5
   * courses done it is false.
   */
  val finished: Boolean  //是否完成计划的
    get() =(finish_course_count ?: 0) >= (course_count ?: 0)

  /**
   * Only the current plan instance with courses still left counts as selected.
   */
  val selected: Boolean //是否计划选中了
    get() = playing && !finished

  val statusText: String
    get() = if (playing) {
      // When unfinished, the label shows progress as done/total, for example 3/5.
      if (!finished) "开始今天的训练 $finish_course_count/$course_count" else "已完成今天的训练"
    } else {
      // The label offers the next attempt number, so a finish_plan_count of 2 produces 3.
      if (finish_plan_count > 0) "开启第 ${finish_plan_count + 1} 次计划" else "开启健身计划"
    }

  /**
   * The order of writes must match the order of reads in createFromParcel exactly, because Parcel
   * has no field names and a shift would misread every later field.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(detail_img)
    parcel.writeString(post_img)
    parcel.writeString(audience)
    parcel.writeString(burning_fat)
    // The size goes first so that the reader knows how many Coach entries to rebuild.
    parcel.writeInt(coaches.size)
    for (coaches in coaches) {
      coaches.writeToParcel(parcel, flags)
    }
    // A flag of 0 marks null; a flag of 1 is followed by the value. Other nullable Ints below use
    // the same scheme.
    if(course_count==null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      parcel.writeInt(course_count)
    }
    parcel.writeInt(course_days.size)
    for (courseDay in course_days) {
      parcel.writeInt(courseDay)
    }
    parcel.writeInt(course_detail.size)
    for (courseDetail in course_detail) {
      courseDetail.writeToParcel(parcel, flags)
    }
    parcel.writeInt(days_per_week)
    parcel.writeString(description)
    if(finish_course_count==null){
      parcel.writeInt(0)
    }else{
      parcel.writeInt(1)
      parcel.writeInt(finish_course_count)
    }
    parcel.writeInt(finish_plan_count)
    parcel.writeInt(minutes_per_day)
    parcel.writeString(plan_id)
    parcel.writeString(plan_inst_id)
    // A Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
    parcel.writeInt(if (playing) 1 else 0)
    parcel.writeString(start_date)
    parcel.writeString(today)
    if (today_seq==null){
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(today_seq)
    }
    parcel.writeInt(total_days)
    parcel.writeInt(total_minutes)
    parcel.writeInt(weeks)
    if (process_percent==null){
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(process_percent)
    }
    parcel.writeString(plan_name)
    // The nested object is written in place after its flag, so ReportInfo's own read order must
    // match its writes as well.
    if (report_info == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      report_info.writeToParcel(parcel, flags)
    }

    if (action == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The enum is stored by constant name, and Action.valueOf throws if the name no longer
      // matches a constant.
      parcel.writeString(action!!.name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
  /**
   * Parcelable looks this creator up through a static field named CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<ThematicDetail> {
    override fun createFromParcel(parcel: Parcel): ThematicDetail {
      val detailImg = parcel.readString()
      val postImg = parcel.readString()
      // The !! throws if a null was written for this non-null field.
      val audience = parcel.readString()!!
      val burningFat = parcel.readString()!!
      val coachesdSize = parcel.readInt()
      val coaches = ArrayList<Coach>(coachesdSize)
      // With a size of 0 the range 0..-1 is empty, and the loop does not run.
      for (i in 0.. coachesdSize-1){
        coaches.add(Coach.CREATOR.createFromParcel(parcel))
      }
      // The flag is read first, and the value is read only when the flag is nonzero.
      val courseCount = if(parcel.readInt()==0) null else parcel.readInt()
      val sizeCourseDays = parcel.readInt()
      val courseDays = ArrayList<Int>(sizeCourseDays)
      for (i in  0..sizeCourseDays -1){
        courseDays.add(parcel.readInt())
      }

      val sizeCourseDatail = parcel.readInt()
      val courseDatail = ArrayList<ThematicCourseDetail>(sizeCourseDatail)
      for (i in 0..sizeCourseDatail -1){
        courseDatail.add(ThematicCourseDetail.CREATOR.createFromParcel(parcel))
      }
      val daysPerWeek = parcel.readInt()
      val description = parcel.readString()!!
      val finishCourseCount = if(parcel.readInt()==0) null else parcel.readInt()
      val finishPlanCount = parcel.readInt()
      val minutesPerDay = parcel.readInt()
      val planId = parcel.readString()!!
      val planTnstId = parcel.readString()
      val playing = parcel.readInt()!=0
      val startDate = parcel.readString()
      val today = parcel.readString()
      val todaySeq = if(parcel.readInt()==0) null else parcel.readInt()
      val totaldays = parcel.readInt()
      val totalMinutes = parcel.readInt()
      val weeks = parcel.readInt()
      val processPercent = if(parcel.readInt()==0) null else parcel.readInt()
      val planName = parcel.readString()
      val reportInfo: ReportInfo? = if (parcel.readInt() == 0) null else ReportInfo.CREATOR.createFromParcel(parcel)
      // Reading the flag first keeps the parcel position right when action was null.
      val action : Action? = if(parcel.readInt()==0) null else Action.valueOf(parcel.readString()!!)

      return ThematicDetail(
          detail_img=detailImg,
          post_img =postImg,
          audience = audience,
          burning_fat = burningFat,
          coaches = coaches,
          course_count = courseCount,
          course_days = courseDays,
          course_detail = courseDatail,
          days_per_week = daysPerWeek,
          description = description,
          finish_course_count = finishCourseCount,
          finish_plan_count = finishPlanCount,
          minutes_per_day = minutesPerDay,
          plan_id = planId,
          plan_inst_id = planTnstId,
          playing = playing,
          start_date = startDate,
          today = today,
          today_seq = todaySeq,
          total_days = totaldays,
          total_minutes = totalMinutes,
          weeks = weeks,
          process_percent = processPercent,
          plan_name = planName,
          report_info = reportInfo,
          action = action
      )
    }

    /**
     * Unfilled slots of the new array stay null.
     */
    override fun newArray(size: Int): Array<ThematicDetail?> {
      return arrayOfNulls(size)
    }
  }
}
