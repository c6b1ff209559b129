package app.draretec

import com.bravevik.app.ui.draretec.DrareTecWebViewModel

/**
 * Body of DrareTecWebViewModel.fetchAwardStatus: loads the award status and publishes it.
 */
suspend fun fetchAwardStatusCoroutine(viewModel: DrareTecWebViewModel) {
    val resp = DrareTecRepo.getAwardStatus(viewModel.matchId)
    // Overwrites any earlier status with whatever the repository returned.
    viewModel.awardStatusFlow.value = resp
}
