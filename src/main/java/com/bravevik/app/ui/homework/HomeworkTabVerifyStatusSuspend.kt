/*
 * Publishes the student verification result into tasks as Error or Success; a successful response
 * without data leaves tasks unchanged.
 */
package com.bravevik.app.ui.homework

import app.identify.IdentifyRepo

suspend fun HomeworkTabFragViewModel.homeworkTabVerifyStatusSuspend() {
    val resp = IdentifyRepo.checkStudentVerify()
    if (resp?.getSuccess() != true) {
        tasks.value = ResultState.Error<Any?>(resp?.msg ?: "获取认证信息失败")
        return
    }
    val data = resp.data
    if (data == null) return
    tasks.value = ResultState.Success(data)
}
