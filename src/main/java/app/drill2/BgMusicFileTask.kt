package app.drill2

import android.view.LayoutInflater
import com.bravevik.app.databinding.DialogVitalCapacityResultBinding
import com.bravevik.app.ui.drill.body.VitalCapacityDrill
import vitalcapacity.VitalCapacityGrading

/**
 * The vital capacity result view VitalCapacityResultDialog shows (its callers name it
 * BgMusicFileTask): its binding, inflated in the drill's context, and the values the card shows.
 * gender must be set before ranges() is called.
 */
class BgMusicFileTask(val drill: VitalCapacityDrill) {

    /** The user's class-grade group; null hides the scale highlight and gives no scale labels. */
    var highlight: VitalCapacityGrading.ClassGrade? = null
    lateinit var gender: VitalCapacityGrading.Gender
    /** The measured capacity in ml. */
    var capacity: Int = 0

    val binding: DialogVitalCapacityResultBinding = DialogVitalCapacityResultBinding.inflate(LayoutInflater.from(drill.activity))

    /** The five scale marks for gender and highlight (see VitalCapacityGrading.ranges). */
    fun ranges(): List<Int> = VitalCapacityGrading.ranges(gender, highlight)
}
