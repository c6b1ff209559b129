/*
 * Reports whether the system-wide resource configuration is currently in landscape orientation.
 */
package app.ui

import android.content.res.Configuration
import android.content.res.Resources

val isLandscape get() = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
