/*
 * Four nullable limb ratios that uploadSkeletalInfo sends as the skeletal_info body.
 */
package com.fenratia.gkid.network.fitness

data class SkeletalInfo(val fore_arm_ratio: Float?,
                        val lower_leg_ratio: Float?,
                        val upper_arm_ratio: Float?,
                        val upper_leg_ratio: Float?
)
