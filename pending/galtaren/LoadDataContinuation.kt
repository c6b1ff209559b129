package galtaren

internal suspend fun StickerPreviewController.loadData() {
        // ar sticker config
        val response = if (!StickerPreviewController.hasArStickers(this)) {
            // Lookup by drillName unless hasArStickers selects the lane config.
            with(GaltaRenRepo) { getGaltaRenConfig(drillName) }
        } else {
            with(GaltaRenRepo) { getLaneGaltaRenConfig() }
        }
        if (response != null) {
            checkConfigFile(response)
        }
    }
