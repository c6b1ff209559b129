package football.match

import app.video2.VideoPushMessage

class AddMessageCoroutine(
    private val viewModel: FootballMatchViewModel,
    private val messages: ArrayList<VideoPushMessage>
) {
    /**
     * An empty list emits index -1, so collectors must check bounds.
     */
    suspend fun execute() {
        // Emits the index of the last message together with the whole list
        viewModel.messageFlow.emit(Pair(messages.size - 1, messages))
    }
}
