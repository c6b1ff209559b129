package honor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.honor.MedalListViewModel
import com.fenratia.gkid.network.honor.MedalInfo

/**
 * Builds the MedalListViewModel of the medal detail page from its intent extras. curCount becomes
 * the view model's startTime and msCount its endTime; -1 marks a missing value.
 */
class MedalListViewModelFactory(
    private val medalList: ArrayList<MedalInfo>,
    private val page: Int,
    private val userId: String,
    private val userName: String,
    private val typeTitle: String,
    private val honorType: String,
    private val curCount: Long,
    private val msCount: Long
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MedalListViewModel::class.java)) {
            return MedalListViewModel(
                medalList, page, userId, userName, typeTitle, honorType, curCount, msCount
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
