/*
 * Shows a dialog where the user searches a competition's participants by keyword and sends the
 * chosen participant's bib number back to the parent fragment manager. Search settings arrive as a
 * JSON string argument and are read lazily; the competition id, limit and token decide whether a
 * participant service exists at all. Editing the keyword only resets the screen and cancels
 * pending work, and a network search starts only from the search button or the title. Each search
 * runs in a lifecycle-scoped coroutine tagged with a generation number, and the parent gets either
 * a submit result or a dismiss result under separate keys.
 */
package app.competition.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevik.app.R
import app.databinding.SearchBarBinding
import com.fenratia.gkid.network.base.competitionParticipantService
import com.fenratia.gkid.network.competition.CompetitionParticipantService
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class CompetitionManualEntryDialogFragment : DialogFragment() {
    private var _binding: SearchBarBinding? = null
    /**
     * requireNotNull makes this throw between onDestroyView and the next onCreateView, so code
     * that can run after the view is gone, such as the search's finally block and
     * onSaveInstanceState, reads _binding instead.
     */
    val binding: SearchBarBinding
        get() = requireNotNull(_binding)

    /**
     * A missing argument becomes an empty string, which JSONObject rejects; runCatching turns that
     * and any malformed JSON into an empty object, so every lookup below falls back to its
     * default.
     */
    private val searchParams: JSONObject by lazy {
        runCatching { JSONObject(arguments?.getString(ARG_SEARCH_PARAMS).orEmpty()) }.getOrDefault(JSONObject())
    }
    private val competitionId: String by lazy {
        getSearchParam("competition_id").orEmpty()
    }
    private val limit: Int by lazy {
        // Falls back to 20 when the key is absent or not numeric.
        searchParams.optInt("limit", 20)
    }
    private val participantService: CompetitionParticipantService? by lazy {
        // With a blank competition id or a limit outside 1..100 (for example 0 or 150), no service
        // is built. Because this is lazy, the first outcome, including a null from a failed
        // construction, stays for the fragment's lifetime.
        if (competitionId.isBlank() || limit !in 1..100) {
            null
        } else {
            runCatching {
                competitionParticipantService(getSearchParam("token").orEmpty())
            }.getOrNull()
        }
    }
    private var adapter: ParticipantSearchAdapter? = null
    private var searchJob: Job? = null
    /**
     * Bumped by every text change and every explicit search. A running search compares its
     * captured copy against this value to tell whether it is still the latest.
     */
    private var searchGeneration = 0L
    /**
     * Set once a participant is sent. It blocks a second submit from repeated taps and stops
     * onDismiss from also posting the dismiss result.
     */
    private var submitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ManualEntryDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val localBinding = SearchBarBinding.inflate(inflater, container, false)
        _binding = localBinding
        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ParticipantSearchAdapter { item ->
            val participantNumber = item.bibNumber
            // Rows with a null or blank bib number are ignored. The flag is set before dismissing
            // so that onDismiss sees it.
            if (!submitted && !participantNumber.isNullOrBlank()) {
                submitted = true
                searchJob?.cancel()
                parentFragmentManager.setFragmentResult(
                    RESULT_KEY_SUBMIT,
                    Bundle().apply {
                        putString(RESULT_PARTICIPANT_NUMBER, item.bibNumber)
                    },
                )
                dismissAllowingStateLoss()
            }
        }
        binding.resultList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.adapter = adapter
        binding.resultList.itemAnimator = null

        // A keyword restored from saved state wins over the initial keyword parameter. The text
        // watcher is attached afterwards, so this setText does not run updateSearchState; the call
        // at the end of the method does.
        binding.keywordInput.setText(savedInstanceState?.getString(STATE_KEYWORD) ?: getSearchParam("keyword").orEmpty())
        binding.keywordInput.setSelection(binding.keywordInput.length())

        binding.keywordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSearchState()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.keywordInput.setOnFocusChangeListener { _, hasFocus ->
            binding.footerDivider.isActivated = hasFocus
        }

        binding.backButton.setOnClickListener {
            // Clearing the text fires onTextChanged, which resets results and status through
            // updateSearchState.
            binding.keywordInput.setText("")
        }

        binding.searchButton.setOnClickListener {
            val keyword = binding.keywordInput.text.toString().trim()
            if (keyword.isNotEmpty()) searchExplicitly(keyword)
        }
        // The title acts as a second search trigger. It is disabled when the keyword is empty or
        // the service is missing, so its clicks stop; the search button stays enabled and relies
        // on the checks in searchExplicitly.
        binding.titleText.setOnClickListener {
            val keyword = binding.keywordInput.text.toString().trim()
            if (keyword.isNotEmpty()) searchExplicitly(keyword)
        }

        updateSearchState()
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        dialog?.window?.apply {
            // Each side is the smaller of a fixed dp size and the screen minus 32dp. At density 2
            // on a 720px-wide screen the width is min(1000, 656) = 656px.
            setLayout(
                min(dpToPx(500), metrics.widthPixels - dpToPx(32)),
                min(dpToPx(560), metrics.heightPixels - dpToPx(32)),
            )
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads through _binding, so a missing view stores a null keyword instead of throwing.
        outState.putString(STATE_KEYWORD, _binding?.keywordInput?.text?.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The job is cancelled before the binding is cleared, so a search in progress cannot touch
        // released views.
        searchJob?.cancel()
        binding.resultList.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        searchJob?.cancel()
        super.onDismiss(dialog)
        // The dismiss result is posted only when no participant was submitted and the dialog is
        // not being recreated for a configuration change, so the parent receives exactly one of
        // the two results.
        if (!submitted && activity?.isChangingConfigurations != true) {
            parentFragmentManager.setFragmentResult(RESULT_KEY_DISMISS, Bundle.EMPTY)
        }
    }

    internal fun updateSearchState() {
        // Bumping the generation marks any running search as stale before it is cancelled, so its
        // finally block leaves the progress indicator alone.
        searchGeneration += 1
        searchJob?.cancel()
        val keyword = binding.keywordInput.text.toString().trim()
        // Uses the raw length rather than the trimmed keyword, so whitespace-only input still
        // shows the clear button; isInvisible keeps its layout space.
        binding.backButton.isInvisible = binding.keywordInput.length() <= 0
        binding.titleText.isEnabled = keyword.isNotEmpty() && participantService != null
        binding.titleText.alpha = if (binding.titleText.isEnabled) 1f else 0.4f
        binding.footerDivider.isActivated = binding.keywordInput.hasFocus()
        adapter?.submitList(null)
        binding.resultsLabel.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        binding.searchProgress.visibility = View.GONE
        // Runs after every edit, so the unavailable message comes back each time the fields above
        // are reset.
        if (participantService == null) {
            showStatus(getString(R.string.competition_manual_entry_identity_unavailable))
        }
    }

    internal fun searchExplicitly(keyword: String) {
        val service = participantService
        // Without a service, no request is made; the reset path shows the unavailable message
        // instead.
        if (service == null) {
            updateSearchState()
            return
        }
        val generation = ++searchGeneration
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            binding.searchProgress.visibility = View.VISIBLE
            try {
                val response = service.searchParticipants(
                    competitionId = competitionId,
                    keyword = keyword,
                    venueId = getSearchParam("venue_id"),
                    projectTemplateId = getSearchParam("project_template_id"),
                    limit = limit,
                )
                val items = response.items.orEmpty()
                // A missing or negative total, or any item with a blank participantId, throws
                // IllegalArgumentException. The generic Exception branch catches it, and because
                // the check comes before submitList, a partly invalid page is never shown.
                require((response.total ?: -1) >= 0)
                require(items.all { !it.participantId.isNullOrBlank() })
                adapter?.submitList(items)
                binding.resultsLabel.isVisible = items.isNotEmpty()
                if (items.isEmpty()) showStatus(getString(R.string.competition_manual_entry_no_result))
            } catch (error: CancellationException) {
                throw error
            } catch (error: HttpException) {
                // Closing the unread error body releases the underlying response.
                error.response()?.errorBody()?.close()
                // 401 and 403 get one message and all other HTTP codes get another.
                showStatus(
                    if (error.code() == 401 || error.code() == 403) {
                        "\u68c0\u5f55\u51ed\u8bc1\u5df2\u5931\u6548\uff0c\u8bf7\u8fd4\u56de\u540e\u91cd\u65b0\u8fdb\u5165"
                    } else {
                        "\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                    },
                )
            } catch (error: IOException) {
                showStatus("\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
            } catch (error: Exception) {
                showStatus("\u641c\u7d22\u7ed3\u679c\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")
            } finally {
                // Only the latest search may hide the progress indicator.
                if (generation == searchGeneration) _binding?.searchProgress?.visibility = View.GONE
            }
        }
    }

    private fun showStatus(message: String) {
        binding.statusText.text = message
        binding.statusText.visibility = View.VISIBLE
    }

    /**
     * Returns null for an absent key, an explicit JSON null (which optString would otherwise turn
     * into text) or a blank value.
     */
    private fun getSearchParam(name: String): String? =
        searchParams.optString(name).takeIf { !searchParams.isNull(name) && it.isNotBlank() }

    /**
     * Example: 32dp at density 2.75 gives 88px.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    companion object {
        private const val ARG_SEARCH_PARAMS = "search_params"
        // The parent must listen for these result keys and the bundle key, since the submit result
        // and the dismiss result arrive separately.
        private const val RESULT_KEY_SUBMIT = "competition_manual_entry_result"
        private const val RESULT_KEY_DISMISS = "competition_manual_dismiss_result"
        private const val RESULT_PARTICIPANT_NUMBER = "participant_number"
        private const val STATE_KEYWORD = "keyword"
    }
}
