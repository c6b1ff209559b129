/*
 * Activity whose onCreate and onDestroy only call DelegatingActivity and are final, so subclasses
 * cannot override them.
 */
package drill

import android.os.Bundle
import com.fenratia.gsport.ui.base.DelegatingActivity

open class ExercisePlayerActivity : DelegatingActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }
}
