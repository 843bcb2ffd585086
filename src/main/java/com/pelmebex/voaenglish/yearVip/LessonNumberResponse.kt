/*
 * Wraps a status code and a LessonNumberBean payload that may be null.
 */
package com.pelmebex.voaenglish.yearVip

data class LessonNumberResponse(
    var status: Int,
    var data: LessonNumberBean?,
)
