/*
 * Holds one question's text, number, options, answer and explanation, with every field nullable
 * and null by default.
 */
package com.pelmebex.voaenglish.yearVip

data class RawQuestion(
    val objectId: String? = null,
    val questionText: String? = null,
    val questionNumber: Int? = null,
    val options: List<String>? = null,
    val correctAnswer: String? = null,
    val explanation: String? = null
)
