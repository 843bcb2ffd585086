/*
 * One answer entry for display, with user text, an optional reference and explanation, and its
 * position.
 */
package com.pelmebex.voaenglish.yearVip

internal data class ErrItem(
    val title: String,
    val user: String,
    val reference: String?,
    val explanation: String?,
    val type: String,
    val index: Int
)
