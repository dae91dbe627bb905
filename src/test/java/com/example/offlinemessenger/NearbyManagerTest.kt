/*
 * Runs NearbyManager instances on separate device contexts of one Robolectric application, so they
 * discover and connect to each other; idle lets the callbacks run. The tests check the mutual
 * connection, the key swap and messages in both directions, then that stopAll disconnects the
 * other side. A bare ConnectionsClient stands in as a peer to record raw payloads, showing that
 * only ciphertext is sent and that an undecryptable message is dropped. A last test checks that
 * starts refused while already running reach onConnectionFailed in order.
 */
package com.example.offlinemessenger

import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.connection.ConnectionInfo
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback
import com.google.android.gms.nearby.connection.ConnectionResolution
import com.google.android.gms.nearby.connection.AdvertisingOptions
import com.google.android.gms.nearby.connection.Payload
import com.google.android.gms.nearby.connection.PayloadCallback
import com.google.android.gms.nearby.connection.Strategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NearbyManagerTest {
    /**
     * The same prefixes that NearbyManager writes for keys and messages.
     */
    private val keyPrefix = `LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`()
    private val messagePrefix = `LiveLiterals$NearbyManagerKt`.`String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`()

    /**
     * Advertising starts before discovery so that the requests carry the given name.
     */
    private fun manager(name: String, received: MutableList<String>) = NearbyManager(deviceContext(name)).apply {
        onMessageReceived = { _, text -> received.add(text) }
        startAdvertising(name)
        startDiscovery()
    }

    @Test
    fun twoManagersConnectSwapKeysAndExchangeMessagesBothWays() {
        val annGot = mutableListOf<String>()
        val benGot = mutableListOf<String>()
        val ann = manager("Ann", annGot)
        val ben = manager("Ben", benGot)
        // Lets discovery, connection and the key swap finish.
        idle()
        assertEquals(listOf("Ben"), ann.connectedEndpoints.values.toList())
        assertEquals(listOf("Ann"), ben.connectedEndpoints.values.toList())
        // Sent only after the idle, so each side already has the other's key.
        ann.sendMessage("hi Ben")
        ben.sendMessage("hi Ann")
        idle()
        assertEquals(listOf("hi Ben"), benGot)
        assertEquals(listOf("hi Ann"), annGot)

        // Ann's map is cleared at once, while Ben notices only after the looper runs his
        // onDisconnected.
        ann.stopAll()
        assertTrue(ann.connectedEndpoints.isEmpty())
        idle()
        assertTrue(ben.connectedEndpoints.isEmpty())
    }

    @Test
    fun onlyCiphertextCrossesTheMediumAndUndecryptableMessageIsDropped() {
        // A bare device of the medium stands as the peer, to see the payloads themselves.
        val raw = deviceContext("raw")
        // Raw's own key pair, kept under Raw's own files.
        val peerKeys = SecurityManager(raw)
        val payloads = mutableListOf<String>()
        val client = Nearby.getConnectionsClient(raw)
        val onPayload = object : PayloadCallback() {
            override fun onPayloadReceived(endpointId: String, payload: Payload) {
                payloads.add(String(payload.asBytes()!!))
            }
        }
        var annId = ""
        // Raw advertises under the same service id and strategy, so Ann discovers it; it accepts
        // the connection and records Ann's endpoint id for sending.
        client.startAdvertising("Raw", raw.packageName, object : ConnectionLifecycleCallback() {
            override fun onConnectionInitiated(endpointId: String, connectionInfo: ConnectionInfo) {
                annId = endpointId
                client.acceptConnection(endpointId, onPayload)
            }
            override fun onConnectionResult(endpointId: String, resolution: ConnectionResolution) {}
            override fun onDisconnected(endpointId: String) {}
        }, AdvertisingOptions.Builder().setStrategy(Strategy.P2P_CLUSTER).build())
        val annGot = mutableListOf<String>()
        val ann = manager("Ann", annGot)
        idle()
        assertEquals(listOf("Raw"), ann.connectedEndpoints.values.toList())
        // Gives Ann Raw's key in the format that payloadCallback expects, so Ann can encrypt to
        // Raw.
        client.sendPayload(annId, Payload.fromBytes("$keyPrefix${peerKeys.getMyPublicKey()}".toByteArray()))
        idle()
        ann.sendMessage("secret words")
        idle()
        // Ann's key payload also arrives, so the single payload with the message prefix is picked
        // out.
        val message = payloads.single { it.startsWith(messagePrefix) }
        assertFalse(message.contains("secret words"))
        // Only Raw's private key recovers the text.
        assertEquals("secret words", peerKeys.decryptMessage(message.removePrefix(messagePrefix)))

        // A message-prefixed payload that Ann cannot decrypt; nothing reaches onMessageReceived.
        client.sendPayload(annId, Payload.fromBytes("${messagePrefix}bm90IGEgY2lwaGVydGV4dA==".toByteArray()))
        idle()
        assertTrue(annGot.isEmpty())
    }

    @Test
    fun refusedStartReachesOnConnectionFailed() {
        val failures = mutableListOf<Pair<String, String>>()
        // The helper has already started advertising and discovery, so the starts below are second
        // starts.
        val ann = manager("Ann", mutableListOf())
        ann.onConnectionFailed = { id, reason -> failures.add(id to reason) }
        ann.startAdvertising("Ann")
        ann.startDiscovery()
        idle()
        // Exactly two failures are recorded, advertising then discovery, each with its label and
        // reason.
        assertEquals(listOf(
            `LiveLiterals$NearbyManagerKt`.`String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`() to
                `LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`(),
            `LiveLiterals$NearbyManagerKt`.`String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`() to
                `LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`(),
        ), failures)
    }
}
