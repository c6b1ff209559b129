/*
 * Adapts an intent-consuming function to startActivityForResult on the given WebActivity2, always
 * passing the same fixed request code.
 */
package com.bravevik.app.ui.play.drill

import android.content.Intent
import com.bravevik.app.ui.base.WebActivity2

class ActivityResultStarter(private val fragment: WebActivity2) : (Intent) -> Unit {
    private val requestCode = 606
    override fun invoke(intent: Intent) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
