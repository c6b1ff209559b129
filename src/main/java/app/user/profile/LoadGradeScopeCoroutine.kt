package app.user.profile

import app.identify.IdentifyRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the grade scope of one school (id as text) and posts it to the view model. A failed or
 * empty answer posts nothing, so every grade stays selectable. completion is unused: the block is
 * started by launch.
 */
class LoadGradeScopeCoroutine(
    private val schoolId: String,
    private val viewModel: ClassGradeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rsp = IdentifyRepo.gradeScope(schoolId) ?: return
        val data = rsp.data
        if (rsp.getSuccess() && data != null) {
            viewModel.gradeScope.postValue(data)
        }
    }
}
