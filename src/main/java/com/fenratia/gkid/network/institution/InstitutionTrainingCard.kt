/*
 * Groups an institution's card data with its trainings, and the coach part may be absent.
 */
package com.fenratia.gkid.network.institution

data class InstitutionTrainingCard(
    val coach_info: CoachCardInfo?,
    val institution_info: InstitutionCardInfo,
    val trainings: List<TrainingCardInfo>
)
