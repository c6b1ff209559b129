/*
 * Tells DiffUtil how to compare participant search rows: by participantId for identity and by
 * equals for content.
 */
package app.competition.ui

import androidx.recyclerview.widget.DiffUtil
import com.fenratia.gkid.network.competition.CompetitionParticipantSearchItem

class ParticipantDiffCallback : DiffUtil.ItemCallback<CompetitionParticipantSearchItem>() {
    /**
     * Two rows with the same participantId count as one entry, so a change is shown by rebinding
     * the row rather than removing it and inserting it again.
     */
    override fun areItemsTheSame(
        oldItem: CompetitionParticipantSearchItem,
        newItem: CompetitionParticipantSearchItem
    ) = oldItem.participantId == newItem.participantId

    /**
     * Relies on the item's equals; when it reports a difference, the row is rebound.
     */
    override fun areContentsTheSame(
        oldItem: CompetitionParticipantSearchItem,
        newItem: CompetitionParticipantSearchItem
    ) = oldItem == newItem
}
