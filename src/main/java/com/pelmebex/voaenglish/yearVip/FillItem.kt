/*
 * Groups a title, a type and its fill-in rows.
 */
package com.pelmebex.voaenglish.yearVip

internal data class FillItem(
    val title: String,
    val type: String,
    val rows: List<FillRowItem>
)
