/*
 * Stand-in for androidx.activity.compose's setContent (an AAR): the activity keeps the screen as
 * its content, and a host composes it (the tests with runComposeUiTest, the start with an
 * offscreen scene), where the real one composes it into the activity's window.
 */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    this.content = content
}
