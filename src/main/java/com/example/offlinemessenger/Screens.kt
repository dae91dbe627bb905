/*
 * Holds the Compose screens, which keep no state of their own beyond the text in each input row;
 * everything else comes in as parameters. TextWithButton is the shared input row for setting the
 * name, changing the name and writing a message, and it passes on only trimmed, non-blank text.
 * GroupChatScreen reads NearbyManager's connectedEndpoints, a state map, so the count recomposes
 * as peers come and go. Sending goes to the peers first and then puts a local copy at index 0 of
 * the shared message list. PeopleScreen lists connected names, and TutorialImage fills a pager
 * page with one drawable.
 */
package com.example.offlinemessenger

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SplashScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
    }
}

// A text field and a button beside it that hands the trimmed text on; blank text is not handed on.
@Composable
private fun TextWithButton(label: String, button: String, onClick: (String) -> Unit) {
    // Kept per call site, so the name, rename and message rows each hold their own text.
    var text by remember { mutableStateOf("") }
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the field whatever width the button leaves.
        OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text(label) },
            singleLine = true, modifier = Modifier.weight(1f))
        Button(onClick = {
            if (text.isNotBlank()) {
                // For example, "  Bob " is handed on as "Bob", while "   " is not handed on and
                // stays in the field.
                onClick(text.trim())
                // Cleared only after a successful hand-on.
                text = ""
            }
        }, modifier = Modifier.padding(start = 8.dp)) { Text(button) }
    }
}

@Composable
fun SetNameScreen(onSave: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
        Text(text = "Choose the name that others nearby will see", modifier = Modifier.padding(bottom = 16.dp))
        // onSave only ever receives a trimmed, non-blank name.
        TextWithButton(label = "Your name", button = "Save", onClick = onSave)
    }
}

@Composable
fun GroupChatScreen(
    nearbyManager: NearbyManager,
    messages: SnapshotStateList<Message>,
    onNameChange: (String) -> Unit,
    userName: String,
    isSoundEnabled: Boolean,
    onToggleSound: () -> Unit,
    onLeaveChat: () -> Unit,
) {
    // Bottom padding leaves room for the page dots laid over the pager.
    Column(modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 28.dp)) {
        Text(text = userName, style = MaterialTheme.typography.titleLarge)
        // Counts only connected peers; connections still pending are not counted.
        Text(text = "${nearbyManager.connectedEndpoints.size} connected")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label shows the current setting, so clicking "Sound on" switches sound off.
            Button(onClick = onToggleSound) { Text(if (isSoundEnabled) "Sound on" else "Sound off") }
            Button(onClick = onLeaveChat) { Text("Leave chat") }
        }
        TextWithButton(label = "New name", button = "Change", onClick = onNameChange)
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The list is shown in list order, with index 0 at the top.
            items(messages) { message ->
                Text(
                    text = "${message.senderName}${if (message.isFromMe) " (you)" else ""}: ${message.text}",
                    fontWeight = if (message.isFromMe) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                )
            }
        }
        // The message goes to the peers before the local copy is added, and the copy is shown even
        // if no peer had a key to receive it.
        TextWithButton(label = "Message", button = "Send") { text ->
            nearbyManager.sendMessage(text)
            // Inserted at index 0 so that it shows at the top, as "Alice (you): hello Bob" in
            // bold.
            messages.add(0, Message(text, userName, true))
        }
    }
}

@Composable
fun PeopleScreen(nearbyManager: NearbyManager, userName: String) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(text = "You: $userName", style = MaterialTheme.typography.titleLarge)
        // Shown only while no peer is connected.
        if (nearbyManager.connectedEndpoints.isEmpty()) {
            Text(text = "No one is connected yet")
        }
        // Shows names only, not endpoint ids, so two peers with the same name appear twice.
        nearbyManager.connectedEndpoints.values.forEach { name -> Text(text = name) }
    }
}

@Composable
fun TutorialImage(@DrawableRes resId: Int) {
    // With a null content description the image adds no text to the semantics tree.
    Image(painter = painterResource(resId), contentDescription = null, modifier = Modifier.fillMaxSize())
}
