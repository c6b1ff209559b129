package results

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Delivers [result] under [requestKey] to listeners on [fragment]'s parent fragment manager. */
fun sendFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) {
    fragment.parentFragmentManager.setFragmentResult(requestKey, result)
}
