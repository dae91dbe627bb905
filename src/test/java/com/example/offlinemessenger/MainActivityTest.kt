/*
 * Runs MainActivity under Robolectric beside a second NearbyManager, "peer", built on its own
 * device context of the same application, so the two can connect. ComposeScreen drives the UI by
 * visible labels, and idling the looper lets Nearby callbacks and delays run. chatWithBob is the
 * shared setup: permissions granted, name saved as Alice, and the peer advertising as Bob and
 * connected. The tests cover the splash, saving the name, the permission flow, the People page,
 * messaging, the ding, renaming, leaving the chat, paging and the failure snackbar.
 */
package com.example.offlinemessenger

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The same preference key that MainActivity.userName reads.
     */
    private val nameKey = `LiveLiterals$MainActivityKt`.`String$arg_0$call_getString$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_userName$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`()
    private val received = mutableListOf<String>()

    // Another phone in range: advertises as Bob, discovers, and keeps what it receives.
    private val peer = NearbyManager(deviceContext("peer")).apply {
        onMessageReceived = { _, text -> received.add(text) }
    }

    private fun launch(): Pair<MainActivity, ComposeScreen> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles for 2500 ms, past the 1500 ms splash.
        return activity to ComposeScreen(activity).apply { idle(2500) }
    }

    // Launched with the permissions granted, named Alice, with Bob connected.
    private fun chatWithBob(): Pair<MainActivity, ComposeScreen> {
        // Granted before launch, so no permission request stands between saving the name and
        // advertising.
        grantNearbyPermissions()
        val (activity, screen) = launch()
        screen.type("Your name", "Alice")
        screen.click("Save")
        peer.startAdvertising("Bob")
        peer.startDiscovery()
        screen.idle()
        // The peer seeing Alice shows that the activity advertises under the saved name.
        assertEquals(listOf("Alice"), peer.connectedEndpoints.values.toList())
        return activity to screen
    }

    @Test
    fun firstStartShowsSplashThenNameScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        // At 100 ms the splash is still up and the name screen is not.
        screen.idle(100)
        assertTrue(screen.texts().contains(activity.getString(R.string.app_name)))
        assertFalse(screen.texts().contains("Save"))
        screen.idle(2500)
        assertTrue(screen.texts().contains("Save"))
        assertFalse(screen.texts().contains(activity.getString(R.string.app_name)))
    }

    @Test
    fun savingNameStoresItShowsChatAndAdvertisesOnceAllowed() {
        val (activity, screen) = launch()
        // The peer is already discovering, so it connects as soon as Alice advertises.
        peer.startDiscovery()
        screen.click("Save")
        // A Save click with an empty field stores nothing.
        assertTrue(activity.prefs.all.isEmpty())
        screen.type("Your name", "Alice")
        screen.click("Save")
        assertEquals("Alice", activity.prefs.getString(nameKey, null))
        assertTrue(screen.texts().containsAll(listOf("Alice", "Sound on", "Leave chat")))
        // The name is saved, but the permissions are still missing, so nothing is advertised yet.
        assertTrue(peer.connectedEndpoints.isEmpty())
        // Granting runs the permission callback, which starts Nearby.
        allowRequestedPermissions(activity)
        screen.idle()
        assertEquals(listOf("Alice"), peer.connectedEndpoints.values.toList())
    }

    @Test
    fun connectedPeerShowsOnPeoplePageAndGetsTypedMessage() {
        val (activity, screen) = chatWithBob()
        assertTrue(screen.texts().contains("1 connected"))
        // Page 1 is the People page.
        screen.swipe(1)
        assertTrue(screen.texts().containsAll(listOf("You: Alice", "Bob")))
        screen.swipe(-1)
        screen.type("Message", "hello Bob")
        screen.click("Send")
        // Bob receiving exactly the plaintext shows that the keys were exchanged and the message
        // decrypted.
        assertEquals(listOf("hello Bob"), received)
        assertTrue(screen.texts().contains("Alice (you): hello Bob"))
    }

    @Test
    fun peerMessageShowsAtTopWithDingUntilSoundIsOff() {
        val (_, screen) = chatWithBob()
        peer.sendMessage("first")
        screen.idle()
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        // Switches the sound off.
        screen.click("Sound on")
        peer.sendMessage("second")
        screen.idle()
        val texts = screen.texts()
        assertTrue(texts.contains("Sound off"))
        // The newer message comes earlier in the texts, which means higher on screen.
        assertTrue(texts.indexOf("Bob: second") in 0 until texts.indexOf("Bob: first"))
        // Still one tone, so the second message made no ding.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    fun changingNameRestartsUnderNewNameAndSameNameDoesNothing() {
        val (activity, screen) = chatWithBob()
        screen.type("New name", "Carol")
        screen.click("Change")
        assertEquals("Carol", activity.prefs.getString(nameKey, null))
        // The peer now lists only Carol, so the restart dropped the Alice connection and
        // advertised under the new name.
        assertEquals(listOf("Carol"), peer.connectedEndpoints.values.toList())
        // Without the permissions a restart would stop at the request, so the peer would lose us.
        grantNearbyPermissions(false)
        screen.type("New name", "Carol")
        screen.click("Change")
        // The peer still sees Carol, so changing to the same name restarted nothing.
        assertEquals(listOf("Carol"), peer.connectedEndpoints.values.toList())
    }

    @Test
    fun leaveChatStopsAllAndAdvertisesAgainWithoutPermissionCheck() {
        val (activity, screen) = chatWithBob()
        grantNearbyPermissions(false)
        // With wait false, the state is checked before the looper runs.
        screen.click("Leave chat", wait = false)
        // The leave clears the connections at once.
        assertTrue(activity.nearbyManager.connectedEndpoints.isEmpty())
        screen.idle()
        assertEquals(listOf("Alice"), peer.connectedEndpoints.values.toList())
        // Both sides reconnect even though the permissions are denied, so rejoining skipped the
        // permission check.
        assertEquals(listOf("Bob"), activity.nearbyManager.connectedEndpoints.values.toList())
    }

    @Test
    fun peoplePageBeforeNameShowsFallback() {
        val (_, screen) = launch()
        screen.swipe(1)
        // Before a name is set, the People page shows the fallback text instead of "You:".
        assertTrue(screen.texts().contains(LITERAL_1251))
    }

    @Test
    fun swipingMovesPageByPageUpToLastTutorialPage() {
        val (_, screen) = launch()
        // Each swipe moves exactly one page, through pages 1 to 10.
        for (page in 1..10) {
            screen.swipe(1)
            assertEquals(page.toFloat(), screen.page(), 0.01f)
        }
        screen.swipe(1)
        // At the last page, a further swipe stays at 10.
        assertEquals(10f, screen.page(), 0.01f)
    }

    @Test
    fun refusedStartShowsReasonInSnackbar() {
        val (activity, screen) = chatWithBob()
        // A second start while already running fails, and its reason shows in the snackbar.
        activity.startNearbyServices()
        screen.idle()
        assertTrue(screen.texts().contains(`LiveLiterals$NearbyManagerKt`.`String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`()))
    }
}
