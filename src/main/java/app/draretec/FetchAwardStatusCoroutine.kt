package app.draretec

import com.bravevik.app.ui.draretec.DrareTecViewModel

/**
 * Body of DrareTecViewModel.fetchAwardStatus: loads the award status and publishes it.
 */
suspend fun fetchAwardStatusCoroutine(viewModel: DrareTecViewModel) {
    val resp = DrareTecRepo.getAwardStatus(viewModel.matchId)
    // Overwrites any earlier status with whatever the repository returned.
    viewModel.awardStatusFlow.value = resp
}
