/*
 * Bottom sheet that shows the share panel for the ShareData passed in its arguments under
 * "share_data". It sets a style without animation, gives the panel a listener that returns that
 * data, and closes itself on cancel.
 */
package app.drill3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravevik.app.R
import com.bravevik.app.widegt.ShareData
import app.databinding.LayoutShareBinding

class ShareDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoAnimDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = LayoutShareBinding.inflate(inflater, container, false)
        // requireArguments throws when the fragment was created without arguments.
        val shareData = requireArguments().getParcelable<ShareData>("share_data")

        if (shareData != null) {
            // When the data is missing, no share listener is set and only cancelling works.
            binding.shareView.shareListener = { shareData }
        }
        // Closes without throwing even if the host's state was already saved.
        binding.shareView.cancelListener = ::dismissAllowingStateLoss
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
