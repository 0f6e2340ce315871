/*
 * IntOffset's plus and minus for Java callers, which cannot reach IntOffset's mangled operators:
 * both sides and the result are packed IntOffsets.
 */
@file:JvmName("IntOffsets")

package unit

import androidx.compose.ui.unit.IntOffset

fun plus(a: Long, b: Long): Long = (IntOffset(a) + IntOffset(b)).packedValue

fun minus(a: Long, b: Long): Long = (IntOffset(a) - IntOffset(b)).packedValue
