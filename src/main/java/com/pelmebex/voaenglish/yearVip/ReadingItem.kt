/*
 * Holds one reading entry: its type, an intro and the passage text.
 */
package com.pelmebex.voaenglish.yearVip

internal data class ReadingItem(val type: String, val intro: String, val passage: String)
