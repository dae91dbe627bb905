/*
 * Picks the composable for one pager page from its index. The first page shows name entry until a
 * name exists, then the group chat, which gets the activity's nearbyManager, the shared message
 * list and the sound state. The second page lists people once a name is set. Every other listed
 * page shows one tutorial image.
 */
package com.example.offlinemessenger

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun MainPageContent(page: Int, userName: MutableState<String?>, activity: MainActivity,
    messages: SnapshotStateList<Message>, isSoundEnabled: MutableState<Boolean>) {
    // This when has no else branch, so a page index that matches no constant composes nothing.
    when(page) {
        LITERAL_1178 -> {
            // Reading userName.value here subscribes this composition to it, so setting a name
            // switches this page to the chat without other wiring.
            if(userName.value == null){
                SetNameScreen(setNameAction(activity, userName))
            } else {
                GroupChatScreen(
                    activity.nearbyManager, 
                    messages, 
                    changeNameAction(userName, activity), 
                    userName.value?: "",
                    isSoundEnabled.value,
                    remember(isSoundEnabled) { soundToggleAction(isSoundEnabled) },
                    leaveChatAction(activity)
                )
            }
        }
        LITERAL_1179 -> {
            if (userName.value != null) {
                // The !! holds because the null check on the line above reads the same state in
                // the same pass.
                PeopleScreen(activity.nearbyManager, userName.value!!)
            } else {
                // Fallback when no name is set yet
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = LITERAL_1251)
                }
            }
        }
        LITERAL_1180 -> {
            TutorialImage(R.drawable.use_case_1)
        }
        LITERAL_1181 -> {
            TutorialImage(R.drawable.use_case_2)
        }
        LITERAL_1182 -> {
            TutorialImage(R.drawable.use_case_3)
        }
        LITERAL_1183 -> {
            TutorialImage(R.drawable.use_case_4)
        }
        LITERAL_1184 -> {
            TutorialImage(R.drawable.use_case_5)
        }
        LITERAL_1185 -> {
            TutorialImage(R.drawable.use_case_6)
        }
        LITERAL_1186 -> {
            TutorialImage(R.drawable.screenshot_9)
        }
                LITERAL_1187 -> {
            TutorialImage(R.drawable.screenshot_10)
        }
                LITERAL_1188 -> {
            TutorialImage(R.drawable.screenshot_11)
        }
    }
}

// The pager's page content: each page as MainPageContent shows it.
internal fun MainActivityPageContent(
    userName: MutableState<String?>,
    activity: MainActivity,
    messages: SnapshotStateList<Message>,
    soundEnabled: MutableState<Boolean>,
): @Composable (Int) -> Unit = { page -> MainPageContent(page, userName, activity, messages, soundEnabled) }
