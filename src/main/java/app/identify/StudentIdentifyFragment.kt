/*
 * Runs a bottom dialog in which a student verifies their identity to join a class. It asks the
 * view model for the school's verification method, adjusts the form to that method, validates the
 * input and submits a VerifyCheckReq built from the fields. Two coroutines collect the view
 * model's method and check flows: the method result drives the UI and also decides which request
 * fields and validation rules apply later. A successful check posts IdentifySuccessEvent and
 * closes the dialog, and while the fragment is started a QuitIdentifyEvent on EventBus closes it
 * as well.
 */
package app.identify

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.EditTextFormBase
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.identify.VerifyCheckReq
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.homework.ResultState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StudentIdentifyFragment : BindingDialogFragment<EditTextFormBase>() {

    /**
     * Read lazily from the arguments on first use; it is 0 when there are no arguments or when the
     * key is absent.
     */
    private val classId: Int by lazy {
        arguments?.getInt("classId") ?: 0
    }

    private val schoolId: Int by lazy {
        arguments?.getInt("schoolId") ?: 0
    }

    private val viewModel: StudentIdentifyViewModel by viewModels()

    override fun getStyleStart(): Int = R.style.BottomDialog

    override fun getLayoutId(): Int = R.layout.class_identification_student

    override fun getBgColor(): Int? = Color.WHITE

    /**
     * Both collectors start before the fetch is requested. Because they collect StateFlows, each
     * first receives the current value, which starts as Loading and is ignored by both.
     */
    override fun initDataLater() {
        // 监听验证状态 - 结果处理
        lifecycleScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives.
            viewModel.checkState.collectLatest { state ->
                when (state) {
                    is ResultState.Success -> {
                        toastShort("认证成功, 你已加入班级")
                        // The event carries whatever text etName holds at the moment the success
                        // state arrives.
                        EventBus.getDefault().post(IdentifySuccessEvent(binding.etName.text.toString()))
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // once the host's state has been saved.
                        dismissAllowingStateLoss()
                    }

                    is ResultState.Error -> {
                        toastShort(state.msg)
                    }

                    else -> {

                    }
                }
            }
        }

        // 监听方式状态 - 根据认证方式显示不同UI
        lifecycleScope.launch {
            viewModel.methodState.collectLatest { state ->
                when (state) {
                    is ResultState.Loading -> {

                    }

                    is ResultState.Success -> {
                        val binding = this@StudentIdentifyFragment.binding
                        // 根据不同的认证方式显示不同的UI
                        when (viewModel.getVerifyMethod()) {
                            "account" -> {


                            }
                            "student_code" -> {
                                binding.tvTip.text = "请使用「学籍号」验证你的身份："
                                binding.tvFindLink.apply {
                                    text = "如何找到我的学籍号?"
                                    setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.purple_500
                                        )
                                    )
                                    setDebouncedClickListener {
                                        // 跳转到学籍号查找帮助页面
                                        WebActivity.start(requireContext(),"https://www.app-host.example/app/img?cfg=985bcfeb-11aa-408d-a37f-d29e720e16dc.json")
                                    }
                                }
                                binding.tvCodeLabel.text = "学籍号"
                                binding.etCode.setHint("请输入学籍号")
                                // Student-code mode sends only the name and the code, so the
                                // password row is hidden.
                                binding.tvPasswordTitle.visibility = View.GONE
                                binding.etPassword.visibility = View.GONE
                            }
                            else -> {
                                toastShort("学校没有设置认证方式")
                                dismissAllowingStateLoss()
                            }
                        }
                    }

                    is ResultState.Error -> {
                        toastShort("获取验证方式失败")
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        // 加载学校认证方式
        viewModel.fetchVerifyMethod(schoolId)
    }

    override fun findViews(rootView: View) {
        val binding = this@StudentIdentifyFragment.binding
        binding.ivClose.setDebouncedClickListener {
            // The close icon does not dismiss this dialog; it shows GuideDialog on the activity's
            // fragment manager instead.
            GuideDialog().show(requireActivity().supportFragmentManager, "student_identify")
        }
        binding.tvSubmit.setDebouncedClickListener {
            val validate = validate()
            if (validate) {
                // The request shape follows the fetched method. "account" sends etCode as
                // login_name along with the password, and every other value, including null before
                // the method loads, sends etCode as student_code.
                val req = if (viewModel.getVerifyMethod() == "account") {
                    VerifyCheckReq(
                        class_id = classId,
                        full_name = binding.etName.text.toString(),
                        login_name = binding.etCode.text.toString(),
                        password = binding.etPassword.text.toString()
                    )
                } else {
                    VerifyCheckReq(
                        class_id = classId,
                        full_name = binding.etName.text.toString(),
                        student_code = binding.etCode.text.toString()
                    )
                }
                // The outcome comes back through the checkState collector in initDataLater, not as
                // a return value.
                viewModel.submitIdentify(req)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The fragment receives events only between onStart and onStop, so a QuitIdentifyEvent
        // posted while it is stopped does not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * 校验提交的请求
     */
    private fun validate(): Boolean {
        val binding = this@StudentIdentifyFragment.binding

        // 清除之前的错误提示
        binding.etCode.hideError()
        binding.etPassword.hideError()

        // 验证姓名 - 必填项
        if (binding.etName.text.isBlank() || binding.etName.text.length < 2) {
            binding.etName.showError("请输入真实姓名")
            return false
        } else {
            binding.etName.hideError()
        }

        // 验证账号/学籍号
        if (binding.etCode.text.isBlank()) {
            binding.etCode.showError(
                if (viewModel.getVerifyMethod() == "account") {
                    "请输入由学校提供的账号"
                } else {
                    "请输入学籍号"
                }
            )
            return false
        } else {
            binding.etCode.hideError()
        }

        // 验证密码 - 仅在账号模式下必填
        if (viewModel.getVerifyMethod() == "account") {
            if (binding.etPassword.text.isBlank()) {
                binding.etPassword.showError("请输入上方账号的登录密码")
                return false
            } else {
                binding.etPassword.hideError()
            }
        }

        return true
    }

    /**
     * This subscriber is reached only while registered in onStart, and it closes the dialog just
     * as a successful check does.
     */
    @Subscribe
    fun onQuitIdentifyEvent(event: QuitIdentifyEvent) {
        dismissAllowingStateLoss()
    }


}
