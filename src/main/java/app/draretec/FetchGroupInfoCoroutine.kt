package app.draretec

/**
 * Body of EnrollInfoViewModel.fetchGroupInfo: emits the group info of the response, or null.
 */
suspend fun fetchGroupInfoCoroutine(viewModel: EnrollInfoViewModel, enrollNo: String) {
    // Emits null when the response or its data is missing, which clears any earlier group info.
    viewModel.groupInfo.emit(DrareTecRepo.groupInfo(enrollNo)?.data)
}
