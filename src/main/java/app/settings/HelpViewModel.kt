/*
 * ViewModel holding the help-page URL, filled in by WxUrlRequestCoroutine.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HelpViewModel : ViewModel() {
  val useProblem = MutableLiveData<String>()
}
