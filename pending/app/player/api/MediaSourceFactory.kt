/*
 * Contract that turns a MediaSourceConfig into a SourceProvider.Source.
 */
package app.player.api

import media.MediaSourceConfig
import source.SourceProvider

interface MediaSourceFactory {
    fun createSource(sourceConfig: MediaSourceConfig): SourceProvider.Source
}
