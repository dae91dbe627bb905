/*
 * Saves a name without conditions. It writes the name to prefs under a literal key, sets the
 * Compose state, and then starts nearby services through the permission check.
 */
package com.example.offlinemessenger

import androidx.compose.runtime.MutableState

// Class to handle user name saving
private class UserNameSaver(
    private val activity: MainActivity,
    private val userName: MutableState<String?>,
) : Function1<String, Unit> {
    /**
     * Unlike changeNameAction, this has no equality check and no stopAll, so every call writes
     * prefs and calls checkPermissionsAndStart.
     */
    override fun invoke(name: String) {
        // apply() writes asynchronously, so the state update below does not wait for the disk
        // write.
        activity.prefs.edit()
            .putString(`LiveLiterals$MainActivityKt`.`String$arg_0$call_putString$$this$call_apply$fun_$anonymous$$arg_0$call_SetNameScreen$branch$if$branch$when$fun_$anonymous$$arg_13$call_HorizontalPager$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(), name)
            .apply()
        userName.value = name
        activity.checkPermissionsAndStart()
    }

}

internal fun setNameAction(activity: MainActivity, userName: MutableState<String?>): (String) -> Unit =
    UserNameSaver(activity, userName)
