/*
 * Holds the identify dialog's two StateFlows, one for the school's verification method and one for
 * the check result, and both start as Loading. Coroutines in viewModelScope call IdentifyRepo and
 * replace these values. getVerifyMethod returns a value only after fetchVerifyMethod has produced
 * a Success, and the dialog uses that value to choose the request fields.
 */
package app.identify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.identify.VerifyCheckReq
import com.fenratia.gkid.network.identify.VerifyCheckResult
import com.fenratia.gkid.network.identify.VerifyMethodResult
import com.bravevik.app.ui.homework.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StudentIdentifyViewModel : ViewModel() {

    /**
     * Stays Loading until the first submit, and each later submit overwrites the previous outcome.
     */
    private val _checkState = MutableStateFlow<ResultState<VerifyCheckResult>>(ResultState.Loading())
    val checkState: StateFlow<ResultState<VerifyCheckResult>> = _checkState

    private val _methodState = MutableStateFlow<ResultState<VerifyMethodResult>>(ResultState.Loading())
    val methodState: StateFlow<ResultState<VerifyMethodResult>> = _methodState


    /**
     * 提交认证申请
     * @param req 认证请求
     */
    fun submitIdentify(req: VerifyCheckReq) {
        // Each call starts a separate coroutine, so several taps can each produce a result.
        viewModelScope.launch{

            val result = IdentifyRepo.verifyCheck(req)
            if(result?.getSuccess() == true){
                result.data?.let {
                    _checkState.value = ResultState.Success(data = it)
                }
            }else{
                // Uses the server's msg when present, otherwise the fixed failure text, which also
                // covers a null result.
                result?.msg?.let {
                    _checkState.value = ResultState.Error(msg = it)
                }?:run {
                    _checkState.value = ResultState.Error(msg = "认证失败")
                }
            }
        }
    }

    /**
     * 获取学校的认证方式
     * @param schoolId 学校ID
     */
    fun fetchVerifyMethod(schoolId: Int) {
        viewModelScope.launch {
            val result = IdentifyRepo.verifyMethod(schoolId)
            // A successful response with data sets Success; any other outcome sets Error.
            if (result?.getSuccess() == true) {
                result.data?.let {
                    _methodState.value = ResultState.Success(data = it)
                } ?: run {
                    _methodState.value = ResultState.Error(msg = "获取认证方式失败")
                }
            } else {
                _methodState.value = ResultState.Error(msg = result?.msg ?: "获取认证方式失败")
            }
        }
    }

    /**
     * 获取当前认证方式
     * @return 认证方式 account: 账号认证 student_code: 学籍号认证
     */
    fun getVerifyMethod(): String? {
        // Returns null while the method fetch is still Loading or has ended in Error, and the
        // callers treat null as the non-account path.
        return when (val state = methodState.value) {
            is ResultState.Success -> state.data.verify_method
            else -> null
        }
    }

}
