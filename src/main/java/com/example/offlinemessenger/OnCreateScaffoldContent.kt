/*
 * Builds the main screen: a Material3 Scaffold with a snackbar slot, and a body that fills the
 * padded area with the theme background. The body cross-fades between two pieces of content chosen
 * by the shared showSplash flag. When the caller changes that flag, the body recomposes and the
 * fade runs. The same SnackbarHostState and coroutine scope go to the faded content, so messages
 * it posts appear in this Scaffold's host.
 */
package com.example.offlinemessenger

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold + [Crossfade] for [MainActivity.onCreate].
 */
class OnCreateScaffoldContent(
    private val snackbarHostState: SnackbarHostState,
    private val showSplash: MutableState<Boolean>,
    private val activity: MainActivity,
    private val scope: CoroutineScope
) {
    /**
     * Lets an instance be called as instance() inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        Scaffold(
            snackbarHost = {
                OnCreateSnackbarHostContent(snackbarHostState = snackbarHostState)
            }
        ) { paddingValues ->
            Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The lambda gets the value for the frame it draws, which can lag the live
                    // state mid-fade, so children use showSplashValue rather than reading
                    // showSplash again.
                    Crossfade(
                        targetState = showSplash.value,
                        label = `LiveLiterals$MainActivityKt`.`String$arg_3$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`()
                    ) { showSplashValue ->
                            OnCreateCrossfadeContent(
                                showSplash = showSplashValue,
                                activity = activity,
                                scope = scope,
                                snackbarHostState = snackbarHostState
                            )
                        }
                    }
                }
    }
}

/**
 * Ties the host to the same state the content posts messages to.
 */
@Composable
internal fun OnCreateSnackbarHostContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
