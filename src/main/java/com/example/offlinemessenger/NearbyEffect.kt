/*
 * Installs two callbacks on the activity's nearbyManager so that incoming messages and connection
 * failures reach the Compose UI state. MainActivityOnCreateEffect builds one NearbyEffect and
 * returns a suspend block that only invokes it, so each run of that block reassigns both callbacks
 * and replaces whatever was set before. Received text goes into the shared messages list and
 * triggers a ding, while failure reasons are shown through the snackbar host using the given
 * scope.
 */
package com.example.offlinemessenger

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Class to handle Nearby Connections Listeners
private class NearbyEffect(
    private val activity: MainActivity,
    private val messages: SnapshotStateList<Message>,
    private val isSoundEnabled: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    ) : () -> Unit {
    override fun invoke() {
        // The sender name is looked up in connectedEndpoints by endpoint id and falls back to a
        // fixed literal when the id has no entry. The message is inserted at a literal index, not
        // appended, and gets a literal boolean as its third argument. playDing is then passed the
        // current sound flag.
        activity.nearbyManager.onMessageReceived = { id, text ->
            val senderName = activity.nearbyManager.connectedEndpoints[id]
                ?: `LiveLiterals$MainActivityKt`.`String$branch$when$val_senderName$fun_$anonymous$$arg_0$call_$set_onMessageReceived$$fun_$anonymous$$arg_1$call_LaunchedEffect$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`()
            messages.add(
                `LiveLiterals$MainActivityKt`.`Int$arg_0$call_add$fun_$anonymous$$arg_0$call_$set_onMessageReceived$$fun_$anonymous$$arg_1$call_LaunchedEffect$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(),
                Message(text, senderName, `LiveLiterals$MainActivityKt`.`Boolean$arg_2$call_$init$$arg_1$call_add$fun_$anonymous$$arg_0$call_$set_onMessageReceived$$fun_$anonymous$$arg_1$call_LaunchedEffect$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`())
            )
            activity.playDing(isSoundEnabled.value)
        }

        // showSnackbar suspends until the snackbar is dismissed, so it runs in a coroutine
        // launched on scope rather than directly inside the callback.
        activity.nearbyManager.onConnectionFailed = { _, reason ->
            scope.launch {
                snackbarHostState.showSnackbar(reason)
            }
        }
    }

}

// The LaunchedEffect block that sets the manager's callbacks.
internal fun MainActivityOnCreateEffect(
    activity: MainActivity,
    messages: SnapshotStateList<Message>,
    soundEnabled: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): suspend CoroutineScope.() -> Unit {
    // The effect is created outside the returned lambda, so one instance and its captured state
    // serve every run of the block.
    val effect = NearbyEffect(activity, messages, soundEnabled, scope, snackbarHostState)
    return { effect() }
}
