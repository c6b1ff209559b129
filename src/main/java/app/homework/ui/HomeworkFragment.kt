/*
 * Lists the user's expired homework tasks. The fragment requests tasks with the "expired" status,
 * switches to the main thread and writes the response data into the view model's LiveData. The
 * observer registered in findViews then hands each new list to the adapter. The subscription is
 * added to the view model's disposables, and a failed request is ignored, so the list keeps its
 * previous contents.
 */
package app.homework.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.bravevik.app.R
import app.databinding.RecyclerBaseBinding
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.homework.HomeworkTasksRsp.Task
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingFragment
import com.fenratia.gkid.ui.base.DisposableViewModel
import com.bravevik.app.ui.homework.HwTaskUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/** 作业fragment */
class HomeworkFragment : BindingFragment<RecyclerBaseBinding>() {
    private val viewModel by viewModels<HomeworkViewModel>()
    /**
     * Footer type 2 puts the adapter in expired mode, which shows a 14-day footer and blocks some
     * task types from opening; a tap opens the task only when the host activity is a BaseActivity.
     */
    private val adapter = TaskListAdapter(footerType = 2) {
        if (requireActivity() is BaseActivity) {
            HwTaskUtils.openTask(it, requireActivity() as BaseActivity)
        }
    }

    override fun getLayoutId() = R.layout.frag_homework_history_task

    override fun findViews(rootView: View) {
        binding.recyclerView.adapter = adapter
        // The observer is tied to the view lifecycle, so it stops with the view, and a recreated
        // view receives the latest stored list again.
        viewModel.tasks.observe(viewLifecycleOwner) {
            adapter.setTasks(it);
        }
    }

    override fun initDataLater() {
        val disposable = NetworkApi.getInstance().getSportTask("expired")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewModel.tasks.value = it.data }, { }
            )
        viewModel.disposables.add(disposable)
    }

    class HomeworkViewModel : DisposableViewModel() {
        val tasks = MutableLiveData<List<Task>>()
    }
}
