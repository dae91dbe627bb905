// Stand-in for Google Play services' Nearby (not served here): hands out clients of the in-process
// medium in connection/ConnectionsClient.kt.
package com.google.android.gms.nearby

import android.content.Context
import com.google.android.gms.nearby.connection.ConnectionsClient
import java.util.WeakHashMap

object Nearby {
    // One medium per application: every client made in it is a device in range of the others.
    private val media = WeakHashMap<Context, MutableList<ConnectionsClient>>()

    @JvmStatic
    fun getConnectionsClient(context: Context): ConnectionsClient =
        ConnectionsClient(media.getOrPut(context.applicationContext) { mutableListOf() })
}
