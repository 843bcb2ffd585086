/*
 * Converts a zero-based index to spreadsheet-style letters and defines a helper that replaces a
 * mutable list's contents.
 */
package com.pelmebex.voaenglish.yearVip

/** 0->A, 1->B, ... 25->Z, 26->AA */
fun indexToLetters(indexZeroBased: Int): String {
    var i = indexZeroBased
    val sb = StringBuilder()
    do {
        val r = i % 26
        sb.append('A' + r)
        // Subtracting one after dividing makes two-letter names start at "AA": 26 appends 'A',
        // becomes 0, appends 'A' again, then becomes -1 and stops.
        i = i / 26 - 1
    } while (i >= 0)
    return sb.reverse().toString()
}

/**
 * If src is this same list, clear() empties it before addAll, so it ends up empty.
 */
private fun <T> MutableList<T>.setAll(src: Collection<T>) {
    clear(); addAll(src)
}
