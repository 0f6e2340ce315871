/*
 * The app's colours, as Compose Color values packed into longs so that the Java screens can hand
 * them straight to Text. The palette is built from PaletteDefaults in the order primary, onPrimary,
 * secondary, surface, onSurface, background, onBackground, outline, then a highlight (unspecified
 * by default: the text keeps its style's colour) and whether the palette is dark. The screens
 * read primary for actions, accent (the secondary colour) for small text buttons, text for body
 * text, label for section labels and muted (the outline colour) for headers and hints.
 */
package theme

import androidx.compose.ui.graphics.Color

class Palette(
    @JvmField val primary: Long,
    @JvmField val onPrimary: Long,
    @JvmField val accent: Long,
    @JvmField val surface: Long,
    @JvmField val text: Long,
    @JvmField val background: Long,
    @JvmField val label: Long,
    @JvmField val muted: Long,
    @JvmField val highlight: Long,
    @JvmField val dark: Boolean,
)

/** The light palette's colours; readable dark text on light surfaces, one blue for actions. */
object PaletteDefaults {
    @JvmField val primary = packed(Color(0xFF1F5FA8))
    @JvmField val onPrimary = packed(Color(0xFFFFFFFF))
    @JvmField val secondary = packed(Color(0xFF00796B))
    @JvmField val surface = packed(Color(0xFFFFFFFF))
    @JvmField val onSurface = packed(Color(0xFF1B1B1F))
    @JvmField val background = packed(Color(0xFFF4F5F8))
    @JvmField val onBackground = packed(Color(0xFF3A3F4A))
    @JvmField val outline = packed(Color(0xFF6B7280))
    @JvmField val unspecified = packed(Color.Unspecified)

    private fun packed(color: Color): Long = color.value.toLong()
}
