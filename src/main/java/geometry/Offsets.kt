/*
 * Offset's plus and minus for Java callers, which cannot reach Offset's mangled operators: both
 * sides and the result are packed Offsets.
 */
@file:JvmName("Offsets")

package geometry

import androidx.compose.ui.geometry.Offset

fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

fun minus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue
