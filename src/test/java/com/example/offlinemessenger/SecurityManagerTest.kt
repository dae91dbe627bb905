/*
 * Checks that SecurityManager keeps its key pair in its context's files, so a new instance on the
 * same device reads the same key. It also checks that encryption needs a stored peer key, and that
 * a malformed key does not replace a good one.
 */
package com.example.offlinemessenger

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityManagerTest {
    @Test
    fun keyPairSurvivesRestart() {
        val first = SecurityManager(deviceContext("me"))
        // Both contexts named "me" share one files directory.
        assertEquals(first.getMyPublicKey(), SecurityManager(deviceContext("me")).getMyPublicKey())
    }

    @Test
    fun badPeerKeyIsIgnoredAndUnknownPeerGetsNothing() {
        val me = SecurityManager(deviceContext("me"))
        val peer = SecurityManager(deviceContext("peer"))
        // Before any key is set for the peer, encryption yields null.
        assertNull(me.encryptMessage("peer", "hello"))
        me.setPeerPublicKey("peer", peer.getMyPublicKey())
        me.setPeerPublicKey("peer", "not a key")
        // The peer still decrypts, so the bad key left the good one in place.
        assertEquals("hello", peer.decryptMessage(me.encryptMessage("peer", "hello")!!))
    }
}
