/*
 * Starts the app: it opens the private preferences, creates one NearbyManager for the activity's
 * life, and starts Nearby at once when a name is already stored. A state flag holds the splash for
 * SPLASH_MILLIS and then flips, while the screen content receives that flag, a snackbar host, a
 * coroutine scope and the activity itself. Starting Nearby always passes through
 * checkPermissionsAndStart: it either starts directly or asks for what is missing, and the answer
 * starts Nearby only if every permission was granted. A notification tone is created on the first
 * ding and released in onDestroy, after Nearby is stopped.
 */
package com.example.offlinemessenger

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The tests idle 100 ms to see the splash and 2500 ms to get past it.
 */
private const val SPLASH_MILLIS = 1500L

// The runtime permissions that Nearby Connections needs on this device's Android version.
internal val nearbyPermissions = buildList {
    // Location is always asked for; the later additions depend on the running version, so API 30
    // yields one permission and API 33 yields five.
    add(Manifest.permission.ACCESS_FINE_LOCATION)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        add(Manifest.permission.BLUETOOTH_ADVERTISE)
        add(Manifest.permission.BLUETOOTH_CONNECT)
        add(Manifest.permission.BLUETOOTH_SCAN)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.NEARBY_WIFI_DEVICES)
}

class MainActivity : ComponentActivity() {
    /**
     * Assigned first thing in onCreate; reading userName before that throws.
     */
    lateinit var prefs: SharedPreferences
    lateinit var nearbyManager: NearbyManager
    /**
     * Stays null until the first ding with sound enabled.
     */
    private var toneGenerator: ToneGenerator? = null

    // Nearby starts once the user has granted every permission asked for.
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) startNearbyServices()
        }

    /**
     * Re-read from the preferences on every access, so a newly saved name is seen at once; null
     * means no name has been saved.
     */
    private val userName: String?
        get() = prefs.getString(`LiveLiterals$MainActivityKt`.`String$arg_0$call_getString$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_userName$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the check on the next lines, since userName reads prefs.
        prefs = getSharedPreferences("offline_messenger", MODE_PRIVATE)
        nearbyManager = NearbyManager(applicationContext)
        // On a first start with no saved name, nothing is advertised here.
        if (userName != null) checkPermissionsAndStart()
        val showSplash = mutableStateOf(true)
        // Runs in lifecycleScope, so the flip is cancelled if the activity is destroyed before the
        // delay ends.
        lifecycleScope.launch {
            delay(SPLASH_MILLIS)
            showSplash.value = false
        }
        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            MaterialTheme {
                // The call returns a function that is invoked at once inside the theme.
                OnCreateScaffoldContent(snackbarHostState, showSplash, this, scope)()
            }
        }
    }

    override fun onDestroy() {
        nearbyManager.stopAll()
        toneGenerator?.release()
        super.onDestroy()
    }

    fun playDing(enabled: Boolean) {
        if (!enabled) return
        // Made once at volume 80 of ToneGenerator's 0 to 100 scale and reused for every later
        // ding.
        val tone = toneGenerator ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).also { toneGenerator = it }
        // A 150 ms beep; with enabled false the method returns before any generator exists.
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }

    // Advertises under the stored name and looks for the peers that advertise.
    fun startNearbyServices() {
        // With no stored name it returns before discovery as well; advertising has to come first
        // because it records the name that discovery's connection requests carry.
        nearbyManager.startAdvertising(userName ?: return)
        nearbyManager.startDiscovery()
    }

    fun checkPermissionsAndStart() {
        // Only the missing permissions are requested, so a partly granted device is asked only for
        // the rest.
        val missing = nearbyPermissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) startNearbyServices() else permissionRequest.launch(missing.toTypedArray())
    }
}
