/*
 * A DialogFragment that shows one line of text, which is passed in its arguments under "desc" and
 * set on the inflated TextBinding view in onCreateView. showIt first removes any fragment
 * registered under TAG and then shows a new one, and dismiss looks up that same tag, so both
 * depend on TAG naming this dialog. Both run their work inside runCatching and ignore the result,
 * so failures are dropped silently.
 */
package com.bravevik.app.widegt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.launchCoroutine
import com.bravevik.app.R
import app.databinding.TextBinding
import kotlinx.coroutines.delay
import app.ui.showDialogSafely

class ProgressDialog : DialogFragment() {

    companion object {
        const val TAG = "ProgressDialog"

        @JvmStatic
        fun dismiss(manager: FragmentManager) {
            runCatching {
                val fragment = manager.findFragmentByTag(TAG)
                (if (fragment is ProgressDialog) fragment
                else null)?.let {
                    // dismissAllowingStateLoss does not throw when the host has already saved its
                    // state.
                    it.dismissAllowingStateLoss()
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun showIt(
            manager: FragmentManager,
            desc: String = "Loading...",
        ) {
            // Removing the earlier dialog first means a repeated call swaps the message instead of
            // adding another fragment under the same tag.
            dismiss(manager)
            kotlin.runCatching {
                val dialog = ProgressDialog()
                Bundle().apply {
                    putString("desc", desc)
                    dialog.arguments = this
                }
                dialog.showDialogSafely(manager, TAG)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.As_DialogTheme);
        // Not cancelable during the first three seconds
        lifecycleScope.launchCoroutine(block = {
            isCancelable = false
            delay(3000L)
            isCancelable = true
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = TextBinding.inflate(inflater, container, false)
        arguments?.let {
            view.textView.text = it.getString("desc")
        }

        return view.root;
    }
}
