/*
 * Provides an action that flips the shared sound flag, which NearbyEffect reads and passes to
 * playDing for each received message.
 */
package com.example.offlinemessenger

import androidx.compose.runtime.MutableState

// Class to handle sound toggle
private class SoundToggle(
    private val isSoundEnabled: MutableState<Boolean>,
    ) : Function0<Unit> {
    override fun invoke() {
        isSoundEnabled.value = !isSoundEnabled.value
    }

}

internal fun soundToggleAction(isSoundEnabled: MutableState<Boolean>): () -> Unit = SoundToggle(isSoundEnabled)
