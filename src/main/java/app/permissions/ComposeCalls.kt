/*
 * The Compose calls that the Java screens cannot make themselves, because their Kotlin names are
 * mangled for value-class parameters or results (Color, Dp, TextUnit, KeyboardType): Text,
 * Modifier.height, RoundedCornerShape, the colour scheme's colours, KeyboardOptions, a TextStyle with
 * another font family, ButtonColors.copy and Updater.set. Colours are packed longs, as in Palette.
 */
@file:JvmName("ComposeCalls")

package app.permissions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.layout.height as heightOf
import androidx.compose.material3.Text as MaterialText

@Composable
@JvmName("Text")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = MaterialText(
    text, modifier, color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
    textAlign = textAlign ?: TextAlign.Unspecified, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.heightOf(height)

@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("onSurface")
fun onSurface(scheme: ColorScheme): Color = scheme.onSurface

@JvmName("error")
fun error(scheme: ColorScheme): Color = scheme.error

@JvmName("keyboardOptions")
fun keyboardOptions(type: KeyboardType): KeyboardOptions = KeyboardOptions(keyboardType = type)

fun withFontFamily(style: TextStyle, family: FontFamily): TextStyle = style.copy(fontFamily = family)

@JvmName("copy")
fun copy(colors: ButtonColors, containerColor: Color, contentColor: Color, disabledContainerColor: Color, disabledContentColor: Color) =
    colors.copy(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/** Updater.set: writes value to the node through setter when it changed or the node is new. */
fun <T, V> set(composer: Composer, setter: T.(V) -> Unit, value: V) = Updater<T>(composer).set(value, setter)

/** The node's composite key hash, remembered and written to the node when it changed. */
fun <T> setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
    composer.updateRememberedValue(hash)
    composer.apply(value, setter)
}
