/*
 * Asks the server whether a word is allowed and reports the result on the main thread, tying the
 * request to the activity's disposables.
 */
package com.bravevik.app.utils

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class  SensitiveWordChecker(private val baseActivity:BaseActivity){

    fun checkSensitiveWord2(word:String, callback: (inputError: Boolean?, hit: String?) -> Unit) {
        val disposable = NetworkApi.getInstance().checkSensitiveWord(word).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    callback.invoke(false,it.msg)
                } else {
                    callback.invoke(true,it.msg)
                }
            }, {
                callback.invoke(null,it.localizedMessage)
            })
        baseActivity.addDisposable(disposable)
    }

}
