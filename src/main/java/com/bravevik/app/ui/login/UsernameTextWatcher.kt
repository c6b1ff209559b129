/*
 * Attached to secondInput, it enables the login button only when the edited text and firstInput,
 * both trimmed, are non-empty.
 */
package com.bravevik.app.ui.login

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FormTitleBinding

class UsernameTextWatcher(
    private val binding: FormTitleBinding,
    private val activity: UsernameLoginActivity,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val loginTvLogin = binding.labelTwo
        val mTitle = s.toString().trim()
        var enable = mTitle.isNotEmpty()
        // firstInput is read only when this field is non-empty; for example, an empty value here
        // disables the button whatever the other field holds.
        if (enable) {
            val text = binding.firstInput.text
            enable = !text?.toString()?.trim().isNullOrEmpty()
        }
        loginTvLogin.isEnabled = enable
    }

}
