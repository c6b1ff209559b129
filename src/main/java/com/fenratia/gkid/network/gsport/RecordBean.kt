/*
 * Holds one record as a data class and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes every field in a fixed sequence. CREATOR rebuilds the object by
 * reading the values back in that same sequence into the constructor's positional parameters. The
 * constructor order, the writer and the reader must therefore stay aligned.
 */
package com.fenratia.gkid.network.gsport

import android.os.Parcel
import android.os.Parcelable

data class RecordBean(
        var record_id: String?=null,
        var drill_id: String?=null,
        var record_time: String?=null,
        var display_name:String?=null,
        var metric_unit: String?=null,
        var metric_count: Int=0,
        var display_metric_base: Int=0,
        var metric_type: String?=null,
        var display_metric_unit: String?=null,
        var metric_amount: Float=0.toFloat(),
        var playing_type: String?=null,
        var report_url: String?=null,
        var common_label: String?=null,
        var drill_group_id: String?=null,
        var group_record_id: String?=null,
        var course_id:String?=null,
        var score_grade:String?=null,
        var gray_labels:List<String>?=null,
        var record_type:String?=null,
        var success_count:Int?=null,
        var drill_picture: String?=null

) : Parcelable {
  override fun describeContents() = 0

  /**
   * Each write here has a matching read at the same position in createFromParcel, so a new field
   * must be added to both in the same place.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(record_id)
    out.writeString(drill_id)
    out.writeString(record_time)
    out.writeString(display_name)
    out.writeString(metric_unit)
    out.writeInt(metric_count)
    out.writeInt(display_metric_base)
    out.writeString(metric_type)
    out.writeString(display_metric_unit)
    out.writeFloat(metric_amount)
    out.writeString(playing_type)
    out.writeString(report_url)
    out.writeString(common_label)
    out.writeString(drill_group_id)
    out.writeString(group_record_id)
    out.writeString(course_id)
    out.writeString(score_grade)
    // A null list is written in a form that createStringArrayList reads back as null.
    out.writeStringList(gray_labels)
    out.writeString(record_type)
    // presence flag first, then the value when present
    val count = success_count
    // For example, null writes only 0, while 5 writes 1 and then 5, so null and zero stay distinct
    // after a round trip.
    if (count == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(count)
    }
    out.writeString(drill_picture)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RecordBean> = object : Parcelable.Creator<RecordBean> {
      // The success_count argument consumes the flag first and reads the value only when the flag
      // is nonzero; any misread shifts every later field.
      override fun createFromParcel(parcel: Parcel): RecordBean = RecordBean(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readInt(),
              parcel.readInt(),
              parcel.readString(),
              parcel.readString(),
              parcel.readFloat(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.createStringArrayList(),
              parcel.readString(),
              if(parcel.readInt()==0) null else parcel.readInt(),
              parcel.readString()
              )


      override fun newArray(size: Int): Array<RecordBean?> = arrayOfNulls(size)
    }
  }
}
