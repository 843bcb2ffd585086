/*
 * One answered question with user and correct answers, its result and a timestamp.
 */
package com.pelmebex.voaenglish.yearVip

data class AnswerLog(
    val key: String,
    val type: String,
    val userAnswer: List<String>,
    val correctAnswer: List<String>?,
    val correct: Boolean,
    val ts: Long = System.currentTimeMillis()
)
