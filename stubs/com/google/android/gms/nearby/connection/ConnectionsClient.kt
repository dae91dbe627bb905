// Stand-in for Google Play services' Nearby Connections (not served here): a small in-process medium in
// which every client of one application is a device in range. Callbacks reach the other device on the
// main looper, as a device would get them; a call that a device would refuse fails its Task.
package com.google.android.gms.nearby.connection

import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Simulates Nearby Connections inside one process: every client made from the same application
 * context is a device in range, and each call changes both sides' state at once, then posts the
 * other side's callbacks to the main looper. A refused call fails its Task with an ApiException.
 */
private const val STATUS_OK = 0
private const val STATUS_ALREADY_ADVERTISING = 8001
private const val STATUS_ALREADY_DISCOVERING = 8002
private const val STATUS_ALREADY_CONNECTED_TO_ENDPOINT = 8003
private const val STATUS_ENDPOINT_UNKNOWN = 8011

class ConnectionsClient internal constructor(private val devices: MutableList<ConnectionsClient>) {
    private class Advertising(val name: String, val serviceId: String, val callback: ConnectionLifecycleCallback)
    private class Discovery(val serviceId: String, val callback: EndpointDiscoveryCallback)

    // One side of a connection; payloads is set once this side accepted it.
    private class Link(val peer: ConnectionsClient, val lifecycle: ConnectionLifecycleCallback) {
        var payloads: PayloadCallback? = null
    }

    // The id under which the other devices know this one.
    private val id = "D${devices.size + 1}"
    private val main = Handler(Looper.getMainLooper())
    private var advertising: Advertising? = null
    private var discovery: Discovery? = null
    private val links = mutableMapOf<String, Link>()

    init {
        devices.add(this)
    }

    fun startAdvertising(name: String, serviceId: String, callback: ConnectionLifecycleCallback,
                         options: AdvertisingOptions): Task<Void?> {
        if (advertising != null) return refused(STATUS_ALREADY_ADVERTISING)
        advertising = Advertising(name, serviceId, callback)
        devices.forEach { it.see(this) }
        return done()
    }

    fun startDiscovery(serviceId: String, callback: EndpointDiscoveryCallback,
                       options: DiscoveryOptions): Task<Void?> {
        if (discovery != null) return refused(STATUS_ALREADY_DISCOVERING)
        discovery = Discovery(serviceId, callback)
        devices.forEach { see(it) }
        return done()
    }

    // This device's discovery finds the other one when it advertises the same service.
    private fun see(other: ConnectionsClient) {
        val found = discovery ?: return
        val advert = other.advertising ?: return
        if (other !== this && advert.serviceId == found.serviceId) {
            main.post { found.callback.onEndpointFound(other.id, DiscoveredEndpointInfo(advert.name)) }
        }
    }

    fun requestConnection(name: String, endpointId: String, callback: ConnectionLifecycleCallback): Task<Void?> {
        val peer = devices.find { it.id == endpointId && it !== this }
        val advert = peer?.advertising ?: return refused(STATUS_ENDPOINT_UNKNOWN)
        if (endpointId in links) return refused(STATUS_ALREADY_CONNECTED_TO_ENDPOINT)
        links[endpointId] = Link(peer, callback)
        peer.links[id] = Link(this, advert.callback)
        main.post { callback.onConnectionInitiated(endpointId, ConnectionInfo(advert.name)) }
        main.post { advert.callback.onConnectionInitiated(id, ConnectionInfo(name)) }
        return done()
    }

    fun acceptConnection(endpointId: String, payloadCallback: PayloadCallback): Task<Void?> {
        val link = links[endpointId] ?: return refused(STATUS_ENDPOINT_UNKNOWN)
        if (link.payloads != null) return refused(STATUS_ALREADY_CONNECTED_TO_ENDPOINT)
        link.payloads = payloadCallback
        val back = link.peer.links.getValue(id)
        if (back.payloads != null) {
            val made = ConnectionResolution(Status(STATUS_OK))
            main.post { link.lifecycle.onConnectionResult(endpointId, made) }
            main.post { back.lifecycle.onConnectionResult(id, made) }
        }
        return done()
    }

    fun sendPayload(endpointId: String, payload: Payload): Task<Void?> {
        val link = links[endpointId]
        val receiver = link?.peer?.links?.get(id)?.payloads
        if (link?.payloads == null || receiver == null) return refused(STATUS_ENDPOINT_UNKNOWN)
        main.post { receiver.onPayloadReceived(id, payload) }
        return done()
    }

    fun stopAdvertising() {
        advertising = null
    }

    fun stopDiscovery() {
        discovery = null
    }

    fun stopAllEndpoints() {
        for (link in links.values) {
            val back = link.peer.links.remove(id) ?: continue
            main.post { back.lifecycle.onDisconnected(id) }
        }
        links.clear()
    }

    private fun done(): Task<Void?> = Tasks.forResult(null)

    private fun refused(code: Int): Task<Void?> = Tasks.forException(ApiException(Status(code)))
}

abstract class ConnectionLifecycleCallback {
    abstract fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo)
    abstract fun onConnectionResult(endpointId: String, resolution: ConnectionResolution)
    abstract fun onDisconnected(endpointId: String)
}

/**
 * This class has no onEndpointLost, unlike the real one, so a device that stops advertising is
 * never reported as lost.
 */
abstract class EndpointDiscoveryCallback {
    abstract fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo)
}

abstract class PayloadCallback {
    abstract fun onPayloadReceived(endpointId: String, payload: Payload)
}

class ConnectionInfo(val endpointName: String)

class DiscoveredEndpointInfo(val endpointName: String)

class ConnectionResolution(val status: Status)

class Payload private constructor(private val bytes: ByteArray) {
    fun asBytes(): ByteArray? = bytes

    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray) = Payload(bytes)
    }
}

class Strategy private constructor() {
    companion object {
        @JvmField
        val P2P_CLUSTER = Strategy()
    }
}

class AdvertisingOptions private constructor() {
    class Builder {
        /**
         * The strategy is ignored, unlike the real builder, which sets it, so any two clients of
         * one application reach each other whatever strategy they use.
         */
        fun setStrategy(strategy: Strategy) = this
        fun build() = AdvertisingOptions()
    }
}

class DiscoveryOptions private constructor() {
    class Builder {
        fun setStrategy(strategy: Strategy) = this
        fun setLowPower(lowPower: Boolean) = this
        fun build() = DiscoveryOptions()
    }
}
