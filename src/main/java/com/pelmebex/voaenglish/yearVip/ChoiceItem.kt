/*
 * One choice question for display, with the correct and user-chosen options held as index sets.
 */
package com.pelmebex.voaenglish.yearVip

internal data class ChoiceItem(
    val title: String,
    val options: List<String>,
    val correct: Set<Int>,
    val user: Set<Int>,
    val explanation: String?,
    val type: String,
    val questionIndex: Int
)
