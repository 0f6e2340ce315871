/*
 * Offset.round() for Java callers: a packed Offset rounded to a packed IntOffset.
 */
@file:JvmName("Rounding")

package common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round

fun round(offset: Long): Long = Offset(offset).round().packedValue
