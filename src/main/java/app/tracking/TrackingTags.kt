/*
 * Holds a single log tag built with WorkManager's prefix helper.
 */
package app.tracking

object TrackingTags {
    val TAG: String = androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
