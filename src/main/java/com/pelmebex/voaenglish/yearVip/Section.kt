package com.pelmebex.voaenglish.yearVip

/**
 * Only questions is non-null; every other field may be absent, so readers must handle null.
 */
data class Section(
    val objectId: String?,
    val postid: String?,
    val context: String?,
    val type: String?,
    // a list of raw questions
    val questions: List<RawQuestion>
)
