/*
 * Shows a dialog that takes a photo path and a tournament id, asks the server which students match
 * the face, and reports the outcome through the "req_verification" fragment result. After the view
 * is created, queryStudent runs with a callback that parses each returned JSON element into a
 * StudentFaceItem. No usable item leads to showErrorView, one item goes straight to
 * onPlayerSelected, and several fill the adapter so the user can pick one. Each code path here
 * makes one of layoutOne (choice list), layoutTwo (error) or layoutThree (matched student) visible
 * and hides the other two. updateLayout rescales spacing, text and images from the screen height
 * in dp, both at creation and on every configuration change.
 */
package drill

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.AnimatorFactory
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.manager.ManagerService
import com.fenratia.gkid.network.manager.StudentFaceListRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gkid.utils.GlideImageUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import app.databinding.HomeBaseBinding
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment
import app.school.exerciseroom.ExerciseRoomHelper
import app.school.exerciseroom.NoUserLoginHandler
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.setDebouncedClickListenerWithDelay

class DrillPlayerDialog : BaseAnimDialogFragment<HomeBaseBinding>({ inflater, container, attachToRoot ->
    HomeBaseBinding.inflate(inflater, container, attachToRoot)
}) {
    // Built on first access from the shared NetworkApi instance, against its managerHost.
    internal val managerService by lazy {
        NetworkApi.getInstance().buildService(
            NetworkApi.getInstance().managerHost,
            ManagerService::class.java
        )
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            filePath: String,
            drillDisplayName: String,
            tournamentId: String
        ) {
            // The fixed tag both names the fragment and guards against stacking: if a fragment
            // with that tag is already in this manager, the call returns without showing another.
            if (fragmentManager.findFragmentByTag("DrillPlayerDialog") != null) return
            DrillPlayerDialog().apply {
                // filePath is stored under "imagePath", the key that onViewCreated reads back.
                arguments = bundleOf(
                    "imagePath" to filePath,
                    "drillDisplayName" to drillDisplayName,
                    "tournamentId" to tournamentId
                )
            }.show(fragmentManager, "DrillPlayerDialog")
        }

        /**
         * value >= high -> 全部为 1
         * mid < value < high -> 第一项在 mid 与 high 之间线性渐变, 其余为 1
         * low < value <= mid -> 第一项为 0, 其余在 low 与 mid 之间线性渐变
         * value <= low -> 0, 0.6, 0.6, 0.5
         * */
        private fun fadeWeights(
            value: Float, high: Float, mid: Float, low: Float
        ): FloatArray =
            when {
                value >= high -> floatArrayOf(1f, 1f, 1f, 1f)
                value > mid -> floatArrayOf((value - mid) / (high - mid), 1f, 1f, 1f)
                // Worked with the portrait thresholds (960, 800, 640): 880 dp gives a first weight
                // of (880-800)/160 = 0.5, and 720 dp gives ratio 0.5, scale 0.8 and a last weight
                // of 0.75.
                value > low -> {
                    val ratio = (value - low) / (mid - low)
                    val scale = 0.4f * ratio + 0.6f
                    floatArrayOf(0f, scale, scale, ratio * 0.5f + 0.5f)
                }

                else -> floatArrayOf(0f, 0.6f, 0.6f, 0.5f)
            }
    }

    // Holds the choice list; updateLayout keeps its scale field in step with listItemScale.
    internal val adapter by lazy { ChooseStudentAdapter() }
    // Portrait shows the choices in two columns, while landscape uses the horizontal manager
    // below. Both are lazy and reused, so rotating swaps instances instead of building new ones.
    private val gridLayoutManager by lazy {
        GridLayoutManager(
            requireContext(), 2, GridLayoutManager.VERTICAL, false
        )
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
    }

    // Sizes depend on orientation and screen height, so they are recomputed here and not only at
    // creation.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches don't close the dialog. In this class it closes only
        // through the subtitleText action or after a successful match.
        isCancelable = false
        val localImagePath = arguments?.getString("imagePath")
        val drillDisplayName = arguments?.getString("drillDisplayName") ?: ""
        val tournamentId = arguments?.getString("tournamentId") ?: ""

        binding.run {
            textSix.text = drillDisplayName
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            // This exit sends an empty Bundle, so the listener finds no res_success flag, unlike
            // the success path.
            subtitleText.setDebouncedClickListenerWithDelay(1000L) {
                setFragmentResult("req_verification", Bundle())
                dismissAllowingStateLoss()
            }
        }
        // Runs before any data arrives, so adapter.itemCount is 0 and the portrait list height
        // uses the 2x factor.
        updateLayout()

        // A null or empty path goes straight to the error screen, and no request is made.
        if (localImagePath.isNullOrEmpty()) {
            showErrorView("未检测到人物照片", "请重新拍摄后再试试")
        } else {
            val imageFile = File(localImagePath)
            // Handles the response; a null items list shows the service error with the default
            // message.
            val onSuccess: (StudentFaceListRsp) -> Unit = { res ->
                val verifiedSuccess: (JsonElement?) -> StudentFaceListRsp.StudentFaceItem? =
                    { json ->
                        if (json == null) null
                        else try {
                            // Any parse failure yields null, so a malformed element is dropped
                            // instead of failing the whole response.
                            Gson().fromJson(
                                json, StudentFaceListRsp.StudentFaceItem::class.java
                            )
                        } catch (ex: Exception) {
                            null
                        }
                    }

                res.items?.let { elements ->
                    val items =
                        elements.mapNotNull { element -> verifiedSuccess(element)?.let { element to it } } // 过滤掉解析失败的
                    when {
                        // Reached both when the list is empty and when every element failed to
                        // parse.
                        items.isEmpty() -> showErrorView("服务异常", "未查询到相关信息")
                        // A single match skips the choice list and is handled as if the user had
                        // picked it.
                        items.size == 1 -> onPlayerSelected(items.first())
                        else -> {
                            binding.layoutTwo.visibility = View.GONE
                            binding.layoutThree.visibility = View.GONE
                            binding.layoutOne.visibility = View.VISIBLE
                            adapter.setDataList(items)
                            binding.titleText.setDebouncedClickListenerWithDelay(1000L) {
                                // When nothing is selected, peekSelect returns null and the tap
                                // does nothing.
                                adapter.selectionHelper.peekSelect()?.let { onPlayerSelected(it) }
                            }
                            // The 0.8 shrink matches updateLayout, which uses 1.6 instead of 2 in
                            // portrait once there are more than four items. Because updateLayout
                            // ran with an empty list, this gives the same height it would compute
                            // now. Landscape height doesn't depend on the count.
                            if (items.size > 4 && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                binding.contentFrame.updateLayoutParams {
                                    height = (height * 0.8f).toInt()
                                }
                            }
                        }
                    }
                } ?: showErrorView("服务异常")
            }
            // queryStudent runs in the fragment's lifecycleScope and hands the response to
            // onSuccess.
            lifecycleScope.launchCoroutine {
                queryStudent(imageFile, tournamentId, onSuccess)
            }
        }
    }

    // The raw JSON travels with the parsed item because the whole pair is stored in
    // ExerciseRoomHelper.studentFacePair.
    internal fun onPlayerSelected(it: Pair<JsonElement, StudentFaceListRsp.StudentFaceItem>) {
        val data = it.second
        if (data.isSuccess()) {
            binding.run {
                layoutTwo.visibility = View.GONE
                layoutOne.visibility = View.GONE
                layoutThree.visibility = View.VISIBLE
                GlideImageUtil.loadWithPlaceholder(R.drawable.ic_avatar_default, imageThree, data.face_image_url)
                textEight.text = data.student_display_name
                textSeven.text = data.class_display_name
            }
            (activity as? BaseActivity)?.let { _activity ->
                ExerciseRoomHelper.studentFacePair = it
                // Login is tried only when the host activity is a BaseActivity; a missing
                // user_token is passed as an empty string.
                ExerciseRoomHelper.loginWithToken(
                    _activity, data.user_token ?: "", NoUserLoginHandler()
                )
            }
            // The two-second delay keeps the matched student on screen before the caller gets
            // res_success = true. Being in lifecycleScope, it stops if the fragment is destroyed
            // first.
            lifecycleScope.launch {
                delay(2_000)
                setFragmentResult(
                    "req_verification", Bundle().apply { putBoolean("res_success", true) }
                )
                dismissAllowingStateLoss()
            }
        } else {
            // Only face_not_recognized uses the red title. Each known result_type picks its own
            // picture, and any other value gets a generic title with the default picture.
            when (data.result_type) {
                "face_not_recognized" -> showErrorView(
                    "未知的个人信息", data.error_msg, R.drawable.pic_student_face_info_error1, error = true
                )

                "no_participation_permission" -> showErrorView(
                    "暂无参赛权限", data.error_msg, R.drawable.pic_student_face_info_error2
                )

                "participation_limit_reached" -> showErrorView(
                    "当前比赛已达今日上限", data.error_msg, R.drawable.pic_student_face_info_error3
                )

                else -> {
                    showErrorView("状态异常", data.error_msg)
                }
            }
        }
    }

    // A null or empty message is replaced by a generic retry text, so callers may leave it out.
    internal fun showErrorView(
        title: String, message: String? = null, iconRar: Int = R.drawable.pic_student_face_info_error2, error: Boolean = false
    ) {
        val colorRes = if (error) Color.parseColor("#FD3D3D")
        else Color.parseColor("#101828")
        binding.run {
            layoutTwo.visibility = View.VISIBLE
            layoutOne.visibility = View.GONE
            layoutThree.visibility = View.GONE
            imageTwo.setImageResource(iconRar)
            textFour.setTextColor(colorRes)
            textFour.text = title
            if (message.isNullOrEmpty()) {
                textThree.text = "服务异常，请稍后重试"
            } else {
                textThree.text = message
            }
        }
    }

    // Each group of views takes weights from a threshold table, where 1 means full size and the
    // floor is mostly 0.6, then multiplies its base dp values by them.
    private fun updateLayout() {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val dm = resources.displayMetrics
        // For example, 1920 px at density 2 gives 960 dp.
        val heightDp = dm.heightPixels / dm.density   // 当前可用高度 (dp)

        val guidLinePercent = if (isLandscape) 0.42f else 0.32f

        // Landscape uses lower thresholds. For example, landscape at 660 dp gives (0.5, 1, 1, 1),
        // so only the spacing shrinks.
        val (mainSpacing, mainTextSize, successIconSizeScale, successIconSidePadding) =
            if (isLandscape) fadeWeights(heightDp, 760f, 560f, 360f)
            else fadeWeights(heightDp, 960f, 800f, 640f)

        // This has the same shape as the first three fadeWeights values, but with one set of
        // thresholds for both orientations. 810 dp gives a spacing of (810-660)/300 = 0.5, and 510
        // dp gives a scale of 0.5*0.4+0.6 = 0.8.
        val (errorIconSpacing, errorTextSizeScale, errorImageSizeScale) =
            when {
                heightDp >= 960f -> floatArrayOf(1f, 1f, 1f)
                heightDp > 660f -> floatArrayOf((heightDp - 660f) / 300f, 1f, 1f)
                heightDp > 360f -> {
                    val scale = (heightDp - 360f) / 300f * 0.4f + 0.6f
                    floatArrayOf(0f, scale, scale)
                }

                else -> floatArrayOf(0f, 0.6f, 0.6f)
            }

        val (chooseIconSpacing, chooseIconTextScale, chooseIconSizeScale, chooseBtnSizeScale, listItemScale) =
            if (isLandscape) {
                val weights = when {
                    heightDp >= 840f -> floatArrayOf(1f, 1f, 1f, 1f, 1f)
                    heightDp > 640f -> floatArrayOf((heightDp - 640f) / 200f, 1f, 1f, 1f, 1f)
                    heightDp > 360f -> {
                        val scale = (heightDp - 360f) / 280f * 0.4f + 0.6f
                        floatArrayOf(0f, scale, scale, scale, scale)
                    }

                    else -> floatArrayOf(0f, 0.6f, 0.6f, 0.6f, 0.6f)
                }
                // The last two weights are taken in swapped order, so the destructuring gets
                // weights[4] as the button scale and weights[3] as the list scale.
                floatArrayOf(weights[0], weights[1], weights[2], weights[4], weights[3])
            } else {
                // For example, portrait at 890 dp gives ratio 250/500 = 0.5 and scale 0.8.
                val weights = when {
                    heightDp >= 1140f -> floatArrayOf(1f, 1f, 1f, 1f)
                    heightDp > 640f -> {
                        val ratio = (heightDp - 640f) / 500f
                        val scale = 0.4f * ratio + 0.6f
                        floatArrayOf(ratio, scale, scale, scale)
                    }

                    else -> floatArrayOf(0f, 0.6f, 0.6f, 0.6f)
                }
                // 列表项宽度按屏幕宽度缩放
                val d2 = AnimatorFactory.compute(
                    dm.density,
                    32f,
                    dm.widthPixels.toFloat(),
                    2f
                ) / (dm.density * 310f)
                // The list scale is capped by d2, so a narrow screen can shrink list items below
                // what the height alone allows.
                floatArrayOf(weights[0], weights[1], weights[2], weights[3], minOf(weights[1], d2))
            }

        binding.run {
            spaceEleven.updateLayoutParams { height = (dm.density * 24 * mainSpacing).toInt() }
            spaceTwelve.updateLayoutParams { height = (dm.density * 12 * mainSpacing).toInt() }
            // A fixed 4 dp is kept, so this gap never drops to zero even when mainSpacing is 0;
            // spaceTwo works the same way.
            spaceOne.updateLayoutParams {
                height =
                    (dm.density * 4 + 34 * dm.density * mainSpacing).toInt()
            }
            spaceTwo.updateLayoutParams { height = (dm.density * 4 + 8 * dm.density * mainSpacing).toInt() }
            spaceThree.updateLayoutParams { height = (dm.density * 20 * mainSpacing).toInt() }
            spaceFour.updateLayoutParams { height = (dm.density * 20 * mainSpacing).toInt() }
            spaceFive.visibility = if (isLandscape) View.GONE else View.VISIBLE
            // Text sizes are set in pixels from density times base dp, so they follow these
            // weights and not the system font scale.
            textTen.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 32 * mainTextSize
            )
            textNine.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 20 * mainTextSize
            )
            textEight.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 32 * mainTextSize
            )
            textSeven.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 24 * mainTextSize
            )
            textSix.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 96 * mainTextSize
            )
            textFive.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 28 * mainTextSize
            )
            // Square icon: the height copies the scaled width.
            imageFour.updateLayoutParams {
                width = (dm.density * 64 * successIconSizeScale).toInt()
                height = width
            }
            (dm.density * 14 * successIconSidePadding).toInt().let { padding ->
                imageThree.setPadding(padding, padding, padding, padding)
            }
            // Below 660 dp this error spacing falls to zero, while the error picture and text stop
            // at 60 percent.
            spaceTen.updateLayoutParams { height = (dm.density * 118 * errorIconSpacing).toInt() }
            imageTwo.updateLayoutParams {
                width = (dm.density * 278 * errorImageSizeScale).toInt()
                height = width
            }
            textFour.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 36 * errorTextSizeScale
            )
            textThree.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 32 * errorTextSizeScale
            )
            spaceSix.updateLayoutParams { height = (dm.density * 12 * chooseIconSpacing).toInt() }
            spaceSeven.updateLayoutParams { height = (dm.density * 12 * chooseIconSpacing).toInt() }
            spaceEight.updateLayoutParams { height = (dm.density * 48 * chooseIconSpacing).toInt() }
            spaceNine.updateLayoutParams { height = (dm.density * 64 * chooseIconSpacing).toInt() }
            textTwo.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 32 * chooseIconTextScale
            )
            textOne.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 24 * chooseIconTextScale
            )
            subtitleText.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, dm.density * 24 * chooseIconTextScale
                )
                // The subtitle's height scales together with its text, so the label keeps its
                // proportions.
                updateLayoutParams { height = (dm.density * 80 * chooseIconTextScale).toInt() }
            }
            imageOne.updateLayoutParams {
                width = (dm.density * 80 * chooseIconSizeScale).toInt()
                height = width
            }
            titleText.updateLayoutParams {
                height = (dm.density * 80 * chooseBtnSizeScale).toInt()
            }
            titleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, dm.density * 28 * chooseBtnSizeScale
            )
            val listCount = adapter.itemCount
            // For example, portrait with scale 0.8 and three items gives 0.8*376*2 = 601.6 dp. The
            // +1 before truncation keeps the pixel height from rounding down.
            var listHeight = listItemScale * 376f
            if (!isLandscape) listHeight *= if (listCount > 4) 1.6f else 2f
            contentFrame.updateLayoutParams { height = (listHeight * dm.density + 1).toInt() }
            // The list becomes one scrolling row in landscape and two columns in portrait,
            // matching the height rule above.
            if (isLandscape) recyclerView.layoutManager = linearLayoutManager
            else recyclerView.layoutManager = gridLayoutManager
            // The adapter is rebound only when the scale changed and it has items and observers,
            // so a configuration change that keeps the scale costs no rebind.
            if (adapter.scale != listItemScale) {
                adapter.scale = listItemScale
                if (adapter.itemCount > 0 && adapter.hasObservers())
                    adapter.notifyDataSetChanged()
            }
        }
        (binding.guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
            guidePercent = guidLinePercent
            // Assigning the params back requests a new layout, so the guideline moves to the new
            // percent.
            binding.guideline.layoutParams = this
        }
    }
}
