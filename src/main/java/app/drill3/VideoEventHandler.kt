/*
 * Video event handler that overrides no callback, keeping every base behaviour.
 */
package app.drill3

import com.ss.bytertc.engine.handler.IRTCVideoEventHandler

class VideoEventHandler : IRTCVideoEventHandler()
