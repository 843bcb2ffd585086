package com.pelmebex.voaenglish.foreignpress

/**
 * A source choice of the filter: label is shown, value is sent as the feed's source (null: all).
 */
data class ForeignPressSource(
    val label: String,
    val value: String?
)
