/*
 * The app's Material theme, in the palette's colours, and the palette itself as a composition local
 * for the screens that hand it to their content.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.protocol.DefaultsFactory
import theme.Palette
import theme.PaletteDefaults

val LocalPalette = staticCompositionLocalOf { DefaultsFactory(10).invoke() as Palette }

private fun color(packed: Long) = Color(packed.toULong())

@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = if (darkTheme) darkColorScheme() else lightColorScheme(
        primary = color(PaletteDefaults.primary),
        onPrimary = color(PaletteDefaults.onPrimary),
        secondary = color(PaletteDefaults.secondary),
        surface = color(PaletteDefaults.surface),
        onSurface = color(PaletteDefaults.onSurface),
        background = color(PaletteDefaults.background),
        onBackground = color(PaletteDefaults.onBackground),
        outline = color(PaletteDefaults.outline),
    )
    MaterialTheme(colorScheme = colors, content = content)
}
