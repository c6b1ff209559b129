/*
 * Builds HonorListViewModel with the stored user id and name, whatever class is requested; the
 * unchecked cast assumes callers ask for that type.
 */
package app.honor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bravevik.app.ui.honor.HonorListViewModel

class HonorListViewModelFactory(
    private val userId: String,
    private val userName: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return HonorListViewModel(userId, userName) as T
    }
}
