/*
 * Returns the audio wave view from the holder's binding on every call, without caching it.
 */
package com.bravevik.app.ui.drill.body

import com.bravevik.app.ui.drill.body.ui.AudioWaveView

class AudioWaveViewProvider(private val holder: VitalCapacityDrill.DrillViewHolder) :
    Function0<AudioWaveView>
{
    override fun invoke(): AudioWaveView {
        return (holder.requireBinding().audioWaveView)
    }
}
