/*
 * Two changeable counts: a total and a published count.
 */
package com.pelmebex.voaenglish.yearVip

data class LessonNumberBean(
    var total: Int,
    var publishedCount: Int
)
