/*
 * Shows either a splash screen or the main screen: a horizontal pager with a row of page-indicator
 * dots laid over it. OnCreateCrossfadeContent builds a MainActivityOnCreateContent from the
 * activity, coroutine scope and snackbar host, then calls it with the splash flag. Outside the
 * splash branch, the user name, sound flag and message list are remembered and handed to both
 * MainActivityOnCreateEffect and MainActivityPageContent, so the effect and the pages work on the
 * same state objects. The pager and the dot row share one pager state.
 */
package com.example.offlinemessenger

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only its constructor values. All UI state lives in remember slots of the composition, so a
 * fresh instance keeps the same state as long as invoke is called from the same place.
 */
internal class MainActivityOnCreateContent(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * The operator modifier lets an instance be called like a function, as OnCreateContent's call
     * site below does.
     */
    @Composable
    operator fun invoke(isSplash: Boolean) {
        // Switching to splash removes the else branch from composition. That drops the remembered
        // name, messages and pager state and cancels the effect. Coming back re-reads the name
        // from prefs and starts with an empty message list.
        if (isSplash) {
            SplashScreen()
        } else {
            // The name is read from prefs only when this branch enters composition, and later
            // prefs writes are not seen unless the state is set. A null value means no stored name
            // and hides the dots.
            val userName = remember {
                mutableStateOf(activity.prefs.getString(`LiveLiterals$MainActivityKt`.`String$arg_0$call_getString$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_userName$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(), null))
            }
            // The initial value comes from a literal. The same state object goes to the effect and
            // the pages, so any write through it is seen by both.
            val soundEnabled = remember {
                mutableStateOf(`LiveLiterals$MainActivityKt`.`Boolean$arg_0$call_mutableStateOf$fun_$anonymous$$arg_0$call_remember$val_isSoundEnabled$delegate$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`())
            }
            // The list starts empty, and any change to it recomposes whatever reads it in either
            // the effect or the pages.
            val messages = remember {
                mutableStateListOf<Message>()
            }
            // With no arguments, the pager starts on the first page.
            val pagerState = rememberPagerState()
            val nearbyManager = activity.nearbyManager

            // The effect starts when this branch enters composition and is cancelled and
            // relaunched only if nearbyManager changes. Effect objects built on later
            // recompositions are ignored while that key stays the same.
            LaunchedEffect(
                nearbyManager,
                MainActivityOnCreateEffect(
                    activity = activity,
                    messages = messages,
                    soundEnabled = soundEnabled,
                    scope = scope,
                    snackbarHostState = snackbarHostState,
                ),
            )

            // Box stacks its children in order, so the dot row, composed after the pager, draws on
            // top of it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
                content = {
                    HorizontalPager(
                        pageCount = `LiveLiterals$MainActivityKt`.`Int$arg_0$call_HorizontalPager$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(),
                        modifier = Modifier.fillMaxSize(),
                        state = pagerState,
                        userScrollEnabled = `LiveLiterals$MainActivityKt`.`Boolean$arg_9$call_HorizontalPager$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`(),
                        pageContent = MainActivityPageContent(
                            userName = userName,
                            activity = activity,
                            messages = messages,
                            soundEnabled = soundEnabled
                        )
                    )

                    // Page indicator dots, shown once a user name is set
                    if (userName.value != null) {
                        // align is available because the Row is a direct Box child. The full-width
                        // row with centered arrangement puts the dots in the middle at the bottom.
                        Row(
                            modifier = Modifier
                                .height(
                                    `LiveLiterals$MainActivityKt`.`Int$$$this$call_$get_dp$$arg_0$call_height$$$this$call_fillMaxWidth$$$this$call_align$arg_0$call_Row$branch$if$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`().dp
                                )
                                .fillMaxWidth()
                                .align(alignment = Alignment.BottomCenter),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The dot count comes from its own literal, not from the pager's
                            // pageCount. Each iteration index, from 0, is compared with
                            // currentPage, so reading it here recomposes the dots on every page
                            // change.
                            repeat(
                                `LiveLiterals$MainActivityKt`.`Int$arg_0$call_repeat$fun_$anonymous$$arg_3$call_Row$branch$if$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`()
                            ) { iteration ->
                                val color = if (pagerState.currentPage == iteration) {
                                    // Only the dot whose index equals currentPage gets this
                                    // literal color; for example, on page 1 only the second dot is
                                    // colored.
                                    Color(
                                        color = `LiveLiterals$MainActivityKt`.`Long$arg_0$call_Color$branch$if$val_color$fun_$anonymous$$arg_1$call_repeat$fun_$anonymous$$arg_3$call_Row$branch$if$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`()
                                    )
                                } else {
                                    Color.LightGray
                                }
                                // Padding comes before clip and background, so it stays uncolored
                                // and spaces the dots apart. Each dot therefore takes its size
                                // plus twice the padding in the row.
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            all = `LiveLiterals$MainActivityKt`.`Int$$$this$call_$get_dp$$arg_0$call_padding$$$this$call_clip$$$this$call_background$$$this$call_size$arg_0$call_Box$fun_$anonymous$$arg_1$call_repeat$fun_$anonymous$$arg_3$call_Row$branch$if$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`().dp
                                        )
                                        .clip(shape = CircleShape)
                                        .background(color = color)
                                        .size(size = `LiveLiterals$MainActivityKt`.`Int$$$this$call_$get_dp$$arg_0$call_size$arg_0$call_Box$fun_$anonymous$$arg_1$call_repeat$fun_$anonymous$$arg_3$call_Row$branch$if$fun_$anonymous$$arg_3$call_Box$else$if$fun_$anonymous$$arg_4$call_Crossfade$fun_$anonymous$$arg_3$call_Box$fun_$anonymous$$arg_9$call_Scaffold$fun_$anonymous$$arg_3$call_MaterialTheme$fun_$anonymous$$arg_1$call_setContent$fun_onCreate$class_MainActivity`().dp)
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}

@Composable
internal fun OnCreateCrossfadeContent(
    showSplash: Boolean,
    activity: MainActivity,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
) {
    // A new instance is created on every recomposition. This does not reset state, because
    // invoke's remember calls keep their slots at this call site.
    MainActivityOnCreateContent(activity, scope, snackbarHostState)(showSplash)
}
