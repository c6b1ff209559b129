package vitalcapacity

/**
 * The groups a vital capacity result is graded in. VitalCapacityDrill picks them from the signed-in
 * user's class_grade ("61"/"62" and "63"/"64") and gender ("M" is male, anything else female) and
 * hands them to the result dialog.
 */
object VitalCapacityGrading {

    /** University years one-two and three-four. */
    enum class ClassGrade { FRESHMAN_SOPHOMORE, JUNIOR_SENIOR }

    enum class Gender { MALE, FEMALE }

    /**
     * The five marks of the result scale in ml: the 10, 60 (pass), 80 (good), 90 (excellent) and 100
     * point lines of the national student fitness standard (2014) for this group. Empty without a
     * class grade, since only university years are graded. Written from callers (values chosen).
     */
    fun ranges(gender: Gender, grade: ClassGrade?): List<Int> = when (grade) {
        null -> emptyList()
        ClassGrade.FRESHMAN_SOPHOMORE ->
            if (gender == Gender.MALE) listOf(2300, 3100, 4300, 4800, 5040) else listOf(1800, 2000, 3000, 3300, 3400)
        ClassGrade.JUNIOR_SENIOR ->
            if (gender == Gender.MALE) listOf(2350, 3200, 4400, 4900, 5140) else listOf(1850, 2050, 3050, 3350, 3450)
    }
}
