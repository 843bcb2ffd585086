/*
 * One sentence row: its template, the blank's start and length, and a changeable answer.
 */
package com.pelmebex.voaenglish.yearVip

data class FillRow(
    val index: Int,
    val template: String,
    val placeholderStart: Int,
    val placeholderLen: Int,
    var answer: String? = null
)
