/*
 * Pairs a LessonNumberBean, which may be null, with a name string.
 */
package com.pelmebex.voaenglish.yearVip

data class LessonNumberEvent(
    val data: LessonNumberBean?,
    val mName: String
)
