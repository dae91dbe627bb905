/*
 * Runs one device's side of a Nearby Connections cluster: discovery requests a connection to every
 * endpoint it finds, and each initiated connection is accepted, with the peer's name held in
 * pendingNames. When the connection succeeds, the name moves into connectedEndpoints and this side
 * sends its public key. Incoming byte payloads are then routed by prefix, either storing a peer's
 * key in securityManager or decrypting a message and passing it to onMessageReceived.
 * startAdvertising must come before startDiscovery, because it sets myName, which the requests
 * use. Failures to start or to request a connection reach onConnectionFailed.
 */
package com.example.offlinemessenger

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo
import com.google.android.gms.nearby.connection.DiscoveryOptions
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.Strategy

/**
 * Finds and connects the peers in range, swaps public keys with them (KEY:) and sends and receives
 * the messages encrypted to each peer's key (MSG:).
 */
class NearbyManager(context: Context) {
    private val connectionsClient = Nearby.getConnectionsClient(context)
    /**
     * Holds this device's key pair and each peer's public key, by endpoint id.
     */
    private val securityManager = SecurityManager(context)
    /**
     * Only devices using the same service id, meaning the same package name, find each other.
     */
    private val serviceId = context.packageName
    /**
     * Stays empty until startAdvertising; any connection requests made before that carry the empty
     * name.
     */
    private var myName = ""
    // Names of the connections initiated and not yet made, by endpoint id.
    private val pendingNames = mutableMapOf<String, String>()

    // Endpoint id to name of each connected peer; a state map, so screens reading it recompose.
    val connectedEndpoints = mutableStateMapOf<String, String>()
    /**
     * Receives the sender's endpoint id and the plaintext; if null, received messages are dropped.
     */
    var onMessageReceived: ((endpointId: String, text: String) -> Unit)? = null
    /**
     * Gets the endpoint id and a reason when a connection request fails, or a fixed label and
     * reason when advertising or discovery fails to start.
     */
    var onConnectionFailed: ((endpointId: String, reason: String) -> Unit)? = null

    private val payloadCallback = object : PayloadCallback() {
        override fun onPayloadReceived(endpointId: String, payload: Payload) {
            // Payloads that are not byte payloads have no bytes and are ignored.
            val text = String(payload.asBytes() ?: return)
            // The same prefix that sendPublicKey writes; messagePrefix is the one that sendMessage
            // writes.
            val keyPrefix = `LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`()
            val messagePrefix = `LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`()
            // A payload with neither prefix is ignored.
            if (text.startsWith(keyPrefix)) {
                // Until this key arrives, sendMessage sends nothing to this endpoint.
                securityManager.setPeerPublicKey(endpointId, text.removePrefix(keyPrefix))
            } else if (text.startsWith(messagePrefix)) {
                // A message that doesn't decrypt is dropped.
                val plain = securityManager.decryptMessage(text.removePrefix(messagePrefix)) ?: return
                // The endpoint id can be mapped to the sender's name through connectedEndpoints.
                onMessageReceived?.invoke(endpointId, plain)
            }
        }
    }

    private val connectionLifecycleCallback = object : ConnectionLifecycleCallback() {
        override fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo) {
            // The name is recorded here because the later ConnectionResolution does not carry it;
            // each initiated connection is accepted, with payloadCallback serving it.
            pendingNames[endpointId] = connectionInfo.endpointName
            connectionsClient.acceptConnection(endpointId, payloadCallback)
        }

        override fun onConnectionResult(endpointId: String, resolution: ConnectionResolution) {
            // The entry is removed whether or not the connection succeeded, so pendingNames does
            // not keep failed attempts; a result with no pending entry, such as one arriving after
            // stopAll, is ignored.
            val name = pendingNames.remove(endpointId) ?: return
            if (resolution.status.isSuccess) {
                connectedEndpoints[endpointId] = name
                // Both sides do this on success, so each ends up holding the other's key.
                sendPublicKey(endpointId)
            }
        }

        override fun onDisconnected(endpointId: String) {
            connectedEndpoints.remove(endpointId)
        }
    }

    private val endpointDiscoveryCallback = object : EndpointDiscoveryCallback() {
        override fun onEndpointFound(endpointId: String, info: DiscoveredEndpointInfo) {
            // The request carries myName, which the other side sees as
            // connectionInfo.endpointName.
            connectionsClient.requestConnection(myName, endpointId, connectionLifecycleCallback)
                .addOnFailureListener {
                    onConnectionFailed?.invoke(endpointId, `LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`())
                }
        }
    }

    fun startAdvertising(name: String) {
        myName = name
        // Discovery uses the same P2P_CLUSTER strategy; Nearby connects only endpoints whose
        // strategies match.
        val advertisingOptions = AdvertisingOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build()
        // The tests show that a second start while already advertising fails and reaches
        // onConnectionFailed.
        connectionsClient.startAdvertising(name, serviceId, connectionLifecycleCallback, advertisingOptions)
            .addOnFailureListener {
                onConnectionFailed?.invoke(
                    `LiveLiterals$NearbyManagerKt`.`String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`(),
                    `LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`()
                )
            }
    }

    fun startDiscovery() {
        val discoveryOptions = DiscoveryOptions.Builder()
            .setStrategy(Strategy.P2P_CLUSTER)
            .setLowPower(`LiveLiterals$NearbyManagerKt`.`Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`())
            .build()
        connectionsClient.startDiscovery(serviceId, endpointDiscoveryCallback, discoveryOptions)
            .addOnFailureListener {
                onConnectionFailed?.invoke(
                    `LiveLiterals$NearbyManagerKt`.`String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`(),
                    `LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`()
                )
            }
    }

    // Each connected peer gets the text encrypted to its own key; a peer with no key gets nothing.
    fun sendMessage(message: String) {
        // With no connected peers, nothing is sent.
        for (endpointId in connectedEndpoints.keys) {
            val encrypted = securityManager.encryptMessage(endpointId, message)
            // A null result means there is no key for this peer yet, so the peer is skipped.
            if (encrypted != null) {
                val payload = Payload.fromBytes("${`LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`()}$encrypted".toByteArray())
                connectionsClient.sendPayload(endpointId, payload)
            }
        }
    }

    private fun sendPublicKey(endpointId: String) {
        // The public key is sent as text after the key prefix, so the receiver's payloadCallback
        // recognises it.
        val payload = Payload.fromBytes("${`LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`()}${securityManager.getMyPublicKey()}".toByteArray())
        connectionsClient.sendPayload(endpointId, payload)
    }

    fun stopAll() {
        // Stops advertising, stops discovery and drops all connections.
        connectionsClient.stopAdvertising()
        connectionsClient.stopDiscovery()
        connectionsClient.stopAllEndpoints()
        // Both maps are cleared at once; NearbyManagerTest checks connectedEndpoints is empty
        // right after stopAll, before the looper runs.
        pendingNames.clear()
        connectedEndpoints.clear()
    }
}
