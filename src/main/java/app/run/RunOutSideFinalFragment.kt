/*
 * Shows the summary screen after a run or walk ends, as a non-cancelable dialog over a map. An
 * integer type from the arguments decides which labels get which unit text and which metric, and
 * findViews and initDataLater both read it. findViews sets up static text, insets and click
 * handlers. initDataLater then collects the activity-scoped view model's elapsed time, speed,
 * distance and status flows into those labels while the fragment is started. The map view gets the
 * fragment's lifecycle callbacks, starting with onCreate in onViewCreated.
 */
package app.run

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.R
import app.databinding.MapBinding
import app.ui.setDebouncedClickListenerWithDelay
import app.ui.setMargins
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.fenratia.gkid.utils.StatusBarUtils
import kotlinx.coroutines.flow.collectLatest
import app.animation.ActivityClickRouter
import kotlin.math.roundToInt

class RunOutSideFinalFragment : BindingDialogFragment<MapBinding>() {

    internal val viewModel: RunLocationViewModel by activityViewModels()

    @SuppressLint("SetTextI18n")
    override fun findViews(rootView: View) {
        super.findViews(rootView)
        // The fallback 3 applies only when arguments is null; a Bundle without this key yields 0
        // from getInt, and the missing boolean below likewise reads as false.
        val type = arguments?.getInt("RunOutSideFinalFragment_type") ?: 3
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false
        val loc = binding.hintLabel
        // 标题避开状态栏
        loc.setMargins(top = StatusBarUtils.getStatusBarHeight(requireContext()))
        val isWalk = arguments?.getBoolean("is_walk_type") ?: false
        val typeLabel2 = if (isWalk) "步行" else "跑步"
        loc.text = "本次" + typeLabel2 + "已结束！"
        // 底部内容避开导航栏
        val applicationContext = requireContext().applicationContext
        // getIdentifier returns 0 when the system dimension is absent, so the bottom margin then
        // becomes 0.
        val identifier = applicationContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        binding.overlay.setMargins(
            bottom = if (identifier > 0) applicationContext.resources.getDimensionPixelSize(identifier) else 0
        )
        binding.backIcon.setDebouncedClickListenerWithDelay(1000L) {
            // Finishes the whole host activity, not just this dialog.
            requireActivity().finish()
        }
        //进入到分享记录的方法
        binding.addressLabel.setDebouncedClickListenerWithDelay(1000L) {
            // The share dialog receives the current speed value, rounded, under the data_kcal key,
            // along with the raw distance and elapsed seconds.
            val kcal = viewModel.speed.value.roundToInt()
            val distance = viewModel.distance.value
            val time = viewModel.elapsedSeconds.value
            val fragment = ShareImageDialogFragment()
            val args = bundleOf(
                "data_kcal" to kcal, "data_distance" to distance, "data_time" to time
            )
            fragment.arguments = args
            fragment.show(requireActivity().supportFragmentManager, "RunOutSideShareFragment")
        }

        binding.titleLabel.setOnClickListener(ActivityClickRouter(this@RunOutSideFinalFragment, 23))
        // if-else if 链（核心：互斥匹配）
        if (type == 0) {
            binding.locateIcon.setImageResource(R.drawable.map_chart_new)
            //设置文字消息
            binding.phoneLabel.text = "公里"
            binding.contactLabel.text = "用时"
        } else if (type == 1) {
            binding.contactLabel.text = "公里"
        } else if (type == 2) {
            binding.closeIcon.setImageResource(R.drawable.map_chart_new)
            //设置文字消息
            binding.priceLabel.text = "公里"
            binding.contactLabel.text = "千卡"
        } else {
            binding.contactLabel.text = "公里"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_run_final
    }

    override fun initDataLater() {
        super.initDataLater()
        val type = arguments?.getInt("RunOutSideFinalFragment_type") ?: 3
        // launchWhenStarted suspends each collector while the fragment is below STARTED;
        // collectLatest cancels an unfinished update when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            // 将秒数转换为 分:秒 并显示在 UI 上
            viewModel.elapsedSeconds.collectLatest { elapsed ->
                val totalSeconds = elapsed
                // For example, 125 seconds gives minutes 2 and seconds 5, shown as 02:05.
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                if (type == 0) {
                    binding.startLabel.text = String.format("%02d:%02d", minutes, seconds)
                } else {
                    binding.stopLabel.text = String.format("%02d:%02d", minutes, seconds)
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.speed.collectLatest {
                if (type == 2) {
                    binding.startLabel.text =
                        it.roundToInt().toString()
                } else {
                    binding.durationLabel.text =
                        it.roundToInt().toString()
                }

            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.distance.collectLatest {
                // Distance is converted to kilometres with two decimals, e.g. 2345 m becomes 2.35;
                // a type outside 0..3 shows no distance.
                if (type == 1 || type == 3) {
                    binding.startLabel.text =
                        String.format("%.2f", (it / 1000f))
                } else if (type == 0) {
                    binding.stopLabel.text =
                        String.format("%.2f", (it / 1000f))
                } else if (type == 2) {
                    binding.durationLabel.text =
                        String.format("%.2f", (it / 1000f))
                }
                // 配速：每公里用时，最多显示 20 分钟
                val metersPerSecond = it / viewModel.elapsedSeconds.value
                binding.endLabel.text = if (!metersPerSecond.isFinite() || metersPerSecond <= 0f) {
                    "20’0”"
                } else {
                    (1000 / metersPerSecond).coerceAtMost(
                        1200f
                    ).let { pace -> (pace / 60).toInt().toString() + "’" + (pace % 60).toInt().toString() + "”" }
                }

            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.statusText.collectLatest { text -> binding.routeLabel.text = text }
        }
        lifecycleScope.launchWhenStarted {
            // Draws the track and uploads the record and its track image.
            UploadRecordCoroutine(this@RunOutSideFinalFragment)()
        }
    }

    companion object {
        const val DISPLAY_MODE = 0
    }

    var unit = ""

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    // 需要将生命周期回调转发给地图
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 让 MapView 完成创建
        binding.mapView.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss the dialog, so backIcon is the way out.
        setCancelable(false)
    }


}
