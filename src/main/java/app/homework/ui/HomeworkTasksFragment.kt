/*
 * Shows two homework task lists side by side. Tasks fetched with the "running" status go to the
 * left list, and tasks fetched with "preparing" go to the right. Each fetch writes a filtered list
 * into the view model's live data on the main thread. Observers set up in findViews then push
 * those values into the adapters, so the network callbacks never touch views. The preparing fetch
 * runs from initDataLater, and the running fetch runs from every onResume.
 */
package app.homework.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.databinding.DualListBinding
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingFragment
import com.fenratia.gkid.ui.base.DisposableViewModel
import com.bravevik.app.ui.homework.HwTaskUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeworkTasksFragment : BindingFragment<DualListBinding>() {
    /**
     * Both lists live in live data held by the view model, so a recreated view re-observes the
     * last values.
     */
    class HomeworkTasksViewModel : DisposableViewModel() {
        @JvmField
        val pendingTasks = MutableLiveData<List<HomeworkTasksRsp.Task>?>()

        @JvmField
        val completedTasks = MutableLiveData<List<HomeworkTasksRsp.Task>?>()
    }

    @JvmField
    val viewModelLazy = viewModels<HomeworkTasksViewModel>()

    /**
     * Adapter type 0 serves the left list. A tap opens the task only when the host activity is a
     * BaseActivity and is ignored otherwise.
     */
    @JvmField
    val pendingAdapter = TaskListAdapter(0) { task ->
        if (requireActivity() is BaseActivity) {
            HwTaskUtils.openTask(task, requireActivity() as BaseActivity)
        }
    }

    /**
     * Same click handling as pendingAdapter, built with type 1.
     */
    @JvmField
    val completedAdapter = TaskListAdapter(1) { task ->
        if (requireActivity() is BaseActivity) {
            HwTaskUtils.openTask(task, requireActivity() as BaseActivity)
        }
    }

    override fun findViews(rootView: View) {
        val binding = binding
        binding.leftList.adapter = pendingAdapter
        binding.rightList.adapter = completedAdapter
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // do not pile up when it is recreated.
        viewModelLazy.value.pendingTasks.observe(viewLifecycleOwner, LiveDataObserverAdapter {
            pendingAdapter.setTasks(it as List<HomeworkTasksRsp.Task>?)
        })
        viewModelLazy.value.completedTasks.observe(viewLifecycleOwner, LiveDataObserverAdapter {
            val list = it as List<HomeworkTasksRsp.Task>?
            binding.emptyText.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            completedAdapter.setTasks(list)
        })
    }

    // Layout resource id.
    override fun getLayoutId() = R.layout.frag_homework_current_task

    /**
     * Tasks of type online_match, competition and online_competition are dropped before
     * publishing. For example, a response of three tasks with one competition publishes two.
     * Errors are swallowed, leaving the previous list shown.
     */
    override fun initDataLater() {
        viewModelLazy.value.run {
            disposables.add(
                NetworkApi.getInstance().getSportTask("preparing")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { rsp: HomeworkTasksRsp ->
                            completedTasks.value = rsp.data?.filter { task ->
                                task.task_type != "online_match"
                                        && task.task_type != "competition"
                                        && task.task_type != "online_competition"
                            }
                        },
                        PreparingErrorIgnorer
                    )
            )
        }
    }

    /**
     * Refetches the running tasks each time the fragment resumes, adding a new subscription to the
     * disposables on every call.
     */
    override fun onResume() {
        super.onResume()
        viewModelLazy.value.run {
            disposables.add(
                NetworkApi.getInstance().getSportTask("running")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { rsp: HomeworkTasksRsp ->
                            pendingTasks.value = rsp.data?.filter { task ->
                                task.task_type != "online_match"
                                        && task.task_type != "competition"
                                        && task.task_type != "online_competition"
                            }
                        },
                        RunningErrorIgnorer
                    )
            )
        }
    }
}
