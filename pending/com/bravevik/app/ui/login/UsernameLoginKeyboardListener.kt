package com.bravevik.app.ui.login

import com.bravevik.app.utils.KeyboardVisibilityDetector
import app.databinding.FormTitleBinding

class UsernameLoginKeyboardListener(private val binding: FormTitleBinding) : KeyboardVisibilityDetector.KeyboardVisibilityListener {

    override fun onKeyboardHidden() {
        binding.loginTvLogin.requestLayout()
    }

    override fun onKeyboardShown() {
        binding.loginTvLogin.requestLayout()
    }
}
