/*
 * Applies a changed user name. It is stored in prefs and in the Compose state, and then the nearby
 * connections are stopped and restarted through the permission check.
 */
package com.example.offlinemessenger

import androidx.compose.runtime.MutableState

// Class to handle user name changing
private class UserNameChanger(
    private val userName: MutableState<String?>,
    private val activity: MainActivity,
) : Function1<String, Unit> {
    override fun invoke(newName: String) {
        // Entering the current name does nothing and causes no restart. The comparison is made
        // against the in-memory state, not against prefs.
        if (newName != userName.value) {
            activity.prefs.edit()
                .putString(`LiveLiterals$MainActivityKt`.`String$arg_0$call_putString$$this$call_apply$branch$if$fun_$anonymous$$arg_2$call_GroupChatScreen$else$if$branch$when$fun_$anonymous$$arg_13$call_HorizontalPager$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(), newName)
                .apply()
            userName.value = newName
            // Stop-then-start order, the same as in leaveChatAction, so the manager is stopped
            // before checkPermissionsAndStart runs.
            activity.nearbyManager.stopAll()
            activity.checkPermissionsAndStart()
        }
    }

}

internal fun changeNameAction(userName: MutableState<String?>, activity: MainActivity): (String) -> Unit =
    UserNameChanger(userName, activity)
