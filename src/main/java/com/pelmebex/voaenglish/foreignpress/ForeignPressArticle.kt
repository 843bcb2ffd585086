/*
 * Holds display-ready text for one foreign-press article; the cover, level and accent may be null.
 */
package com.pelmebex.voaenglish.foreignpress

data class ForeignPressArticle(
    val id: String,
    val title: String,
    val coverUrl: String?,
    val sourceLabel: String,
    val publishedLabel: String,
    val checkInLabel: String,
    val summary: String,
    val levelLabel: String?,
    val accentLabel: String?,
)
