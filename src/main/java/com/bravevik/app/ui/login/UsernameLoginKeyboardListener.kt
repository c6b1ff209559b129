/*
 * Re-lays out the login button whenever the soft keyboard is shown or hidden, so it is measured
 * again against the resized window.
 */
package com.bravevik.app.ui.login

import com.bravevik.app.utils.KeyboardVisibilityDetector
import app.databinding.FormTitleBinding

class UsernameLoginKeyboardListener(private val binding: FormTitleBinding) : KeyboardVisibilityDetector.KeyboardVisibilityListener {

    override fun onKeyboardHidden() {
        binding.labelTwo.requestLayout()
    }

    override fun onKeyboardShown() {
        binding.labelTwo.requestLayout()
    }
}
