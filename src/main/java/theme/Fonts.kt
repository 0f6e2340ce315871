/*
 * The app's own font families: the recent-activity lines and the status card's detail line are
 * set in the monospaced family.
 */
package theme

import androidx.compose.ui.text.font.FontFamily

object Fonts {
    @JvmField val activity: FontFamily = FontFamily.Monospace
    @JvmField val detailFamily: FontFamily = FontFamily.Monospace
}
