/*
 * Provides Robolectric helpers shared by the tests: advancing the main looper, granting or denying
 * the Nearby permissions, and answering a permission request. deviceContext gives each simulated
 * device its own files directory within one application. ComposeScreen finds the activity's
 * Compose root, lays it out at each step, and reads, clicks, types and swipes through semantics
 * nodes matched by their visible text.
 */
package com.example.offlinemessenger

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Advances the simulated clock by millis and runs the tasks that fall due.
 */
fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun grantNearbyPermissions(granted: Boolean = true) {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Applied to the application, so every context and activity sees the same grants.
    if (granted) app.grantPermissions(*nearbyPermissions.toTypedArray()) else app.denyPermissions(*nearbyPermissions.toTypedArray())
}

// Answers the activity's last permission request as a user who allows everything asked for.
fun allowRequestedPermissions(activity: Activity) {
    // Throws if the activity has made no request.
    val request = shadowOf(activity).lastRequestedPermission!!
    // Granted first, so checkSelfPermission agrees with the result that follows.
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}

// A context of this application (so of its Nearby medium) with files of its own: another device's keys.
fun deviceContext(name: String): Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
    // Each name gets its own subdirectory, and the same name gets the same one, so keys persist
    // across instances.
    override fun getFilesDir() = File(super.getFilesDir(), name).apply { mkdirs() }
}

// Reads and acts on an activity's Compose screen through its semantics tree.
class ComposeScreen(activity: Activity) {
    /**
     * A depth-first search that returns the first ViewRootForTest under the given view.
     */
    private fun find(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Throws if the activity has no Compose content.
     */
    private val root = find(activity.window.decorView)!!

    // Compose lays out when the view is drawn, and Robolectric draws nothing: lay out at each step.
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long = 500) = repeat(5) {
        // Splits the time into five steps, so 2500 ms becomes five runs of 500 ms, each followed
        // by a layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5))
        root.measureAndLayoutForTest()
    }

    /**
     * Clicks and typing use the merged tree, where a button's label belongs to the clickable node;
     * texts uses the unmerged tree, so each Text counts separately.
     */
    private fun nodes(merged: Boolean) = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)

    /**
     * Matches the whole text exactly.
     */
    private fun SemanticsNode.shows(label: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }

    /**
     * Texts come in tree order, which the tests use with indexOf for top-to-bottom order.
     */
    fun texts(): List<String> =
        nodes(false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(label: String, wait: Boolean = true) {
        // Acts on the first clickable node showing the label, and throws if there is none.
        nodes(true).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.shows(label) }
            .config[SemanticsActions.OnClick].action!!()
        if (wait) idle()
    }

    fun type(label: String, text: String) {
        nodes(true).first { it.config.getOrNull(SemanticsActions.SetText) != null && it.shows(label) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /**
     * The first horizontally scrollable node is taken to be the pager.
     */
    private fun pager() = nodes(false).first { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }

    // The pager's position in pages.
    fun page() = pager().config[SemanticsProperties.HorizontalScrollAxisRange].value()

    fun swipe(pages: Int) {
        val pager = pager()
        // Scrolls by the pager's width times pages; a negative count moves back, and 1 from page 0
        // lands on page 1.
        pager.config[SemanticsActions.ScrollBy].action!!(pager.size.width * pages.toFloat(), 0f)
        idle()
    }
}
