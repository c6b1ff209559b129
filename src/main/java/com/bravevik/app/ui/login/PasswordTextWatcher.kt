/*
 * Attached to firstInput, it enables the login button only when secondInput and the edited text,
 * each trimmed, are both non-empty.
 */
package com.bravevik.app.ui.login

import android.text.Editable
import android.text.TextWatcher
import app.databinding.FormTitleBinding

class PasswordTextWatcher(
    private val binding: FormTitleBinding,
    private val activity: UsernameLoginActivity,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val loginTvLogin = binding.labelTwo
        val text = binding.secondInput.text
        // For example, "bob" in secondInput and "  " here leave the button disabled.
        loginTvLogin.isEnabled = !text?.toString()?.trim().isNullOrEmpty()
                    && s.toString().trim().isNotEmpty()
    }
}
