package input.text

import android.view.inputmethod.ExtractedText

import androidx.compose.ui.text.input.TextFieldValue

import packing.PackedLong

/**
 * Throws unless 0 <= index < size, so index equal to size is rejected; size 0 accepts no index.
 */
internal fun checkIndex(index: Int, size: Int) {
    if (index !in 0 until size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Like checkIndex but also accepts index == size, such as a position at the end; size 5 accepts
 * 0..5.
 */
internal fun checkPosition(index: Int, size: Int) {
    if (index !in 0..size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so a reversed range that is also out of bounds gets
 * IndexOutOfBoundsException.
 */
internal fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

internal fun TextFieldValue.toExtractedText(): ExtractedText = ExtractedText().also {
    it.text = text
    it.startOffset = 0
    it.partialEndOffset = text.length
    it.partialStartOffset = -1 // -1 means full text.
    it.selectionStart = selection.min
    it.selectionEnd = selection.max
    // Empty text has no newline, so it is flagged single-line.
    it.flags = if (!text.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else 0
}

/** Treats two ints as one long by packing them into one long value. */
internal fun pack(high: Int, low: Int): Long =
    (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFF)

/** Splits a long value into its two ints and packs them into a long again. */
internal fun unpack(l: Long): Long = androidx.biometric.h.a((l shr 32).toInt(), PackedLong.lowInt(l))
