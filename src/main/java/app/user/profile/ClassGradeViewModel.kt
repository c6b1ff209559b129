package app.user.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.identify.GradeScopeResult

/**
 * ClassGradeFragment's state: the school's grade scope, filled by LoadGradeScopeCoroutine.
 */
class ClassGradeViewModel : ViewModel() {
    @JvmField
    val gradeScope = MutableLiveData<GradeScopeResult>()
}
