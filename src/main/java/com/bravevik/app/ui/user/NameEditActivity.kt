/*
 * Shows a single-field edit screen for one profile text value. Callers build the launch intent
 * with IntentFactory.createIntent, and findViews reads those extras back to fill the title bar,
 * the labels, both hints, the starting text and a minimum-length rule. The rule, the binding and
 * the activity are handed to the click listener on secondLabel. A keyboard listener re-lays out
 * that same label when the keyboard appears and when it disappears.
 */
package com.bravevik.app.ui.user

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import app.animation.DispatchingClickListener
import com.fenratia.gkid.ui.base.BindingActivity
import com.bravevik.app.R
import com.bravevik.app.utils.KeyboardVisibilityDetector
import app.databinding.SearchBarBindingBase
import app.math.MinLengthRule
import app.user.profile.GenericClickListener

class NameEditActivity : BindingActivity<SearchBarBindingBase>() {
    override fun getLayoutId() = R.layout.activity_name_edit

    companion object {
        const val DEFAULT_FLAG = 0 // Default flag constant
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(
            context: ComponentActivity,
            input: String,
            title: String?,
            inputHint: String?,
            minLength: Int?,
        ): Intent {
            // The extra keys written here must match the ones findViews reads back; title,
            // inputHint and minLength may each be null.
            val intent = Intent(context, NameEditActivity::class.java)
            intent.putExtra("name", input)
            intent.putExtra("title", title)
            intent.putExtra("inputHint", inputHint)
            // The bottom hint is fixed text, added for every caller whatever minLength is passed.
            intent.putExtra("hintBottom", "2-10个字符，仅支持中英文")
            intent.putExtra("minLength", minLength)
            return intent
        }
    }

    override fun findViews() {
        super.findViews()
        val keyboardDetector =
            KeyboardVisibilityDetector(binding.root) // Initialize keyboard visibility detector
        keyboardDetector.addListener(LayoutRefreshListener(binding)) // Add layout refresh listener

        binding.titleBar.setLeftClickListener(DispatchingClickListener(this, 0x13)) // Set left click listener
        // The title bar shows a fixed prefix followed by the title extra; a missing title is
        // written as the text null by the string template.
        binding.titleBar.setTitleText("修改${intent.getStringExtra("title")}")

        val titleText = intent.getStringExtra("title")
        binding.firstLabel.text = titleText
        // The third label is made visible only when the title equals this exact string; otherwise
        // it keeps the visibility set in the layout.
        if ("姓名" == binding.firstLabel.text.toString()) {
            binding.thirdLabel.visibility = View.VISIBLE
        }

        intent.getStringExtra("inputHint")?.let {
            binding.searchInput.setHint(it)
        }
        intent.getStringExtra("hintBottom")?.let {
            binding.searchInput.setHintBottom(it)
        }
        val minLenthRule = MinLengthRule()
        // A missing or null minLength extra falls back to 2.
        minLenthRule.value = intent.getIntExtra("minLength", 2)

        binding.searchInput.setText(intent.getStringExtra("name"))
        // The length rule is only handed to this listener; nothing in this activity checks the
        // input against it.
        binding.secondLabel.setOnClickListener(
            GenericClickListener(
                binding,
                DEFAULT_FLAG,
                minLenthRule,
                this,
            ),
        )
        binding.searchInput.requestFocus() // Request focus on search input
    }

    class LayoutRefreshListener(private val binding: SearchBarBindingBase) : KeyboardVisibilityDetector.KeyboardVisibilityListener {

        override fun onKeyboardHidden() {
            binding.secondLabel.requestLayout() // Request relayout when keyboard is hidden
        }

        override fun onKeyboardShown() {
            binding.secondLabel.requestLayout() // Request relayout when keyboard is shown
        }
    }
}
