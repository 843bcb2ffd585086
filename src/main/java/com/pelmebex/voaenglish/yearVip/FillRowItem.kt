/*
 * Result row pairing a template blank with the correct answer and the user's answer.
 */
package com.pelmebex.voaenglish.yearVip

data class FillRowItem(
    val template: String,
    val start: Int,
    val len: Int,
    val correct: String,
    val user: String?,
    val explanation: String?,
    val index: Int
)
