/*
 * Gives the UI a leave-chat action that stops everything in nearbyManager and then starts the
 * nearby services again.
 */
package com.example.offlinemessenger

// Class to handle restart nearby
private class RestartNearby(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.nearbyManager.stopAll()
        activity.startNearbyServices()
    }

}

internal fun leaveChatAction(activity: MainActivity): () -> Unit = RestartNearby(activity)
